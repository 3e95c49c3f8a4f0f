/*
 * A ViewPager whose finger swiping can be switched off with setScroll(false). When it is off, the
 * pager neither intercepts touches nor turns pages on a drag, but it still consumes the touches
 * that reach it.
 */
package cn.ralvefen.hengdehuishouyuan.ui.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Read on every touch event, so a change applies from the next event onward.
     */
    private boolean isScroll = true; // true为可以滚动

    public CustomViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning false when scrolling is off leaves the gesture to child views, so buttons and
     * lists inside a page keep working.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果为 可以滑动
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // 如果为 不能滑动
        return false;
    }

    /**
     * Returning true without calling super consumes the drag, so the page does not move and the
     * event does not pass up to parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 如果为 可以滑动
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        // 如果为 不能滑动
        return true;
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param isScroll false 不能换页, true 可以滑动换页
     */
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
