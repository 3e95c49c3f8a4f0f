/*
 * Fragment that shows a title bar and a two-page ViewPager, with tabs drawn by a SlidingTabLayout.
 * The pages are child fragments (history and recycling) paired with localized titles from
 * resources. ViewPagerFragmentAdapter turns that list into pages, and the tab layout takes its
 * tabs from the pager. The view fields are assigned by the matching binding class.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment.DingDanHistoryFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment.DingDanRecycleFragment;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.ViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DingdanFragment extends AppBaseFragment {

    /**
     * This also serves as the argument key under which getInstance stores the title.
     */
    private static final String TAG = "DingdanFragment";

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.backIBtn)
    ImageButton mBackIBtn;

    @BindView(R.id.titleTv)
    TextView mTitleTv;

    private ViewPagerFragmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dingdan;
    }

    /**
     * Empty: this fragment loads no data itself, and its content comes from the child tab
     * fragments built in initView.
     */
    @Override
    protected void loadData() {

    }


    /**
     * The title goes into the arguments Bundle, so Android restores it when the fragment is
     * re-created.
     */
    public static DingdanFragment getInstance(String title) {
        DingdanFragment listFragment = new DingdanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, title);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected void initView(View view) {
        // INVISIBLE rather than GONE, so the button keeps its space and the title does not shift.
        mBackIBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(getResources().getString(R.string.order));
        final List<Pair<String, Fragment>> tabs = new ArrayList<>();

        // List order sets page and tab order: index 0 is the recovery record page and index 1 is
        // the recycling order page.
        tabs.add(new Pair<>(getResources().getString(R.string.recovery_record), DingDanHistoryFragment.getInstance()));
        tabs.add(new Pair<>(getResources().getString(R.string.recycling_order), DingDanRecycleFragment.getInstance()));

        // The child fragment manager is used because the tab pages are nested inside this fragment
        // and follow its lifecycle.
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), tabs);
        // A limit of 1 keeps one page on each side of the current one; with only two pages, both
        // stay created once shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        // This must come after setAdapter, because the tab layout reads the page count and titles
        // from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }
}
