package cn.ralvefen.hengdehuishouyuan.business.map;

import android.content.Intent;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;

/**
 * Where a machine stands: its title, address and coordinates from the extras.
 */
public class MapActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initViews() {
        setTitle("设备位置");
        Intent intent = getIntent();
        this.<TextView>findView(R.id.mapTitleTv).setText(intent.getStringExtra("deviceTitle"));
        this.<TextView>findView(R.id.mapAddressTv).setText("地址：" + intent.getStringExtra("deviceAddress"));
        this.<TextView>findView(R.id.mapLatLngTv).setText("经度：" + intent.getDoubleExtra("longitude", 0)
                + "  纬度：" + intent.getDoubleExtra("latitude", 0));
    }
}
