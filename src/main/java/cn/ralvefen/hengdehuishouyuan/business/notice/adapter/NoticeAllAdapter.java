/*
 * Binds each notice into an item_full_msg row. The row shows the title after a device-number
 * label, the address, the details, and a send time formatted from a seconds timestamp. Two read
 * markers are hidden once the notice is read.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.adapter;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAllAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public static final int FULL = 1;

    public NoticeAllAdapter(List<NoticeBean> data) {
        super(R.layout.item_full_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {

        helper.setText(R.id.deviceNumTv, "设备编号：" + item.getTitle());
        helper.setText(R.id.addressTv, item.getDevice_address());
        helper.setText(R.id.tipsTv, item.getDetails());
        // ctime must be a decimal string of epoch seconds, because Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        helper.setText(R.id.timeTv, getDateToString(Long.parseLong(item.getCtime())));
        // When is_read equals 1, both markers are set gone; any other value leaves them showing.
        helper.setGone(R.id.isReadIv, item.getIs_read() == 1);
        helper.setGone(R.id.isRead2Iv, item.getIs_read() == 1);
    }

    /*
     将Long类型的时间戳（秒数）转换成String类型时间
     */
    public static String getDateToString(long time) {

        // Seconds are multiplied by 1000 to get milliseconds. For example, 60 becomes Date(60000),
        // shown as 1970-01-01 00:01 when the default time zone is UTC, since the formatter uses
        // the default zone and locale.
        Date d = new Date(time * 1000);

        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);

    }
}
