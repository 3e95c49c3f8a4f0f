/*
 * Assigns the feedback detail activity's four view fields from views looked up by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root. unbind can succeed only once per binding.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class NoticeFeedBackDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private NoticeFeedBackDetialActivity target;

  public NoticeFeedBackDetialActivity_ViewBinding(NoticeFeedBackDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeFeedBackDetialActivity_ViewBinding(NoticeFeedBackDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // the layout must contain all four views.
    target.mContentBgRl = Utils.findRequiredViewAsType(source, R.id.contentBgRl, "field 'mContentBgRl'", RelativeLayout.class);
    target.mTitleBgIv = Utils.findRequiredViewAsType(source, R.id.titleBgIv, "field 'mTitleBgIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeFeedBackDetialActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentBgRl = null;
    target.mTitleBgIv = null;
    target.mContentTv = null;
    target.mTimeTv = null;

    super.unbind();
  }
}
