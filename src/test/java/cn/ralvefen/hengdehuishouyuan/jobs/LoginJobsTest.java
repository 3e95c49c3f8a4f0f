package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensHome() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.pwdPhoneET)).setText(MOBILE);
        ((EditText) a.findViewById(R.id.pwdET)).setText(PASSWORD);
        ((CheckBox) a.findViewById(R.id.agreeCb)).setChecked(true);
        click(a, R.id.loginBtn);
        waitFor(() -> SpUtils.loadUserInfo() != null);
        assertFalse(SpUtils.loadUserInfo().getToken().isEmpty());
        Intent next = started(a);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
