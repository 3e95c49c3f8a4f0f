/*
 * Adapter for the recycling-order list. Each row shows the title and the appointment time.
 * setStatusAndBtnUi maps the numeric status to a label, a text colour, and whether the divider and
 * the button area are shown.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter;

import android.graphics.Color;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DingdanRecycleAdapter extends BaseQuickAdapter<DDanOrderBean, BaseViewHolder> {

    public DingdanRecycleAdapter(List<DDanOrderBean> data) {
        super(R.layout.item_dingdan_recycle, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DDanOrderBean item) {
        helper.setText(R.id.nameTv, item.getTitle());
        helper.setText(R.id.timeTv, App.getInstance().getResources().getString(R.string.appointment_visiting_time) + item.getBooktime());
        setStatusAndBtnUi(helper, item.getStatus());
    }

    /**
     * Status -1 means cancelled and shows in grey. Statuses 0 (received), 1 (waiting for the
     * visit) and 2 (recycled) all show in orange. Only status 1 reveals the divider and the button
     * row.
     */
    private void setStatusAndBtnUi(final BaseViewHolder helper, int status) {
        // These defaults apply to any status outside -1 to 2: the cancelled label in grey #999999.
        String statusStr = App.getInstance().getResources().getString(R.string.Cancelled);
        String color = "#999999";
        switch (status) {
            case -1:
                statusStr = App.getInstance().getResources().getString(R.string.Cancelled);
                // Each listed case sets visibility explicitly because rows are recycled; without
                // this, a row that once showed status 1 would keep its buttons.
                helper.setGone(R.id.grayLineView, true);
                helper.setGone(R.id.buttonItemRl, true);
                color = "#999999";
                break;
            case 0:
                statusStr = App.getInstance().getResources().getString(R.string.orders_received);
                helper.setGone(R.id.grayLineView, true);
                helper.setGone(R.id.buttonItemRl, true);
                color = "#ff6c1f";
                break;
            case 1:
                statusStr = App.getInstance().getResources().getString(R.string.wait_for_the_door);
                // Only this case makes the divider and button row visible.
                helper.setVisible(R.id.grayLineView, true);
                helper.setVisible(R.id.buttonItemRl, true);
                color = "#ff6c1f";
                break;
            case 2:
                statusStr = App.getInstance().getResources().getString(R.string.recycled);
                helper.setGone(R.id.grayLineView, true);
                helper.setGone(R.id.buttonItemRl, true);
                color = "#ff6c1f";
                break;
        }
        helper.setText(R.id.statusTv, statusStr);
        // Color.parseColor accepts #RRGGBB strings like those set above.
        helper.setTextColor(R.id.statusTv, Color.parseColor(color));
    }

}
