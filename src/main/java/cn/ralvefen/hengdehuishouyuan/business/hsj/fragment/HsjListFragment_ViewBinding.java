/*
 * Assigns the fragment's recycler view, refresh layout and empty image from the given root view by
 * id, and sets those fields back to null in unbind. It registers no listeners, because the
 * fragment attaches its own in initView.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HsjListFragment_ViewBinding implements Unbinder {
  private HsjListFragment target;

  /**
   * Each lookup throws if its id is absent from source, so the fragment layout must contain all
   * three views.
   */
  public HsjListFragment_ViewBinding(HsjListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.emptyIV, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    HsjListFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyIV = null;
  }
}
