/*
 * Binds ProbleanDetialsActivity's web view, back image and header layout, and routes clicks on the
 * image and the layout to the activity's OnClickView. It implements Unbinder itself rather than
 * extending a base binding, so unbind clears only these three fields and the two listeners. The
 * two clicked views are kept in fields so that unbind can still detach their listeners after the
 * activity's own references have been nulled.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class ProbleanDetialsActivity_ViewBinding implements Unbinder {
  private ProbleanDetialsActivity target;

  private View imageviewClickedView;

  private View relativelayoutClickedView;

  public ProbleanDetialsActivity_ViewBinding(ProbleanDetialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProbleanDetialsActivity_ViewBinding(final ProbleanDetialsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view is reported for each.
    view = Utils.findRequiredView(source, R.id.question_details_imageview, "field 'question_details_imageview' and method 'OnClickView'");
    target.question_details_imageview = Utils.castView(view, R.id.question_details_imageview, "field 'question_details_imageview'", ImageView.class);
    imageviewClickedView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before they reach OnClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.show_probleam_detials_webview = Utils.findRequiredViewAsType(source, R.id.show_probleam_detials_webview, "field 'show_probleam_detials_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.question_details_relativelayout, "field 'question_details_relativelayout' and method 'OnClickView'");
    target.question_details_relativelayout = Utils.castView(view, R.id.question_details_relativelayout, "field 'question_details_relativelayout'", RelativeLayout.class);
    relativelayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProbleanDetialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_details_imageview = null;
    target.show_probleam_detials_webview = null;
    target.question_details_relativelayout = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    imageviewClickedView.setOnClickListener(null);
    imageviewClickedView = null;
    relativelayoutClickedView.setOnClickListener(null);
    relativelayoutClickedView = null;
  }
}
