/*
 * Lets the user pick a store for the mode given by the type extra and returns it to the caller.
 * Districts show in one list, and the stores of the selected district in another. A first request
 * fills the full district list. Typing a keyword requests search results, which take the full
 * list's place while isSearch is true. Replies come back through onSuccess tagged with their
 * request code, and setListData marks the selected district and refreshes both adapters.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.DistrictAdapter;
import com.gallelia.yclc.app.adapter.ShopAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;
import com.gallelia.yclc.app.model.ShopListModel;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.persenter.impl.StoreDataPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 取车地点
 */

public class Ac_StoresChoose extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rcy_shop)
    RecyclerView rcy_shop;
    @BindView(R.id.rcy_district)
    RecyclerView rcy_district;
    @BindView(R.id.edt_shape_name)
    EditText edt_shape_name;
    Intent mIntent;
    ShopAdapter shopAdapter;
    DistrictAdapter districtAdapter;
    List<ShopModel> shopModels = new ArrayList<>();
    List<ShopListModel> shopListModels = new ArrayList<>();
    StoreDataPresenterImpl storeDataPresenter;
    /**
     * Request codes passed to the presenter: a search, and the first, full list. onSuccess handles
     * only results tagged with them.
     */
    public static final int STORE_DATA_ACTION = 10001;
    public static final int STORE_LIST_ACTION = 10002;
    /**
     * A tap reselects the district in whichever list is in view, the full list or the search
     * results, so the store list follows the tapped district.
     */
    CustomOnItemClick districtItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View v, int index) {
            if (!isSearch) {
                setListData(shopListModels, index);
            } else {
                setListData(localShopModels, index);
            }

        }
    };

    /**
     * Districts from the latest search reply; shopListModels keeps the full list, so clearing the
     * keyword brings it back without a new request.
     */
    List<ShopListModel> localShopModels = new ArrayList<>();
    CustomOnClick customOnItemClick = new CustomOnClick() {
        @Override
        public void onClick(String tag, int index) {
            switch (tag) {
                case "back":
                    mIntent = new Intent();
                    mIntent.putExtra(mType, shopModels.get(index));
                    setResult(RESULT_OK, mIntent);
                    finish();
                    break;
                case "details":
                    mIntent = new Intent(mContext, Ac_Map.class);
                    mIntent.putExtra("details", shopModels.get(index));
                    startActivity(mIntent);
                    break;
            }

        }
    };
    CityModel cityModel;
    String mType;
    /**
     * Updated, trimmed, on every edit, so the search button and the keyboard action read the
     * latest text.
     */
    String mKeyWorks = "";
    /**
     * True while search results are in view; onSuccess and the district click both check it to
     * choose a list.
     */
    boolean isSearch;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_stores_choose;
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // Sends the same request the text watcher sends for the current keyword.
        if (!TextUtils.isEmpty(mKeyWorks)) {
            isSearch = true;
            storeDataPresenter.getStoreDataNew(STORE_DATA_ACTION,
                   String.valueOf(cityModel.getLongitude()),
                    String.valueOf(cityModel.getLatitude()), cityModel.getCityCode(), mKeyWorks);
        } else
            showToast("请输入关键字后在搜索");
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        mType = mIntent.getStringExtra("type");
        // mType must be present, or equals throws; any value other than "take" gets the second
        // title.
        if (mType.equals("take")) {
            initTitle("取车地点");
        } else {
            initTitle("还车地点");
        }

        // The city supplies the longitude, latitude and city code sent with every store request.
        cityModel = (CityModel) mIntent.getSerializableExtra("cityModel");
        initStore();
    }

    private void initStore() {

        rcy_district.setLayoutManager(new LinearLayoutManager(mContext));
        districtAdapter = new DistrictAdapter(mContext, shopListModels, R.layout.item_district, districtItemClick);
        rcy_district.setAdapter(districtAdapter);

        rcy_shop.setLayoutManager(new LinearLayoutManager(mContext));
        shopAdapter = new ShopAdapter(mContext, shopModels, R.layout.item_shop, customOnItemClick);
        rcy_shop.setAdapter(shopAdapter);

        // mLocation is read once here, so a later location fix does not change the address line.
        if (AppApplication.mLocation != null) {
            tv_address.setText(AppApplication.mLocation.getAddrStr());
        } else {
            tv_address.setText("位置获取失败！");
        }

        edt_shape_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit with a non-empty keyword sends a new search; clearing the text drops
                // back to the full list and selects its first district, with no request.
                mKeyWorks = s.toString().trim();
                if (!TextUtils.isEmpty(mKeyWorks)) {
                    isSearch = true;
                    storeDataPresenter.getStoreDataNew(STORE_DATA_ACTION,
                            String.valueOf(cityModel.getLongitude()),
                            String.valueOf(cityModel.getLatitude()), cityModel.getCityCode(), mKeyWorks);
                } else {
                    isSearch = false;
                    setListData(shopListModels, 0);
                }
            }
        });

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        edt_shape_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mKeyWorks)) {
                    isSearch = true;
                    storeDataPresenter.getStoreDataNew(STORE_DATA_ACTION,
                            String.valueOf(cityModel.getLongitude()),
                            String.valueOf(cityModel.getLatitude()), cityModel.getCityCode(), mKeyWorks);
                } else {
                    isSearch = false;
                    showToast("请输入关键字后在搜索");
                }
            }

            return false;
        });


        // The listeners above use the presenter only when they fire, by which time it is assigned
        // here.
        storeDataPresenter = new StoreDataPresenterImpl(this);
        // The first request sends the empty keyword, and its reply fills shopListModels.
        storeDataPresenter.getStoreDataNew(STORE_LIST_ACTION,
                String.valueOf(cityModel.getLongitude()),
                String.valueOf(cityModel.getLatitude()), cityModel.getCityCode(), mKeyWorks);
    }

    @Override
    public void onSuccess(BaseListModel model, int action) {
        switch (action) {
            case STORE_LIST_ACTION:
            case STORE_DATA_ACTION:
                // The reply is routed by the request it answers, and shown only while its list is
                // the one in view (isSearch as it stands when the reply arrives).
                if (action == STORE_LIST_ACTION) {
                    // A null data list becomes an empty one, so setListData and the district click
                    // always get a list.
                    shopListModels = model.getData() != null ? model.getData() : new ArrayList<>();
                    // An empty reply replaces the stored list but leaves the screen as it was,
                    // since setListData is not called.
                    if (shopListModels.size() > 0 && !isSearch) {
                        setListData(shopListModels, 0);
                    }
                } else {
                    localShopModels = model.getData() != null ? model.getData() : new ArrayList<>();
                    if (localShopModels.size() > 0 && isSearch) {
                        setListData(localShopModels, 0);
                    }
                }

                break;
        }
    }

    /**
     * Marks only the district at index as selected and shows that district's stores. With three
     * districts and index 1, items 0 and 2 are cleared, item 1 is set, and rcy_shop shows item 1's
     * stores; an index past the end selects nothing and empties the store list.
     */
    public void setListData(List<ShopListModel> sms, int index) {
        for (int i = 0; i < sms.size(); i++) {
            if (i == index) {
                sms.get(i).setSelect(true);
            } else {
                sms.get(i).setSelect(false);
            }
        }
        districtAdapter.setListData(sms);

        // no district to select (e.g. list not loaded yet): show no shops
        if (index >= sms.size()) {
            shopModels = new ArrayList<>();
        } else {
            shopModels = sms.get(index).getStoreCityListVo();
        }
        shopAdapter.setListData(shopModels);

    }
}
