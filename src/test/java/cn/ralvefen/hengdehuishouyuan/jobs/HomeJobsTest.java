/*
 * Drives the home screen of a logged-in collector: clicking each of the four tabs must show the
 * matching fragment in the pager, and two back presses must end in System.exit(0), caught by a
 * temporary SecurityManager.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.DingdanFragment;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.hsj.HsjFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.MyFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.NoticeFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private HomePageActivity home;

    @Before
    public void setUp() {
        reset();
        // login() saves the user in SpUtils before the home screen is built, as after a real
        // login.
        login();
        // A finger drives the app: in touch mode no tab strip holds key focus and eats the back key.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    @Test
    public void tabsSwitchFragments() {
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        int[] tabs = {R.id.tabHsjTv, R.id.tabDingdanTv, R.id.tabNoticeTv, R.id.tabMyTv};
        Class<?>[] kinds = {HsjFragment.class, DingdanFragment.class, NoticeFragment.class, MyFragment.class};
        // Going from the last tab to the first means each click selects a different tab than the
        // click before it.
        for (int i = 3; i >= 0; i--) {
            click(home, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = adapter.getItem(i);
            assertEquals(kinds[i], shown.getClass());
            // The fragment from the adapter must be attached and marked visible, so the adapter
            // has to hand back the instance the pager is showing.
            assertTrue(shown.isAdded() && shown.getUserVisibleHint());
        }
    }

    @Test
    public void doubleBackExits() {
        int[] exit = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything so the test runner keeps working, and checkExit
        // records the status then throws so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back();
            assertEquals("再次点击退出应用", toast());
            assertFalse(home.isFinishing());
            back();
        } finally {
            // Restoring in finally keeps later tests from running under this manager.
            System.setSecurityManager(old);
        }
        assertEquals(0, exit[0]);
        // The activity must have finished as well as asked to exit.
        assertTrue(home.isFinishing());
    }

    private void back() {
        // Dispatching through the decor view sends the key the way the window would, so focus
        // decides who handles it; idle then runs what the press posted, such as the toast.
        View decor = home.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
