/*
 * Checks under Robolectric that the manifest's launcher entry opens the login screen, which starts
 * in password mode with its title, password form and login button visible.
 */
package cn.ralvefen.hengdehuishouyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // Reseeds the stub backend before each test.
        Backend.reset();
    }

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, so this checks that it
        // is App.
        assertTrue(app instanceof App);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so the views show their
        // first-shown state.
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.collector_login),
                ((TextView) login.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwdLoginLl).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginBtn).getVisibility());
    }
}
