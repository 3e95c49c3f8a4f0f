/*
 * Runs the collector login screen. onCreate requests six runtime permissions, and once they pass
 * with SpUtils.load() empty it shows a confirm popup. initViews either jumps straight to the home
 * page when a saved user token exists, or shows the password form and loads a banner image.
 * Password and verification-code forms share one login button, routed by isPwdLogin, and a code
 * request starts a 60-second countdown on its button. A successful login saves the returned user
 * data and replaces this screen with the home page.
 */
package cn.ralvefen.hengdehuishouyuan.business.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.forgetpwd.ForgetPwdActivity;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.XieyiDetailActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.BannerBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.UserInfoEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.RxObserver;
import cn.ralvefen.hengdehuishouyuan.engine.image.ImageUitls;
import cn.ralvefen.hengdehuishouyuan.ui.support.ConfirmPop;
import cn.ralvefen.hengdehuishouyuan.utils.glide.RadiusImageView;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;
import cn.ralvefen.hengdehuishouyuan.utils.RxUtils;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import cn.ralvefen.hengdehuishouyuan.utils.permission.callback.PermissionCallBack;
import cn.ralvefen.hengdehuishouyuan.utils.permission.utils.PermissonsUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 登录页面
 */

public class LoginActivity extends AppBaseActivity {
    public static String TAG = LoginActivity.class.getSimpleName();

    /**
     * Permissions requested in onCreate through PermissonsUtils; the popup logic in initPermission
     * runs only from that request's passed callback.
     */
    protected static String[] mPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.pwdLoginLl)
    LinearLayout mPwdLoginLl;
    @BindView(R.id.yzmLoginLl)
    LinearLayout mYzmLoginLl;
    @BindView(R.id.pwdLoginTv)
    TextView mPwdLoginTv;
    @BindView(R.id.yzmLoginTv)
    TextView mYzmLoginTv;
    @BindView(R.id.forgetPwdTv)
    TextView mForgetPwdTv;
    @BindView(R.id.agreementTv)
    TextView mAgreementTv;
    @BindView(R.id.tv_ss)
    TextView tv_ss;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;

    @BindView(R.id.bannerIv)
    RadiusImageView mBannerIv;
    //验证码登录
    @BindView(R.id.yzmPhoneET)
    EditText mYzmPhoneET;
    @BindView(R.id.getYzmBtn)
    Button mGetYzmBtn;
    @BindView(R.id.yzmET)
    EditText mYzmET;

    @BindView(R.id.agreeCb)
    CheckBox mAgreeCb;

    //密码登录
    @BindView(R.id.pwdPhoneET)
    EditText mPwdPhoneET;
    @BindView(R.id.pwdET)
    EditText mPwdET;
    /**
     * Picks which request the login button sends. setLoginUi keeps it in step with the visible
     * form, and the default of true matches the setLoginUi(false, true) call in initViews.
     */
    private boolean isPwdLogin = true;//默认密码登录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Created in onCreate; the null checks in initPermission and onRequestPermissionsResult guard
     * calls made while it is unset.
     */
    private PermissonsUtils mPermissonsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissonsUtils == null) {
            mPermissonsUtils = new PermissonsUtils();
        }
        initPermission();
    }

    @Override
    protected void initViews() {

        //如果有登录，直接进去
        UserInfoEntity.UserInfo userInfo = SpUtils.loadUserInfo();
        // A saved user with a non-empty token counts as logged in: open the home page, finish this
        // screen and return before the title, form or banner request are set up.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
            return;
        }

        setTitle(getResources().getString(R.string.collector_login));
        setBackVisibility(false);
        // Start on the password form: code form hidden, password form shown, and isPwdLogin set to
        // true.
        setLoginUi(false, true);
        requestLoginBanner();
    }

    /**
     * 请求登录页横幅图片
     */
    private void requestLoginBanner() {
        ServiceApi.getInstance().getLoginBanner().
                subscribe(new HttpObserver(this, false) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        Log.e(TAG, "获取到登陆页面的图片：" + result.getData().toString());
                        // On success the data string is parsed into a BannerBean and its banner is
                        // loaded into mBannerIv through ImageUitls; any other code only toasts the
                        // server message.
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            BannerBean bannerBean = JsonUtil.parserJsonToObject(result.getData(), BannerBean.class);
                            ImageUitls.getInstance().display(LoginActivity.this, bannerBean.getBanner(), mBannerIv);
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });

    }


    /**
     * 获取验证码
     */
    private void reqeustLoginGetYzm() {
        // Only the code form's phone field is read, so a number typed in the password form is not
        // used here. An empty or all-space number stops with a toast before any request is sent.
        String phone = mYzmPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.please_input_mobile_phone_number));
            return;
        }

        ServiceApi.getInstance().getLoginGetYzm(phone).
                subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // The button stays disabled until the countdown's onFinish enables it
                        // again, so no second code can be requested mid-countdown. The server
                        // message is toasted whether or not the code was sent.
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            //请求成功
                            mGetYzmBtn.setEnabled(false);//设置获取验证码按钮禁用
                            startCountTime();
                        }
                        showToast(result.getMsg());
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void reqeustYzmLogin() {
        // Checks run in the order phone, code, agreement box. The first failure toasts its hint
        // and returns, so each tap shows at most one hint.
        String phone = mYzmPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.please_input_mobile_phone_number));
            return;
        }
        String yzm = mYzmET.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {
            showToast(getResources().getString(R.string.please_enter_the_verification_code));
            return;
        }

        if (!mAgreeCb.isChecked()) {
            showToast(getResources().getString(R.string.please_check_the_user_agreement));
            return;
        }

        ServiceApi.getInstance().getYzmLogin(phone, yzm).
                subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // On success the returned data is saved through SpUtils.saveUserInfo
                        // before the home page opens and this screen finishes; the server message
                        // is toasted in both outcomes.
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            //请求成功
                            SpUtils.saveUserInfo(result.getData());
                            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                            finish();
                        }
                        showToast(result.getMsg());
                    }
                });
    }

    /**
     * 密码登录
     */
    private void reqeustPwdLogin() {
        // Same flow as code login, but it reads the password form's phone and password fields. The
        // password is trimmed, so surrounding spaces are dropped before it is sent.
        String phone = mPwdPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.please_input_mobile_phone_number));
            return;
        }
        String pwd = mPwdET.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.please_input_a_password));
            return;
        }

        if (!mAgreeCb.isChecked()) {
            showToast(getResources().getString(R.string.please_check_the_user_agreement));
            return;
        }


        ServiceApi.getInstance().getPwdLogin(phone, pwd).
                subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            //请求成功
                            SpUtils.saveUserInfo(result.getData());
                            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                            finish();
                        }
                        showToast(result.getMsg());
                    }
                });
    }

    /**
     * 启动验证码倒计时
     */
    private void startCountTime() {

        // interval(0, 1, SECONDS) emits 0, 1, 2, ... at once and then every second. take(60) keeps
        // 0 through 59, and the map turns each into 60 - n. The button therefore reads 60s, 59s,
        // ... down to 1s about 59 seconds later, after which onFinish restores it.
        int timeNum = 60;

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(timeNum)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return timeNum - aLong;
                    }
                }).compose(RxUtils.<Long>httpThread()).subscribe(new RxObserver<Long>(this, false) {
            @Override
            public void onSuccess(Long entity) {
                mGetYzmBtn.setText(entity + "s");
            }

            @Override
            public void onFinish() {
                mGetYzmBtn.setEnabled(true);//设置可用
                mGetYzmBtn.setText(getResources().getString(R.string.recapture));
            }
        });

    }


    @OnClick({R.id.pwdLoginTv, R.id.yzmLoginTv, R.id.forgetPwdTv, R.id.getYzmBtn, R.id.loginBtn,
            R.id.agreementTv})
    public void onClick(View view) {
        // The tab texts switch forms, and the forgot-password link opens ForgetPwdActivity with
        // type 1. The agreement link opens XieyiDetailActivity named after the collector service
        // agreement. The login button sends the request that matches the current form.
        switch (view.getId()) {
            case R.id.pwdLoginTv:
                setLoginUi(false, true);
                break;
            case R.id.yzmLoginTv:
                setLoginUi(true, false);
                break;
            case R.id.forgetPwdTv://忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class).putExtra("type", 1));
                break;
            case R.id.agreementTv://协议内容
                startActivity(new Intent(this, XieyiDetailActivity.class).putExtra("name", "回收员服务协议"));

                break;
            case R.id.getYzmBtn://获取验证码
                reqeustLoginGetYzm();
                break;
            case R.id.loginBtn://登录
                if (isPwdLogin) {
                    reqeustPwdLogin();
                } else {
                    reqeustYzmLogin();
                }
                break;
        }
    }

    /**
     * 设置选择登录类型
     *
     * @param isYzmLogin 是否为验证码登录
     * @param isPwdLogin 是否为密码登录
     */
    private void setLoginUi(boolean isYzmLogin, boolean isPwdLogin) {
        // INVISIBLE instead of GONE keeps each hidden view's space, so the layout does not shift
        // on switching. Each tab label is hidden while its own form shows; for example,
        // setLoginUi(true, false) shows the code form and the password tab label and hides the
        // other two. The flags are set independently, so callers pass opposite values.
        mYzmLoginLl.setVisibility(isYzmLogin ? View.VISIBLE : View.INVISIBLE);
        mPwdLoginLl.setVisibility(isPwdLogin ? View.VISIBLE : View.INVISIBLE);
        mYzmLoginTv.setVisibility(isYzmLogin ? View.INVISIBLE : View.VISIBLE);
        mPwdLoginTv.setVisibility(isPwdLogin ? View.INVISIBLE : View.VISIBLE);

        this.isPwdLogin = isPwdLogin;

    }

    /**
     * 请求权限
     */
    private void initPermission() {
        if (mPermissonsUtils != null) {
            mPermissonsUtils.requestPermission(this,
                    mPermissions,
                    new PermissionCallBack() {
                        @Override
                        public void passed() {

                            // The popup appears only when SpUtils.load() returns empty. A value is
                            // stored with putSP before the popup is anchored to tv_ss. Its
                            // callback opens the privacy-policy detail page only when it reports
                            // 99; other values are ignored.
                            if (TextUtils.isEmpty(SpUtils.load())) {
                                SpUtils.putSP("asf", "asf");

                                ConfirmPop confirmPop = new ConfirmPop(LoginActivity.this);
                                confirmPop.showPopupWindow(tv_ss);
                                confirmPop.setSystemParameter(new ConfirmPop.addSystemParameter() {
                                    @Override
                                    public void onSystemParameter(int data) {
                                        if (data == 99) {

                                            startActivity(new Intent(LoginActivity.this, XieyiDetailActivity.class).putExtra("name", "隐私政策"));
                                        }

                                    }
                                });

                            }


                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results go to PermissonsUtils, which issued the request, so it can decide the
        // outcome of the request it made.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissonsUtils != null) {
            mPermissonsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }


    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // A second back press within 2000 ms sends the home intent, leaving this activity in
            // the background without finishing it. Otherwise the hint is toasted and the time
            // recorded. Example: presses at t and t+1500 go home, while presses at t and t+2500
            // each only toast.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.press_again_to_return_to_the_desktop),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();

            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }

            // Back presses are consumed in both branches, so super.onKeyDown is never reached for
            // them.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
