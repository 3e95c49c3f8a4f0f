/*
 * Lists a machine's reclaimer compartments, each with its title, current fill and a capacity badge
 * coloured by percentage, plus a button that asks the server to open that compartment. getView
 * binds each row and sets the button's listener. Opensortingbucket sends a GET request with the
 * machine number, the compartment id and the saved login token, then shows one of two dialogs
 * depending on the reply code.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.common.entity.OpenRecyclerDoorBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.ReclaimerBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.utils.ChangeNicknameDialog;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.NoMoneyDialog;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class HsjReclaimerAdapter extends BaseAdapter {

    public static final String TAG = HsjReclaimerAdapter.class.getSimpleName();
    private List<ReclaimerBean> mData;
    /**
     * Machine number, passed unchanged as macno on every open request made from this adapter.
     */
    String maco;
    /**
     * Context used to build the result dialogs, so it has to be one that can show a dialog.
     */
    Context mcontxt;
    Gson mGson = new Gson();


    public HsjReclaimerAdapter(Context context, List<ReclaimerBean> data, String macno) {
        mData = data;
        maco = macno;
        mcontxt = context;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ReclaimerBean at that position.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;

        // A new view is inflated only when none is offered for reuse. Its child views are cached
        // in a ViewHolder stored as the view's tag, so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hsj_type, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.mCapacityTv = (TextView) convertView.findViewById(R.id.capacityTv);
            viewHolder.open_recycler_textview = (TextView) convertView.findViewById(R.id.open_recycler_textview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReclaimerBean reclaimerBean = mData.get(position);
        // Unit 1 is shown as kilograms. Any other value is shown as pieces.
        String unitString = reclaimerBean.getUnit() == 1 ? "公斤" : "个";
        viewHolder.mTitleTv.setText(reclaimerBean.getTitle() + "(" + reclaimerBean.getCurrent_size() + unitString + ")");
        String capacity = reclaimerBean.getCapacity();
        viewHolder.mCapacityTv.setText(capacity+"%");
        // If capacity is not a whole number, i stays 0 and the badge falls into the blue range.
        int i = 0;
        try {
            i = Integer.parseInt(capacity);


        } catch (NumberFormatException e) {
            LogPlus.e(e.getMessage());
        }

        // The thresholds are: 0 to 30 gives blue, 31 to 70 gives orange, and anything else (above
        // 70 or negative) keeps red. For example, "85" gives red and "40" gives orange.
        int bgId = R.drawable.red_frame;
        if (i >= 0 && i <= 30) {
            bgId = R.drawable.blue_frame;

        } else if (i > 30 && i <= 70) {
            bgId = R.drawable.orange_frame;
        }
        viewHolder.mCapacityTv.setBackgroundResource(bgId);
        // The listener is set again on every bind, so a reused row opens the compartment it now
        // shows.
        viewHolder.open_recycler_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Opensortingbucket(maco, reclaimerBean.getId() + "");


            }
        });
        return convertView;

    }

    /**
     * Sends the request asynchronously. Only onSuccess shows UI; a failed request is only logged.
     * In a reply, only a code equal to Urls.CODE_SUCCESS shows ChangeNicknameDialog, and any other
     * code shows NoMoneyDialog. Each dialog closes when its negative button is pressed.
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
                        // The body is parsed as JSON into OpenRecyclerDoorBean, and only its code
                        // field is read.
                        OpenRecyclerDoorBean openRecyclerDoorBean = mGson.fromJson(response.body().toString(), OpenRecyclerDoorBean.class);
                        if (openRecyclerDoorBean.code == Urls.CODE_SUCCESS) {
                            final ChangeNicknameDialog changeNicknameDialog = new ChangeNicknameDialog(mcontxt);
                            changeNicknameDialog.setOnClickBottomListener(new ChangeNicknameDialog.OnClickEditBottomListener() {
                                @Override
                                public void onNegtiveClick() {
                                    changeNicknameDialog.dismiss();
                                }
                            });
                            changeNicknameDialog.show();
                        } else {
                            final NoMoneyDialog noMoneyDialog = new NoMoneyDialog(mcontxt);
                            noMoneyDialog.setOnClickBottomListener(new NoMoneyDialog.OnClickEditBottomListener() {
                                @Override
                                public void onNegtiveClick() {
                                    noMoneyDialog.dismiss();
                                }
                            });
                            noMoneyDialog.show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "打开分类桶失败：" + response.message());
                    }
                });

    }

    /**
     * Caches a row's child views so they are found only once per inflated view.
     */
    public static class ViewHolder {
        TextView mTitleTv;
        TextView mCapacityTv;
        TextView open_recycler_textview;
    }


}
