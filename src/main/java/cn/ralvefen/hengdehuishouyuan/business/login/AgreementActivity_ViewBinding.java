/*
 * Binds AgreementActivity's HTML text view by id and clears it again on unbind, using the window's
 * decor view as the lookup root when no root is given. A missing or wrongly typed view fails
 * binding at construction. unbind clears the target reference first, so a second call throws
 * IllegalStateException, and it releases the base binding last.
 */
package cn.ralvefen.hengdehuishouyuan.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends AppBaseActivity_ViewBinding {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mHtmlContentTv = Utils.findRequiredViewAsType(source, R.id.htmlContentTv, "field 'mHtmlContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHtmlContentTv = null;

        super.unbind();
    }
}
