/*
 * Hosts the recycling-machine screen: a title bar whose back button is hidden, and three swipeable
 * tabs. Each tab is an HsjListFragment created with a list-type code, and the tab strip is tied to
 * the pager. initView builds the pages. loadData is empty, so the child pages load their own
 * content.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj;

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
import cn.ralvefen.hengdehuishouyuan.business.hsj.fragment.HsjListFragment;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.ViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HsjFragment extends AppBaseFragment {

    /**
     * Also used as the key under which getInstance stores its argument in the fragment's Bundle.
     */
    private static final String TAG = "HsjFragment";


    @BindView(R.id.backIBtn)
    ImageButton mBackIBtn;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    private ViewPagerFragmentAdapter mAdapter;


    /**
     * Factory that puts param into the arguments Bundle under TAG and returns a new instance.
     */
    public static HsjFragment getInstance(String param) {
        Bundle args = new Bundle();
        args.putString(TAG, param);
        HsjFragment fragment = new HsjFragment();
        fragment.setArguments(args);
        return fragment;

    }


    //列表：0-全部, 1-满桶, 2-离线
    @Override
    protected void initView(View rootView) {
        // INVISIBLE rather than GONE, so the button still takes its space and the title stays
        // where the layout places it.
        mBackIBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(getResources().getString(R.string.my_recycling_machine));

        // Each pair holds a tab title and the page fragment shown under it. The list order is the
        // tab order.
        List<Pair<String, Fragment>> tableInfo = new ArrayList<>();

        tableInfo.add(new Pair<>(getResources().getString(R.string.whole), HsjListFragment.getInstance("0")));
        tableInfo.add(new Pair<>(getResources().getString(R.string.brim_over), HsjListFragment.getInstance("1")));
        tableInfo.add(new Pair<>(getResources().getString(R.string.Offline), HsjListFragment.getInstance("2")));
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), tableInfo);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate a list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // The tab strip reads the pager's adapter when it is attached, so the adapter must be set
        // first.
        mTabLayout.setViewPager(mViewPager);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hsj;
    }

    @Override
    protected void loadData() {

    }

}
