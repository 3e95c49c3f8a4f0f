/*
 * Shows the details of one past order. initViews reads the order id from the launching Intent,
 * sets up an empty list and immediately asks the server for the detail. When the response code
 * equals Urls.CODE_SUCCESS, the JSON data is parsed into a DDanHistoryDetialEntity, and setUi
 * fills the header text views and hands the child list to the adapter. Any other code only shows
 * the server message as a toast. The adapter must exist before the response arrives, because setUi
 * writes into it.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.detial;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter.DDanHistoryDetialAdapter;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryDetialEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.DateUtil;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

public class DingdanHistoryDetialActivity extends AppBaseActivity {

    @BindView(R.id.ddanNumTv)
    TextView mDdanNumTv;
    @BindView(R.id.createTimeTv)
    TextView mCreateTimeTv;
    @BindView(R.id.deviceNumTv)
    TextView mDeviceNumTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private int mId;
    private DDanHistoryDetialAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dingdan_history_detial;
    }

    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.order_details));

        // A missing "id" extra yields -1, which is sent to the server unchanged.
        mId = getIntent().getIntExtra("id", -1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no data; setUi supplies the rows once the response arrives.
        mAdapter = new DDanHistoryDetialAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        requestDetial();
    }

    private void requestDetial() {
        // The result is handled only through onSuccess, which checks the server code itself before
        // touching the UI.
        ServiceApi.getInstance().getDdanHistoryDetial(mId).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    DDanHistoryDetialEntity entity = JsonUtil.parserJsonToObject(result.getData(), DDanHistoryDetialEntity.class);
                    setUi(entity);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void setUi(DDanHistoryDetialEntity entity) {
        mDdanNumTv.setText(getResources().getString(R.string.order_number) + entity.getNumber());
        // ctime is turned into a long with Long.valueOf before formatting, so it must hold a
        // numeric timestamp.
        mCreateTimeTv.setText(DateUtil.convertTimestamp2Date(Long.valueOf(entity.getCtime())));

        mDeviceNumTv.setText(getResources().getString(R.string.equipment_number) + entity.getMacno());
        mAddressTv.setText(entity.getAddress());

        // getSon supplies every row shown in the list, replacing the empty initial state.
        mAdapter.setList(entity.getSon());
    }
}
