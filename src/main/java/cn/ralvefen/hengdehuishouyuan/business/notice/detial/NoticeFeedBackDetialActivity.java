/*
 * Shows the detail of one notice chosen by the "id" intent extra. initViews reads the id and sets
 * the title, then requests the notice from ServiceApi. On a success code, the JSON data is parsed
 * into a NoticeDetialEntity and its details and creation time are written to the views. Any other
 * code shows the server message as a toast and leaves the views unchanged.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeDetialEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.DateUtil;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

public class NoticeFeedBackDetialActivity extends AppBaseActivity {

    @BindView(R.id.contentBgRl)
    RelativeLayout mContentBgRl;
    @BindView(R.id.titleBgIv)
    ImageView mTitleBgIv;
    @BindView(R.id.contentTv)
    TextView mContentTv;
    private int mId;
    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_feedback_detial;
    }

    @Override
    protected void initViews() {

        // Without an "id" extra this is -1, and that value is still sent in the request.
        mId = getIntent().getIntExtra("id", -1);

        setTitle(getResources().getString(R.string.news_details));

        //请求数据
        reqeustDetial();

    }


    private void reqeustDetial() {

        // mId must be set before this call, so reqeustDetial runs only after initViews has read
        // the extra.
        ServiceApi.getInstance().getXXiDetial(mId).subscribe(new HttpObserver(NoticeFeedBackDetialActivity.this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    //请求成功
                    NoticeDetialEntity entity = JsonUtil.parserJsonToObject(httpResult.getData(), NoticeDetialEntity.class);
                    setUi(entity);
                } else {
                    showToast(httpResult.getMsg());
                }
            }
        });

    }

    private void setUi(NoticeDetialEntity entity) {
        mContentTv.setText(entity.getDetails());
        // Long.valueOf parses ctime as a decimal number and throws on text that is not one, and
        // DateUtil turns the timestamp into display text.
        mTimeTv.setText(DateUtil.convertTimestamp2Date(Long.valueOf(entity.getCtime())));

    }

}
