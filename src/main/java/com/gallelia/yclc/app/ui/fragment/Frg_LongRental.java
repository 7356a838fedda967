/*
 * Drives the long-term rental booking screen: the user picks an operating city, a pickup store, a
 * pickup time and a lease length, and sees the resulting end date and a horizontal list of
 * recommended car models. initView sets up both lists, then initTimeAbout computes the earliest
 * start, builds the time picker and asks the presenter for models, whose reply arrives in
 * onSuccess. The start is kept as starSelectCalendar plus the starTime string. Every path that
 * changes the start or the lease recomputes the end as start plus intentionLease months minus one
 * day. The chosen values are copied into a fresh RentalCarOrderModel by initOrder only when the
 * user moves on to the car list or the consult screen.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.RecommendedLongModelsAdapter;
import com.gallelia.yclc.app.adapter.TenancyTermAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.CityModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.RentalCarOrderModel;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.model.TabModel;
import com.gallelia.yclc.app.persenter.impl.HomePresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_CitySelection;
import com.gallelia.yclc.app.ui.activity.Ac_Login;
import com.gallelia.yclc.app.ui.activity.Ac_LongRentalChooseCars;
import com.gallelia.yclc.app.ui.activity.Ac_LongRentalConsult;
import com.gallelia.yclc.app.ui.activity.Ac_StoresChoose;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.DataUtils;
import com.gallelia.yclc.app.utils.PickerUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;

public class Frg_LongRental extends BaseFragment {

    /**
     * Request code passed to the presenter for the recommended-models call; onSuccess matches on
     * it.
     */
    public static final int CAR_MODEL_ACTION = 10002;
    /**
     * Request codes for the city and store pickers, matched in onActivityResult.
     */
    public static final int CITY_ACTION = 104;
    public static final int TAKE_CITY_ACTION = 105;

    /**
     * Shared formatter for the starTime and endTime strings; onTenancyTermSelect and the tenancy
     * picker parse starTime back with DataUtils.strToDateLong before adding months.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Labels picker dates beyond tomorrow as month, day and Chinese weekday name.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);


    @BindView(R.id.take_shop)
    TextView take_shop;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_star_year)
    TextView tv_star_year;
    @BindView(R.id.tv_end_year)
    TextView tv_end_year;

    @BindView(R.id.take_city)
    TextView take_city;
    @BindView(R.id.tv_tenancy)
    TextView tv_tenancy;
    @BindView(R.id.rcy_tenancy_term)
    RecyclerView rcy_tenancy_term;

    @BindView(R.id.rcy_recommended_models)
    RecyclerView rcy_recommended_models;

    /**
     * Stays null until a city comes from the application or the city picker; every order path
     * checks it first because initOrder dereferences it.
     */
    CityModel cityModel;
    // 提前预约的时间  单位：小时
    int appointmentTime = 2;
    // 可选范围几天
    int appointmentDay = 50;
    int dayTime = 4;
    int intentionLease = 1;//意向月租期
    Calendar starCalendar;//当前时间
    Calendar endSelectCalendar;//还车所选取的时间
    Calendar starSelectCalendar;//用车所选取的时间
    Calendar CanChooseCalendar;//选择范围最大时间
    /**
     * Formatted copies of the selected start and end that initOrder puts into the order.
     */
    String starTime;
    String endTime;
    Intent mIntent;
    TenancyTermAdapter adapter;

    /**
     * Fixed lease tabs; each tab id is the lease length in months, read by onTenancyTermSelect.
     */
    List<TabModel> tenancyList = new ArrayList<TabModel>();

    CustomOnItemClick OnTabItemClick = (view, position) -> onTenancyTermSelect(position);

    List<CarModel> modelsList = new ArrayList<>();

    RecommendedLongModelsAdapter recommendedModelsAdapter;
    RentalCarOrderModel rentalCarOrderModel;

    CustomOnClick customOnClick = (view, position) -> {
    };

    String memberNo;
    HomePresenterImpl homePresenter;

    /**
     * Tap on a recommended model: an empty memberNo sends the user to login with request 1001, a
     * missing city shows a toast, otherwise the order is built and the model goes to the consult
     * screen. Unlike the rent button, no store is required here.
     */
    CustomOnItemClick onItemClick = (view, position) -> {
        if(TextUtils.isEmpty(memberNo)){
            mIntent = new Intent(mContext, Ac_Login.class);
            startActivityForResult(mIntent, 1001);
        }else if (cityModel == null) {
            showToast("请选择运营城市");
        }else {
            initOrder();
            // position indexes the current modelsList, which onSuccess replaces together with the
            // adapter's data, so both stay in step.
            rentalCarOrderModel.modelId = modelsList.get(position).getModelId();
            rentalCarOrderModel.modelName = modelsList.get(position).getModelName();
            mIntent = new Intent(mContext, Ac_LongRentalConsult.class);
            mIntent.putExtra("orderBean", rentalCarOrderModel);
            startActivity(mIntent);
        }
    };
    private TimePicker mTimePicker;
    /**
     * Last year and month indexes chosen in the tenancy picker, reused as its initial selection
     * the next time it opens.
     */
    private int default1;
    private int default2;
    /**
     * Rows of the tenancy picker: years 0 to 11 and, for every year, the same 0 to 11 month list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> monthData = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    DefaultCenterDecoration decoration;
    /**
     * Pickup store from the store picker; cleared when the city changes.
     */
    private ShopModel takeShopModel;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frg_long_rental;
    }

    @Override
    public void initView() {

        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");

        // Prefills the city from the application-wide selection if one exists.
        if(AppApplication.cityModel != null){
            cityModel = AppApplication.cityModel;
            take_city.setText(AppApplication.cityModel.getCityName());
        }

        // The models adapter must exist before initTimeAbout sends the presenter request whose
        // reply fills it, and homePresenter must be created before that call too.
        initCarList();
        iniTenancyTerm();

        tv_month.setText(intentionLease + "月");
        homePresenter = new HomePresenterImpl(this);
        initTimeAbout();

    }

    private void initCarList() {
        //车型选择列表
        rcy_recommended_models.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_recommended_models.setLayoutManager(manager);
        recommendedModelsAdapter = new RecommendedLongModelsAdapter(mContext, modelsList, R.layout.item_recommended_model, onItemClick, null);
        rcy_recommended_models.setAdapter(recommendedModelsAdapter);
    }

    private void iniTenancyTerm() {
        //租期选择列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_tenancy_term.setLayoutManager(manager);

        // The first tab starts selected to match the initial intentionLease of 1.
        tenancyList.add(new TabModel("一月", "1", true));
        tenancyList.add(new TabModel("三月", "3", false));
        tenancyList.add(new TabModel("半年", "6", false));
        tenancyList.add(new TabModel("一年", "12", false));

        adapter = new TenancyTermAdapter(mContext, tenancyList, OnTabItemClick);
        rcy_tenancy_term.setAdapter(adapter);

    }

    @Override
    protected void lazyLoad() {
        Log.e(TAG, "执行");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent messageEvent) {
        messageEvent.getMessage().equals("paySuccess");
    }

    @Override
    public void onSuccess(BaseListModel obj, int requestCode) {
        // Only the models reply is handled; null data becomes an empty list so the adapter and the
        // click handler never see null.
        switch (requestCode) {
            case CAR_MODEL_ACTION:
                modelsList = obj.getData() != null ? obj.getData() : new ArrayList<>();
                recommendedModelsAdapter.setListData(modelsList);
                break;
        }
    }

    /**
     * Marks only the tapped tab, sets the lease from its id and recomputes the end from the start:
     * with the 半年 tab (id 6) and a start on the 10th, the end is the 9th of the month six months
     * later.
     */
    public void onTenancyTermSelect(int position) {
        for (int i = 0; i < tenancyList.size(); i++) {
            if (i == position) {
                tenancyList.get(i).setSelect(true);
                intentionLease = Integer.valueOf(tenancyList.get(i).getId());
                tv_month.setText(tenancyList.get(i).getName());

                endSelectCalendar = Calendar.getInstance();
                endSelectCalendar.setTime(DataUtils.strToDateLong(starTime));
                endSelectCalendar.add(Calendar.MONTH, intentionLease);
                endSelectCalendar.add(Calendar.DATE, -1);
                endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
                setEndTime();

            } else {
                tenancyList.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.go_rent_car, R.id.ll_star_time, R.id.take_city, R.id.take_shop, R.id.tv_tenancy})
    public void onClick(View view) {
        switch (view.getId()) {
            // The order is rebuilt on every press, so a store counts only if takeShopModel is set
            // at this moment.
            case R.id.go_rent_car:
                if (cityModel == null) {
                    showToast("请选择运营城市");
                    return;
                }
                initOrder();
                if(TextUtils.isEmpty(rentalCarOrderModel.startParkNo)){
                    showToast("请选择门店");
                    return;
                }

                mIntent = new Intent(mContext, Ac_LongRentalChooseCars.class);
                mIntent.putExtra("orderBean", rentalCarOrderModel);
                startActivity(mIntent);
                break;
            case R.id.ll_star_time:
                // Opens the picker at the currently chosen start rather than the earliest allowed
                // one.
                mTimePicker.setSelectedDate(starSelectCalendar.getTimeInMillis());
                mTimePicker.show();
                break;
            case R.id.take_city:
                mIntent = new Intent(mContext, Ac_CitySelection.class);
                startActivityForResult(mIntent, CITY_ACTION);
                break;
            case R.id.take_shop:
                // The store list is per city, so a city is required first.
                if(cityModel != null){
                    mIntent = new Intent(mContext, Ac_StoresChoose.class);
                    mIntent.putExtra("type", "take");
                    mIntent.putExtra("cityModel", cityModel);
                    startActivityForResult(mIntent, TAKE_CITY_ACTION);
                }else{
                    showToast("请选择运营城市");
                }

                break;
            case R.id.tv_tenancy:
                //条件选择器
                options1Items.clear();
                monthData.clear();
                options2Items.clear();
                for (int i = 0; i <= 11; i++) {
                    options1Items.add(i + "年");
                    monthData.add(i + "个月");
                }
                for (int j = 0; j <= 11; j++) {
                    options2Items.add(monthData);
                }

                PickerUtils.showAreaPicker(getActivity(), options1Items, options2Items, null, default1, default2, 0, new PickerUtils.PickerListener() {
                    @Override
                    public void onSelect(int options1, int options2, int options3, View v) {
                        default1 = options1;
                        default2 = options2;
                        // Zero years and zero months is ignored and keeps the previous lease,
                        // though the indexes were already saved above.
                        if (options1 == 0 && options2 == 0) {
                            return;
                        }
                        String text = options1Items.get(options1);
                        String text2 = monthData.get(options2);
                        // Zero parts are dropped from the label: 0 years and 3 months shows 3个月, 1
                        // year and 0 months shows 1年.
                        text = options1 == 0 ? "" : text;
                        text2 = options2 == 0 ? "" : text2;
                        tv_tenancy.setText(text + text2);
                        // Lease in months is years times 12 plus months, e.g. 1年 and 3个月 gives 15.
                        intentionLease = (int) DoubleUtils.add(DoubleUtils.mul(default1, 12), default2);
                        tv_month.setText(intentionLease + "个月");

                        endSelectCalendar = Calendar.getInstance();
                        endSelectCalendar.setTime(DataUtils.strToDateLong(starTime));
                        endSelectCalendar.add(Calendar.MONTH, intentionLease);
                        endSelectCalendar.add(Calendar.DATE, -1);
                        endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
                        setEndTime();

                    }
                });
                break;

        }
    }

    /**
     * Precondition: cityModel is non-null, which every caller checks. Store fields stay empty when
     * no store is chosen, and go_rent_car tests exactly that.
     */
    public void initOrder() {
        rentalCarOrderModel = new RentalCarOrderModel();
        rentalCarOrderModel.cityId = cityModel.getCityCode();
        rentalCarOrderModel.cityName = cityModel.getCityName();
        rentalCarOrderModel.intentionLease = intentionLease;

        // The estimated date and the start time are both the selected start.
        rentalCarOrderModel.estimatedDate = starTime;
        rentalCarOrderModel.endTime = endTime;
        rentalCarOrderModel.startTime = starTime;
        if (takeShopModel != null) {
            rentalCarOrderModel.startParkName = takeShopModel.getStoreName();
            rentalCarOrderModel.startParkNo = takeShopModel.getStoreId();
        }
    }

    /**
     * Must run after homePresenter is created, since it ends with the models request.
     */
    public void initTimeAbout() {
        // Booking limits come from shared preferences, falling back to the field defaults.
        dayTime = SharedPreferencesUtil.getInt("com.gallelia.yclc", "dayTime", 4);
        appointmentDay = SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentDay", 50);
        appointmentTime = SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentTime", 2);
        // 当前时间
        starCalendar = Calendar.getInstance();
        endSelectCalendar = Calendar.getInstance();
        starSelectCalendar = Calendar.getInstance();
        CanChooseCalendar = Calendar.getInstance();
        // Cut-off: with the default two-hour notice, from 19:00 on the start moves to 09:00 next
        // morning; earlier, e.g. at 14:10, it is now plus two hours, 16:10.
        if (starCalendar.get(Calendar.HOUR_OF_DAY) >= 21 - appointmentTime) {
            // 加一天 设为9点整
            starCalendar.add(Calendar.DAY_OF_MONTH, 1);
            starCalendar.set(Calendar.HOUR_OF_DAY, 9);
            starCalendar.set(Calendar.MINUTE, 0);
            starCalendar.set(Calendar.SECOND, 0);
            starCalendar.set(Calendar.MILLISECOND, 0);
        } else {
            starCalendar.add(Calendar.HOUR, appointmentTime);
        }
        // The end follows the start, also when the cut-off moved it to the next morning.
        endSelectCalendar.setTime(starCalendar.getTime());
        endSelectCalendar.add(Calendar.MONTH, intentionLease);
        endSelectCalendar.add(Calendar.DATE, -1);
        // Upper bound of the picker: now plus appointmentDay days, 50 by default.
        CanChooseCalendar.add(Calendar.DAY_OF_MONTH, appointmentDay);
        decoration = new DefaultCenterDecoration(mContext);
        decoration.setLineColor(Color.parseColor("#F2F2F2")).setLineWidth(1);
        // The picker must exist before its first position is read on the next line.
        initStartTimePicker();
        // Takes the picker's first selectable slot as the initial start shown and stored in
        // starTime.
        starSelectCalendar.setTime(mTimePicker.getPositionDate(0));
        starTime = sSimpleDateFormat.format(starSelectCalendar.getTime());
        endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
        setStarTime();
        setEndTime();
        homePresenter.getHomeCarModelData(CAR_MODEL_ACTION, "1", "", "", "", "", "");
        // Overwrites the 月 label set in initView with the 个月 form.
        tv_month.setText(intentionLease + "个月");

    }

    /**
     * Calendar months are zero-based, hence the +1.
     */
    public void setStarTime() {
        int mouth = starSelectCalendar.get(Calendar.MONTH) + 1;
        int year = starSelectCalendar.get(Calendar.YEAR);
        int date = starSelectCalendar.get(Calendar.DAY_OF_MONTH);
        tv_star_time.setText(mouth + "月" + date + "日");
        tv_star_year.setText(year + "年");
    }

    public void setEndTime() {
        int mouth = endSelectCalendar.get(Calendar.MONTH) + 1;
        int year = endSelectCalendar.get(Calendar.YEAR);
        int date = endSelectCalendar.get(Calendar.DAY_OF_MONTH);
        tv_end_time.setText(mouth + "月" + date + "日");
        tv_end_year.setText(year + "年");
    }

    /**
     * 取车时间设置
     */
    private void initStartTimePicker() {
        // On confirm, the start, its string and the end (start plus lease months minus one day)
        // are updated together, then both labels are refreshed.
        mTimePicker = new TimePicker.Builder(mContext, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME, (picker, date) -> {
            starTime = sSimpleDateFormat.format(date);
            starSelectCalendar.setTime(date);
            endSelectCalendar.setTime(date);
            endSelectCalendar.add(Calendar.MONTH, intentionLease);
            endSelectCalendar.add(Calendar.DATE, -1);
            endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
            setStarTime();
            setEndTime();

        }).setInterceptor((pickerView, params) -> {
            pickerView.setCenterDecoration(decoration);
            pickerView.setTextSize(15, 20);
            pickerView.setColor(Color.parseColor("#333333"), Color.parseColor("#808080"));
        }).setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(starCalendar.getTimeInMillis(), CanChooseCalendar.getTimeInMillis())
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int index, long timeInMillis) {
                        // The date column shows 今天 or 明天 for day offsets 0 and 1 from now, else
                        // the mDateFormat label; other columns use the default formatting.
                        if (unit == TimePicker.TYPE_MIXED_DATE) {
                            int day = DateUtil.getDayOffset(timeInMillis, System.currentTimeMillis());
                            return day == 0 ? "今天" : day == 1 ? "明天" : mDateFormat.format(timeInMillis);
                        }
                        return super.format(picker, unit, index, timeInMillis);
                    }
                }).create();

        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePicker.getTopBar().getTitleView().setText("请选择时间");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Returning from login rereads memberNo so the next model tap gets past the login
                // check.
                case 1001:
                    memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
                    break;
                case CITY_ACTION:
                    cityModel = (CityModel) intent.getSerializableExtra("cityModel");
                    take_city.setText(cityModel.getCityName());
                    // A new city invalidates the store chosen in the old one.
                    takeShopModel = null;
                    take_shop.setText("请选择门店");
                    take_shop.setTextColor(getResources().getColor(R.color.color_80));
                    break;
                case TAKE_CITY_ACTION:
                    // A null store resets the label to the prompt and the grey color.
                    takeShopModel = (ShopModel) intent.getSerializableExtra("take");
                    if(takeShopModel != null){
                        take_shop.setText(takeShopModel.getStoreName());
                        take_shop.setTextColor(getResources().getColor(R.color.color_c33));
                    }else{
                        take_shop.setText("请选择门店");
                        take_shop.setTextColor(getResources().getColor(R.color.color_80));
                    }
                    break;
                default:
                    break;

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
