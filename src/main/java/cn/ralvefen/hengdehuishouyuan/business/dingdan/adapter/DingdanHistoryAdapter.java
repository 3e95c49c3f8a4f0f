/*
 * Adapter for the order history list: each row shows the device number, address, order number and
 * creation time.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseApp;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryBean;
import cn.ralvefen.hengdehuishouyuan.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DingdanHistoryAdapter extends BaseQuickAdapter<DDanHistoryBean, BaseViewHolder> {

    public DingdanHistoryAdapter(List<DDanHistoryBean> data) {
        super(R.layout.item_dingdan_recycler_history, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DDanHistoryBean item) {
        // A languageall value of "2" selects the Chinese device-number label, and any other value
        // gets the English one. This label is hardcoded here, while the order-number label below
        // comes from string resources.
        if(BaseApp.languageall.equals("2")){
            helper.setText(R.id.deviceNumTv,"设备编号："+item.getMacno());
        }else {
            helper.setText(R.id.deviceNumTv,"equipment number："+item.getMacno());
        }

        helper.setText(R.id.addressTv, item.getAddress());
        // The order-number label from resources is followed directly by the order number.
        helper.setText(R.id.ddanNumTv, App.getInstance().getResources().getString(R.string.order_number) + item.getNumber());
        //时间戳转时间格式
        helper.setText(R.id.timeTv, DateUtil.convertTimestamp2Date(Long.valueOf(item.getCtime())));

    }
}
