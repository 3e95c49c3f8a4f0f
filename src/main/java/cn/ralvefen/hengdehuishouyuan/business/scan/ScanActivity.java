/*
 * Hosts a full-screen QR scanner fragment and receives its results as the fragment's listener. A
 * scanned text is accepted only if it contains "type=2" and splits on "code=" into exactly two
 * parts. The part after "code=" is then passed as the "code" extra to ScanLoginActivity, and this
 * screen closes.
 */
package cn.ralvefen.hengdehuishouyuan.business.scan;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.scan.fragment.QrCodeFragment;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;

public class ScanActivity extends AppBaseActivity implements QrCodeFragment.QrCodeScanResult {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {

        setTitleBarShowOrHide(false);
        setStatusBarHide();
        setTitle("扫一扫");

        QrCodeFragment qrCodeFragment = new QrCodeFragment();
        qrCodeFragment.setQrCodeScanResult(this);
        // The listener is set before the fragment is committed, so scan results have somewhere to
        // go once the camera starts; the commit runs immediately and is allowed even after state
        // is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.scanFl, qrCodeFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onOpenError() {

    }

    @Override
    public void onSuccess(String result) {

        result = result.trim();

        // The text is trimmed first, so whitespace-only input counts as empty and gets the toast.
        if (TextUtils.isEmpty(result)
                || !result.contains("type=2")) {
            showOneToast("不能识别的二维码");
        } else {
            if (result.contains("code=")) {
                String[] split = result.split("code=");
                // Example: "x?type=2&code=abc&y=1" splits into ["x?type=2&", "abc&y=1"], so
                // "abc&y=1" is sent as the code. A text ending in "code=" gives length 1 because
                // split drops trailing empties, so only a log is written and the screen stays
                // open.
                if (split.length == 2) {
                    startActivity(new Intent(this, ScanLoginActivity.class).putExtra("code", split[1]));
                    finish();
                }else {
                    LogPlus.e("code没有数据");
                }
            }
        }
    }
}
