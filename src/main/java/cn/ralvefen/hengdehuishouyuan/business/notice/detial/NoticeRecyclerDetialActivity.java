/*
 * Shows one recycling-order notice and lets the user grab the order. initViews reads the id and
 * starts an OkHttp form POST, and its result is parsed with Gson and applied on the UI thread.
 * setUi stores the order id in mQdId, masks the phone number and picks the buttons from the order
 * status. Grabbing goes through a confirm dialog to reqeustQDan, which uses mQdId. On success it
 * posts a QianDanEvent and reloads the detail, so the status and buttons refresh.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.detial;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.bean.MessageDetialsBean;
import cn.ralvefen.hengdehuishouyuan.business.notice.dialog.QiangDanDialog;
import cn.ralvefen.hengdehuishouyuan.common.event.QianDanEvent;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NoticeRecyclerDetialActivity extends AppBaseActivity {
    public static final String TAG = NoticeRecyclerDetialActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnItemRl)
    RelativeLayout mBtnItemRl;
    @BindView(R.id.tipsTv)
    TextView mTipsTv;
    @BindView(R.id.nameAndPhoneTv)
    TextView mNameAndPhoneTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.beizhuTv)
    TextView mBeizhuTv;
    @BindView(R.id.qiangDanBtn)
    Button mQiangDanBtn;

    @BindView(R.id.yiQiangDanBtn)
    Button mYiQiangDanBtn;
    @BindView(R.id.user_credit_value_textview)
    TextView user_credit_value_textview;
    @BindView(R.id.recycler_goods_textview)
    TextView recycler_goods_textview;
    @BindView(R.id.are_there_any_large_items_textview)
    TextView are_there_any_large_items_textview;
    @BindView(R.id.necessary_machine_textview)
    TextView necessary_machine_textview;
    @BindView(R.id.telephone_textview)
    TextView telephone_textview;

    /**
     * mId is the notice id from the intent. mQdId is the order id taken from the last loaded
     * detail, and grabbing needs it, so it must be set before reqeustQDan runs.
     */
    private int mId;
    private int mQdId;
    /**
     * One Gson instance is shared by every detail reload.
     */
    Gson mGson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_recycler_detial;
    }

    @Override
    protected void initViews() {

        mId = getIntent().getIntExtra("id", -1);

        setTitle(getResources().getString(R.string.news_details));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //请求数据
        reqeustDetial();

        Log.e(TAG, "获取到的id:" + mId);
    }


    private void reqeustDetial() {


        // The stored user token and the notice id are sent as form fields; mId is -1 when the
        // extra is missing.
        FormBody body = new FormBody.Builder()
                .add("token", SpUtils.loadUserInfo().getToken())
                .add("id", "" + mId)
                .build();

        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(Urls.getRequestUrl(Urls.XXI_MSG_DETIAL))
                .post(body)
                .build();
        //new call对象
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and shown, and the views stay as they were.
                Log.d(TAG, "onFailure: ");
                runOnUiThread(() -> showToast(R.string.network_unavailable));
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The body is parsed whatever the HTTP status, and its code is checked on the UI
                // thread. A response body can be read only once.
                MessageDetialsBean messageDetialsBean = mGson.fromJson(response.body().string(), MessageDetialsBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body shows no detail, and a refused request (e.g. an expired
                        // token) only the server message.
                        if (messageDetialsBean == null) {
                            return;
                        }
                        if (messageDetialsBean.code != Urls.CODE_SUCCESS) {
                            showToast(messageDetialsBean.msg);
                            return;
                        }
                        // setUi runs first, so the order fields and mQdId are set before the extra
                        // data fields are filled.
                        setUi(messageDetialsBean);

                        // user_honor is shown with a points suffix appended.
                        user_credit_value_textview.setText(messageDetialsBean.data.user_honor + "分");
                        recycler_goods_textview.setText(messageDetialsBean.data.huishouwupin);
                        // A value of exactly 1 shows the yes string, and any other value shows no;
                        // the disassembly field below follows the same rule.
                        are_there_any_large_items_textview.setText(getResources().getString(messageDetialsBean.data.is_large == 1 ? R.string.yes : R.string.no));
                        necessary_machine_textview.setText(getResources().getString(messageDetialsBean.data.is_disassemble == 1 ? R.string.yes : R.string.no));
                    }
                });


            }
        });
    }

    private void setUi(MessageDetialsBean bean) {
        MessageDetialsBean.DataBean.RecoveryOrderBean recovery_order = bean.data.recovery_order;
        mQdId = recovery_order.id;
        Log.e(TAG, "获取到的预约时间：" + recovery_order.booktime);
        Log.e(TAG, "获取到的上门地址：" + recovery_order.address);
        Log.e(TAG, "获取到的上门地址：" + recovery_order.doorman_name);
        Log.e(TAG, "获取到的上门地址：" + recovery_order.mobile);
        mTimeTv.setText(recovery_order.booktime);


        mNameAndPhoneTv.setText(recovery_order.username);

        // The mobile must be at least 11 characters, or substring throws. Characters 3 to 6 are
        // replaced and anything after the 11th is dropped, so 13812345678 shows as 138****5678.
        String phone = recovery_order.mobile.substring(0, 3) + "****" + recovery_order.mobile.substring(7, 11);
        telephone_textview.setText(phone);
        mAddressTv.setText(recovery_order.address);

        mBeizhuTv.setText(recovery_order.memo);


        // Status 0 offers the grab button, and status 1 shows the already-grabbed button. Any
        // other status leaves the tip and button visibility as they were.
        int status = recovery_order.status;
        if (status == 0) {

            mTipsTv.setText("有新的可上门回收订单可抢");
            mBtnItemRl.setVisibility(View.VISIBLE);
            mQiangDanBtn.setVisibility(View.VISIBLE);
            mYiQiangDanBtn.setVisibility(View.INVISIBLE);
        } else if (status == 1) {
            mTipsTv.setText("已抢单，可去订单查看");

            mBtnItemRl.setVisibility(View.VISIBLE);
            mQiangDanBtn.setVisibility(View.INVISIBLE);
            mYiQiangDanBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * mQdId comes from the last detail load, so this call must follow a completed setUi.
     */
    private void reqeustQDan() {

        ServiceApi.getInstance().getQDanDetial(mQdId).subscribe(new HttpObserver(NoticeRecyclerDetialActivity.this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    // The event is posted under the "QianDanEvent" key before the reload, so
                    // listeners hear about the grab even if the reload fails.
                    LiveEventBus.get("QianDanEvent", QianDanEvent.class).post(new QianDanEvent(true));
                    //请求成功
                    reqeustDetial();
                }
                // The server message is shown whether the grab succeeded or not.
                showToast(httpResult.getMsg());
            }
        });

    }

    /**
     * Both buttons are routed here, but only the grab button has an action; a click on the
     * already-grabbed button reaches the default case.
     */
    @OnClick({R.id.qiangDanBtn, R.id.yiQiangDanBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qiangDanBtn:
                // The dialog is not shown once the activity is finishing.
                if (!isFinishing()) {
                    QiangDanDialog dialog = new QiangDanDialog(this);
                    dialog.setOnOkClick(() -> {
                        //点击了抢单，请求接口数据
                        reqeustQDan();
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }
}
