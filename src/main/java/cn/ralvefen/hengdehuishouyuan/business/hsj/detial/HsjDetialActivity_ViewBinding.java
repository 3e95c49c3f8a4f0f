/*
 * Connects HsjDetialActivity's view fields and click handler to the layout, and undoes that in
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor lets the base binding run first, then looks up each view by id and
 * assigns it to the activity field. The map icon is also kept in toMapView so that unbind can
 * detach its listener. A second unbind throws.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.detial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;
import cn.ralvefen.hengdehuishouyuan.ui.support.NoScrollListView;

public class HsjDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private HsjDetialActivity target;

  private View toMapView;

  public HsjDetialActivity_ViewBinding(HsjDetialActivity target) {
    // The decor view covers the whole window, so the content layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HsjDetialActivity_ViewBinding(HsjDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.deviceNumTv, "field 'mDeviceNumTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mIsOfflineTv = Utils.findRequiredViewAsType(source, R.id.isOfflineTv, "field 'mIsOfflineTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", NoScrollListView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both uses
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.toMapIv, "field 'mToMapIv' and method 'onClick'");
    target.mToMapIv = Utils.castView(view, R.id.toMapIv, "field 'mToMapIv'", ImageView.class);
    toMapView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before passing one on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HsjDetialActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNumTv = null;
    target.mAddressTv = null;
    target.mIsOfflineTv = null;
    target.mListView = null;
    target.mToMapIv = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    toMapView.setOnClickListener(null);
    toMapView = null;

    super.unbind();
  }
}
