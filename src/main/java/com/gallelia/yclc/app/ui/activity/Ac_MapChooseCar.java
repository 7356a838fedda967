/*
 * Lets the user pick any location and returns it as a PoiInfo under the fixed result key "return".
 * The map starts at the device location when there is one. Each time the map stops moving, its
 * centre is reverse-geocoded and the nearby POIs refill the lower list. Typing queries the
 * suggestion service within the device's current city. A nearby POI is returned as is, while a
 * suggestion is returned only when it has a point, with its key stored as the address.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.AddressPointAdapter;
import com.gallelia.yclc.app.adapter.SuggestionSearchAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class Ac_MapChooseCar extends BaseActivity implements OnGetGeoCoderResultListener, OnGetDistricSearchResultListener {

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.rcy_point)
    RecyclerView rcy_point;

    /**
     * Shows poiInfoList, the POIs around the map centre, and sends clicks to customOnItemClick.
     */
    AddressPointAdapter addressPointAdapter;

    /**
     * Static, so each creation of this screen reloads the one shared descriptor in initView.
     */
    public static BitmapDescriptor bmArrowPoint;
    BaiduMap mBaiduMap;

    @BindView(R.id.edt_shape_name)
    EditText edt_shape_name;


    //解析输入地址
    private GeoCoder geoCoder;
    /**
     * Reused for every reverse-geocode query; only its location changes between queries.
     */
    ReverseGeoCodeOption reverseGeoCodeOption;


    /**
     * Starts as the launch intent and is replaced by a fresh result intent when a place is picked.
     */
    Intent mIntent;

    SuggestionSearch mSuggestionSearch;

    @BindView(R.id.rcy_poi)
    RecyclerView rcy_poi;

    SuggestionSearchAdapter suggestionSearchAdapter;


    /**
     * Each reverse-geocode result replaces this list and is passed to the adapter, so click
     * positions match the rows shown.
     */
    List<PoiInfo> poiInfoList = new ArrayList<>();
    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {

            mIntent = new Intent();
            // The caller must read the result under the fixed key "return".
            mIntent.putExtra("return", poiInfoList.get(position));
            setResult(RESULT_OK,mIntent);
            finish();
        }
    };


    CustomOnItemClick searchCustomOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {

            // Suggestions can come without a point; those are refused with a toast and the screen
            // stays open.
            if(resl.get(position).getPt()!=null){

                PoiInfo poiInfo = new PoiInfo();
                // Only the address and location are set, so the caller finds the suggestion text
                // in the address rather than the name.
                poiInfo.setAddress(resl.get(position).getKey());
                poiInfo.setLocation(resl.get(position).getPt());

                mIntent = new Intent();
                mIntent.putExtra("return", poiInfo);
                setResult(RESULT_OK,mIntent);
                finish();
            }else{
                showToast("抱歉，地址信息有误");
            }
        }
    };

    /**
     * Current suggestions, replaced by each response and indexed by searchCustomOnItemClick.
     */
    List<SuggestionResult.SuggestionInfo> resl = new ArrayList<>();
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            //获取在线建议检索结果
            resl = res.getAllSuggestions();
            // A null result list becomes an empty list, so the adapter and click handler never
            // work on null.
            if(resl==null){
                resl = new ArrayList<>();
            }
            suggestionSearchAdapter.setListData(resl);
        }
    };

    @Override
    public int getContentViewId(Bundle bundle) {
        // Uses the same layout as the area-limited picker, which also declares the four bound view
        // ids.
        return R.layout.ac_map_choose;
    }

    @Override
    public void initView() {

        // The launch intent is kept, but no extras are read from it.
        mIntent = getIntent();
        initTitle("救援地点");

        bmArrowPoint = BitmapDescriptorFactory.fromResource(R.mipmap.point);

        addressPointAdapter = new AddressPointAdapter(mContext,poiInfoList,R.layout.item_map_address,customOnItemClick);
        rcy_point.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_point.setAdapter(addressPointAdapter);

        suggestionSearchAdapter = new SuggestionSearchAdapter(mContext,resl,R.layout.item_search_info,searchCustomOnItemClick);
        rcy_poi.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_poi.setAdapter(suggestionSearchAdapter);

        // Must come before initLocation, which uses the geocoder and option created there.
        initMapAbout();

        //在线建议查询服务
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        edt_shape_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Trimmed, so spaces alone hide the suggestion list rather than sending a query.
                String str = editable.toString().trim();

                // The query city comes from the device location; without a location, every edit
                // only shows a toast.
                if(AppApplication.mLocation!=null){
                    if(!TextUtils.isEmpty(str)){
                        rcy_poi.setVisibility(View.VISIBLE);
                        /* 发起请求 */
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(AppApplication.mLocation.getCity()).keyword(str));
                    }else{
                        rcy_poi.setVisibility(View.GONE);
                    }

                }else{
                    showToast("定位失败无法检索数据！");
                }
            }
        });

        // Centres on the device position and fills the nearby list for it when a location is
        // known.
        initLocation();

    }

    /**
     * 初始化地图
     */
    public void initMapAbout() {
        mBaiduMap = mMapView.getMap();
        // Turns on the location layer. Geocoder answers arrive in this activity's two geocode
        // callbacks.
        mBaiduMap.setMyLocationEnabled(true);
        geoCoder = GeoCoder.newInstance();

        reverseGeoCodeOption = new ReverseGeoCodeOption();

        geoCoder.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }
            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
            }
            // Once a pan or zoom ends, the new centre is reverse-geocoded, so the nearby list
            // always describes what the map shows.
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {

                LatLng latLng = arg0.target;

                /**
                 * 使用ReverseGeoCodeOption对象设置查询参数
                 */
                reverseGeoCodeOption.location(latLng);

                /**
                 * 发起查询
                 */
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });
    }

    /**
     * 定位并移动到当前位置
     */
    public void initLocation() {

        LatLng latLng;

        // Without a device location the map stays where it is; moving it still lists the places
        // around its centre.
        if(AppApplication.mLocation==null){
            return;
        }
        latLng =new LatLng(AppApplication.mLocation.getLatitude(),AppApplication.mLocation.getLongitude());

        // Moves straight to zoom level 18 at the device position, then reverse-geocodes it to fill
        // the list.
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
        mBaiduMap.setMapStatus(msUpdate);

        /**
         * 使用ReverseGeoCodeOption对象设置查询参数
         */
        reverseGeoCodeOption.location(latLng);

        /**
         * 发起查询
         */
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 编码查询结果回调函数
     *
     * @param result
     *            编码结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        closeProgressDialog();
        // Forward-geocode answers only close the progress dialog.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }


    /**
     * 反地理编码查询结果回调函数
     *
     * @param result
     *            反地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 获取反向地理编码结果
        closeProgressDialog();

        // Without a POI list, the current list and its click positions stay as they were.
        if(result.getPoiList()!=null){
            poiInfoList = result.getPoiList();
            addressPointAdapter.setListData(poiInfoList);
        }
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {

        // Draws every boundary ring with at least three points as a filled polygon. A result
        // without polylines shows a toast instead.
        if (districtResult != null) {
            LatLng latLng =  districtResult.getCenterPt();

            String city = districtResult.getCityName();

            if(districtResult.getPolylines()!=null){

                List<List<LatLng>> latLngList = districtResult.getPolylines();

                for(int i=0;i<latLngList.size();i++){
                    List<LatLng> latLngList1 = latLngList.get(i);
                    if(!latLngList1.isEmpty() && latLngList1.size()>=3){

                        //多边形
                        PolygonOptions polygonOption = new PolygonOptions()
                                .points(latLngList1)
                                .stroke(new Stroke(8, 0xFF315A9C))
                                .fillColor(0x55AAD1F8);

                        //在地图上添加多边形Option，用于显示
                        mBaiduMap.addOverlay(polygonOption);
                    }

                }
            }else{
                showToast("抱歉，超出服务范围！");
            }
        }
    }

    @Override
    protected void onResume() {
        // The map view needs these lifecycle calls to pause and resume rendering.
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
        // Releases the suggestion search and location layer before destroying the map view, then
        // drops the view reference.
        mSuggestionSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

    }


}
