/*
 * Car selection screen for a long-rental order. It reads the order passed in the intent and the
 * cached app configuration. It builds one tab per car-type dictionary entry, led by an "all" tab,
 * and each tab holds a LongRentalCarListFragment. Every fragment gets the type id, the order's
 * start and end times, and the order itself. The header shows the order's city, dates and lease
 * length.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.FragmentPageAdapter;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.RentalCarOrderModel;
import com.gallelia.yclc.app.model.SysDictModel;
import com.gallelia.yclc.app.ui.fragment.LongRentalCarListFragment;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;
import com.gallelia.yclc.app.utils.DataUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//长租 选车页面
public class Ac_LongRentalChooseCars extends BaseActivity {

    @BindView(R.id.tab_cay)
    TabLayout tab_cay;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.tv_intentionLease)
    TextView tv_intentionLease;

    FragmentPageAdapter fragmentPageAdapter;
    LongRentalCarListFragment longRentalCarListFragment;

    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    List<SysDictModel> tabModels = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>(); // 标题

    RentalCarOrderModel rentalCarOrderModel;
    /**
     * Copied from the order in initView() before initTab() runs, so every fragment gets the same
     * time range.
     */
    String starTime,endTime;
    InitAppModel initAppModel;
    @Override
    public int getContentViewId(Bundle bundle) {
        return R.layout.ac_long_rental_choose_car;
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.car_selection));
        // The intent must carry "orderBean"; its fields are read below without a null check.
        rentalCarOrderModel = (RentalCarOrderModel) getIntent().getSerializableExtra("orderBean");
        // May be null when no configuration is cached; then no tabs are built and the pager gets
        // no adapter, though the header is still filled.
        initAppModel = (InitAppModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc",
                "initAppModel"); //获取缓存的初始化配置

        starTime=rentalCarOrderModel.estimatedDate;
        endTime=rentalCarOrderModel.endTime;

        if(initAppModel!=null){
            // The "全部" (all) entry with dictId "0" is added before the dictionary entries, so it
            // always becomes the first tab.
            SysDictModel carTypeModel = new SysDictModel();
            carTypeModel.setValue("全部");
            carTypeModel.setDictId("0");
            tabModels.add(carTypeModel);
            initTab();
        }

       tv_city_name.setText(rentalCarOrderModel.cityName);
       // Both dates go to DataUtils.strToDate together with a new yyyy-MM-dd pattern.
       tv_star_time.setText(DataUtils.strToDate(rentalCarOrderModel.estimatedDate,new SimpleDateFormat("yyyy-MM-dd")));
       tv_end_time.setText(DataUtils.strToDate(rentalCarOrderModel.endTime,new SimpleDateFormat("yyyy-MM-dd")));
       // The month count gets the 个月 suffix; for example, 12 is shown as "12个月".
       tv_intentionLease.setText(rentalCarOrderModel.intentionLease+"个月");
    }

    private void initTab(){
        // The list already holds the "all" entry, so n dictionary entries give n+1 tabs; for
        // example, 3 entries give 4 tabs and 4 fragments.
        tabModels.addAll(initAppModel.getListSysDict());
        for (int i = 0; i < tabModels.size(); i++) {//设置tab对应的标题值
            mTitles.add(tabModels.get(i).getValue());
            longRentalCarListFragment = new LongRentalCarListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("dictId",tabModels.get(i).getDictId());
            bundle.putString("starTime",starTime);
            bundle.putString("endTime",endTime);
            // Every fragment gets the same order object; only dictId differs from tab to tab.
            bundle.putSerializable("orderBean",rentalCarOrderModel);
            longRentalCarListFragment.setArguments(bundle);
            tabFragments.add(longRentalCarListFragment);
        }
        initViewPager();//设置tab对应的fragment
        // Must follow initViewPager(), since the tabs are built from the adapter's pages and
        // titles.
        tab_cay.setupWithViewPager(viewPager);//tab和Fragment一起 对应标题
    }

    private void initViewPager() {
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        viewPager.setAdapter(fragmentPageAdapter);//tab和Fragment一起 对应标题
    }

}
