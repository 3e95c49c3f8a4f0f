/*
 * Binds each declaration record to one row of the RecyclerView. The row shows the order number,
 * the creation date, the description text and an image. It also holds a nested vertical list with
 * one text row for each comma-separated entry in the record's info string.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.BaseRecyclerAdapter;
import cn.ralvefen.hengdehuishouyuan.business.my_result.DelarationBean;
import cn.ralvefen.hengdehuishouyuan.business.my_result.SpecialOrderBean;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.glide.RadiusImageView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeclarationRecordAdapter extends BaseRecyclerAdapter<SpecialOrderBean.ListBean> {
    /**
     * Used to start Glide loads, to build the nested layout manager and to read display metrics
     * for the dp conversion.
     */
    Context mContext;


    public static final String TAG = DeclarationRecordAdapter.class.getSimpleName();


    public DeclarationRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        SpecialOrderBean.ListBean item = getItem(position);
        TextView order_number = (TextView) holder.getView(R.id.order_delar_num_textview);
        TextView order_date = (TextView) holder.getView(R.id.order_date_textview);
        RecyclerView yichang_detial_recyclerview = (RecyclerView) holder.getView(R.id.yichang_detial_recyclerview);
        TextView delaration_content_textview = (TextView) holder.getView(R.id.delaration_record_content_textview);
        RadiusImageView shenbaorecord_imageview = (RadiusImageView) holder.getView(R.id.shenbaorecord_imageview);


        order_number.setText(item.onumber);
        // ctime counts seconds. It is narrowed to int and then converted to a date string by
        // getDateToString.
        order_date.setText(getDateToString(item.ctime.intValue()));
        delaration_content_textview.setText(item.desc);
        String imgUrl = item.pic;
        // pic may hold several comma-separated URLs. Each load into the same view replaces the
        // request before it, so the view ends up showing the last URL. A string with no comma
        // gives one element.
        String[] img_String = imgUrl.split(",");
        for (String imgStr : img_String) {
            System.out.println(imgStr);
            Log.e(TAG, "图片地址：" + imgStr);
            Glide.with(mContext).load(imgStr).into(shenbaorecord_imageview);
        }
        // The nested list is set up again on every bind, because holders are reused across
        // records; the spacing is added only once per holder.
        yichang_detial_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //        设置加载页面的item间隙
        //将dp转化为px
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        if (yichang_detial_recyclerview.getItemDecorationCount() == 0) {
            yichang_detial_recyclerview.addItemDecoration(new ListDecoration(margin));
        }
        // A new inner adapter is made on every bind, so a reused holder never shows the previous
        // record's entries.
        DelarationItemAdapter delarationItemAdapter = new DelarationItemAdapter();
        yichang_detial_recyclerview.setAdapter(delarationItemAdapter);

        List<DelarationBean> list = new ArrayList<>();
        String info = item.info;
        // For example, an info value of "a,b" gives two rows, "a" and "b". An empty string gives a
        // single empty row.
        String[] infos = info.split(",");
        for (String in : infos) {
            DelarationBean delarationBean = new DelarationBean();
            delarationBean.delaration = in;
            System.out.println(in);
            list.add(delarationBean);
            Log.e(TAG, "申报记录：" + in);


        }
        delarationItemAdapter.setNewData(list);
        yichang_detial_recyclerview.setAdapter(delarationItemAdapter);

    }

    /**
     * Multiplies by 1000 to get milliseconds and formats the result as year-month-day in the
     * device's default time zone. For example, 86400 formats as 1970-01-02 in UTC.
     */
    public static String getDateToString(long seconds) {
        Date date = new Date(seconds * 1000l);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);

    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.delaration_record_adapter_layout;
    }
}
