/*
 * Binds a NoticeRecyclerDetialActivity's views to its fields and routes its two grab buttons to
 * its onClick, then undoes all of it in unbind. The constructor looks up each required view by id
 * in source, casts it and stores it on the target. It also keeps the two clickable views so that
 * unbind can remove their listeners after the target's fields are nulled. unbind works only once:
 * it clears the target reference first, clears the fields and listeners, and finally hands over to
 * the superclass.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;

public class NoticeRecyclerDetialActivity_ViewBinding extends AppBaseActivity_ViewBinding {
    /**
     * Held only between construction and unbind; null here means the bindings were already
     * cleared.
     */
    private NoticeRecyclerDetialActivity target;

    /**
     * Kept separately from mQiangDanBtn because unbind nulls that field before it removes this
     * view's listener.
     */
    private View qiangDanView;
    private View yiQiangDanView;

    public NoticeRecyclerDetialActivity_ViewBinding(NoticeRecyclerDetialActivity target) {
        // The window's decor view is used as the root, so views anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeRecyclerDetialActivity_ViewBinding(NoticeRecyclerDetialActivity target, View source) {
        // The superclass binds its own views from the same root before this class binds its views.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.qiangDanBtn, "field 'mQiangDanBtn' and method 'onClick'");
        target.mQiangDanBtn = Utils.castView(view, R.id.qiangDanBtn, "field 'mQiangDanBtn'", Button.class);

        qiangDanView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons call the same target.onClick, so the activity has to tell them
                // apart by the view it receives.
                target.onClick(view);
            }
        });

        // findRequiredViewAsType combines the lookup and the cast, and a view of the wrong type
        // throws instead of being stored.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'mTipsTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
        target.mNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.nameAndPhoneTv, "field 'mNameAndPhoneTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
        target.mBeizhuTv = Utils.findRequiredViewAsType(source, R.id.beizhuTv, "field 'mBeizhuTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // The local view variable is reused for the second clickable button.
        view = Utils.findRequiredView(source, R.id.yiQiangDanBtn, "field 'mYiQiangDanBtn' and method 'onClick'");
        target.mYiQiangDanBtn = Utils.castView(view, R.id.yiQiangDanBtn, "field 'mYiQiangDanBtn'", Button.class);

        yiQiangDanView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.telephone_textview = Utils.findRequiredViewAsType(source, R.id.telephone_textview, "field 'telephone_textview'", TextView.class);
        target.user_credit_value_textview = Utils.findRequiredViewAsType(source, R.id.user_credit_value_textview, "field 'user_credit_value_textview'", TextView.class);
        target.are_there_any_large_items_textview = Utils.findRequiredViewAsType(source, R.id.are_there_any_large_items_textview, "field 'are_there_any_large_items_textview'", TextView.class);
        target.necessary_machine_textview = Utils.findRequiredViewAsType(source, R.id.necessary_machine_textview, "field 'necessary_machine_textview'", TextView.class);
        target.recycler_goods_textview = Utils.findRequiredViewAsType(source, R.id.recycler_goods_textview, "field 'recycler_goods_textview'", TextView.class);
        target.mBtnItemRl = Utils.findRequiredViewAsType(source, R.id.btnItemRl, "field 'mBtnItemRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NoticeRecyclerDetialActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQiangDanBtn = null;
        target.mTipsTv = null;
        target.mTimeTv = null;
        target.mNameAndPhoneTv = null;
        target.mAddressTv = null;
        target.mBeizhuTv = null;
        target.mRecyclerView = null;
        target.mYiQiangDanBtn = null;
        target.telephone_textview = null;
        target.user_credit_value_textview = null;
        target.are_there_any_large_items_textview = null;
        target.necessary_machine_textview = null;
        target.recycler_goods_textview = null;
        target.mBtnItemRl = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // onto the activity after unbind.
        qiangDanView.setOnClickListener(null);
        qiangDanView = null;
        yiQiangDanView.setOnClickListener(null);
        yiQiangDanView = null;


        // The superclass clears its own bindings last.
        super.unbind();
    }
}
