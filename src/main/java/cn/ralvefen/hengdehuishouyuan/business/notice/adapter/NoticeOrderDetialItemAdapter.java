/*
 * Binds each SonTag of an order notice into a row: the sub-item name, its count prefixed with an
 * asterisk (a num of 3 shows as "*3"), and a nested grid of its pictures.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.adapter;

import android.widget.GridView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeDetialOrderBean;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.SquareImageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NoticeOrderDetialItemAdapter extends BaseQuickAdapter<NoticeDetialOrderBean.SonTag, BaseViewHolder> {

    public NoticeOrderDetialItemAdapter(List<NoticeDetialOrderBean.SonTag> data) {
        super(R.layout.item_notice_order_detial_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeDetialOrderBean.SonTag item) {
        helper.setText(R.id.nameTv, item.getSon_name());
        helper.setText(R.id.numberTv, "*" + item.getNum());

        // Rows are reused, so each bind gives the grid a new SquareImageAdapter over this item's
        // pictures, with six columns and 14-pixel gaps in both directions.
        GridView gridView = helper.getView(R.id.gridView);
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(14);
        gridView.setHorizontalSpacing(14);
        gridView.setAdapter(new SquareImageAdapter(item.getPic()));
    }
}
