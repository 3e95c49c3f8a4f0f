/*
 * RecyclerView adapter that renders each detail item as a row with its name and its quantity
 * joined to its unit.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryDetialEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DDanHistoryDetialAdapter extends BaseQuickAdapter<DDanHistoryDetialEntity.DDanHistotyDetialSon, BaseViewHolder> {
    public DDanHistoryDetialAdapter(List<DDanHistoryDetialEntity.DDanHistotyDetialSon> data) {
        super(R.layout.item_ddan_history_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DDanHistoryDetialEntity.DDanHistotyDetialSon item) {
        helper.setText(R.id.titleTv, item.getRecovery_name());
        // Number and unit are shown with no separator, e.g. 3 and kg become 3kg.
        helper.setText(R.id.numberTv, item.getNum() + item.getUnit());
    }
}
