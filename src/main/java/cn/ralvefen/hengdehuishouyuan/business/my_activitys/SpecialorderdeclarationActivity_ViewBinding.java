/*
 * Binds SpecialorderdeclarationActivity's order list and record link by id, after the base binding
 * from AppBaseActivity_ViewBinding has bound its own views under the same root. unbind clears
 * these two fields and then lets the base class unbind. A second call to unbind throws.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class SpecialorderdeclarationActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private SpecialorderdeclarationActivity target;

  public SpecialorderdeclarationActivity_ViewBinding(SpecialorderdeclarationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialorderdeclarationActivity_ViewBinding(SpecialorderdeclarationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.special_order_recyclerview = Utils.findRequiredViewAsType(source, R.id.special_order_recyclerview, "field 'special_order_recyclerview'", RecyclerView.class);
    target.order_record_textview = Utils.findRequiredViewAsType(source, R.id.order_record_textview, "field 'order_record_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialorderdeclarationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.special_order_recyclerview = null;
    target.order_record_textview = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
