/*
 * Connects HsjFragment's four annotated fields to their views in a ButterKnife binding. The
 * constructor looks each view up by id in the inflated layout, and unbind clears every field
 * again.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.flyco.tablayout.SlidingTabLayout;

public class HsjFragment_ViewBinding implements Unbinder {
    private HsjFragment target;

    public HsjFragment_ViewBinding(HsjFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);

        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.backIBtn, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HsjFragment target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        target.mBackIBtn = null;
        target.mTitleTv = null;

    }
}
