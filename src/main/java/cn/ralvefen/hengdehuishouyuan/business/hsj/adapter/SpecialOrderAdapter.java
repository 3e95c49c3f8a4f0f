/*
 * Binds each special-order DataBean to a row showing its address, its order number after a label
 * from string resources, and its creation time formatted by DateUtil.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.bean.SpecialOrderBean;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.BaseRecyclerAdapter;
import cn.ralvefen.hengdehuishouyuan.utils.DateUtil;

public class SpecialOrderAdapter extends BaseRecyclerAdapter<SpecialOrderBean.DataBean> {
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SpecialOrderBean.DataBean item = getItem(position);
        TextView company_name = (TextView) holder.getView(R.id.cpmpany_name_textview);
        TextView order_num = (TextView) holder.getView(R.id.order_num_textview);
        TextView create_date = (TextView) holder.getView(R.id.order_create_date_textview);
        // The company name view is filled with the item's address.
        company_name.setText(item.getAddress());
        order_num.setText(App.getInstance().getString(R.string.order_number_two) + item.getNumber());
        // ctime is turned into a string before being passed to DateUtil.timeStampToTime for
        // formatting.
        create_date.setText(DateUtil.timeStampToTime(item.getCtime() + ""));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.special_order_adapter_layout;
    }
}
