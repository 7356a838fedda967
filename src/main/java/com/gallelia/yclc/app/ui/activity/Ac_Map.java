/*
 * Shows one store on a map. The ShopModel from the details extra supplies the name and address
 * labels and the point the map is centred on, and the activity forwards its resume, pause and
 * destroy callbacks to the MapView.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.ShopModel;

/**
 * 门店地图
 */
public class Ac_Map extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_map;
    }

    @Override
    public void initView() {
        initTitle("门店地址");
        // Precondition: the caller must pass a ShopModel under the key details, because it is used
        // without a check.
        ShopModel shopModel = (ShopModel) getIntent().getSerializableExtra("details");
        tv_name.setText(shopModel.getStoreName());
        tv_address.setText(shopModel.getAddrDetail());
        LatLng latLng = new LatLng(shopModel.getLatitude(), shopModel.getLongitude());
        // Builds a single map status that sets both the centre and zoom level 18, so the map jumps
        // straight to the store.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build()));
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
