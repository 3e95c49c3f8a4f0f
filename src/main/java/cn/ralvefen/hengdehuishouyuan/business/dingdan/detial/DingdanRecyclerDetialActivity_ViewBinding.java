/*
 * Connects the annotated fields of DingdanRecyclerDetialActivity to views in its layout and routes
 * the two button clicks to its onClick method. The constructor finds every view by id and keeps
 * the two button views so their listeners can be removed later. unbind nulls all fields and
 * listeners before calling the base unbind. Any field bound here must also be cleared in unbind,
 * or the activity keeps references to its views.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.detial;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class DingdanRecyclerDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {

    private DingdanRecyclerDetialActivity target;

    /**
     * Kept only so that unbind can detach the click listeners installed on these views.
     */
    private View quxiaoDDanBtnView;
    private View querenDDanBtnView;

    public DingdanRecyclerDetialActivity_ViewBinding(DingdanRecyclerDetialActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DingdanRecyclerDetialActivity_ViewBinding(final DingdanRecyclerDetialActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain every bound view.
        target.mBiaoTiTv = Utils.findRequiredViewAsType(source, R.id.biaotiTv, "field 'mBiaoTiTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
        target.mNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.nameAndPhoneTv, "field 'mNameAndPhoneTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
        target.mBeizhuTv = Utils.findRequiredViewAsType(source, R.id.beizhuTv, "field 'mBeizhuTv'", TextView.class);
        target.mBtnPartLl = Utils.findRequiredViewAsType(source, R.id.btnPartLl, "field 'mBtnPartLl'", LinearLayout.class);

        View view;
        // findRequiredView is followed by castView instead of a single typed lookup, because the
        // untyped view is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.quxiaoDDanBtn, "field 'mQuxiaoDDanBtn' and method 'onClick'");
        target.mQuxiaoDDanBtn = Utils.castView(view, R.id.quxiaoDDanBtn, "field 'mQuxiaoDDanBtn'", Button.class);
        quxiaoDDanBtnView = view;
        // DebouncingOnClickListener forwards to onClick but ignores repeated clicks in quick
        // succession, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.querenDDanBtn, "field 'mQuerenDDanBtn' and method 'onClick'");
        target.mQuerenDDanBtn = Utils.castView(view, R.id.querenDDanBtn, "field 'mQuerenDDanBtn'", Button.class);
        querenDDanBtnView = view;
        // The confirm button uses the same debounced forwarding, and onClick tells the two buttons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //电话
        target.phone_textview = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'phone_textview'", TextView.class);
        //信用分
        target.credit_score_textview = Utils.findRequiredViewAsType(source, R.id.credit_score_textview, "field 'credit_score_textview'", TextView.class);
        //是否有大件
        target.order_are_there_any_large_items_textview = Utils.findRequiredViewAsType(source, R.id.order_are_there_any_large_items_textview, "field 'order_are_there_any_large_items_textview'", TextView.class);
        //是否必须上门机型
        target.order_necessary_machine_textview = Utils.findRequiredViewAsType(source, R.id.order_necessary_machine_textview, "field 'order_necessary_machine_textview'", TextView.class);
        //回收商品
        target.recycler_goods_tv = Utils.findRequiredViewAsType(source, R.id.recycler_goods_tv, "field 'recycler_goods_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        DingdanRecyclerDetialActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBiaoTiTv = null;
        target.mTimeTv = null;
        target.mNameAndPhoneTv = null;
        target.mAddressTv = null;
        target.mBeizhuTv = null;
        target.mBtnPartLl = null;
        target.mQuxiaoDDanBtn = null;
        target.mQuerenDDanBtn = null;

        target.phone_textview = null;
        target.credit_score_textview = null;
        target.order_are_there_any_large_items_textview = null;
        target.order_necessary_machine_textview = null;
        target.recycler_goods_tv = null;

        // Removing the listeners stops the buttons from holding the anonymous classes that
        // reference the activity.
        quxiaoDDanBtnView.setOnClickListener(null);
        quxiaoDDanBtnView = null;
        querenDDanBtnView.setOnClickListener(null);
        querenDDanBtnView = null;

        super.unbind();
    }
}
