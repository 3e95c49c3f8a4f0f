/*
 * Shows the message-centre tab. It hides the back button, sets the title and fills a ViewPager
 * with three NoticeListFragment pages, created with arguments "0", "1" and "2". Each page is
 * linked to a tab of the SlidingTabLayout. The views are used directly in initView, so they must
 * already be bound when it runs.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.fragment.NoticeListFragment;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.ViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends AppBaseFragment {

    private static final String TAG = "NoticeFragment";
    @BindView(R.id.backIBtn)
    ImageButton       mBackIBtn;
    @BindView(R.id.titleTv)
    TextView          mTitleTv;
    @BindView(R.id.viewPager)
    ViewPager         mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout  mTabLayout;
    private ViewPagerFragmentAdapter mAdapter;

    public static NoticeFragment getInstance(String title) {
        NoticeFragment sf = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, title);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void initView(View view) {
        // INVISIBLE hides the button but keeps its space in the layout.
        mBackIBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(getResources().getString(R.string.message_center));

        // Each Pair holds a tab label and its page fragment, in the order the three pages are
        // added.
        List fragmentList = new ArrayList<>();
        fragmentList.add(new Pair(getResources().getString(R.string.whole), NoticeListFragment.getInstance("0")));
        fragmentList.add(new Pair(getResources().getString(R.string.full_of_news), NoticeListFragment.getInstance("1")));
        fragmentList.add(new Pair(getResources().getString(R.string.door_to_door_recycling), NoticeListFragment.getInstance("2")));
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 stay
        // loaded, so switching tabs does not recreate the lists.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // The adapter must already be set, since the tab layout reads its tabs from the
        // ViewPager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void loadData() {

    }
}
