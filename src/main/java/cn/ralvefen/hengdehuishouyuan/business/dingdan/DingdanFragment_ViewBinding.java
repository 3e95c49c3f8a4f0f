/*
 * ButterKnife-style binder. The constructor looks up four views in the given root and writes them
 * into the fragment's fields, and unbind later nulls those fields so the fragment stops holding
 * the views.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding From {@link DingdanFragment}
 */
public class DingdanFragment_ViewBinding implements Unbinder {
    private DingdanFragment target;

    public DingdanFragment_ViewBinding(DingdanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, naming
        // the quoted field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mBackIBtn =  Utils.findRequiredViewAsType(source, R.id.backIBtn, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTv =  Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DingdanFragment target = this.target;
        // A second unbind call fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields are cleared, so any later call trips the check above.
        this.target = null;

        // Nulling the fields lets the views be collected when the fragment's view is destroyed
        // while the fragment itself lives on.
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mBackIBtn = null;
        target.mTitleTv = null;
    }
}
