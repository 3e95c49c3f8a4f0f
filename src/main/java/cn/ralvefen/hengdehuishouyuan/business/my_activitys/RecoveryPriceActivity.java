/*
 * Lists the common problems of one category, shows a customer phone number, and lets the user read
 * an entry or call the number. onCreate reads id, title and telephone from the intent, shows the
 * number, and posts the category id with video_or_pic "1" through OkHttp. The response is parsed
 * with Gson and the list is handed to the adapter on the UI thread. Tapping a row opens
 * ProbleanDetialsActivity with that row's HTML content, and tapping the phone area opens a call
 * dialog.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.bean.CommonProbleaBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.dialog.CallPhoneDialog;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RecoveryPriceActivity extends Activity {


    @BindView(R.id.recory_price_imageview)
    ImageView recory_price_imageview;
    @BindView(R.id.recory_price_relativelayout)
    RelativeLayout recory_price_relativelayout;
    @BindView(R.id.more_problem_title_recyclerview)
    RecyclerView more_problem_title_recyclerview;
    @BindView(R.id.recovery_costomer_tele_tv)
    TextView recovery_costomer_tele_tv;
    @BindView(R.id.recovery_price_relativelayout)
    RelativeLayout recovery_price_relativelayout;
    public static final String TAG = RecoveryPriceActivity.class.getSimpleName();
    /**
     * One Gson instance is reused to parse each response.
     */
    Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recovery_price_activity_layout);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter isn't attached here; it is set on the RecyclerView only when a parsed
        // response arrives, so the list stays empty until then, or for good if the request fails.
        more_problem_title_recyclerview.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // title is only logged.
        String title = intent.getStringExtra("title");
        String telephone = intent.getStringExtra("telephone");
        recovery_costomer_tele_tv.setText(telephone);
        getCommonproblem(id, "1");
        Log.e(TAG, "获取到更多问题分类id：" + id);
        Log.e(TAG, "获取到更多问题分类标题title：" + title);
        // The adapter field is declared at the bottom of the class but initialized with the
        // instance, before onCreate runs, so it is non-null here.
        mRecyclerCommProbleamAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // position indexes the list last given to setNewData.
                CommonProbleaBean.DataBean.ListBean item = mRecyclerCommProbleamAdapter.getItem(position);
                Intent intent = new Intent(RecoveryPriceActivity.this, ProbleanDetialsActivity.class);
                intent.putExtra("content", item.getContent());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.recory_price_relativelayout, R.id.recory_price_imageview, R.id.recovery_price_relativelayout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.recory_price_imageview:
                this.finish();
                break;
            case R.id.recory_price_relativelayout:
                finish();
                break;
            case R.id.recovery_price_relativelayout:
                // A new dialog is built on each tap, and each of its buttons dismisses it.
                final CallPhoneDialog callPhoneDialog = new CallPhoneDialog(this);
                // The dialog shows, and later dials, whatever the text view holds, which is the
                // telephone extra set in onCreate.
                callPhoneDialog.setContent(recovery_costomer_tele_tv.getText().toString());
                callPhoneDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials at once, without a dialer screen. It needs the
                        // CALL_PHONE permission, or startActivity throws a SecurityException.
                        // Without it the permission is asked for, as HelpCenterActivity does.
                        Uri uri = Uri.parse("tel:" + recovery_costomer_tele_tv.getText().toString());
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        // On the request branch this tap places no call; the dialog is dismissed
                        // in both branches.
                        if (ActivityCompat.checkSelfPermission(RecoveryPriceActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(RecoveryPriceActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 17);
                        } else {
                            startActivity(intent);
                        }
                        callPhoneDialog.dismiss();
                    }
                });
//                给dialog中的控件点击事件
                callPhoneDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhoneDialog.dismiss();
                    }
                });
//                获取dialog需要显示的屏幕窗口设置
                Window dialogWindow = callPhoneDialog.getWindow();
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // Width and height are in pixels, so the dialog is 900 by 600 pixels whatever the
                // screen density.
                layoutParams.width = 900;
                layoutParams.height = 600;
                dialogWindow.setAttributes(layoutParams);
                callPhoneDialog.show();
                break;
        }
    }

    /**
     * 获取更多常见问题
     * id 常见问题的分类id
     * videoOrPic 作为 video_or_pic 参数提交
     */
    public void getCommonproblem(String id, String videoOrPic) {
        // Posted as form fields: type carries the category id and video_or_pic the given flag, so
        // the call from onCreate sends the id with video_or_pic=1.
        FormBody body = new FormBody.Builder().add("type", id)
                .add("video_or_pic", videoOrPic)
                .build();
        // A new client is created on each call, so no connection pool or cache is shared between
        // requests.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Urls.getRequestUrl(Urls.GET_Help))
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, which is why every view
        // change below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.d(TAG, "onFailure: ");
                runOnUiThread(() -> ToastUtil.showOne(RecoveryPriceActivity.this, R.string.network_unavailable));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, and string() consumes it, so it can
                // be read only once.
                String string = response.body().string();


                CommonProbleaBean commonProbleaBean;
                try {
                    commonProbleaBean = mGson.fromJson(string, CommonProbleaBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // An empty or non-JSON body, or a refusal without data, changes nothing.
                if (commonProbleaBean == null || commonProbleaBean.getData() == null) {
                    return;
                }
                Log.e(TAG, commonProbleaBean.toString() + "消息详情返回的数据： onResponse: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setNewData replaces the list, and setAdapter runs on every response,
                        // attaching the same adapter again.
                        mRecyclerCommProbleamAdapter.setNewData(commonProbleaBean.getData().getList());
                        more_problem_title_recyclerview.setAdapter(mRecyclerCommProbleamAdapter);

                    }
                });
            }
        });
    }

    /**
     * Each row binds only the title into recovery_price_adapter_layout; the row's content is used
     * only when the row is tapped.
     */
    private BaseRecyclerAdapter<CommonProbleaBean.DataBean.ListBean> mRecyclerCommProbleamAdapter = new BaseRecyclerAdapter<CommonProbleaBean.DataBean.ListBean>() {
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            CommonProbleaBean.DataBean.ListBean item = mRecyclerCommProbleamAdapter.getItem(position);
            TextView title_textview = holder.getView(R.id.recovery_commom_problean_title_textview);
            title_textview.setText(item.getTitle());
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recovery_price_adapter_layout;
        }


    };
}
