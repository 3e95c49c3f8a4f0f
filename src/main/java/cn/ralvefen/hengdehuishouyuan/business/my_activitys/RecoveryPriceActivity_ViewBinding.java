/*
 * Binds RecoveryPriceActivity's views with ButterKnife: the constructor finds five views by id
 * under the given root, stores them in the activity's fields, and sends clicks on three of them to
 * the activity's onViewClicked. The three clickable views are also kept in this class, so unbind
 * can remove their listeners after it clears the activity's fields. unbind may run only once; a
 * second call throws.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class RecoveryPriceActivity_ViewBinding implements Unbinder {
  private RecoveryPriceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two View
   * fields below.
   */
  private View recoryPriceImageviewView;

  private View recoveryPriceRelativelayoutView;

  private View recoryPriceRelativelayoutView;

  public RecoveryPriceActivity_ViewBinding(RecoveryPriceActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryPriceActivity_ViewBinding(final RecoveryPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.recory_price_imageview, "field 'recory_price_imageview' and method 'onViewClicked'");
    target.recory_price_imageview = Utils.castView(view, R.id.recory_price_imageview, "field 'recory_price_imageview'", ImageView.class);
    recoryPriceImageviewView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap reaches onViewClicked once. All three clickable views share
    // that method and are told apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_price_relativelayout, "field 'recovery_price_relativelayout' and method 'onViewClicked'");
    target.recovery_price_relativelayout = Utils.castView(view, R.id.recovery_price_relativelayout, "field 'recovery_price_relativelayout'", RelativeLayout.class);
    recoveryPriceRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they need no View field of their own here.
    target.recovery_costomer_tele_tv = Utils.findRequiredViewAsType(source, R.id.recovery_costomer_tele_tv, "field 'recovery_costomer_tele_tv'", TextView.class);
    target.more_problem_title_recyclerview = Utils.findRequiredViewAsType(source, R.id.more_problem_title_recyclerview, "field 'more_problem_title_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recory_price_relativelayout, "field 'recory_price_relativelayout' and method 'onViewClicked'");
    target.recory_price_relativelayout = Utils.castView(view, R.id.recory_price_relativelayout, "field 'recory_price_relativelayout'", RelativeLayout.class);
    recoryPriceRelativelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecoveryPriceActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recory_price_imageview = null;
    target.recovery_price_relativelayout = null;
    target.recovery_costomer_tele_tv = null;
    target.more_problem_title_recyclerview = null;
    target.recory_price_relativelayout = null;

    // The listeners are removed from the kept views, because the activity's fields were already
    // cleared above.
    recoryPriceImageviewView.setOnClickListener(null);
    recoryPriceImageviewView = null;
    recoveryPriceRelativelayoutView.setOnClickListener(null);
    recoveryPriceRelativelayoutView = null;
    recoryPriceRelativelayoutView.setOnClickListener(null);
    recoryPriceRelativelayoutView = null;
  }
}
