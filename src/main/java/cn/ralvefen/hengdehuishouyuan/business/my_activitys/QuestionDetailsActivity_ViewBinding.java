/*
 * Binds QuestionDetailsActivity's title text, WebView and video player on top of the base activity
 * binding, and clears those three fields in unbind before the base clears its own.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;
import cn.ralvefen.hengdehuishouyuan.utils.LollipopFixedWebView;

import com.dueeeke.videoplayer.player.VideoView;

public class QuestionDetailsActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private QuestionDetailsActivity target;

  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.detailtitlete = Utils.findRequiredViewAsType(source, R.id.detailtitlete, "field 'detailtitlete'", TextView.class);
    // The view in the layout must be a LollipopFixedWebView, not just any WebView, or the type
    // check fails during binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // Nulling target before clearing means a repeated unbind fails here instead of reaching the
    // base twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailtitlete = null;
    target.webView = null;
    target.mVideoView = null;

    super.unbind();
  }
}
