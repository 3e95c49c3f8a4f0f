/*
 * Shows each DelarationBean as one text row. DeclarationRecordAdapter uses it to list the entries
 * of a record.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.BaseRecyclerAdapter;
import cn.ralvefen.hengdehuishouyuan.business.my_result.DelarationBean;

public class DelarationItemAdapter extends BaseRecyclerAdapter<DelarationBean> {
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // Only the delaration field is shown, in the category text view.
        DelarationBean item = getItem(position);
        TextView category_textview = (TextView) holder.getView(R.id.category_textview);
        category_textview.setText(item.delaration);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.delaration_textview_layout;
    }
}
