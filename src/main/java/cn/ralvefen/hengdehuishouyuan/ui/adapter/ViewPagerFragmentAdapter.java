/*
 * Pager adapter over pairs of title and fragment: first gives the tab title and second gives the
 * page. Pages that leave the pager are hidden instead of destroyed, and are shown again when the
 * pager asks for them.
 */
package cn.ralvefen.hengdehuishouyuan.ui.adapter;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Pair<String, Fragment>> fragments;
    FragmentManager fm;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Pair<String, Fragment>> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).second;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void update(List<Pair<String, Fragment>> listFragment) {
        this.fragments = listFragment;
        //刷新界面
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).first;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment that super returns, which may be one that destroyItem hid earlier.
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // super.destroyItem is not called, so the fragment stays in the FragmentManager and keeps
        // its state while hidden.
        fm.beginTransaction().hide(fragment).commit();
    }
}
