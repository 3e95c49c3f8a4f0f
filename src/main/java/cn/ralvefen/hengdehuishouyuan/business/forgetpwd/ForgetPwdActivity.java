/*
 * Runs a two-step password reset. The code button sends the phone number to getResetPwdYzm and, on
 * a success code, locks itself behind a 60-second countdown. The submit button checks the code and
 * both password fields before it calls getResetPwd. Both buttons share onClick, which first
 * requires a non-empty phone number. The type extra only changes the title; both modes send the
 * same requests, show each server message as a toast, and close the screen after a successful
 * reset.
 */
package cn.ralvefen.hengdehuishouyuan.business.forgetpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.RxObserver;
import cn.ralvefen.hengdehuishouyuan.utils.RxUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Forgot password (extra "type" 1) or change password (2): the phone gets a code, then the new
 * password is set.
 */
public class ForgetPwdActivity extends AppBaseActivity implements View.OnClickListener {
    private EditText mPhoneET;
    private EditText mYzmET;
    private EditText mPwdET;
    private EditText mPwdReET;
    /**
     * Kept as a field because the request reply and the countdown both change its text and enabled
     * state.
     */
    private Button mGetYzmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        // Any type other than 2 gives the forgot-password title, including a missing extra, which
        // reads as 1.
        setTitle(getResources().getString(getIntent().getIntExtra("type", 1) == 2 ? R.string.change_password : R.string.forgot_password));
        mPhoneET = findView(R.id.phoneET);
        mYzmET = findView(R.id.yzmET);
        mPwdET = findView(R.id.pwdET);
        mPwdReET = findView(R.id.pwdReET);
        mGetYzmBtn = findView(R.id.getYzmBtn);
        mGetYzmBtn.setOnClickListener(this);
        findView(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimming makes a field of only spaces count as empty, and checking here first means
        // neither button acts without a number.
        String phone = mPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.please_input_mobile_phone_number));
            return;
        }
        // Only the code button branches off here; any other clicked view is handled as submit.
        if (view.getId() == R.id.getYzmBtn) {
            requestYzm(phone);
            return;
        }
        String yzm = mYzmET.getText().toString().trim();
        String pwd = mPwdET.getText().toString().trim();
        String pwdRe = mPwdReET.getText().toString().trim();
        // Only the first failing check is shown, e.g. an empty code hides a password mismatch.
        if (TextUtils.isEmpty(yzm)) {
            showToast(getResources().getString(R.string.please_enter_the_verification_code));
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.please_input_a_password));
        } else if (TextUtils.isEmpty(pwdRe)) {
            showToast(getResources().getString(R.string.please_enter_the_password_again));
        } else if (!pwd.equals(pwdRe)) {
            showToast(getResources().getString(R.string.the_two_passwords_do_not_match));
        } else {
            ServiceApi.getInstance().getResetPwd(phone, yzm, pwd, pwdRe).subscribe(new HttpObserver(this, true) {
                @Override
                public void onSuccess(HttpResult result) {
                    showToast(result.getMsg());
                    // On a failure code the screen stays open, so the user can correct the input
                    // after reading the toast.
                    if (result.getCode() == Urls.CODE_SUCCESS) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Asks the server to send a code to the phone; the button is locked only when the reply code
     * is success.
     */
    private void requestYzm(String phone) {
        ServiceApi.getInstance().getResetPwdYzm(phone).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    // Disabled before the countdown starts so the code cannot be requested again
                    // while it runs; after a failure the button stays usable.
                    mGetYzmBtn.setEnabled(false);
                    startCountTime();
                }
                // The message is shown whether or not the request succeeded.
                showToast(result.getMsg());
            }
        });
    }

    /**
     * 60 s countdown on the button, as on the login screen.
     */
    private void startCountTime() {
        int timeNum = 60;
        // interval emits 0, 1, 2 and so on, starting at once; take(60) keeps 0 to 59, and map
        // turns these into 60 down to 1. The button therefore reads 60s first and 1s last.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(timeNum)
                .map(aLong -> timeNum - aLong)
                .compose(RxUtils.<Long>httpThread()).subscribe(new RxObserver<Long>(this, false) {
            @Override
            public void onSuccess(Long entity) {
                // entity is the number of seconds left, e.g. 60 on the first tick.
                mGetYzmBtn.setText(entity + "s");
            }

            @Override
            public void onFinish() {
                // Lets the user ask for a new code once the countdown is over.
                mGetYzmBtn.setEnabled(true);
                mGetYzmBtn.setText(getResources().getString(R.string.recapture));
            }
        });
    }
}
