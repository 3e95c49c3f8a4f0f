/*
 * Connects MyFragment's ten view fields to views found by id in the given source view and clears
 * them in unbind. Each lookup is required: a missing id, or a view of another class, makes the
 * constructor throw with the field named in the message. Unbind drops the target on its first
 * call, so a second call throws IllegalStateException instead of clearing twice.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Lookups run one after another, so the first failing id stops the constructor and leaves the
     * later fields unassigned.
     */
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.gsname = Utils.findRequiredViewAsType(source, R.id.gsname, "field 'gsname'", TextView.class);
        target.myname = Utils.findRequiredViewAsType(source, R.id.myname, "field 'myname'", TextView.class);
        target.dhte = Utils.findRequiredViewAsType(source, R.id.dhte, "field 'dhte'", TextView.class);
        target.myimg = Utils.findRequiredViewAsType(source, R.id.myimg, "field 'myimg'", ImageView.class);
        target.testli1 = Utils.findRequiredViewAsType(source, R.id.testli1, "field 'testli1'", RelativeLayout.class);
        target.testli2 = Utils.findRequiredViewAsType(source, R.id.testli2, "field 'testli2'", RelativeLayout.class);
        target.system_setting_relativelayout = Utils.findRequiredViewAsType(source, R.id.system_setting_relativelayout, "field 'system_setting_relativelayout'", RelativeLayout.class);
        target.about_us_relativelayout = Utils.findRequiredViewAsType(source, R.id.about_us_relativelayout, "field 'about_us_relativelayout'", RelativeLayout.class);
        target.togerenxxli_linearlayout = Utils.findRequiredViewAsType(source, R.id.togerenxxli_linearlayout, "field 'togerenxxli_linearlayout'", LinearLayout.class);
        target.order_she_relativelayout = Utils.findRequiredViewAsType(source, R.id.order_she_relativelayout, "field 'order_she_relativelayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the views can still be cleared
        // after the binding forgets the fragment.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gsname = null;
        target.myname = null;
        target.dhte = null;
        target.myimg = null;
        target.testli1 = null;
        target.testli2 = null;
        target.system_setting_relativelayout = null;
        target.about_us_relativelayout = null;
        target.togerenxxli_linearlayout = null;
        target.order_she_relativelayout = null;
    }
}
