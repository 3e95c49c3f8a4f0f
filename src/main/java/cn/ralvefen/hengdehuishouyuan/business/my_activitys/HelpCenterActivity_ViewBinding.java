/*
 * Connects HelpCenterActivity's annotated fields to the views in its layout, and sends clicks on
 * the two back views and on the phone row to onViewClicked. The constructor looks up each view by
 * id, fails if one is missing or of the wrong type, and keeps the three clickable views so that
 * unbind can remove their listeners. unbind nulls every field and listener and can run only once;
 * a second call throws IllegalStateException.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View constomHelpBackIamgviewView;

  private View showPhoneDialogView;

  private View constomHelpBackRelativelayoutView;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // With no root given, the lookups search the activity's decor view, which contains the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and the method so
    // the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.constom_help_back_iamgview, "field 'constom_help_back_iamgview' and method 'onViewClicked'");
    target.constom_help_back_iamgview = Utils.castView(view, R.id.constom_help_back_iamgview, "field 'constom_help_back_iamgview'", ImageView.class);
    constomHelpBackIamgviewView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_phone_dialog, "field 'show_phone_dialog' and method 'onViewClicked'");
    target.show_phone_dialog = Utils.castView(view, R.id.show_phone_dialog, "field 'show_phone_dialog'", RelativeLayout.class);
    showPhoneDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views take no clicks, so they are only looked up and cast, with no stored
    // reference.
    target.costomer_tele_tv = Utils.findRequiredViewAsType(source, R.id.costomer_tele_tv, "field 'costomer_tele_tv'", TextView.class);
    target.common_problems_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_problems_recyclerview, "field 'common_problems_recyclerview'", RecyclerView.class);
    target.costom_help_probleam_recyclerview = Utils.findRequiredViewAsType(source, R.id.costom_help_probleam_recyclerview, "field 'costom_help_probleam_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.constom_help_back_relativelayout, "field 'constom_help_back_relativelayout' and method 'onViewClicked'");
    target.constom_help_back_relativelayout = Utils.castView(view, R.id.constom_help_back_relativelayout, "field 'constom_help_back_relativelayout'", RelativeLayout.class);
    constomHelpBackRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A null target means unbind has already run, so repeated calls throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constom_help_back_iamgview = null;
    target.show_phone_dialog = null;
    target.costomer_tele_tv = null;
    target.common_problems_recyclerview = null;
    target.costom_help_probleam_recyclerview = null;
    target.constom_help_back_relativelayout = null;

    // Removing the listeners drops their reference to the activity.
    constomHelpBackIamgviewView.setOnClickListener(null);
    constomHelpBackIamgviewView = null;
    showPhoneDialogView.setOnClickListener(null);
    showPhoneDialogView = null;
    constomHelpBackRelativelayoutView.setOnClickListener(null);
    constomHelpBackRelativelayoutView = null;
  }
}
