/*
 * Binds FeedbackActivity's annotated view fields to views found by id in a source view, wires the
 * submit button's click to onClick, and releases both in unbind. The one-argument constructor uses
 * the window's decor view as the source. Required lookups fail at bind time with a message naming
 * the field if an id is absent.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View submitBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.dhet = Utils.findRequiredViewAsType(source, R.id.dhet, "field 'dhet'", EditText.class);
    target.srimg = Utils.findRequiredViewAsType(source, R.id.srimg, "field 'srimg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submitBtn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // A debouncing listener drops a second click that comes before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.dhet = null;
    target.srimg = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // The base binding is released last, after this class's fields and listener.
    super.unbind();
  }
}
