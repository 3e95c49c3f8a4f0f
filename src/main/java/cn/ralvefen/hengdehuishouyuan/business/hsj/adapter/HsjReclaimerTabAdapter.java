/*
 * Shows a machine's reclaimer compartments in a list that only displays them, for HsjAdapter's
 * cards. Each row shows the title, the current fill with a unit taken from string resources, and a
 * capacity percentage whose badge colour depends on its value. Opensortingbucket sends the same
 * open request as HsjReclaimerAdapter but only logs the result.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.ReclaimerBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class HsjReclaimerTabAdapter extends BaseAdapter {

    public static final String TAG = HsjReclaimerTabAdapter.class.getSimpleName();
    private List<ReclaimerBean> mData;



    public HsjReclaimerTabAdapter(List<ReclaimerBean> data) {
        mData = data;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean at that position.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hsj_tab_type_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.mCapacityTv = (TextView) convertView.findViewById(R.id.capacityTv);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReclaimerBean reclaimerBean = mData.get(position);
        // Unit 1 uses the kilogram string resource. Any other value uses the piece string.
        String unitString =
                reclaimerBean.getUnit() == 1 ?
                        App.getInstance().getResources().getString(R.string.kg) :
                        App.getInstance().getResources().getString(R.string.piece);
        viewHolder.mTitleTv.setText(reclaimerBean.getTitle() + "(" + reclaimerBean.getCurrent_size() + unitString + ")");
        String capacity = reclaimerBean.getCapacity();
        viewHolder.mCapacityTv.setText(capacity + "%");

        // A capacity that is not an integer leaves i at 0, so it gets the blue badge.
        int i = 0;
        try {
            i = Integer.parseInt(capacity);


        } catch (NumberFormatException e) {
            LogPlus.e(e.getMessage());
        }

        // The colour rule is the same as in HsjReclaimerAdapter: 0 to 30 gives blue, 31 to 70
        // gives orange, and other values stay red. For example, "100" gives red.
        int bgId = R.drawable.red_frame;
        if (i >= 0 && i <= 30) {
            bgId = R.drawable.blue_frame;

        } else if (i > 30 && i <= 70) {
            bgId = R.drawable.orange_frame;
        }
        viewHolder.mCapacityTv.setBackgroundResource(bgId);

        return convertView;

    }

    /**
     * Builds the same macno, type_id and token parameters. On success it only logs the body, and
     * on error it logs the message.
     */
    public void Opensortingbucket(String macno, String type_id) {

        HashMap<String, String> map = new HashMap<>();
        map.put("macno", macno);
        map.put("type_id", type_id);
        map.put("token", SpUtils.loadUserInfo().getToken());


        OkGo.<String>get(Urls.getRequestUrl(Urls.OPEN_THE_SORTING_BUKET))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e(TAG, "打开分类桶成功：" + response.body().toString());


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "打开分类桶失败：" + response.message());
                    }
                });

    }

    public static class ViewHolder {
        TextView mTitleTv;
        TextView mCapacityTv;
        TextView open_recycler_textview;
    }


}
