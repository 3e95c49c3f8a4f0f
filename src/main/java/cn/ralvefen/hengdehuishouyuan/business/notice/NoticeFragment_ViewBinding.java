/*
 * Assigns NoticeFragment's pager, tab layout, back button and title fields from views found by id
 * in the given source, and nulls them in unbind. Any id missing from source, or bound to another
 * view class, makes the constructor throw. Unbind clears the target first, so calling it twice
 * throws IllegalStateException.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.flyco.tablayout.SlidingTabLayout;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.backIBtn, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mBackIBtn = null;
        target.mTitleTv = null;
    }
}
