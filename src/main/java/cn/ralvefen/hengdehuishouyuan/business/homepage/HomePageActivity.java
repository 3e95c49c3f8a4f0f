/*
 * Builds the main tabbed screen. Four fragments go into a pager that cannot be swiped, and a row
 * of four text tabs drives it. selectTab is the single way to switch: it moves the pager without
 * animation and recolors the tabs, so only the chosen tab uses the main text color. The order of
 * the pages list must match the mTabs array, because a tab's index picks its page. The screen
 * hides the shared title bar and starts on the first tab.
 */
package cn.ralvefen.hengdehuishouyuan.business.homepage;

import android.content.Intent;
import android.util.Pair;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.DingdanFragment;
import cn.ralvefen.hengdehuishouyuan.business.hsj.HsjFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.MyFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.NoticeFragment;
import cn.ralvefen.hengdehuishouyuan.business.scan.ScanActivity;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.ViewPagerFragmentAdapter;
import cn.ralvefen.hengdehuishouyuan.ui.support.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen after login: the machines, orders, messages and my tabs under a bottom bar with the
 * scan entry. Each tab draws its own title bar; back twice exits the app.
 */
public class HomePageActivity extends AppBaseActivity {
    private CustomViewPager mViewPager;
    private TextView[] mTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initViews() {
        setTitleBarShowOrHide(false);
        openExitAppFunction();
        List<Pair<String, Fragment>> pages = new ArrayList<>();
        pages.add(new Pair<>(getString(R.string.recycling_machine), HsjFragment.getInstance(getString(R.string.recycling_machine))));
        pages.add(new Pair<>(getString(R.string.order), DingdanFragment.getInstance(getString(R.string.order))));
        pages.add(new Pair<>(getString(R.string.message), NoticeFragment.getInstance(getString(R.string.message))));
        pages.add(new Pair<>(getString(R.string.mine), MyFragment.getInstance(getString(R.string.mine))));
        mViewPager = findView(R.id.homeViewPager);
        // With swiping off, the tabs are the only way to change pages.
        mViewPager.setScroll(false);
        // Keeps all four tabs alive, so switching never rebuilds one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), pages));
        mTabs = new TextView[]{findView(R.id.tabHsjTv), findView(R.id.tabDingdanTv),
                findView(R.id.tabNoticeTv), findView(R.id.tabMyTv)};
        for (int i = 0; i < mTabs.length; i++) {
            // Copied to a local because a lambda can only capture an effectively final variable,
            // so each listener keeps its own index.
            int index = i;
            mTabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Scan opens its own activity rather than a page, so it is not part of mTabs.
        findView(R.id.scanTv).setOnClickListener(v -> startActivity(new Intent(this, ScanActivity.class)));
        // Besides showing the first page, this sets the initial tab colors.
        selectTab(0);
    }

    private void selectTab(int index) {
        mViewPager.setCurrentItem(index, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.text_color : R.color.gray_8));
        }
    }
}
