/*
 * Assigns the device-notice activity's four text views from views looked up by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root. A second unbind throws.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class NoticeFullDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private NoticeFullDetialActivity target;

  public NoticeFullDetialActivity_ViewBinding(NoticeFullDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeFullDetialActivity_ViewBinding(NoticeFullDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all four.
    target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.deviceNumTv, "field 'mDeviceNumTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeFullDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNumTv = null;
    target.mAddressTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;

    super.unbind();
  }
}
