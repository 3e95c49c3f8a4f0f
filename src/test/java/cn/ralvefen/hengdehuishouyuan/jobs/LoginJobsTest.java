/*
 * Runs the login screen's user flows under Robolectric against the stub backend: password and SMS
 * login, the local checks and their order, pages loaded from the backend, the first-run privacy
 * popup, password reset from two entry points, the double back press and logout. Each test starts
 * from reseeded backend data and granted permissions; replies arrive on OkHttp's threads, so steps
 * wait with waitFor, and the one test that swaps RxJava's computation scheduler has it restored
 * after each test.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.forgetpwd.ForgetPwdActivity;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.login.AgreementActivity;
import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.SystemSetActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.XieyiDetailActivity;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private RecyclerServer server;

    @Before
    public void setUp() {
        // The server handle is kept to read issued SMS codes and to check stored passwords.
        server = reset();
        // As on a device where they were granted before: the login screen requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler swap made in the SMS test, so later tests run real
        // timers.
        RxJavaPlugins.reset();
    }

    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.agreeCb)).setChecked(true);
    }

    /**
     * Robolectric records the most recently shown popup window for the application.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensHome() {
        LoginActivity a = loginScreen();
        type(a, R.id.pwdPhoneET, MOBILE);
        type(a, R.id.pwdET, PASSWORD);
        agree(a);
        click(a, R.id.loginBtn);
        // Login is asynchronous, so the test polls until the reply has been saved as the stored
        // user.
        waitFor(() -> SpUtils.loadUserInfo() != null);
        assertFalse(SpUtils.loadUserInfo().getToken().isEmpty());
        Intent next = started(a);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself once home is started.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity a = loginScreen();
        type(a, R.id.pwdPhoneET, MOBILE);
        type(a, R.id.pwdET, "wrong");
        agree(a);
        click(a, R.id.loginBtn);
        // The backend's error text is toasted as is; nothing is stored and no screen starts.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(SpUtils.loadUserInfo());
        assertNull(started(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndOpensHome() {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on RxJava's computation scheduler, so replacing it with a
        // TestScheduler lets the test move the clock by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity a = loginScreen();
        click(a, R.id.yzmLoginTv);
        type(a, R.id.yzmPhoneET, MOBILE);
        Button get = a.findViewById(R.id.getYzmBtn);
        click(get);
        waitFor(() -> {
            // triggerActions runs the countdown tasks due at the current virtual time, such as the
            // first tick that writes 60s, while waitFor idles the main looper for the send reply.
            clock.triggerActions();
            return "60s".equals(get.getText().toString());
        });
        assertEquals("发送成功", toast());
        assertFalse(get.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "59s".equals(get.getText().toString()));
        // With the earlier second, 60 virtual seconds have passed, so the countdown ends and the
        // button is enabled again with the recapture text.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        waitFor(get::isEnabled);
        assertEquals(a.getString(R.string.recapture), get.getText().toString());

        // The code the backend issued for the mobilelogin purpose.
        type(a, R.id.yzmET, server.smsCode(MOBILE, "mobilelogin"));
        agree(a);
        click(a, R.id.loginBtn);
        waitFor(a::isFinishing);
        assertFalse(SpUtils.loadUserInfo().getToken().isEmpty());
        assertEquals(HomePageActivity.class.getName(), started(a).getComponent().getClassName());
        // A successful login uses up the code, so the backend no longer holds one.
        assertNull(server.smsCode(MOBILE, "mobilelogin"));
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServerMessage() {
        LoginActivity a = loginScreen();
        click(a, R.id.yzmLoginTv);
        type(a, R.id.yzmPhoneET, MOBILE);
        // No code was requested, so the backend refuses any value.
        type(a, R.id.yzmET, "12345");
        agree(a);
        click(a, R.id.loginBtn);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(SpUtils.loadUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAndUntickedAgreementAreToastedInOrder() {
        LoginActivity a = loginScreen();
        String phone = a.getString(R.string.please_input_mobile_phone_number);
        String agreement = a.getString(R.string.please_check_the_user_agreement);
        // The password form checks the phone, then the password, then the agreement box, one toast
        // per click.
        click(a, R.id.loginBtn);
        assertEquals(phone, toast());
        type(a, R.id.pwdPhoneET, MOBILE);
        click(a, R.id.loginBtn);
        assertEquals(a.getString(R.string.please_input_a_password), toast());
        type(a, R.id.pwdET, PASSWORD);
        click(a, R.id.loginBtn);
        assertEquals(agreement, toast());

        // In SMS mode the phone field is a separate, still empty one, so both the send button and
        // login ask for the phone first, then for the code, then for the agreement.
        click(a, R.id.yzmLoginTv);
        click(a, R.id.getYzmBtn);
        assertEquals(phone, toast());
        click(a, R.id.loginBtn);
        assertEquals(phone, toast());
        type(a, R.id.yzmPhoneET, MOBILE);
        click(a, R.id.loginBtn);
        assertEquals(a.getString(R.string.please_enter_the_verification_code), toast());
        type(a, R.id.yzmET, "1234");
        click(a, R.id.loginBtn);
        assertEquals(agreement, toast());
        // Every attempt stopped before the network: no code issued, no user stored, no screen
        // started.
        assertNull(server.smsCode(MOBILE, "mobilelogin"));
        assertNull(SpUtils.loadUserInfo());
        assertNull(started(a));
    }

    @Test
    public void bannerLoadsFromTheBackend() {
        ImageView banner = loginScreen().findViewById(R.id.bannerIv);
        // The banner image arrives asynchronously, so the test waits until the ImageView has a
        // drawable.
        waitFor(() -> banner.getDrawable() != null);
    }

    @Test
    public void storedTokenSkipsTheLoginScreen() {
        login();
        LoginActivity a = loginScreen();
        // With a user already stored, the login screen starts home and finishes at once.
        assertTrue(a.isFinishing());
        assertEquals(HomePageActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void firstRunPrivacyPopupShowsOnceAndLinksThePolicy() {
        LoginActivity a = loginScreen();
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        // Clicking the popup's content opens the detail screen for the privacy policy.
        click(pop.getContentView().findViewById(R.id.cv_content));
        XieyiDetailActivity policy = next(a, XieyiDetailActivity.class);
        assertEquals("隐私政策", policy.getIntent().getStringExtra("name"));
        loginScreen();
        // A second login screen shows no new popup, so the latest one is still the first.
        assertSame(pop, popup());
    }

    @Test
    public void agreementAndPrivacyTextsLoadFromTheBackend() {
        LoginActivity login = loginScreen();
        click(login, R.id.agreementTv);
        // Each row holds the name extra, or null for the page the agreement link opened, and a
        // phrase its HTML must contain.
        String[][] pages = {{null, "文明服务"}, {"上门回收免责条款", "危险品不予回收"}, {"用户隐私保护协议", "不向第三方提供"}};
        for (String[] page : pages) {
            XieyiDetailActivity a = page[0] == null ? next(login, XieyiDetailActivity.class)
                    : Robolectric.buildActivity(XieyiDetailActivity.class,
                    new Intent().putExtra("name", page[0])).setup().get();
            WebView web = a.findViewById(R.id.webview);
            // The page text comes from the backend, so the test waits until the WebView got HTML
            // through loadDataWithBaseURL.
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page[1]));
        }
        XieyiDetailActivity policy = Robolectric.buildActivity(XieyiDetailActivity.class,
                new Intent().putExtra("name", "隐私政策")).setup().get();
        // The privacy policy name loads a URL ending in privacy.html rather than HTML data.
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("privacy.html"));

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("name", "用户协议")).setup().get();
        TextView text = agreement.findViewById(R.id.htmlContentTv);
        // AgreementActivity renders its text into a TextView rather than a WebView, waited for the
        // same way.
        waitFor(() -> text.getText().toString().contains("注册并登录即表示您同意本协议的全部内容"));
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.titleTv)).getText().toString());
    }

    /** Code, then the new password twice: the backend's password changes and it logs in. */
    private void resetPassword(Activity from, int type, String password) {
        ForgetPwdActivity a = next(from, ForgetPwdActivity.class);
        // The type extra tells the entry point: 1 from the login screen, 2 from settings, as the
        // two tests below pass.
        assertEquals(type, a.getIntent().getIntExtra("type", 0));
        type(a, R.id.phoneET, MOBILE);
        click(a, R.id.getYzmBtn);
        // Waits until the backend has issued a code for the resetpwd purpose.
        waitFor(() -> server.smsCode(MOBILE, "resetpwd") != null);
        type(a, R.id.yzmET, server.smsCode(MOBILE, "resetpwd"));
        type(a, R.id.pwdET, password);
        type(a, R.id.pwdReET, password);
        click(a, R.id.submitBtn);
        waitFor(a::isFinishing);
        assertTrue(server.checkPassword(MOBILE, password));
        // The backend stores the new password and a login with it gets reply code 1.
        assertEquals(1, await(ServiceApi.getInstance().getPwdLogin(MOBILE, password)).getCode());
    }

    @Test
    public void forgotPasswordFromTheLoginScreenSetsANewOne() {
        LoginActivity a = loginScreen();
        click(a, R.id.forgetPwdTv);
        resetPassword(a, 1, "new111");
    }

    @Test
    public void changePasswordFromSettingsSetsANewOne() {
        login();
        SystemSetActivity a = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        click(a, R.id.xiugaimmli);
        resetPassword(a, 2, "new222");
    }

    @Test
    public void doubleBackGoesToTheDesktop() {
        LoginActivity a = loginScreen();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        String again = a.getString(R.string.press_again_to_return_to_the_desktop);
        // onKeyDown is called directly; the first press is consumed and only toasts.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(again, toast());
        assertNull(started(a));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press starts the launcher home intent instead of finishing, so the login
        // screen stays alive.
        Intent home = started(a);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        login();
        SystemSetActivity a = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // Logout asks for confirmation in a popup; its confirm view clears the stored user,
        // finishes settings and starts the login screen.
        click(a, R.id.tuichubt);
        PopupWindow pop = popup();
        click(pop.getContentView().findViewById(R.id.quedinte));
        assertNull(SpUtils.loadUserInfo());
        assertTrue(a.isFinishing());
        // The new login screen stays open because no user is stored any more.
        assertFalse(next(a, LoginActivity.class).isFinishing());
    }
}
