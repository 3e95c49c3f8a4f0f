/*
 * Fills and clears the four @BindView fields of AppBaseActivity. The constructors look up each
 * view by id under a source view, which is the window's decor view by default. unbind nulls the
 * same fields once, and a second call throws.
 */
package cn.ralvefen.hengdehuishouyuan.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class AppBaseActivity_ViewBinding implements Unbinder {
  private AppBaseActivity target;

  public AppBaseActivity_ViewBinding(AppBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppBaseActivity_ViewBinding(AppBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the root layout must contain all four ids.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.titleRl, "field 'mTitleRl'", RelativeLayout.class);
    target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.titleBarRl, "field 'mTitleBarRl'", RelativeLayout.class);
    target.mNoNetTips = Utils.findRequiredViewAsType(source, R.id.no_net_tips, "field 'mNoNetTips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRl = null;
    target.mTitleBarRl = null;
    target.mNoNetTips = null;
  }
}
