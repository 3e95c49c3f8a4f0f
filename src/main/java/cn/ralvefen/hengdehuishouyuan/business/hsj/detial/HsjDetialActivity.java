/*
 * Shows the details of one device whose id comes from the launching intent. initViews reads the
 * id, sets the title and sends the detail request. On a success code the parsed entity is kept in
 * mEntity and bound to the views; on any other code the server message is shown. mEntity is state
 * shared between the response callback and the map button, which hands the title, address and
 * coordinates to MapActivity only after a successful response.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.detial;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.hsj.adapter.HsjReclaimerAdapter;
import cn.ralvefen.hengdehuishouyuan.business.map.MapActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.HsjDetialEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.NoScrollListView;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

public class HsjDetialActivity extends AppBaseActivity {

    @BindView(R.id.deviceNumTv)
    TextView mDeviceNumTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.isOfflineTv)
    TextView mIsOfflineTv;
    @BindView(R.id.listView)
    NoScrollListView mListView;
    @BindView(R.id.toMapIv)
    ImageView mToMapIv;

    /**
     * Device id from the intent extra "id"; when the extra is absent it is -1, and that value is
     * still sent to getHsjDetial.
     */
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsj_detial;
    }

    /**
     * Stays null until a success response arrives, which is why onClick checks it before building
     * the map intent.
     */
    private HsjDetialEntity mEntity;

    @Override
    protected void initViews() {
        mId = getIntent().getIntExtra("id", -1);

        this.setTitle(getResources().getString(R.string.device_details));

        reqeustHsjDetial();
    }

    /**
     * 获取回收机详情
     */
    private void reqeustHsjDetial() {
        ServiceApi.getInstance().getHsjDetial(mId).subscribe(new HttpObserver(this,true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // Only a code equal to Urls.CODE_SUCCESS is treated as data; any other code leaves
                // mEntity and the views as they were.
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    HsjDetialEntity entity = JsonUtil.parserJsonToObject(httpResult.getData(), HsjDetialEntity.class);
                    mEntity=entity;
                    setUi(entity);
                } else {
                    showToast(httpResult.getMsg());
                }
            }
        });

    }

    private void setUi(HsjDetialEntity entity) {
        //1=离线，其余为在线
        int isOffline=entity.getIs_offline();

        // An is_offline of 1 picks the offline text and the first color; every other value,
        // including 0, shows online in the second color.
        mIsOfflineTv.setText(getResources().getString(isOffline == 1 ? R.string.Offline : R.string.Online));
        mIsOfflineTv.setTextColor(Color.parseColor(isOffline == 1 ? "#999999" : "#ff6c1f"));

        // The label resource and macno are joined with no separator, so any spacing has to be part
        // of the resource text.
        mDeviceNumTv.setText(getResources().getString(R.string.equipment_number)+entity.getMacno());
        mAddressTv.setText(entity.getAddress());

        // The adapter gets the reclaimer list and the device macno; a new adapter replaces the old
        // one on each successful response.
        mListView.setAdapter(new HsjReclaimerAdapter(this,entity.getReclaimer(),entity.getMacno()));
    }

    @OnClick(R.id.toMapIv)
    public void onClick(View view) {
       if(view.getId()==R.id.toMapIv){
           // details not loaded yet
           if (mEntity == null) {
               return;
           }
           // Latitude and longitude are put with whatever types getLat and getLng return, so
           // MapActivity must read them with matching getters.
           Intent intent = new Intent(this, MapActivity.class);
           intent.putExtra("deviceTitle",mEntity.getTitle());
           intent.putExtra("deviceAddress",mEntity.getAddress());
           intent.putExtra("latitude",mEntity.getLat());
           intent.putExtra("longitude",mEntity.getLng());
           startActivity(intent);
       }
    }
}
