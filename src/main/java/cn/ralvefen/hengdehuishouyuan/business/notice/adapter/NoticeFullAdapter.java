/*
 * Supplies the item_full_msg layout for each notice in the list, while convert sets no views, so
 * every row shows the layout's own contents and only the list size decides how many rows appear.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.adapter;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NoticeFullAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {


    public NoticeFullAdapter(List<NoticeBean> data) {
        super(R.layout.item_full_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {


    }
}
