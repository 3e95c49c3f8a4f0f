package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void setUp() {
        reset();
        login();
    }

    @Test
    public void tabsSwitchFragments() {
        HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.homeViewPager);
        int[] tabs = {R.id.tabHsjTv, R.id.tabDingdanTv, R.id.tabNoticeTv, R.id.tabMyTv};
        for (int i = 3; i >= 0; i--) {
            click(a, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
