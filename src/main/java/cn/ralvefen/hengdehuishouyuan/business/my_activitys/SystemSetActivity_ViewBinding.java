/*
 * Fills SystemSetActivity's view fields from its layout and clears them again. The constructor
 * looks up each id under the given root and casts it to the field's type, so a missing view or a
 * wrong type throws at bind time. It only assigns fields and attaches no listeners, because the
 * activity sets its own handlers in initViews; unbind therefore has nothing to detach.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
    private SystemSetActivity target;

    /**
     * Searches the whole window through the decor view, which works only after setContentView has
     * run.
     */
    public SystemSetActivity_ViewBinding(SystemSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemSetActivity_ViewBinding(SystemSetActivity target, View source) {
        this.target = target;

        // All eleven @BindView fields of the activity are set here, so they are usable as soon as
        // binding returns.
        target.xiugaimmli = Utils.findRequiredViewAsType(source, R.id.xiugaimmli, "field 'xiugaimmli'", LinearLayout.class);
        target.falvyinsili = Utils.findRequiredViewAsType(source, R.id.falvyinsili, "field 'falvyinsili'", LinearLayout.class);
        target.bbte = Utils.findRequiredViewAsType(source, R.id.bbte, "field 'bbte'", TextView.class);
        target.tuichubt = Utils.findRequiredViewAsType(source, R.id.tuichubt, "field 'tuichubt'", Button.class);
        target.clear_cache_linearlayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_linearlayout, "field 'clear_cache_linearlayout'", RelativeLayout.class);
        target.current_version_textview = Utils.findRequiredViewAsType(source, R.id.current_version_textview, "field 'current_version_textview'", TextView.class);
        target.language_setting_linearlayout = Utils.findRequiredViewAsType(source, R.id.language_setting_linearlayout, "field 'language_setting_linearlayout'", RelativeLayout.class);
        target.clear_cache_textview = Utils.findRequiredViewAsType(source, R.id.clear_cache_textview, "field 'clear_cache_textview'", TextView.class);
        target.language_setting_textview = Utils.findRequiredViewAsType(source, R.id.language_setting_textview, "field 'language_setting_textview'", TextView.class);
        target.top_te = Utils.findRequiredViewAsType(source, R.id.top_te, "field 'top_te'", TextView.class);
        target.top_backli = Utils.findRequiredViewAsType(source, R.id.top_backli, "field 'top_backli'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SystemSetActivity target = this.target;
        // A second call throws because the first one nulled target; after unbind the activity's
        // fields are null, so any handler that reads them must not run later.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xiugaimmli = null;
        target.falvyinsili = null;
        target.bbte = null;
        target.tuichubt = null;
        target.clear_cache_linearlayout = null;
        target.current_version_textview = null;
        target.language_setting_linearlayout = null;
        target.clear_cache_textview = null;
        target.language_setting_textview = null;
        target.top_te = null;
        target.top_backli = null;
    }
}
