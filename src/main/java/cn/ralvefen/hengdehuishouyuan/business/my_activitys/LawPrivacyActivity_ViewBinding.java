/*
 * Binds LawPrivacyActivity's three row fields after the superclass constructor has bound the base
 * activity's views. unbind clears these fields first and then calls super.unbind. Each lookup
 * throws if the layout lacks the id or the view is not a LinearLayout.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class LawPrivacyActivity_ViewBinding extends AppBaseActivity_ViewBinding {
  private LawPrivacyActivity target;

  @UiThread
  public LawPrivacyActivity_ViewBinding(LawPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawPrivacyActivity_ViewBinding(LawPrivacyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.yonghuxyli = Utils.findRequiredViewAsType(source, R.id.yonghuxyli, "field 'yonghuxyli'", LinearLayout.class);
    target.shangmengxyli = Utils.findRequiredViewAsType(source, R.id.shangmengxyli, "field 'shangmengxyli'", LinearLayout.class);
    target.yonghuysli = Utils.findRequiredViewAsType(source, R.id.yonghuysli, "field 'yonghuysli'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LawPrivacyActivity target = this.target;
    // A second call finds target null and throws before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yonghuxyli = null;
    target.shangmengxyli = null;
    target.yonghuysli = null;

    super.unbind();
  }
}
