/*
 * Wires the views of DingdanHistoryDetialActivity to its annotated fields, and releases them
 * again. The constructor looks up each view by id in the given root, and unbind clears the same
 * fields before delegating to the base binding.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.detial;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class DingdanHistoryDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {

    private DingdanHistoryDetialActivity target;

    public DingdanHistoryDetialActivity_ViewBinding(DingdanHistoryDetialActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DingdanHistoryDetialActivity_ViewBinding(DingdanHistoryDetialActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all five views.
        target.mDdanNumTv = Utils.findRequiredViewAsType(source, R.id.ddanNumTv, "field 'mDdanNumTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'mCreateTimeTv'", TextView.class);
        target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.deviceNumTv, "field 'mDeviceNumTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DingdanHistoryDetialActivity target = this.target;
        // A second unbind is rejected because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is cleared here, so the activity holds no view
        // references after unbinding.
        target.mDdanNumTv = null;
        target.mCreateTimeTv = null;
        target.mDeviceNumTv = null;
        target.mAddressTv = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
