/*
 * Wires the views of SpecialorderdeclarationdetailsActivity to its fields and sends taps on the
 * commit button to the activity's onClick. The two-argument constructor first lets the base
 * binding fill the inherited fields. It then looks up each required view under the given root and
 * casts it, so a missing id or a wrong view type fails at bind time. unbind reverses the work: it
 * nulls every field it set, detaches the click listener and then hands off to the base class.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class SpecialorderdeclarationdetailsActivity_ViewBinding extends AppBaseActivity_ViewBinding {
    /**
     * Held only between construction and unbind; a null value marks the binding as already
     * released.
     */
    private SpecialorderdeclarationdetailsActivity target;
    /**
     * Kept so unbind can remove the listener from the same view it was attached to, even after the
     * field on the target has been cleared.
     */
    private View specialOrderCommitBtnView;

    /**
     * Uses the window's decor view as the search root, so the lookups cover the whole activity
     * layout; this must run after setContentView, or the required lookups throw.
     */
    public SpecialorderdeclarationdetailsActivity_ViewBinding(SpecialorderdeclarationdetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialorderdeclarationdetailsActivity_ViewBinding(final SpecialorderdeclarationdetailsActivity target, View source) {
        // The base binding runs first, so inherited fields are set before this class's own
        // lookups.
        super(target, source);

        this.target = target;

        target.cpmpany_detial_name_textview = Utils.findRequiredViewAsType(source, R.id.cpmpany_detial_name_textview, "field 'cpmpany_detial_name_textview'", TextView.class);
        target.order_detial_num_textview = Utils.findRequiredViewAsType(source, R.id.order_detial_num_textview, "field 'order_detial_num_textview'", TextView.class);
        target.order_detial_create_date_textview = Utils.findRequiredViewAsType(source, R.id.order_detial_create_date_textview, "field 'order_detial_create_date_textview'", TextView.class);
        target.types_and_quantity_of_abnormal_items_recyclerview = Utils.findRequiredViewAsType(source, R.id.types_and_quantity_of_abnormal_items_recyclerview, "field 'types_and_quantity_of_abnormal_items_recyclerview'", RecyclerView.class);
        target.input_declation_content_edittext = Utils.findRequiredViewAsType(source, R.id.input_declation_content_edittext, "field 'input_declation_content_edittext'", EditText.class);
        target.upload_image_recyclerView = Utils.findRequiredViewAsType(source, R.id.upload_image_recyclerView, "field 'upload_image_recyclerView'", RecyclerView.class);

        View view;
        // Looked up as a plain View first because the same view serves both the typed field and
        // the listener; the description names both uses, so a failure message covers either.
        view = Utils.findRequiredView(source, R.id.special_order_commit_btn, "field 'special_order_commit_btn' and method 'onClick'");
        target.special_order_commit_btn = Utils.castView(view, R.id.special_order_commit_btn, "field 'special_order_commit_btn'", Button.class);
        specialOrderCommitBtnView = view;
        // The debouncing wrapper drops further clicks that arrive before the current one has been
        // handled, so a fast double tap does not call target.onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialorderdeclarationdetailsActivity target = this.target;
        // A second unbind call throws here instead of touching state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpmpany_detial_name_textview = null;
        target.order_detial_num_textview = null;
        target.order_detial_create_date_textview = null;
        target.types_and_quantity_of_abnormal_items_recyclerview = null;
        target.input_declation_content_edittext = null;
        target.upload_image_recyclerView = null;
        target.special_order_commit_btn = null;

        specialOrderCommitBtnView.setOnClickListener(null);
        specialOrderCommitBtnView = null;

        // Called last so the base class releases its own fields after this class's fields are
        // cleared.
        super.unbind();
    }
}
