/*
 * Lets the user pick a location inside a city's area polygon and returns it as a PoiInfo result.
 * The city comes from the launch intent as a serialized CityModel, and the result key comes from
 * the "type" extra. initView wires the two lists and the map, draws the polygon parsed from the
 * city's point string, then centres the map and reverse-geocodes that centre. Whenever the map
 * stops moving, its new centre is reverse-geocoded and the nearby POIs replace the lower list.
 * Typing asks the suggestion service for matches in the city. A nearby POI is returned directly,
 * but a suggestion is returned only if its point lies inside the polygon.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.AddressPointAdapter;
import com.gallelia.yclc.app.adapter.SuggestionSearchAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class Ac_MapChoose extends BaseActivity implements OnGetGeoCoderResultListener, OnGetDistricSearchResultListener {

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.rcy_point)
    RecyclerView rcy_point;

    /**
     * Shows poiInfoList, the POIs near the map centre, and sends clicks to customOnItemClick.
     */
    AddressPointAdapter addressPointAdapter;

    /**
     * Static, so every creation of this screen overwrites the one shared descriptor when initView
     * runs.
     */
    public static BitmapDescriptor bmArrowPoint;
    BaiduMap mBaiduMap;

    @BindView(R.id.edt_shape_name)
    EditText edt_shape_name;


    //解析输入地址
    private GeoCoder geoCoder;
    /**
     * One option object is reused for every reverse-geocode query, and each query overwrites its
     * location before sending.
     */
    ReverseGeoCodeOption reverseGeoCodeOption;


    /**
     * Read from the "cityModel" extra; it supplies the polygon string, the fallback map centre and
     * the city name that scopes suggestions.
     */
    CityModel cityModel;
    /**
     * Extra key for the returned PoiInfo, copied from the launch intent's "type" extra so the
     * caller chooses which key to read.
     */
    String mType;
    /**
     * Vertices as bracketed "lng,lat" pairs separated by semicolons; initLag parses it into
     * latLngs.
     */
    String polygonPoints;
    /**
     * Polygon vertices built by initLag; the containment tests in initLocation and
     * searchCustomOnItemClick depend on it being filled first.
     */
    List<LatLng> latLngs;
    /**
     * Holds the launch intent during initView, then is replaced by the result intent when a place
     * is picked.
     */
    Intent mIntent;

    SuggestionSearch mSuggestionSearch;

    @BindView(R.id.rcy_poi)
    RecyclerView rcy_poi;

    SuggestionSearchAdapter suggestionSearchAdapter;


    /**
     * Replaced wholesale by each reverse-geocode result and handed to addressPointAdapter, so a
     * click position indexes the same list the adapter shows.
     */
    List<PoiInfo> poiInfoList = new ArrayList<>();
    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {

            // A fresh intent means the result carries only the chosen place and none of the launch
            // extras.
            mIntent = new Intent();
            mIntent.putExtra(mType, poiInfoList.get(position));
            setResult(RESULT_OK,mIntent);
            finish();
        }
    };


    CustomOnItemClick searchCustomOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {

            // A suggestion without a point, or with one outside latLngs, only shows a toast and
            // keeps the screen open.
            LatLng pt = resl.get(position).getPt();
            if(pt!=null && SpatialRelationUtil.isPolygonContainsPoint(latLngs,pt)){
                // Builds a PoiInfo from the suggestion's key (as the name) and its point, so the
                // caller gets the same type as from the nearby list.
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(resl.get(position).key);
                poiInfo.setLocation(resl.get(position).getPt());

                mIntent = new Intent();
                mIntent.putExtra(mType, poiInfo);
                setResult(RESULT_OK,mIntent);
                finish();
            }else{
                showToast("抱歉，该地点不在允许的地址范围内!");
            }
        }
    };

    /**
     * Current suggestions; replaced by each response and indexed by searchCustomOnItemClick.
     */
    List<SuggestionResult.SuggestionInfo> resl = new ArrayList<>();
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            //获取在线建议检索结果
            resl = res.getAllSuggestions();
            // A response with no suggestions gives null; an empty list keeps the adapter and click
            // handler from working on null.
            if(resl==null){
                resl = new ArrayList<>();
            }
            suggestionSearchAdapter.setListData(resl);
        }
    };

    @Override
    public int getContentViewId(Bundle bundle) {
        return R.layout.ac_map_choose;
    }

    @Override
    public void initView() {

        // Extras are read first because the polygon, the adapters and the result key all depend on
        // them.
        mIntent = getIntent();
        mType = mIntent.getStringExtra("type");

        initTitle("送车地点");

        bmArrowPoint = BitmapDescriptorFactory.fromResource(R.mipmap.point);

        cityModel = (CityModel) mIntent.getSerializableExtra("cityModel");

        polygonPoints = cityModel.getPolygonPoints();

        addressPointAdapter = new AddressPointAdapter(mContext,poiInfoList,R.layout.item_map_address,customOnItemClick);
        rcy_point.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_point.setAdapter(addressPointAdapter);

        suggestionSearchAdapter = new SuggestionSearchAdapter(mContext,resl,R.layout.item_search_info,searchCustomOnItemClick);
        rcy_poi.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_poi.setAdapter(suggestionSearchAdapter);

        // Must run before initLag, which adds an overlay to mBaiduMap, and before initLocation,
        // which uses geoCoder and reverseGeoCodeOption.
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

                // Trimmed, so text of only spaces counts as empty and hides the suggestion list
                // instead of sending a query.
                String str = editable.toString().trim();
                if(cityModel!=null){
                    if(!TextUtils.isEmpty(str)){
                        rcy_poi.setVisibility(View.VISIBLE);
                        /* 发起请求 */
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(cityModel.getCityName()).keyword(str));
                    }else{
                        rcy_poi.setVisibility(View.GONE);
                    }

                }else{
                    // Without a city there is nothing to scope the query, so each edit only shows
                    // a toast.
                    showToast("定位失败无法检索数据！");
                }
            }
        });

        // Last step, because drawing the polygon and centring the map need the map and geocoder
        // set up above.
        initLag();

    }

    /**
     * 初始化经纬度
     */
    public void initLag(){
        // A new list on each call, so calling initLag again does not add to old vertices.
        latLngs =new ArrayList<>();
        // Example: "[116.40,39.90];[116.41,39.91]" becomes "116.40,39.90;116.41,39.91" and splits
        // into two pairs. The second number of each pair is latitude, so the first vertex is
        // LatLng(39.90, 116.40).
        String str = polygonPoints.replaceAll("\\[", "").replaceAll("\\]", "");
        Log.d(TAG, "initLag: " + str);
        String[] needStrings = str.split("\\;");
        for (int i = 0; i < needStrings.length; i++) {
            // An entry without a comma or with a non-number fails here and is skipped, so the rest
            // of the polygon is still built.
            try {
                Double lat = Double.valueOf(needStrings[i].split("\\,")[1]);
                Double lng = Double.valueOf(needStrings[i].split("\\,")[0]);
                latLngs.add(new LatLng(lat, lng));
            }catch (Exception e){
                continue;
            }
        }

        //多边形
        PolygonOptions polygonOption = new PolygonOptions()
                .points(latLngs)
                .stroke(new Stroke(8, 0xFF315A9C))
                .fillColor(0x55AAD1F8);

        //在地图上添加多边形Option，用于显示
        mBaiduMap.addOverlay(polygonOption);

        // Runs after latLngs is filled, since initLocation tests the device position against it.
        initLocation();

    }

    /**
     * 初始化地图
     */
    public void initMapAbout() {
        // Turns on the location layer. geoCoder reports back to this activity's onGetGeoCodeResult
        // and onGetReverseGeoCodeResult.
        mBaiduMap = mMapView.getMap();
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
            // Only the end of a pan or zoom triggers a query, so the nearby list follows the map
            // without a request for every intermediate frame.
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

        // The start point is the device location when it is known and inside latLngs; otherwise it
        // is the city's coordinates. For example, a user located outside the polygon starts at the
        // CityModel point.
        if(AppApplication.mLocation!=null){
            latLng = new LatLng(AppApplication.mLocation.getLatitude(),AppApplication.mLocation.getLongitude());
            boolean containsPoint = SpatialRelationUtil.isPolygonContainsPoint(latLngs, latLng);
            if(!containsPoint){
                latLng = new LatLng(cityModel.getLatitude(),cityModel.getLongitude());
            }
        }else{
            latLng = new LatLng(cityModel.getLatitude(),cityModel.getLongitude());
        }

        // Centres on the start point at zoom level 18 without animation. The reverse geocode below
        // then fills the nearby list for that point.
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
        // 获取经纬度
        closeProgressDialog();
        // Forward-geocode answers only close the progress dialog; null or failed results return
        // early.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        double latitude = result.getLocation().latitude;
        double longitude = result.getLocation().longitude;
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

        // A result with no POI list leaves the current list, and so the click positions,
        // unchanged.
        if(result.getPoiList()!=null){
            poiInfoList = result.getPoiList();
            addressPointAdapter.setListData(poiInfoList);
        }
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {

        // Draws each boundary ring of a district result in the same style as the area polygon. A
        // result with no polylines only shows a toast.
        if (districtResult != null) {
            LatLng latLng =  districtResult.getCenterPt();

            String city = districtResult.getCityName();

            if(districtResult.getPolylines()!=null){

                List<List<LatLng>> latLngList = districtResult.getPolylines();

                for(int i=0;i<latLngList.size();i++){
                    List<LatLng> latLngList1 = latLngList.get(i);
                    // A ring with fewer than three points cannot form a polygon, so it is skipped.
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
        // Forwards the activity lifecycle to the map view, which needs it to pause and resume
        // rendering.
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
        // Releases the suggestion search and turns off the location layer while the map still
        // exists, then destroys the map view and drops the reference to it.
        mSuggestionSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

    }


}
