/*
 * Wires seven views of Personal_inforActivity's layout into the activity's fields when
 * constructed, and clears them again in unbind. The base binding handles the base class's views
 * first. Each lookup searches the given root view. A missing or wrongly typed view makes
 * construction fail with a message that uses the description string to name the field.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class Personal_inforActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private Personal_inforActivity target;

  public Personal_inforActivity_ViewBinding(Personal_inforActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Personal_inforActivity_ViewBinding(Personal_inforActivity target, View source) {
    super(target, source);

    this.target = target;

    target.top_backli = Utils.findRequiredViewAsType(source, R.id.top_backli, "field 'top_backli'", LinearLayout.class);
    target.top_te = Utils.findRequiredViewAsType(source, R.id.top_te, "field 'top_te'", TextView.class);
    target.xmte = Utils.findRequiredViewAsType(source, R.id.xmte, "field 'xmte'", TextView.class);
    target.dianhuate = Utils.findRequiredViewAsType(source, R.id.dianhuate, "field 'dianhuate'", TextView.class);
    target.sfzte = Utils.findRequiredViewAsType(source, R.id.sfzte, "field 'sfzte'", TextView.class);
    target.jszte = Utils.findRequiredViewAsType(source, R.id.jszte, "field 'jszte'", TextView.class);
    target.xszte = Utils.findRequiredViewAsType(source, R.id.xszte, "field 'xszte'", TextView.class);
  }

  @Override
  public void unbind() {
    Personal_inforActivity target = this.target;
    // Because target is nulled before the fields are cleared, any second unbind stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_backli = null;
    target.top_te = null;
    target.xmte = null;
    target.dianhuate = null;
    target.sfzte = null;
    target.jszte = null;
    target.xszte = null;

    // The base class's fields are cleared last, after this class's own.
    super.unbind();
  }
}
