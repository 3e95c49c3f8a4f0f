/*
 * Binds each HsjListEntity to an item_hsj card. The card shows the machine's online state, its
 * device number and its address, plus a nested ListView with the machine's reclaimer compartments,
 * which HsjReclaimerTabAdapter draws.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.ListView;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.HsjListEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HsjAdapter extends BaseQuickAdapter<HsjListEntity, BaseViewHolder> {

    public static final String TAG = HsjAdapter.class.getSimpleName();

    public HsjAdapter(List<HsjListEntity> data) {
        super(R.layout.item_hsj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HsjListEntity item) {
        // Only the value 1 counts as offline and shows grey text. Any other value shows "online"
        // in orange.
        int isOffline = item.getIs_offline();
        String offlineStr = App.getInstance().getResources().getString(isOffline == 1 ? R.string.Offline : R.string.Online);
        helper.setText(R.id.isOfflineTv, offlineStr);
        helper.setTextColor(R.id.isOfflineTv, Color.parseColor(isOffline == 1 ? "#999999" : "#ff6c1f"));
        helper.setText(R.id.deviceNumTv, "设备编号：" + item.getMacno());
        Log.e(TAG, "获取到的设备编号：" + item.getMacno());
        helper.setText(R.id.addressTv, item.getAddress());
        ListView listView = helper.getView(R.id.listView);
        // The nested list is made non-interactive, so its rows show data only and take no taps or
        // pressed states.
        listView.setClickable(false);
        listView.setPressed(false);
        listView.setEnabled(false);
        // A new adapter is built on every bind from this item's own reclaimer list, so recycled
        // cards never keep another machine's rows.
        HsjReclaimerTabAdapter adapter = new HsjReclaimerTabAdapter(item.getReclaimer());
        listView.setAdapter(adapter);
    }
}
