/*
 * Adds view binding to the network-aware lazy fragment: fields are bound against mRootView after
 * each view creation and unbound before the view is torn down.
 */
package cn.ralvefen.hengdehuishouyuan.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.hengdehuishouyuan.base.support.NetLoadingFragment;

public abstract class AppBaseFragment extends NetLoadingFragment {
    private Unbinder mBind = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBind = ButterKnife.bind(this, mRootView);
    }

    @Override
    public void onDestroyView() {
        // Nulling the Unbinder means a second onDestroyView without a new bind does not unbind
        // twice, which would throw.
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }
}
