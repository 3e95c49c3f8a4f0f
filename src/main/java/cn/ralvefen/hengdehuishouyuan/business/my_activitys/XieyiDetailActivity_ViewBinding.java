/*
 * Binds the activity's webView field to the view with id webview and clears it on unbind. The
 * one-argument constructor searches the window's decor view. Unbind nulls the target first, so a
 * second call throws IllegalStateException. It clears this class's field before the superclass
 * clears its own.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;
import cn.ralvefen.hengdehuishouyuan.utils.LollipopFixedWebView;

public class XieyiDetailActivity_ViewBinding extends AppBaseActivity_ViewBinding {
    private XieyiDetailActivity target;

    public XieyiDetailActivity_ViewBinding(XieyiDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XieyiDetailActivity_ViewBinding(XieyiDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        XieyiDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
