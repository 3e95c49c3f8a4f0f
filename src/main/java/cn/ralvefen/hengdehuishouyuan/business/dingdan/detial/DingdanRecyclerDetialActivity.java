/*
 * Shows one recycling order and lets the user cancel or confirm it. initViews reads the order id
 * and fetches the detail, and setUi maps the status code to a title, showing the button row only
 * while the order awaits pickup. Each button opens a confirmation dialog whose OK handler sends
 * the cancel or finish request for the same mId. On success the activity posts a DDanEvent on the
 * "DDanEvent" channel for other listeners and fetches the detail again, so the title and buttons
 * reflect the new state.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.detial;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter.DDanOrderDetialItemAdapter;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DDanReTipsDialog;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DDanTipsDialog;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderDetialEntity;
import cn.ralvefen.hengdehuishouyuan.common.event.DDanEvent;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class DingdanRecyclerDetialActivity extends AppBaseActivity {
    public final static String TAG = DingdanRecyclerDetialActivity.class.getSimpleName();
    @BindView(R.id.biaotiTv)
    TextView mBiaoTiTv;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.nameAndPhoneTv)
    TextView mNameAndPhoneTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.beizhuTv)
    TextView mBeizhuTv;
    @BindView(R.id.btnPartLl)
    LinearLayout mBtnPartLl;
    @BindView(R.id.quxiaoDDanBtn)
    Button mQuxiaoDDanBtn;
    @BindView(R.id.querenDDanBtn)
    Button mQuerenDDanBtn;
    @BindView(R.id.phone_textview)
    TextView phone_textview;
    @BindView(R.id.credit_score_textview)
    TextView credit_score_textview;
    @BindView(R.id.order_are_there_any_large_items_textview)
    TextView order_are_there_any_large_items_textview;
    @BindView(R.id.order_necessary_machine_textview)
    TextView order_necessary_machine_textview;
    @BindView(R.id.recycler_goods_tv)
    TextView recycler_goods_tv;

    private int mId;
    private DDanOrderDetialItemAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ddan_recycler_detial;
    }


    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.order_details));

        // Without an "id" extra, -1 is used for every request this screen makes.
        mId = getIntent().getIntExtra("id", -1);
        requestDetial();
    }

    private void requestDetial() {
        // This is called both on start and after each successful cancel or confirm, so setUi must
        // fully overwrite every view each time.
        ServiceApi.getInstance().getOrdelDetial(mId).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult result) {
                Log.e(TAG, "订单详情数据：" + result.getData());
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    DDanOrderDetialEntity entity = JsonUtil.parserJsonToObject(result.getData(), DDanOrderDetialEntity.class);
                    setUi(entity);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void reqeustCancelOrder() {
        ServiceApi.getInstance().getDdanCancel(mId).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    showToast(result.getMsg());
                    // Observers of the "DDanEvent" channel are told about the change first, and
                    // then requestDetial refreshes this screen.
                    LiveEventBus.get("DDanEvent", DDanEvent.class).post(new DDanEvent(true));
                    requestDetial();
                } else {
                    // A failed cancel shows the server message in a dialog, while a failed confirm
                    // only shows a toast.
                    showTipsDialog(result.getMsg());
                }
            }
        });
    }

    private void showTipsDialog(String content) {
        new DDanTipsDialog(this, content).show();
    }

    private void requestFinishOrder() {
        ServiceApi.getInstance().getFinishOrdel(mId).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult result) {
                Log.e(TAG, "订单详情数据：" + result.toString());
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    showToast(result.getMsg());
                    LiveEventBus.get("DDanEvent", DDanEvent.class).post(new DDanEvent(true));
                    requestDetial();
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void setUi(DDanOrderDetialEntity entity) {
        String statusStr;
        // Status 1 is the only value that shows the cancel and confirm row. -1 and 2 hide it, and
        // 0 or any unknown code falls into the default title with the row hidden.
        switch (entity.status) {
            case -1:
                statusStr = "订单已取消";
                mBtnPartLl.setVisibility(View.GONE);
                break;
            case 1:
                statusStr = "待上门回收";
                mBtnPartLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusStr = "已上门回收";
                mBtnPartLl.setVisibility(View.GONE);
                break;
            case 0:
            default:
                statusStr = "待接单";
                mBtnPartLl.setVisibility(View.GONE);
                break;
        }
        mBiaoTiTv.setText(statusStr);
        mTimeTv.setText(entity.booktime);
        mNameAndPhoneTv.setText(entity.username);
        // Masks the middle four digits of each 11-digit run, so 12345678901 becomes 123****8901; a
        // string without such a run is shown unchanged.
        phone_textview.setText(entity.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        mAddressTv.setText(entity.address);
        mBeizhuTv.setText(entity.memo);
        recycler_goods_tv.setText(getStr(entity.tag));
        // The honor value is shown with the 分 suffix appended.
        credit_score_textview.setText(entity.honor + "分");
        // Only exactly 1 counts as 是; any other value, including 0, shows 否. The same rule applies
        // to is_disassemble below.
        if (entity.is_large == 1) {
            order_are_there_any_large_items_textview.setText("是");
        } else {
            order_are_there_any_large_items_textview.setText("否");
        }
        if (entity.is_disassemble == 1) {
            order_necessary_machine_textview.setText("是");
        } else {
            order_necessary_machine_textview.setText("否");
        }

    }

    /**
     * Joins the tag values with commas. Tags A and B build "A,B,", and the last character is then
     * cut to give "A,B". A null or empty list returns an empty string, which also keeps substring
     * from running on an empty string.
     */
    public static String getStr(List<DDanOrderDetialEntity.TagBean> tagBeans) {
        if (tagBeans == null) {
            return "";
        } else if (tagBeans.size() <= 0) {
            return "";
        } else {
            String str = "";
            for (int i = 0; i < tagBeans.size(); i++) {
                str += tagBeans.get(i).tag + ",";
            }
            return str.substring(0, str.length() - 1);
        }
    }

    /**
     * Both buttons share this handler. It only opens a confirmation dialog; the request itself is
     * sent from the dialog's OK callback.
     */
    @OnClick({R.id.quxiaoDDanBtn, R.id.querenDDanBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiaoDDanBtn:
                // 取消订单
                showCancelDialog();
                break;
            case R.id.querenDDanBtn:
                // 确认订单
                showQuerenDialog();
                break;
        }
    }

    private void showCancelDialog() {
        DDanReTipsDialog dialog = new DDanReTipsDialog(this, "确定要取消订单吗？");
        // Only the OK listener triggers reqeustCancelOrder; nothing here reacts to the dialog
        // being closed any other way.
        dialog.setOnOkClickListener(new DDanReTipsDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                reqeustCancelOrder();
            }
        });
        dialog.show();
    }

    private void showQuerenDialog() {
        DDanReTipsDialog dialog = new DDanReTipsDialog(this, "确定要确认订单吗？");
        // Confirming calls requestFinishOrder, which on success reloads the detail; a status
        // change there hides the button row.
        dialog.setOnOkClickListener(new DDanReTipsDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                requestFinishOrder();
            }
        });
        dialog.show();
    }
}
