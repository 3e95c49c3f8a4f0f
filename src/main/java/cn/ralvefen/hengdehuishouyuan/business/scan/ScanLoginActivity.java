/*
 * Confirmation screen for a scanned login, started by ScanActivity with a "code" extra. The login
 * button sends that code through ServiceApi's scan-device login request. When that request
 * succeeds, the server's message is toasted and the screen closes. The cancel button only closes
 * the screen. Both buttons reach onClick through the generated view binding.
 */
package cn.ralvefen.hengdehuishouyuan.business.scan;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;

public class ScanLoginActivity extends AppBaseActivity {

    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.cancelBtn)
    Button mCancelBtn;

    private String mCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // request unchanged.
        mCode = getIntent().getStringExtra("code");
        setTitle(getResources().getString(R.string.authorized_login));
    }

    @OnClick({R.id.loginBtn, R.id.cancelBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                requestScanLogin();
                break;

            case R.id.cancelBtn:
                finish();
                break;
        }
    }

    private void requestScanLogin() {
        // Only the success path is overridden here, so this screen stays open unless the request
        // succeeds.
        ServiceApi.getInstance().getScanDeviceLogin(mCode).subscribe(new HttpObserver(this,true) {
            @Override
            public void onSuccess(HttpResult result) {
                showToast(result.getMsg());
                finish();
            }
        });
    }
}
