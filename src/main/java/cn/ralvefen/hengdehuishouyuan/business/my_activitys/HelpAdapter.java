/*
 * Lists help entries in a RecyclerView, putting each entry's title into the namete1 text view of
 * an item_help row; item storage and holders come from BaseRecyclerAdapter.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.content.Context;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.my_result.HelplistResult;

public class HelpAdapter extends BaseRecyclerAdapter<HelplistResult.DataBean.ListDataBean> {
    private Context context;

    public HelpAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        HelplistResult.DataBean.ListDataBean data = getItem(position);
        holder.setText(R.id.namete1,data.title);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_help;
    }
}
