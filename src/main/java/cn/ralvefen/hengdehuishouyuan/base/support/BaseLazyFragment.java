/*
 * Defers data loading until the fragment is both attached to a ready activity and visible, and
 * loads it only once. onCreateView inflates the layout a single time and reuses mRootView, and
 * onActivityCreated marks the fragment prepared and runs initView. Visibility arrives through
 * setUserVisibleHint for pager use or onHiddenChanged for show/hide transactions. Each path ends
 * in lazyLoad, which calls loadData the first time all three conditions hold.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralvefen.hengdehuishouyuan.utils.StatusBarUtil;

abstract public class BaseLazyFragment extends Fragment {
    private static final String TAG = "BaseLazyFragment";
    protected Context mContext;
    protected View mRootView;
    /**
     * Set in onActivityCreated and never cleared, so a visibility hint that arrives earlier cannot
     * trigger a load yet.
     */
    private boolean isPrepared;
    /**
     * Cleared by the first load; after that, neither initView nor loadData runs again for this
     * instance.
     */
    protected boolean isFirst = true;
    //Fragment是否可见
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Log.i(TAG, this.getClass().getSimpleName() + "onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, this.getClass().getSimpleName() + "onCreateView");
        if (mRootView == null) {
            // Inflated only while mRootView is null, so later onCreateView calls return the same
            // tree.
            mRootView = inflater.inflate(getLayoutId(), null);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, this.getClass().getSimpleName() + "onActivityCreated");
        //已经与Activity建立关联
        isPrepared = true;
        if (mRootView == null) {
            Log.e(TAG, this.getClass().getSimpleName() + ":请先设置布局");
            return;
        }
        // initView runs only before the first load, so a view shown again after loadData keeps its
        // earlier setup.
        if (isFirst) {
            Log.e(TAG, this.getClass().getSimpleName() + ":初始化view...");
            initView(mRootView);
        }
    }

    /**
     * 可见性变化时回调，可见时尝试懒加载数据
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than using the argument directly.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * 恢复时如果对用户可见，则重新调用setUserVisibleHint(true)
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hint set before onActivityCreated found isPrepared false, and replaying it here lets
        // that deferred load happen. Example: a pager page hinted visible before its activity
        // exists loads on its first onResume.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, this.getClass().getSimpleName() + "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, this.getClass().getSimpleName() + "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, this.getClass().getSimpleName() + "onDestroy");
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View v);

    protected abstract void loadData();

    /**
     * 判断是否可以加载数据
     */
    private void lazyLoad() {
        // All three must hold: prepared, visible and not yet loaded. isFirst is cleared before
        // loadData, so a visibility change during loadData cannot start a second load.
        if (isPrepared && isVisible && isFirst) {
            Log.e(TAG, this.getClass().getSimpleName() + ":加载数据...");
            isFirst = false;
            loadData();
        }
    }

    /**
     * 简化Toast
     *
     * @param text 显示内心
     */
    protected void showToast(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置状态栏高度
     * @param container
     */
    public void setStatubarHight(ViewGroup container) {
        // Sets the container's height to the status bar height, reusing the layout params the
        // container already has.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = statusBarHeight;
        container.setLayoutParams(layoutParams);
    }
}
