/*
 * Lets the user pick a city and returns it to the caller as a "cityModel" result extra. initView
 * shows the current location's city and restores recent cities stored as JSON in shared
 * preferences. When the application holds city data, it also builds an indexed list with sticky
 * headers, flattened from that data. Choosing from the full list updates the stored recent list
 * before finishing; choosing a recent city finishes right away. The full-list adapter, its
 * decoration and the index bar share mDatas, which initDatas replaces and then hands to all three.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.CityAdapter;
import com.gallelia.yclc.app.adapter.CityLstAdapter;
import com.gallelia.yclc.app.adapter.RecentCityAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 城市 选择
 */
public class Ac_CitySelection extends BaseActivity {

    @BindView(R.id.rcy_recent_city)
    RecyclerView rcy_recent_city;
    @BindView(R.id.rcy_city)
    RecyclerView rcy_city;
    @BindView(R.id.tv_city_location)
    TextView tv_city_location;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    String mHistoricalCity;
    List<CityModel> mRecentCity = new ArrayList<>();
    List<CityModel> mCitys = new ArrayList<>();
    RecentCityAdapter recentCityAdapter;
    CityAdapter cityAdapter;
    /**
     * Set when the tapped city's code is already in mRecentCity, which stops the city from being
     * added a second time.
     */
    boolean isHaveHis=false;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private CityLstAdapter mAdapter;
    private List<CityModel> mDatas = new ArrayList<>();
    private static final String INDEX_STRING_TOP = "↑";
    private Gson gson = new GsonBuilder().create();


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_city_selection;
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.city_selection));
        if (AppApplication.mLocation!=null){
            tv_city_location.setText(AppApplication.mLocation.getCity());
        }
        // Recent cities are stored as a JSON array of CityModel under "Historical_city" in the
        // "com.gallelia.yclc" preferences.
        mHistoricalCity = SharedPreferencesUtil.getString("com.gallelia.yclc", "Historical_city");
        if(!TextUtils.isEmpty(mHistoricalCity)){
            Type listType = new TypeToken<List<CityModel>>() {}.getType();
            // With no stored history, mRecentCity stays the empty list from its initializer and
            // the recent grid gets no adapter.
            mRecentCity =new Gson().fromJson(mHistoricalCity, listType);
            recentCityAdapter=new RecentCityAdapter(mContext,mRecentCity,R.layout.item_recent_city,historyOnItemClick);
            rcy_recent_city.setLayoutManager(new GridLayoutManager(mContext,3));
            rcy_recent_city.setAdapter(recentCityAdapter);
        }
        // The full city index is built only when cityData holds at least one entry.
        if (AppApplication.cityData!=null && AppApplication.cityData.size()>0){
            initLstCity();
        }
    }

    private void initLstCity() {
        //初始化RecyclerView
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CityLstAdapter(this, mDatas,customOnItemClick);
        mRv.setAdapter(mAdapter);
        // The decoration starts with the current mDatas, but initDatas later replaces that list
        // and so calls setmDatas again.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        //indexBar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // initDatas uses mAdapter, mDecoration and mIndexBar, so it must run after all three are
        // set up above.
        initDatas(AppApplication.cityData);
    }

    /**
     * 点击事件
     */
    CustomOnItemClick customOnItemClick=(v,index)->{
       CityModel cityModel= mDatas.get(index);
        // Caps the history at five: below five a new city is appended, otherwise the oldest entry
        // at index 0 is dropped first. Example: with five stored, picking a sixth distinct city
        // removes the first entry and appends the new one, leaving five.
        if (mRecentCity.size()<5){
            for (int i=0;i<mRecentCity.size();i++){
                if (cityModel.getCityCode().equals(mRecentCity.get(i).getCityCode())) {
                    isHaveHis = true;
                }
            }

            if (!isHaveHis) {
                mRecentCity.add(cityModel);
                // The whole list is serialised again and overwrites the previous stored value.
                SharedPreferencesUtil.putString("com.gallelia.yclc", "Historical_city", new Gson().toJson(mRecentCity));
            }
        }else {
            for (int i=0;i<mRecentCity.size();i++){
                if (cityModel.getCityCode().equals(mRecentCity.get(i).getCityCode())) {
                    isHaveHis = true;
                }
            }
            if (!isHaveHis) {
                mRecentCity.remove(0);
                mRecentCity.add(cityModel);
                SharedPreferencesUtil.putString("com.gallelia.yclc", "Historical_city", new Gson().toJson(mRecentCity));
            }
            isHaveHis=false;
        }
       // The result is set whether or not the history changed, so the caller gets the pick in
       // every case.
       Intent intent=new Intent();
       intent.putExtra("cityModel",cityModel);
       setResult(Activity.RESULT_OK,intent);
       finish();
    };
    CustomOnItemClick historyOnItemClick=(v,index)->{
        // index refers to mRecentCity because RecentCityAdapter receives this listener, while
        // customOnItemClick indexes mDatas.
        CityModel cityModel= mRecentCity.get(index);
        Intent intent=new Intent();
        intent.putExtra("cityModel",cityModel);
        setResult(Activity.RESULT_OK,intent);
        finish();
    };
    /**
     * Flattens the list of maps into one list in iteration order and skips null or empty lists.
     * Example: maps {A:[Anqing]} and {B:[Beijing, Baoding]} give [Anqing, Beijing, Baoding].
     */
    private void initDatas(ArrayList<Map<String, List<CityModel>>> cityList) {
        mDatas=new ArrayList<>();
        //处理下数据
        for (Map<String, List<CityModel>> map : cityList) {
            for (String key : map.keySet()) {
                List<CityModel> modelList = map.get(key);
                if (null != modelList && modelList.size() > 0) {
                    mDatas.addAll(modelList);
                }
            }
        }
        // The new list goes to the adapter, the index bar and the decoration, so all three use the
        // same positions that customOnItemClick reads from mDatas.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }
}
