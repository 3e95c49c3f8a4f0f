/*
 * Shows a machine's title, address and coordinates as text, read only from the extras of the
 * launching intent.
 */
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
        setTitle(getString(R.string.device_location));
        Intent intent = getIntent();
        this.<TextView>findView(R.id.mapTitleTv).setText(intent.getStringExtra("deviceTitle"));
        // If the address extra is missing, the text null is appended to the label.
        this.<TextView>findView(R.id.mapAddressTv).setText(getString(R.string.address_label) + intent.getStringExtra("deviceAddress"));
        // A missing coordinate extra shows as 0.0; longitude is printed before latitude.
        this.<TextView>findView(R.id.mapLatLngTv).setText(getString(R.string.longitude_label) + intent.getDoubleExtra("longitude", 0)
                + "  " + getString(R.string.latitude_label) + intent.getDoubleExtra("latitude", 0));
    }
}
