/*
 * Loads the company details once, when the screen is built, and fills the logo and the labelled
 * text views from them. The reply's data field is JSON text that Gson parses into
 * AboutResult.DataBean. A failure code or empty data shows the server message instead, and the
 * views stay as the layout defines them.
 */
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
        setTitle(getString(R.string.about_us));
        ServiceApi.getInstance().getAbout().subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // Both checks are needed, because Gson returns null for empty text, and setUi
                // would then receive null.
                if (httpResult.getCode() == Urls.CODE_SUCCESS && !TextUtils.isEmpty(httpResult.getData())) {
                    setUi(new Gson().fromJson(httpResult.getData(), AboutResult.DataBean.class));
                } else {
                    showToast(httpResult.getMsg());
                }
            }
        });
    }

    /**
     * Most lines put a label string before a field, and a null field prints as the text null after
     * its label. The name and the description are set without a label.
     */
    private void setUi(AboutResult.DataBean about) {
        ImageUitls.getInstance().display(this, about.company_logo, this.<ImageView>findView(R.id.aboutLogoIv));
        this.<TextView>findView(R.id.aboutNameTv).setText(about.company_name);
        this.<TextView>findView(R.id.aboutDescTv).setText(about.company_desc);
        this.<TextView>findView(R.id.aboutServiceTv).setText(getString(R.string.service_content_label) + about.company_service);
        this.<TextView>findView(R.id.aboutPhoneTv).setText(getString(R.string.customer_service_phone_label) + about.server_phone);
        this.<TextView>findView(R.id.aboutMailTv).setText(getString(R.string.email_label) + about.company_mail);
        this.<TextView>findView(R.id.aboutWxTv).setText(getString(R.string.wechat_label) + about.wx);
        this.<TextView>findView(R.id.aboutHoursTv).setText(getString(R.string.working_hours_label) + about.working_hours);
        this.<TextView>findView(R.id.aboutAddressTv).setText(getString(R.string.address_label) + about.company_address);
    }
}
