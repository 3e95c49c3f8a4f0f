/*
 * Connects the six view fields of DingDanRecycleFragment to views in the inflated layout by id,
 * and clears them again on unbind. The constructor must run on a view that contains every id,
 * because each lookup is required. unbind releases the fragment and the views so that they are no
 * longer held after the view is destroyed.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DingDanRecycleFragment_ViewBinding implements Unbinder {
  private DingDanRecycleFragment target;

  /**
   * Each required lookup fails with an exception that names the field if its id is missing or the
   * view has the wrong type.
   */
  public DingDanRecycleFragment_ViewBinding(DingDanRecycleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.emptyIV, "field 'mEmptyIV'", ImageView.class);
    // Looked up as a plain View, so no cast is checked here.
    target.mPaddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'mPaddingView'");
    target.pending_btn = Utils.findRequiredViewAsType(source, R.id.pending_btn, "field 'pending_btn'", Button.class);
    target.compelete_btn = Utils.findRequiredViewAsType(source, R.id.compelete_btn, "field 'compelete_btn'", Button.class);
  }

  @Override
  public void unbind() {
    DingDanRecycleFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyIV = null;
    target.mPaddingView = null;
    target.pending_btn = null;
    target.compelete_btn = null;
  }
}
