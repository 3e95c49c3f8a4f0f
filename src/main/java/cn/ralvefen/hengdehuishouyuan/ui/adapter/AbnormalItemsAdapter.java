/*
 * RecyclerView adapter listing items with a title, a unit and a check box; the checked state lives
 * in the adapter, not in the recycled rows. Binding restores each row's box from a position-keyed
 * store, and the box's listener flips that store when the user taps it. getSelectedItem maps
 * checked positions onto a separate string list supplied through updateDataSet.
 */
package cn.ralvefen.hengdehuishouyuan.ui.adapter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.bean.SpecialUploadDataBean;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 填充问题件类型
 */
public class AbnormalItemsAdapter extends BaseRecyclerAdapter<SpecialUploadDataBean.DataBean.ReInfoBean> {

    private boolean onBind;

    private Map<Integer, Boolean> map = new HashMap<>();

    private int selectedPosition = -1;
    private int checkedPosition = -1;// 缺省为-1

    private ArrayList<String> mList = new ArrayList<String>();
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public void setDefSelect(int position) {
        this.checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.abnormal_item_adapter_layout;
    }

    /**
     * 规格类型dataset
     */
    public void updateDataSet(ArrayList<String> list) {
        mList = list;
        // The new list starts with nothing checked, because old positions would not match its
        // entries.
        mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * 获取勾选的项目
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> list = new ArrayList<String>();
        // Position i in the store is matched to entry i of mList. Example: mList [a, b, c] with
        // positions 0 and 2 checked gives [a, c].
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                list.add(mList.get(i));
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final SpecialUploadDataBean.DataBean.ReInfoBean item = getItem(position);
        final CheckBox abnormalCheckBox = (CheckBox) holder.getView(R.id.abnormal_check_box);
        final TextView abnormalTextView = (TextView) holder.getView(R.id.abnormal_textview);
        final TextView weightTextView = (TextView) holder.getView(R.id.weight_num_textview);
        /**
         * 赋值
         */
        abnormalTextView.setText(item.getTitle());
        weightTextView.setText(item.getUnit());

        // A recycled row shows this item's stored state; the old row's listener must not hear it.
        abnormalCheckBox.setOnCheckedChangeListener(null);
        abnormalCheckBox.setChecked(isItemChecked(position));
        abnormalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the stored value instead of reading isChecked; the box was just set from
                // the store, so each tap leaves both equal.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for a key that was never put, so positions that are
        // unbound or were reset count as unchecked.
        return mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }
}
