/*
 * Drives the short-rental booking screen. The user picks pick-up and return cities, stores or map
 * addresses, and pick-up and return times; the screen loads recommended car models and builds a
 * CreateOrderBean from those choices. initView registers for EventBus, sets up the horizontal
 * model list and calls init, which wires the switches, reads limits from SharedPreferences and
 * builds both time pickers before the first model request. Selections come back through
 * onActivityResult, keyed by the request codes declared below, and update shared fields that
 * initOrder later reads. Each order attempt first calls setGetDifferentCity; only when its
 * presenter reply reaches onSuccess does initOrder validate the fields and open the next activity.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.RecommendedModelsAdapter;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.dialog.ToastDialog;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.CityModel;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.persenter.impl.HomePresenterImpl;
import com.gallelia.yclc.app.persenter.impl.StoreDataPresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_CarDetails;
import com.gallelia.yclc.app.ui.activity.Ac_ChoseCars;
import com.gallelia.yclc.app.ui.activity.Ac_CitySelection;
import com.gallelia.yclc.app.ui.activity.Ac_Login;
import com.gallelia.yclc.app.ui.activity.Ac_MapChoose;
import com.gallelia.yclc.app.ui.activity.Ac_OrderConfirm;
import com.gallelia.yclc.app.ui.activity.Ac_StoresChoose;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.TimeUtil;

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

/**
 * 短租
 */
public class Frg_ShortRental extends BaseFragment {
    /**
     * Produces the starTime and endTime strings that are sent with every getHomeCarModelData
     * request and stored in the CreateOrderBean.
     */
    public final static DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Labels picker day rows further out than tomorrow with month, day and weekday text, always in
     * Locale.CHINA whatever the device locale is.
     */
    public final static SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    /**
     * Request ids 10002, 10003 and 10005 are passed to the presenters and come back as requestId
     * in onSuccess and onError, where the switch statements route each reply.
     */
    public final static int CAR_MODEL_ACTION = 10002;
    public final static int GET_DIFFERENT_CITY = 10003;
    public final static int STORE_DATA_ACTION = 10005;
    /**
     * Activity request codes: onClick passes each one to startActivityForResult, and
     * onActivityResult uses it to decide which extra to read and whether the pick-up or the return
     * side is updated.
     */
    public final static int MAP_RETURN_CAR_ACTION = 106;
    public final static int MAP_TAKE_CAR_ACTION = 107;
    public final static int TAKE_CITY_ACTION = 105;
    public final static int RETURN_CITY_ACTION = 104;
    public final static int TAKE_CAR_ACTION = 108;
    public final static int RETURN_CAR_ACTION = 109;
    @BindView(R.id.ll_home_pick_car)
    LinearLayout ll_home_pick_car;
    @BindView(R.id.ll_take)
    LinearLayout ll_take;
    @BindView(R.id.rcy_recommended_models)
    RecyclerView rcy_recommended_models;
    @BindView(R.id.go_take_car)
    Button go_take_car;
    @BindView(R.id.cb_send_car)
    CheckBox cb_send_car;
    @BindView(R.id.cb_take_car)
    CheckBox cb_take_car;
    @BindView(R.id.return_car_locations)
    TextView return_car_locations;
    @BindView(R.id.take_car_locations)
    TextView take_car_locations;
    @BindView(R.id.take_city_name)
    TextView take_city_name;
    @BindView(R.id.return_city_name)
    TextView return_city_name;
    @BindView(R.id.sw_service)
    Switch sw_service;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_star_week)
    TextView tv_star_week;//开始日期
    @BindView(R.id.tv_star_year_month)
    TextView tv_star_year_month;//开始年月日
    @BindView(R.id.tv_end_week)
    TextView tv_end_week;//结束日期
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;//结束年月日
    @BindView(R.id.sw_self_help)//是否自助提车
    Switch sw_self_help;
    //弹框
    CustomDialog customDialog;
    ToastDialog toastDialog;
    /**
     * Car picked from the recommended list. The two click handlers set it, the GET_DIFFERENT_CITY
     * success reads it, and it is reset to null after navigation or by the go button, which makes
     * initOrder fall back to Ac_ChoseCars.
     */
    CarModel myCarModel;
    DefaultCenterDecoration decoration;
    /**
     * Follows sw_service. When it is false, initOrder copies the pick-up side onto the return side
     * instead of validating the return side separately.
     */
    boolean isdDifferentShop = false;//是否是异店还车
    PoiInfo takePoiInfo;//取车位置
    PoiInfo returnPoiInfo;//还车位置
    CityModel takeCity;//取车城市
    CityModel returnCity;//还车城市
    ShopModel takeShopModel;//取车门店
    ShopModel returnShopModel;//还车门店
    /**
     * The door-service flags are kept as 0/1 ints. onClick sets each checkbox from its flag, so a
     * checkbox never decides the state by itself.
     */
    int isTakeCarDoor = 0;//是否是上门取车（0不是、1是）
    /**
     * Holds 1 while sw_self_help is on and 2 otherwise. It is forced back to 2 when door pick-up
     * is turned on.
     */
    int isAutomatic = 2;//是否自助提车
    int isBackCarDoor = 0;//是否是上门送车
    /**
     * Holds the result of DateUtil.getTimeOffset for the selected period, with dayTime as its
     * third argument. It is recomputed whenever either date changes, and initOrder refuses values
     * below 1.
     */
    int orderDuration = 1;
    int appointmentTime = 2;//最小提前多少个小时选车（默认提前2个小时）
    int appointmentDay = 50;//最多多少天后下单预约用车
    int dayTime = 4;//租车24小时按几天计费
    HomePresenterImpl homePresenter;
    StoreDataPresenterImpl storeDataPresenter;
    Intent mIntent;
    /**
     * Holds 1 after a recommended-item tap and 2 after a booking tap. initOrder sends tag 2 to
     * Ac_OrderConfirm and any other tag that comes with a car to Ac_CarDetails.
     */
    int mTag;//操作标识
    String memberNo;
    /**
     * Lower bounds of the pickers' ranges. starCalendar is the earliest pick-up moment, and
     * endCalendar is moved to each newly chosen pick-up time so that a return can never be set
     * before it.
     */
    Calendar starCalendar;
    Calendar endCalendar;
    Calendar starSelectCalendar;//已选开始时间
    Calendar endSelectCalendar;//已选 结束时间
    /**
     * Set to today plus appointmentDay days; it is the upper bound of both picker ranges.
     */
    Calendar CanChooseCalendar;//最多能选到某一天
    String starTime;
    String endTime;
    /**
     * Both ids are sent to getDifferentCity. They are blanked to empty strings when the pick-up
     * and return cities share a code.
     */
    String cityId;//获取异店城市用
    String citySecondId;
    /**
     * Set by onActivityResult whenever a city is picked. It decides which side a STORE_DATA_ACTION
     * reply or error updates.
     */
    int cityType = 1;//用来区分选择的是取车城市还是还车城市（1是取车、2是还车）
    /**
     * Rebuilt on every initOrder call that gets past the duration check, and then handed to the
     * next activity as the "orderBean" extra.
     */
    CreateOrderBean createOrderBean;
    /**
     * Both click handlers index into this field. onSuccess therefore reassigns the field as well
     * as the adapter data, which keeps list positions in step with the displayed rows.
     */
    List<CarModel> modelsList = new ArrayList<>();
    RecommendedModelsAdapter recommendedModelsAdapter;
    Gson gson = new GsonBuilder().create();
    //推荐点击事件
    CustomOnItemClick onItemClick = (v, position) -> {
        // A recommended-item tap marks mTag as 1 and starts the city check; the order only
        // continues if that check succeeds in onSuccess.
        myCarModel = modelsList.get(position);
        mTag = 1;
        setGetDifferentCity();
    };
    //预约点击事件
    CustomOnClick customOnClick = (v, position) -> {
        // A booking tap takes the same path as an item tap, but with mTag 2, so the order skips
        // the car details and goes straight to confirmation.
        myCarModel = modelsList.get(position);
        mTag = 2;
        setGetDifferentCity();

    };
    /**
     * The end picker is replaced each time a pick-up time is confirmed, so code must always read
     * mTimePickerEnd fresh rather than keep an old reference.
     */
    private TimePicker mTimePicker;
    private TimePicker mTimePickerEnd;
    /**
     * Minutes after midnight that bound the daily time slots; for example 9 * 60 = 540 is 9:00.
     * initTimeAbout overwrites both values from SharedPreferences before the pickers are built.
     */
    private int mStartTimeMinutes = 9 * 60; //24小时制时间的分钟值 9 == 9:00
    private int mEndTimeMinutes = 21 * 60; //24小时制时间的分钟值 21 == 21:00


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frg_short_rental;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. getPaySuccessEvent receives MessageEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        rcy_recommended_models.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_recommended_models.setLayoutManager(linearLayoutManager);
        // The adapter shares the modelsList instance and receives both click callbacks declared
        // above.
        recommendedModelsAdapter = new RecommendedModelsAdapter(mContext, modelsList, R.layout.item_recommended_model, onItemClick, customOnClick);
        rcy_recommended_models.setAdapter(recommendedModelsAdapter);
        // init runs last because it reads and writes the bound views and needs mContext for the
        // pickers.
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("paySuccess")) {
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onSuccess(BaseListModel model, int requestId) {
        // Each list reply closes the progress dialog first, whichever request it answers.
        closeProgressDialog();
        switch (requestId) {
            case CAR_MODEL_ACTION:
                // A null data list becomes an empty list, so modelsList stays non-null for the
                // adapter and the click handlers.
                modelsList = model.getData() != null ? model.getData() : new ArrayList<>();
                recommendedModelsAdapter.setListData(modelsList);
                break;

            case STORE_DATA_ACTION:
                List<ShopModel> modelList = model.getData();
                // cityType says whose city was picked last, and the first store in the reply
                // becomes that side's default store.
                if (cityType == 1) {
                    if (modelList != null) {
                        takeShopModel = modelList.get(0);
                        setTakeCarShop();
                    }
                } else {
                    if (modelList != null) {
                        returnShopModel = modelList.get(0);
                        setReturnCarShop();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestId) {
        // Of the single-object replies, only the city check is handled: its success is the point
        // where an order attempt actually proceeds.
        closeProgressDialog();
        switch (requestId) {
            case GET_DIFFERENT_CITY:
                // memberNo is read again here because a login may have happened since init stored
                // it. initOrder sends the user to Ac_Login when it is empty.
                memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
                initOrder(myCarModel, mTag);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int status, String error, int requestId) {
        closeProgressDialog();
        switch (requestId) {
            case GET_DIFFERENT_CITY:
                // The go button was disabled when the check started, so it is re-enabled here to
                // let the user retry after the error toast.
                go_take_car.setEnabled(true);
                showToast(error);
                break;
            case STORE_DATA_ACTION:
                // A failed store lookup clears the default store of the side named by cityType and
                // restores the placeholder text.
                if (cityType == 1) {
                    takeShopModel = null;
                    setTakeCarShop();
                } else {
                    returnShopModel = null;
                    setReturnCarShop();
                }
                break;
            default:
                break;
        }
    }

    public void init() {
        // Listeners are attached before the checkboxes are reset below. The presenters must exist
        // before initTimeAbout runs, because it issues the first model request through
        // homePresenter.
        setDifferentShop();
        homePresenter = new HomePresenterImpl(this);
        storeDataPresenter = new StoreDataPresenterImpl(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        initTimeAbout();

        // AppApplication.cityModel seeds both cities. Without it both stay null, and taps on a
        // store or address ask for a city first.
        if (AppApplication.cityModel != null) {
            //设置取车、还车城市名
            initCityShop();
        } else {
            take_city_name.setText("选择城市");
            return_city_name.setText("选择城市");
        }
        // Both sides start in store mode with no store chosen, so both location labels show the
        // store placeholder.
        isBackCarDoor = 0;
        cb_take_car.setChecked(false);//还车默认不是上门送车
        setReturnCarShop();
        isTakeCarDoor = 0;
        cb_send_car.setChecked(false);//取车默认不是上门提车
        setTakeCarShop();
        // Self-help and door pick-up exclude each other. Turning self-help on clears the door
        // pick-up flag and checkbox and restores the store label; onClick handles the reverse
        // case.
        sw_self_help.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isAutomatic = 1;
                isTakeCarDoor = 0;
                cb_send_car.setChecked(false);//无法使用上门提车
                setTakeCarShop();
            } else {
                isAutomatic = 2;
            }
        });
    }

    public void initCityShop() {
        // Both sides start with the same city object, which matches the default same-shop mode.
        takeCity = AppApplication.cityModel;
        returnCity = AppApplication.cityModel;
        take_city_name.setText(takeCity.getCityName());
        return_city_name.setText(returnCity.getCityName());
    }

    private void setDifferentShop() {//设置异店还车
        // Turning different-shop on shows the return door-service row, turns door return off and
        // clears the return store and address, so the user must choose again. Turning it off hides
        // the row and makes the return city follow the pick-up city.
        sw_service.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isdDifferentShop = isChecked;
            if (isChecked) {
                ll_home_pick_car.setVisibility(View.VISIBLE);
                ll_take.setVisibility(View.VISIBLE);
                tv_send.setText("送车上门");
                isBackCarDoor = 0;
                cb_take_car.setChecked(false);
                returnPoiInfo = null;
                returnShopModel = null;//选择异店还车，还车门店就为空
                return_car_locations.setText("请选择门店");
            } else {
                ll_home_pick_car.setVisibility(View.GONE);
                ll_take.setVisibility(View.GONE);
                tv_send.setText("上门送取车");
                returnCity = takeCity;//如果不是异店还车，返回城市就是取车城市
                return_city_name.setText(returnCity == null ? "选择城市" : returnCity.getCityName());
                returnShopModel = null;
                setReturnCarShop();
            }
        });

    }

    public void initTimeAbout() {
        // Limits come from SharedPreferences with the same defaults as the field initialisers, so
        // the fields hold the stored values before any picker is built.
        dayTime = SharedPreferencesUtil.getInt("com.gallelia.yclc", "dayTime", 4);
        appointmentDay = SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentDay", 50);
        appointmentTime = SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentTime", 2);
        mStartTimeMinutes = SharedPreferencesUtil.getInt("com.gallelia.yclc", "mStartTimeMinutes", 9 * 60);
        mEndTimeMinutes = SharedPreferencesUtil.getInt("com.gallelia.yclc", "mEndTimeMinutes", 21 * 60);
        starCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        int hourOfDay = starCalendar.get(Calendar.HOUR_OF_DAY);//小时
        int Minute = starCalendar.get(Calendar.MINUTE);//分钟
        // currentTime and minCanChoose are both in minutes after midnight. With the defaults,
        // minCanChoose = 1260 − 2 × 60 = 1140, which is 19:00. At 19:30, currentTime = 1170 ≥
        // 1140, so pick-up moves to tomorrow at 9:00 and return to the day after at 9:00. At
        // 10:15, currentTime = 615, so both move 2 hours ahead and return moves one more day.
        int currentTime = (int) DoubleUtils.add(Minute, (DoubleUtils.mul(hourOfDay, 60.0)));
        int minCanChoose = (int) DoubleUtils.sub(mEndTimeMinutes, (DoubleUtils.mul(appointmentTime, 60.0)));
        if (currentTime >= minCanChoose) {
            starCalendar.add(Calendar.DATE, 1);
            starCalendar.set(Calendar.HOUR_OF_DAY, 9);
            starCalendar.set(Calendar.MINUTE, 0);
            starCalendar.set(Calendar.SECOND, 0);
            starCalendar.set(Calendar.MILLISECOND, 0);
            endCalendar.add(Calendar.DATE, 2);
            endCalendar.set(Calendar.HOUR_OF_DAY, 9);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            // This duration and its label are overwritten at the end of the method, once the
            // pickers have set the selected times.
            orderDuration = DateUtil.getTimeOffset(endCalendar.getTimeInMillis(), starCalendar.getTimeInMillis(), dayTime);
            tv_day.setText(orderDuration + "天");
            Log.e("orderDuration", orderDuration + "");
        } else {
            // Calendar.add carries into the next date when the added hours pass midnight.
            starCalendar.add(Calendar.HOUR, appointmentTime);
            endCalendar.add(Calendar.HOUR, appointmentTime);
            endCalendar.add(Calendar.DATE, 1);
        }
        // The select calendars start at now; the picker positions read below replace them.
        endSelectCalendar = Calendar.getInstance();
        starSelectCalendar = Calendar.getInstance();
        CanChooseCalendar = Calendar.getInstance();
        // For example, with appointmentDay 50 the last selectable day is 50 days from today.
        CanChooseCalendar.add(Calendar.DATE, appointmentDay);
        decoration = new DefaultCenterDecoration(mContext);
        decoration.setLineColor(Color.parseColor("#F2F2F2")).setLineWidth(1);
        // decoration and CanChooseCalendar must be set before these builders read them.
        // initEdnTimePicker also advances endSelectCalendar by one day as a side effect.
        initStartTimePicker();
        initEdnTimePicker();
        // The initial times are taken from each picker's position 0 and formatted into the strings
        // that the first model request sends.
        starSelectCalendar.setTime(mTimePicker.getPositionDate(0));
        starTime = sSimpleDateFormat.format(starSelectCalendar.getTime());
        setStarTime();
        endSelectCalendar.setTime(mTimePickerEnd.getPositionDate(0));
        endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
        setEndTime();
        showProgressDialog();
        // The first model request carries no store or coordinates. Later requests in
        // onActivityResult add a store id, or a latitude and longitude.
        homePresenter.getHomeCarModelData(CAR_MODEL_ACTION, "2", starTime, endTime, "", "", "");
        // Recomputed here because initEdnTimePicker ran before starSelectCalendar had its picker
        // value.
        orderDuration = DateUtil.getTimeOffset(endSelectCalendar.getTimeInMillis(), starSelectCalendar.getTimeInMillis(), dayTime);
        tv_day.setText(orderDuration + "天");
    }

    //更改开始时间
    public void setStarTime() {
        // Calendar.MONTH is zero-based, hence the + 1. The week label joins the Chinese weekday
        // with the hour and minute, each passed through TimeUtil.SingleDigits.
        int month = starSelectCalendar.get(Calendar.MONTH) + 1;//月份
        int hourOfDay = starSelectCalendar.get(Calendar.HOUR_OF_DAY);//小时
        int Minute = starSelectCalendar.get(Calendar.MINUTE);//分钟
        int day = starSelectCalendar.get(Calendar.DAY_OF_MONTH);//日
        tv_star_year_month.setText(month + "月" + day + "日");
        tv_star_week.setText(TimeUtils.getChineseWeek(starSelectCalendar.getTime()) + "  " + TimeUtil.SingleDigits(hourOfDay) + ":" + TimeUtil.SingleDigits(Minute));
    }

    //更改结束时间
    public void setEndTime() {
        // Uses the same layout as setStarTime, but reads endSelectCalendar and writes the
        // return-side labels.
        int month = endSelectCalendar.get(Calendar.MONTH) + 1;//月份
        int hourOfDay = endSelectCalendar.get(Calendar.HOUR_OF_DAY);//小时
        int Minute = endSelectCalendar.get(Calendar.MINUTE);//分钟
        int day = endSelectCalendar.get(Calendar.DAY_OF_MONTH);//日
        tv_end_time.setText(month + "月" + day + "日");
        tv_end_week.setText(TimeUtils.getChineseWeek(endSelectCalendar.getTime()) + "  " + TimeUtil.SingleDigits(hourOfDay) + ":" + TimeUtil.SingleDigits(Minute));
    }

    private void initStartTimePicker() {
        // On confirm, the chosen pick-up moment becomes both the return picker's lower bound and
        // the base of the return date. The end picker is then rebuilt so its range starts there,
        // and it opens at once so the user picks the return time next. For example, a pick-up at
        // 10:00 makes the default return 10:00 on the next day.
        mTimePicker = new TimePicker.Builder(mContext, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME,
                (picker, date) -> {
                    starTime = sSimpleDateFormat.format(date);
                    starSelectCalendar.setTime(date);
                    endCalendar.setTime(date);
                    endSelectCalendar.setTime(date);
                    setStarTime();
                    initEdnTimePicker();
                    // endTime is read after the rebuild because initEdnTimePicker has just added
                    // the day to endSelectCalendar.
                    endTime = sSimpleDateFormat.format(endSelectCalendar.getTime());
                    mTimePickerEnd.show();
                }).setInterceptor((view, params) -> {
            view.setCenterDecoration(decoration);
            view.setTextSize(15, 20);
            view.setColor(Color.parseColor("#333333"), Color.parseColor("#808080"));
        }).setContainsEndDate(false)
                .setTimeMinuteOffset(30)//设置选中时间相隔30分钟
                .setStarAndEnd(mStartTimeMinutes, mEndTimeMinutes)//设置开始结束时间
                .setRangDate(starCalendar.getTimeInMillis(), CanChooseCalendar.getTimeInMillis())//设置显示的时间段，相当于显示时间的区间
                .setFormatter(new TimePicker.DefaultFormatter() {//时间格式设置
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int value, long dateMillis) {
                        // Only TYPE_MIXED_DATE labels are replaced: 今天 for day offset 0, 明天 for 1,
                        // otherwise the mDateFormat text. Other units keep the default format.
                        if (unit == TimePicker.TYPE_MIXED_DATE) {
                            int dayOffset = DateUtil.getDayOffset(dateMillis, System.currentTimeMillis());
                            String suffix = "";
                            if (dayOffset == 0) {
                                suffix = "今天";
                            } else if (dayOffset == 1) {
                                suffix = "明天";
                            } else {
                                suffix = mDateFormat.format(dateMillis);
                            }
                            return suffix;
                        }
                        return super.format(picker, unit, value, dateMillis);
                    }
                })
                .create();
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePicker.getTopBar().getTitleView().setText("取车时间");
    }

    private void initEdnTimePicker() {
        // Each call moves endSelectCalendar one day further, so callers first set it to the
        // pick-up moment: the start picker callback does so, and initTimeAbout starts it at now.
        endSelectCalendar.add(Calendar.DATE, 1);
        setEndTime();
        // Each call builds a new end picker so that its range starts at the current endCalendar.
        // The 30-minute step and the daily slot bounds match the start picker.
        mTimePickerEnd = new TimePicker.Builder(mContext, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME,
                (picker, date) -> {
                    // Only the return side changes here, and orderDuration is recomputed against
                    // the stored pick-up time.
                    endTime = sSimpleDateFormat.format(date);
                    endSelectCalendar.setTime(date);
                    //获取天数
                    orderDuration = DateUtil.getTimeOffset(endSelectCalendar.getTimeInMillis(), starSelectCalendar.getTimeInMillis(), dayTime);
                    tv_day.setText(orderDuration + "天");
                    setEndTime();
                }).setInterceptor((view, params) -> {
            view.setCenterDecoration(decoration);
            view.setTextSize(15, 20);
            view.setColor(Color.parseColor("#333333"), Color.parseColor("#808080"));
        }).setContainsEndDate(false)
                .setTimeMinuteOffset(30)//设置选中时间相隔30分钟
                .setStarAndEnd(mStartTimeMinutes, mEndTimeMinutes)//设置开始结束时间
                .setRangDate(endCalendar.getTimeInMillis(), CanChooseCalendar.getTimeInMillis())//设置显示的时间段，相当于显示时间的区间
                .setFormatter(new TimePicker.DefaultFormatter() {//时间格式设置
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int value, long dateMillis) {
                        if (unit == TimePicker.TYPE_MIXED_DATE) {
                            int dayOffset = DateUtil.getDayOffset(dateMillis, System.currentTimeMillis());
                            String suffix = "";
                            if (dayOffset == 0) {
                                suffix = "今天";
                            } else if (dayOffset == 1) {
                                suffix = "明天";
                            } else {
                                suffix = mDateFormat.format(dateMillis);
                            }
                            return suffix;
                        }
                        return super.format(picker, unit, value, dateMillis);
                    }
                })
                .create();
        mTimePickerEnd.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePickerEnd.getTopBar().getTitleView().setText("还车时间");
        // Preselects the default return moment so the picker opens on it.
        mTimePickerEnd.setSelectedDate(endSelectCalendar.getTimeInMillis());
        //获取天数
        orderDuration = DateUtil.getTimeOffset(endSelectCalendar.getTimeInMillis(), starSelectCalendar.getTimeInMillis(), dayTime);
        tv_day.setText(orderDuration + "天");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so earlier selections stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // After a login started by initOrder, only memberNo is refreshed; the user has
                    // to start the order again.
                    memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");

                    break;
                case MAP_RETURN_CAR_ACTION:
                    //选择还车位置后
                    returnPoiInfo = data.getParcelableExtra("return");
                    // Only the return address label changes; returnShopModel keeps whatever it
                    // held.
                    setReturnCarMap();
                    break;

                case MAP_TAKE_CAR_ACTION:
                    //选择取车车门位置后
                    showProgressDialog();
                    // Picking a pick-up address reloads the recommended models with that address's
                    // latitude and longitude, together with the current start and end times.
                    takePoiInfo = data.getParcelableExtra("take");
                    homePresenter.getHomeCarModelData(CAR_MODEL_ACTION, "2", starTime, endTime, "", String.valueOf(takePoiInfo.location.latitude), String.valueOf(takePoiInfo.location.longitude));
                    setTakeCarMap();
                    break;
                case TAKE_CITY_ACTION:
                    //选择取车城市后
                    cityType = 1;
                    takeCity = (CityModel) data.getSerializableExtra("cityModel");
                    take_city_name.setText(takeCity.getCityName());
                    takeShopModel = null;
                    setTakeCarShop();
                    if (!isdDifferentShop) {
                        returnCity = takeCity;
                        return_city_name.setText(returnCity.getCityName());
                        returnShopModel = null;
                        setReturnCarShop();
                    }
                    break;
                case RETURN_CITY_ACTION:
                    // Changing the return city clears only the return store and leaves the pick-up
                    // side alone.
                    cityType = 2;
                    //选择还车城市后
                    returnCity = (CityModel) data.getSerializableExtra("cityModel");
                    return_city_name.setText(returnCity.getCityName());
                    returnShopModel = null;
                    setReturnCarShop();
                    break;
                case TAKE_CAR_ACTION:
                    //选择取车门店后
                    showProgressDialog();
                    // Picking a pick-up store reloads the recommended models for that store id.
                    // Picking a return store triggers no reload.
                    takeShopModel = (ShopModel) data.getSerializableExtra("take");
                    homePresenter.getHomeCarModelData(CAR_MODEL_ACTION, "2", starTime, endTime, takeShopModel.getStoreId(), "", "");
                    setTakeCarShop();
                    break;
                case RETURN_CAR_ACTION:
                    //选择还车门店后
                    returnShopModel = (ShopModel) data.getSerializableExtra("return");
                    setReturnCarShop();
                    break;

            }
        }
    }

    /**
     * The store setters and the map setters share the same location labels. A chosen store or
     * address is shown in color_c33, and a placeholder in color_80. The door-service flag of each
     * side decides which setter the code calls.
     */
    public void setTakeCarShop() {
        if (takeShopModel != null) {
            take_car_locations.setText(takeShopModel.getStoreName());
            take_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        } else {
            take_car_locations.setText("请选择门店");
            take_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }


    public void setReturnCarShop() {
        if (returnShopModel != null) {
            return_car_locations.setText(returnShopModel.getStoreName());
            return_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        } else {
            return_car_locations.setText("请选择门店");
            return_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }

    /**
     * The map setters use an address placeholder instead of the store one, which tells the user
     * that the side is in door-service mode.
     */
    public void setTakeCarMap() {
        if (takePoiInfo != null) {
            take_car_locations.setText(takePoiInfo.getName());
            take_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        } else {
            take_car_locations.setText("请选择地址");
            take_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }

    public void setReturnCarMap() {
        if (returnPoiInfo != null) {
            return_car_locations.setText(returnPoiInfo.getName());
            return_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        } else {
            return_car_locations.setText("请选择地址");
            return_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }


    //初始化订单
    public void initOrder(CarModel carModel, int tag) {
        // Re-enabled first because the go button disabled itself before the city check; every exit
        // below leaves it usable.
        go_take_car.setEnabled(true);
        // An empty memberNo means no login, so the flow stops and opens Ac_Login with request code
        // 1001.
        if (TextUtils.isEmpty(memberNo)) {
            mIntent = new Intent(mContext, Ac_Login.class);
            startActivityForResult(mIntent, 1001);
            return;
        }
        if (orderDuration < 1) {
            showToast("请选择时间至少大于1天");
        } else {
            // Fields common to both modes are filled before the mode-specific checks. Any early
            // return below drops the partly filled bean.
            createOrderBean = new CreateOrderBean();
            createOrderBean.setAppointmentTakeTime(starTime);//预约取车时间
            createOrderBean.setAppointmentReturnTime(endTime);
            createOrderBean.setOrderDuration(String.valueOf(orderDuration));//预约租车天数
            createOrderBean.setIsdDifferentShop(isdDifferentShop);
            createOrderBean.setTakePoiInfo(gson.toJson(takePoiInfo));
            createOrderBean.setTakeShopModel(takeShopModel);
            createOrderBean.setTakeCity(takeCity);
            createOrderBean.setReturnCity(returnCity);
            createOrderBean.setIsAutomatic(isAutomatic);
            // Different-shop mode checks each side on its own: a store when that side has no door
            // service, otherwise a map address. The store branches also set the park number, while
            // the address branches leave it unset.
            if (isdDifferentShop) {
                createOrderBean.setReturnShopModel(returnShopModel);
                createOrderBean.setReturnPoiInfo(gson.toJson(returnPoiInfo));
                createOrderBean.setIsBackCarDoor(isBackCarDoor);
                createOrderBean.setIsTakeCarDoor(isTakeCarDoor);
                if (isTakeCarDoor == 0) {
                    //取车不是上门取车
                    if (takeShopModel == null) {
                        showToast("请选择取车门店！");
                        return;
                    }
                    createOrderBean.setStartParkNo(takeShopModel.getStoreId());
                    createOrderBean.setStartParkName(takeShopModel.getStoreName());
                    createOrderBean.setStartParkLot(String.valueOf(takeShopModel.getLongitude()));
                    createOrderBean.setStartParkLat(String.valueOf(takeShopModel.getLatitude()));
                } else {
                    //取车是上门取车
                    if (takePoiInfo == null) {
                        showToast("请选择取车地址！");
                        return;
                    }
                    createOrderBean.setStartParkName(takePoiInfo.getName());
                    createOrderBean.setStartParkLot(String.valueOf(takePoiInfo.getLocation().longitude));
                    createOrderBean.setStartParkLat(String.valueOf(takePoiInfo.getLocation().latitude));
                }
                if (isBackCarDoor == 0) {
                    //还车不是上门送车
                    if (returnShopModel == null) {
                        showToast("请选择还车门店！");
                        return;
                    }
                    createOrderBean.setTerminalParkName(returnShopModel.getStoreName());
                    createOrderBean.setTerminalParkNo(returnShopModel.getStoreId());
                    createOrderBean.setTerminalParkLot(String.valueOf(returnShopModel.getLongitude()));
                    createOrderBean.setTerminalParkLat(String.valueOf(returnShopModel.getLatitude()));
                } else {
                    //还车是上门送车
                    if (returnPoiInfo == null) {
                        showToast("请选择还车地址！");
                        return;
                    }
                    createOrderBean.setTerminalParkName(returnPoiInfo.getName());
                    createOrderBean.setTerminalParkLot(String.valueOf(returnPoiInfo.getLocation().longitude));
                    createOrderBean.setTerminalParkLat(String.valueOf(returnPoiInfo.getLocation().latitude));
                }
            } else {
                // Same-shop mode copies the pick-up choices onto the return fields and keeps them
                // afterwards, so only the pick-up side is checked. Because returnPoiInfo now
                // equals takePoiInfo, the terminal fields repeat the start fields.
                isBackCarDoor = isTakeCarDoor;
                returnShopModel = takeShopModel;
                createOrderBean.setReturnShopModel(returnShopModel);
                returnPoiInfo = takePoiInfo;
                createOrderBean.setReturnPoiInfo(gson.toJson(returnPoiInfo));
                createOrderBean.setIsBackCarDoor(isBackCarDoor);
                createOrderBean.setIsTakeCarDoor(isTakeCarDoor);
                if (isTakeCarDoor == 0) {
                    //取车、还车不是上门取送车
                    if (takeShopModel == null) {
                        showToast("请选择取还车门店！");
                        return;
                    }
                    createOrderBean.setStartParkNo(takeShopModel.getStoreId());
                    createOrderBean.setStartParkName(takeShopModel.getStoreName());
                    createOrderBean.setStartParkLot(String.valueOf(takeShopModel.getLongitude()));
                    createOrderBean.setStartParkLat(String.valueOf(takeShopModel.getLatitude()));

                    createOrderBean.setTerminalParkName(returnShopModel.getStoreName());
                    createOrderBean.setTerminalParkNo(returnShopModel.getStoreId());
                    createOrderBean.setTerminalParkLot(String.valueOf(returnShopModel.getLongitude()));
                    createOrderBean.setTerminalParkLat(String.valueOf(returnShopModel.getLatitude()));
                } else {
                    //取、还车是上门取送车
                    if (takePoiInfo == null) {
                        showToast("请选择取还车地址！");
                        return;
                    }
                    createOrderBean.setStartParkName(takePoiInfo.getName());
                    createOrderBean.setStartParkLot(String.valueOf(takePoiInfo.getLocation().longitude));
                    createOrderBean.setStartParkLat(String.valueOf(takePoiInfo.getLocation().latitude));

                    createOrderBean.setTerminalParkName(returnPoiInfo.getName());
                    createOrderBean.setTerminalParkLot(String.valueOf(returnPoiInfo.getLocation().longitude));
                    createOrderBean.setTerminalParkLat(String.valueOf(returnPoiInfo.getLocation().latitude));

                }
            }
            //isdDifferentShop为false不是异店还车，isBackCarDoor为0，是否上门送车为false,isTakeCarDoor为0，是否上门提车为false
            if (isdDifferentShop && !takeCity.getCityCode().equals(returnCity.getCityCode()) && (isBackCarDoor == 1 || isTakeCarDoor == 1)) {
                customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, "暂不支持跨市区上门送取服务，请点击取消上门送车及上门取车，选择取还车门店！", "温馨提示", "", "确定", (dialog, which) -> {
                    customDialog.dismiss();
                });
                customDialog.show();
                return;
            }
            // With a car chosen, tag 2 opens Ac_OrderConfirm and any other tag opens Ac_CarDetails
            // with type 0; the car and tag are then cleared. Without a car, the bean goes to
            // Ac_ChoseCars.
            if (carModel != null) {
                if (tag != 2) {
                    mIntent = new Intent(mContext, Ac_CarDetails.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("carDetails", carModel);
                    mIntent.putExtra("orderBean", createOrderBean);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, Ac_OrderConfirm.class);
                    mIntent.putExtra("orderBean", createOrderBean);
                    mIntent.putExtra("carDetails", carModel);//实体对象
                    startActivity(mIntent);
                }
                myCarModel = null;
                mTag = 0;
            } else {
                mIntent = new Intent(mContext, Ac_ChoseCars.class);
                mIntent.putExtra("orderBean", createOrderBean);
                startActivity(mIntent);
            }

        }
    }

    @OnClick({R.id.cb_take_car, R.id.cb_send_car, R.id.go_take_car, R.id.ll_take, R.id.ll_send, R.id.ll_startDate, R.id.take_city_name, R.id.return_city_name, R.id.ll_take_date, R.id.return_car_locations, R.id.take_car_locations})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_take:
            // The whole row and the checkbox share one handler. The handler flips the flag and
            // then sets the checkbox from it, so the box follows the flag rather than its own
            // click.
            case R.id.cb_take_car://还车上门送车
                if (isBackCarDoor == 0) {//（0不是、1是）
                    isBackCarDoor = 1;
                    cb_take_car.setChecked(true);
                    setReturnCarMap();
                } else {
                    isBackCarDoor = 0;
                    cb_take_car.setChecked(false);
                    setReturnCarShop();
                }
                break;
            case R.id.go_take_car://去取车
                // No car is attached, so initOrder ends in Ac_ChoseCars. The button stays disabled
                // until the city check answers.
                myCarModel = null;
                go_take_car.setEnabled(false);
                setGetDifferentCity();
                break;
            case R.id.ll_send:
            case R.id.cb_send_car://取车上门取车
                if (isTakeCarDoor == 0) {//（0不是、1是）
                    isTakeCarDoor = 1;
                    cb_send_car.setChecked(true);
                    setTakeCarMap();
                    // If the switch was on, unchecking it also runs its listener, which sets
                    // isAutomatic to 2 as well.
                    sw_self_help.setChecked(false);//无法使用自助提车
                    isAutomatic = 2;
                } else {
                    isTakeCarDoor = 0;
                    cb_send_car.setChecked(false);
                    setTakeCarShop();
                }
                break;
            case R.id.ll_startDate://开始日期
                // Each picker opens on the current selection rather than on its first slot.
                mTimePicker.setSelectedDate(starSelectCalendar.getTimeInMillis());
                mTimePicker.show();
                break;
            case R.id.ll_take_date://结束日期
                mTimePickerEnd.setSelectedDate(endSelectCalendar.getTimeInMillis());
                mTimePickerEnd.show();
                break;
            case R.id.take_city_name://选择取车城市
                mIntent = new Intent(mContext, Ac_CitySelection.class);
                startActivityForResult(mIntent, TAKE_CITY_ACTION);
                break;
            case R.id.return_city_name://选择还车城市
                mIntent = new Intent(mContext, Ac_CitySelection.class);
                startActivityForResult(mIntent, RETURN_CITY_ACTION);
                break;
            case R.id.take_car_locations://选择取车地址或门店
                // Choosing a store or an address needs a city first. The door-service flag decides
                // between the store list and the map picker, and the request code tells
                // onActivityResult which extra to read.
                if (takeCity == null) {
                    showToast("请选择运营城市");
                    break;
                }
                if (isTakeCarDoor == 0) {//（0不是、1是）
                    mIntent = new Intent(mContext, Ac_StoresChoose.class);
                    mIntent.putExtra("type", "take");
                    mIntent.putExtra("cityModel", takeCity);
                    startActivityForResult(mIntent, TAKE_CAR_ACTION);
                } else {//取车上门取车
                    mIntent = new Intent(mContext, Ac_MapChoose.class);
                    mIntent.putExtra("type", "take");
                    mIntent.putExtra("cityModel", takeCity);
                    startActivityForResult(mIntent, MAP_TAKE_CAR_ACTION);
                }
                break;
            case R.id.return_car_locations:
                // The return side mirrors the pick-up side, using returnCity, isBackCarDoor and
                // the "return" type extra.
                if (returnCity == null) {
                    showToast("请选择运营城市");
                    break;
                }
                if (isBackCarDoor == 0) {//（0不是、1是）
                    mIntent = new Intent(mContext, Ac_StoresChoose.class);
                    mIntent.putExtra("type", "return");
                    mIntent.putExtra("cityModel", returnCity);
                    startActivityForResult(mIntent, RETURN_CAR_ACTION);
                } else {//还车上门送车
                    mIntent = new Intent(mContext, Ac_MapChoose.class);
                    mIntent.putExtra("type", "return");
                    mIntent.putExtra("cityModel", returnCity);
                    startActivityForResult(mIntent, MAP_RETURN_CAR_ACTION);
                }
                break;

        }
    }

    //设置异店的城市
    public void setGetDifferentCity() {
        // A chosen car with a model count of 0 or less shows a sold-out dialog and stops. The go
        // button passes no car, so it skips this check.
        if (myCarModel != null) {
            if (myCarModel.getModelCount() <= 0) {
                toastDialog = new ToastDialog(mContext, R.style.custom_prompt_dialog, "该车已租完，请选择示例出行的其它门店", "温馨提示", (dialog, which) -> {
                    toastDialog.dismiss();
                });
                toastDialog.show();
                return;
            }
        }
        // Without a city (none at start-up and none chosen) the user is asked for one.
        if (takeCity == null) {
            // Re-enabled because the go button may have disabled itself just before this call.
            go_take_car.setEnabled(true);
            showToast("请选择运营城市");
            return;
        }
        // For example, same-shop mode with city code X gives cityId = citySecondId = X, and both
        // are then blanked to empty strings. Different-shop mode with two distinct codes sends
        // both codes unchanged.
        cityId = takeCity.getCityCode();
        if (isdDifferentShop) {//异店还车
            // A missing return city falls back to the pick-up city, and the field keeps that value
            // afterwards.
            returnCity = returnCity == null ? takeCity : returnCity;
            citySecondId = returnCity.getCityCode();
        } else {//同店还车
            citySecondId = cityId;
        }
        if (cityId.equals(citySecondId)) {
            cityId = "";
            citySecondId = "";
        }
        //获取关联城市（地区）
        homePresenter.getDifferentCity(GET_DIFFERENT_CITY, cityId, citySecondId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
