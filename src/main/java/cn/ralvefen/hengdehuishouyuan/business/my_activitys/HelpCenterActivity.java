/*
 * Shows a help screen with a vertical list of common questions, a three-column grid of more
 * question categories and a customer service phone number. onCreate binds the views, sets the
 * layout managers, attaches item click listeners and starts three asynchronous POST requests. Each
 * request has its own callback, which parses the body with the shared Gson and hands the result to
 * the UI thread, where the adapter gets its data and is attached to its RecyclerView. The phone
 * text view is the shared state: the call dialog dials whatever it shows, and the grid's click
 * handler passes it on. Dialling needs the CALL_PHONE runtime permission, requested with code 17.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.bean.CommonProbleaBean;
import cn.ralvefen.hengdehuishouyuan.bean.ConstomPhoneBean;
import cn.ralvefen.hengdehuishouyuan.bean.MoreProbleamBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.dialog.CallPhoneDialog;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HelpCenterActivity extends Activity {


    /**
     * Log tag for the request and click messages below.
     */
    public static final String TAG = HelpCenterActivity.class.getSimpleName();

    @BindView(R.id.constom_help_back_iamgview)
    ImageView constom_help_back_iamgview;
    @BindView(R.id.show_phone_dialog)
    RelativeLayout show_phone_dialog;
    @BindView(R.id.costomer_tele_tv)
    TextView costomer_tele_tv;
    @BindView(R.id.common_problems_recyclerview)
    RecyclerView common_problems_recyclerview;
    @BindView(R.id.costom_help_probleam_recyclerview)
    RecyclerView costom_help_probleam_recyclerview;
    /**
     * One Gson instance serves all three response parsers; Gson can be used from the OkHttp
     * callback threads without extra locking.
     */
    Gson mGson = new Gson();

    @BindView(R.id.constom_help_back_relativelayout)
    RelativeLayout constom_help_back_relativelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The three requests finish in no fixed order, so no step here depends on another's
        // result. The adapters exist before this runs, because field initializers run when the
        // activity is constructed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);

        // Binding must come after setContentView, because the lookups search the content view set
        // just above; the RecyclerView fields used below would otherwise be null.
        ButterKnife.bind(this);
        //6.0动态获取拨打电话权限
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 17);
        // The common questions list is a single vertical column, one title per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//线性
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        common_problems_recyclerview.setLayoutManager(linearLayoutManager);
        //网格形式展示更多问题
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);//3列网格
        // With three columns, items fill each row left to right, so for example the fourth
        // category starts the second row.
        costom_help_probleam_recyclerview.setLayoutManager(gridLayoutManager);
        ButterKnife.bind(this);
        //1.1获取常见问题
        getCommonproblem("1", "1");

        //2.获取客服电话
        getConstomPhome();

        //3.点击事件
        initView();

        //4.更多问题列表
        getMoreProbleam();
    }

    /**
     * Registers the row click handlers on both adapters. They can be set before any data arrives
     * because the adapters are created by field initializers, and the handlers read items by
     * position only when a tap happens.
     */
    public void initView() {

        //1.常见问题item点击
        mRecyclerCommProbleamAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {


                //获取item对应的数据
                CommonProbleaBean.DataBean.ListBean listBean =
                        mRecyclerCommProbleamAdapter.getItem(position);


                // The detail screen receives only the tapped question's content text, under the
                // "content" key.
                Intent intent = new Intent(HelpCenterActivity.this, ProbleanDetialsActivity.class);

                intent.putExtra("content", listBean.getContent());
                startActivity(intent);


            }
        });


        //5.问题列表点击
        mRecyclerMoreProbleamAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {

                // The position is the adapter position, counted from 0.
                Log.e(TAG, "点击了：" + position + "个Item");

                Intent intent = new Intent(HelpCenterActivity.this, RecoveryPriceActivity.class);

                // The id is turned into a String by appending an empty string, so the receiver
                // gets a string extra; an id of 5 goes out as "5".
                intent.putExtra("id", mRecyclerMoreProbleamAdapter.getItem(position).id + "");

                intent.putExtra("title", mRecyclerMoreProbleamAdapter.getItem(position).title);

                // Passes whatever the phone text view shows at tap time, which is the fetched
                // number only once getConstomPhome's response has been applied.
                intent.putExtra("telephone", costomer_tele_tv.getText().toString());

                startActivity(intent);

            }
        });


    }

    /**
     * 拨打电话权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is only logged for both outcomes, and no call is started here; after a grant
        // the user has to tap the phone row again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // grantResults can be empty when the permission request is interrupted, so the length
            // is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("CMCC", "权限被允许");
            } else {
                Log.i("CMCC", "权限被拒绝");
            }
        }
    }

    /**
     * Both back views close the screen. The phone row opens a confirm dialog showing the current
     * number.
     */
    @OnClick({R.id.constom_help_back_iamgview, R.id.show_phone_dialog, R.id.constom_help_back_relativelayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constom_help_back_iamgview:
                finish();

                break;

            case R.id.constom_help_back_relativelayout:
                finish();


                break;

            case R.id.show_phone_dialog:
                // A new dialog is built on each tap. Its listeners capture this instance so they
                // can dismiss it.
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(HelpCenterActivity.this);
                callPhoneDialog.setContent(costomer_tele_tv.getText().toString());
                callPhoneDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //如果点击了确定拨打电话
                        Uri data = Uri.parse("tel:" + costomer_tele_tv.getText().toString());
                        // ACTION_CALL places the call directly, without the dialer's confirmation
                        // step, which is why the CALL_PHONE permission is checked first.
                        Intent intent1 = new Intent(Intent.ACTION_CALL, data);
                        // Without the call permission (denied in onCreate) it is asked for again
                        // instead of calling.
                        if (ActivityCompat.checkSelfPermission(HelpCenterActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(HelpCenterActivity.this,
                                    new String[]{android.Manifest.permission.CALL_PHONE}, 17);
                        } else {
                            startActivity(intent1);
                        }

                        // Dismissed on both branches, so the dialog also closes when the
                        // permission is asked for instead of calling.
                        callPhoneDialog.dismiss();

                    }
                });
                callPhoneDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhoneDialog.dismiss();
                    }
                });
                // The size goes into the window's attributes before show(). The 900 by 600 values
                // are raw pixels, so the dialog's proportion of the screen changes with display
                // density.
                Window window = callPhoneDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = 900;
                layoutParams.height = 600;
                window.setAttributes(layoutParams);
                callPhoneDialog.show();

                break;

        }
    }


    /**
     * 获取客服电话
     */
    public void getConstomPhome() {


        // Asks the GET_XieyiDetail endpoint for the "server_phone" entry. The response's data
        // field is taken as the number itself.
        FormBody formBody = new FormBody.Builder()
                .add("type", "server_phone").build();

        // A fresh client is built for every request; nothing is shared between the three calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(Urls.getRequestUrl(Urls.GET_XieyiDetail))
                .post(formBody).build();
        // enqueue runs the callbacks on a background thread, so every view change below goes
        // through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
                // A network failure only shows a toast; the phone text keeps its current value.
                runOnUiThread(() -> ToastUtil.showOne(HelpCenterActivity.this, R.string.network_unavailable));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {


                //获取解析的数据
                final ConstomPhoneBean constomPhoneBean;
                try {
                    // string() reads and consumes the body, so it can be read only once per
                    // response.
                    constomPhoneBean = mGson.fromJson(response.body().string(), ConstomPhoneBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // An empty or non-JSON body changes nothing.
                if (constomPhoneBean == null) {
                    return;
                }
                final String conphone = constomPhoneBean.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the request completes, so a tap on the phone row before that
                        // dials the number the text view showed earlier.
                        costomer_tele_tv.setText(conphone);


                    }
                });
            }
        });
    }


    /**
     * 获取常见问题
     */
    public void getCommonproblem(String type, String video_or_pic) {
        // Sends type and video_or_pic as form fields; onCreate passes "1" for both. Only the list
        // inside the response's data object is shown.
        FormBody formBody = new FormBody.Builder()
                .add("type", type)
                .add("video_or_pic", video_or_pic)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Urls.getRequestUrl(Urls.GET_Help))
                .post(formBody).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
                runOnUiThread(() -> ToastUtil.showOne(HelpCenterActivity.this, R.string.network_unavailable));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                //获取解析的数据
                final CommonProbleaBean commonProbleaBean;
                try {
                    // Reading the body here consumes it, so it is parsed only once.
                    commonProbleaBean = mGson.fromJson(response.body().string(), CommonProbleaBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // An empty or non-JSON body, or a refusal without data, changes nothing.
                if (commonProbleaBean == null || commonProbleaBean.getData() == null) {
                    return;
                }

                //显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is attached only after its data is set, so the list stays
                        // empty if the request fails or the data is missing.
                        mRecyclerCommProbleamAdapter.setNewData(commonProbleaBean.getData().getList());
                        common_problems_recyclerview.setAdapter(mRecyclerCommProbleamAdapter);

                    }
                });

            }
        });


    }

    //常见问题列表
    private BaseRecyclerAdapter<CommonProbleaBean.DataBean.ListBean> mRecyclerCommProbleamAdapter = new BaseRecyclerAdapter<CommonProbleaBean.DataBean.ListBean>() {


        // Each row shows only the question's title; the content is read when the row is tapped.
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {

            CommonProbleaBean.DataBean.ListBean listBean = getItem(position);

            TextView textView = (TextView) holder.getView(R.id.commom_problean_title_textview);
            //设置
            textView.setText(listBean.getTitle());
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.comm_probleam_adapter_layout;
        }
    };


    /**
     * 更多问题列表
     */

    public void getMoreProbleam() {

        // Sends the same form fields as the common questions request, but to the more-questions
        // path given inline rather than through a Urls constant.
        FormBody formBody = new FormBody.Builder()
                .add("type", "1")
                .add("video_or_pic", "1")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(Urls.getRequestUrl("/vv/help/api/index/getmorequestionstype"))
                .post(formBody).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
                runOnUiThread(() -> ToastUtil.showOne(HelpCenterActivity.this, R.string.network_unavailable));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                //获取解析类
                final MoreProbleamBean moreProbleamBean;
                try {
                    moreProbleamBean = mGson.fromJson(response.body().string(), MoreProbleamBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // An empty or non-JSON body changes nothing.
                if (moreProbleamBean == null) {
                    return;
                }
                //显示



                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The data list is passed straight from the parsed bean. A body whose data
                        // field is missing reaches here as a null list.
                        mRecyclerMoreProbleamAdapter.setNewData(moreProbleamBean.data);
                        costom_help_probleam_recyclerview.setAdapter(mRecyclerMoreProbleamAdapter);

                    }
                });
            }

        });
    }


    //更多问题适配器
    private BaseRecyclerAdapter<MoreProbleamBean.DataBean> mRecyclerMoreProbleamAdapter = new BaseRecyclerAdapter<MoreProbleamBean.DataBean>() {


        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {

            //item对应的数据
            MoreProbleamBean.DataBean dataBean = getItem(position);
            //拿到控件
            ImageView icon_imageview = (ImageView) holder.getView(R.id.more_probleam_icon_imageview);
            TextView title_textview = (TextView) holder.getView(R.id.more_probleam_title_textview);

            //设置
            //用Glide加载图片地址
            Glide.with(getApplicationContext())
                    .load(dataBean.icon)
                    .into(icon_imageview);
            //设置标题
            title_textview.setText(dataBean.title);

        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Row layout containing the icon image and the title text used above.
            return R.layout.more_probleam_adapter;
        }
    };


}
