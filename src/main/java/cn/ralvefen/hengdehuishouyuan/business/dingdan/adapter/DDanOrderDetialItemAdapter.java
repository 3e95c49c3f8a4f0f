/*
 * Adapter for order detail rows. Each row shows the item name, a count prefixed with an asterisk,
 * and a six-column grid of the item's pictures through SquareImageAdapter.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter;

import android.widget.GridView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderDetialItemBean;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.SquareImageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DDanOrderDetialItemAdapter extends BaseQuickAdapter<DDanOrderDetialItemBean, BaseViewHolder> {
    public DDanOrderDetialItemAdapter(List<DDanOrderDetialItemBean> data) {
        super(R.layout.item_ddan_order_detial_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DDanOrderDetialItemBean item) {
        helper.setText(R.id.nameTv, item.getSon_name());
        // For example, num 2 shows as *2.
        helper.setText(R.id.numberTv, "*" + item.getNum());

        // A new SquareImageAdapter is set on every bind, because recycled rows reuse the same
        // GridView and must show only this item's pictures.
        GridView gridView = helper.getView(R.id.gridView);
        gridView.setNumColumns(6);
        // GridView spacing values are in pixels, not dp.
        gridView.setVerticalSpacing(14);
        gridView.setHorizontalSpacing(14);
        gridView.setAdapter(new SquareImageAdapter(item.getPic()));
    }
}
