package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_result.AboutResult;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.engine.image.ImageUitls;

import com.google.gson.Gson;

/**
 * Company information from the about call.
 */
public class AboutUsActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        setTitle("关于我们");
        ServiceApi.getInstance().getAbout().subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS && !TextUtils.isEmpty(httpResult.getData())) {
                    setUi(new Gson().fromJson(httpResult.getData(), AboutResult.DataBean.class));
                } else {
                    showToast(httpResult.getMsg());
                }
            }
        });
    }

    private void setUi(AboutResult.DataBean about) {
        ImageUitls.getInstance().display(this, about.company_logo, this.<ImageView>findView(R.id.aboutLogoIv));
        this.<TextView>findView(R.id.aboutNameTv).setText(about.company_name);
        this.<TextView>findView(R.id.aboutDescTv).setText(about.company_desc);
        this.<TextView>findView(R.id.aboutServiceTv).setText("服务内容：" + about.company_service);
        this.<TextView>findView(R.id.aboutPhoneTv).setText("客服电话：" + about.server_phone);
        this.<TextView>findView(R.id.aboutMailTv).setText("邮箱：" + about.company_mail);
        this.<TextView>findView(R.id.aboutWxTv).setText("微信：" + about.wx);
        this.<TextView>findView(R.id.aboutHoursTv).setText("工作时间：" + about.working_hours);
        this.<TextView>findView(R.id.aboutAddressTv).setText("地址：" + about.company_address);
    }
}
