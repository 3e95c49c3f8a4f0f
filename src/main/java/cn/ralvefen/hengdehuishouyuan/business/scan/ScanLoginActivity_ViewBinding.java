/*
 * Generated-style Butter Knife binding for ScanLoginActivity. The constructor first runs the base
 * binding, then finds both buttons in the source view. It stores each button in the activity's
 * fields and routes its clicks to the activity's onClick. unbind undoes these steps in reverse and
 * must be called at most once.
 */
package cn.ralvefen.hengdehuishouyuan.business.scan;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class ScanLoginActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private ScanLoginActivity target;

  private View loginBtnView;
  private View cancelBtnView;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // With no view given, the window's decor view is the root searched for the buttons.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method so the
    // error points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not send the login request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mCancelBtn = null;

    // Removing the listeners stops the views from keeping the finished activity reachable through
    // the anonymous listener classes.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    super.unbind();
  }
}
