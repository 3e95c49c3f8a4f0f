/*
 * Assigns the fragment's three view fields from views found by id under the given root view, and
 * clears them again on unbind. The constructor fills the fields, and unbind nulls them and can
 * succeed only once per binding.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DingDanHistoryFragment_ViewBinding implements Unbinder {
    private DingDanHistoryFragment target;

    @UiThread
    public DingDanHistoryFragment_ViewBinding(DingDanHistoryFragment target, View source) {
        this.target = target;

        // Each lookup is required, so the layout must contain a view with this id of the stated
        // type; the quoted field name appears in the error raised otherwise.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.emptyIV, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DingDanHistoryFragment target = this.target;
        // A second unbind finds the target already null and throws, because the first call
        // released it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyIV = null;
    }
}
