/*
 * Shows the detail of one device notice chosen by the "id" intent extra. initViews reads the id
 * and sets the title, then requests the notice. On a success code, the parsed NoticeDetialEntity
 * fills the device number, address, details and time. Any other code shows the server message as a
 * toast.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeDetialEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;

public class NoticeFullDetialActivity extends AppBaseActivity {

    @BindView(R.id.deviceNumTv)
    TextView mDeviceNumTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.contentTv)
    TextView mContentTv;
    private int mId;
    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_full_detial;
    }

    @Override
    protected void initViews() {

        // Without an "id" extra this is -1, and that value is still sent to the server.
        mId = getIntent().getIntExtra("id", -1);

        setTitle(getResources().getString(R.string.news_details));

        //请求数据
        reqeustDetial();

    }


    private void reqeustDetial() {

        ServiceApi.getInstance().getXXiDetial(mId).subscribe(new HttpObserver(NoticeFullDetialActivity.this, true) {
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
        // The equipment_number string is used as a label, and the macno value is appended directly
        // after it.
        mDeviceNumTv.setText(getResources().getString(R.string.equipment_number) + entity.getMacno());
        mAddressTv.setText(entity.getDevice_address());
        mContentTv.setText(entity.getDetails());
        // Concatenating with an empty string turns ctime into text whatever its type, and
        // MyByteUtil converts that text to a date.
        mTimeTv.setText(MyByteUtil.timetodate(entity.getCtime() + ""));

    }

}
