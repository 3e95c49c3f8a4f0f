/*
 * Shows an agreement text fetched from the server. initViews titles the screen from the "name"
 * intent extra and sends the agreement request. A success code puts the returned data into the
 * single bound text view as HTML; any other code only toasts the server message.
 */
package cn.ralvefen.hengdehuishouyuan.business.login;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;

public class AgreementActivity extends AppBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @BindView(R.id.htmlContentTv)
    TextView mHtmlContentTv;

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra("name"));
        requestAgreement();
    }

    private void requestAgreement() {
        ServiceApi.getInstance().getUserAgreement().
                subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            // Html.fromHtml turns the markup in the returned string into styled
                            // text, so tags render as formatting instead of appearing literally.
                            mHtmlContentTv.setText(Html.fromHtml(result.getData()));
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }
}
