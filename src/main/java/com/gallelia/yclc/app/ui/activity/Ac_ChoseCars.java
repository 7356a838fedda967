/*
 * Lets the user browse cars for an existing booking and change its pickup and return details.
 * initView copies a CreateOrderBean from the launching intent into the header views and fields,
 * and builds one CarListFragment tab per dictionary entry behind a leading "全部" tab. The first tap
 * on the editor button builds a drop-down popup. It holds a different-store switch, door-service
 * checkboxes, city, store and map-place pickers, and two chained time pickers; the presenters are
 * created only along with that popup. Confirming the popup asks homePresenter about the two
 * cities. On success, changeData checks the choices, writes them back into the bean, refreshes the
 * header, passes the bean to every tab and posts an EventBus event.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.FragmentPageAdapter;
import com.gallelia.yclc.app.model.CityModel;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.model.SysDictModel;
import com.gallelia.yclc.app.persenter.impl.HomePresenterImpl;
import com.gallelia.yclc.app.persenter.impl.StoreDataPresenterImpl;
import com.gallelia.yclc.app.ui.fragment.CarListFragment;
import com.gallelia.yclc.app.ui.view.CustomPartShadowPopupView;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;
import com.gallelia.yclc.app.utils.DataUtils;
import com.gallelia.yclc.app.utils.TimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;

/**
 * 选择车辆
 */
public class Ac_ChoseCars extends BaseActivity {
    /**
     * Header label for the return place; initView fills it from the bean's terminal park name, and
     * changeData rewrites it after each confirmed edit.
     */
    @BindView(R.id.tv_return_address)
    TextView tv_return_address;

    @BindView(R.id.tv_return_car_time)
    TextView tv_return_car_time;
    /**
     * Created only in init(), which runs when the popup is first built; setGetDifferentCity is
     * reachable only from the popup's button, so the presenter exists by then.
     */
    HomePresenterImpl homePresenter;

    /**
     * Created together with homePresenter in init().
     */
    StoreDataPresenterImpl storeDataPresenter;

    /**
     * Read from shared preferences in initView; when it is null, no tabs or fragments are created
     * at all.
     */
    InitAppModel initAppModel;

    /**
     * The booking being edited. It comes from the intent, is changed in place by city results and
     * by changeData, and the same object is handed to every CarListFragment.
     */
    CreateOrderBean createOrderBean;

    public static final int CAR_MODEL_ACTION = 10002;

    /**
     * Request code of the different-city check; its success runs changeData, and its error shows
     * the server message as a toast.
     */
    public static final int GET_DIFFERENT_CITY = 10003;

    public static final int STORE_DATA_ACTION = 10005;

    /**
     * Request code of the custom car screen; a RESULT_OK answer also closes this activity.
     */
    public static final int CUSTOM_CAR = 10010;

    /**
     * Holds only the most recently created tab fragment; the full set lives in tabFragments.
     */
    CarListFragment carListFragment;

    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_cay)
    TabLayout tab_cay;

    /**
     * Tab source list. initView adds a "全部" entry with dictId "0" before initTab appends the app's
     * dictionary entries, so index 0 is that entry whenever tabs exist.
     */
    List<SysDictModel> tabModels=new ArrayList<>();

    /**
     * Parallel to mTitles: the fragment at index i lists cars for tabModels entry i and is titled
     * mTitles[i].
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    public ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Popup content, inflated once by initPopuView; the popup-side views below are looked up from
     * it and stay null until the editor is first opened.
     */
    private View popu_view;

    FragmentPageAdapter fragmentPageAdapter;

    @BindView(R.id.tv_take_address)
    TextView tv_take_address;

    @BindView(R.id.tv_orderDuration)
    TextView tv_orderDuration;
    @BindView(R.id.tv_take_car_time)
    TextView tv_take_car_time;
    @BindView(R.id.tv_return_type)
    TextView tv_return_type;
    @BindView(R.id.tv_take_type)
    TextView tv_take_type;
    private LinearLayout ll_send;
    private LinearLayout ll_take;
    private TextView take_city_name;
    private TextView take_car_locations;
    private TextView return_city_name;
    private TextView return_car_locations;
    private TextView tv_send;
    private CustomPartShadowPopupView popup;
    /**
     * Drives the popup switch, and decides whether changeData copies the pickup choices onto the
     * return side.
     */
    boolean isdDifferentShop = false;//异地还车
    /**
     * 1 means door delivery: the pickup side then uses takePoiInfo (a map place) instead of
     * takeShopModel (a store).
     */
    int isTakeCarDoor = 0;//是否送车上门  默认不送车
    /**
     * 1 means door collection: the return side then uses returnPoiInfo instead of returnShopModel.
     */
    int isBackCarDoor = 0;//是否上门取车  默认不上门
    private Switch sw_service;
    private CheckBox cb_send_car;
    private CheckBox cb_take_car;
    private LinearLayout ll_home_pick_car;
    private LinearLayout ll_startDate;

    private TextView tv_star_year_month;
    private TextView tv_star_week;
    private TextView tv_day;
    private TextView tv_end_time;
    private TextView tv_end_week;
    private TimePicker mTimePicker;

    private TimePicker mTimePickerEnd;
    CityModel takeCity;
    CityModel returnCity;
    private LinearLayout ll_take_date;
    /**
     * Pickup moment currently chosen; parsed from starTime and moved by the start picker.
     */
    Calendar starSelectCalendar;
    /**
     * Earliest return the end picker offers; set in initTimeAbout and reset to the pickup moment
     * whenever a pickup is chosen.
     */
    Calendar endCalendar;
    /**
     * Return moment currently chosen; parsed from endTime and moved by either picker.
     */
    Calendar endSelectCalendar;
    /**
     * Latest moment both pickers offer: now plus appointmentDay days.
     */
    Calendar CanChooseCalendar;
    /**
     * Hours of lead time before the earliest pickup; it also pulls the evening cutoff in
     * initTimeAbout earlier, so the default 2 gives 19:00. Overwritten from preferences.
     */
    int appointmentTime = 2;//最早可预约
    /**
     * Days ahead that bookings may reach; overwritten from preferences.
     */
    int appointmentDay = 50;//最晚可预约
    /**
     * Earliest pickup the start picker offers.
     */
    Calendar starCalendar;
    DefaultCenterDecoration decoration;
    /**
     * Passed to DateUtil.getTimeOffset when orderDuration is computed; overwritten from
     * preferences with the same default of 4.
     */
    int dayTime = 4;
    /**
     * Request codes for the popup's city, map-place and store sub-screens; onActivityResult
     * matches results by these values.
     */
    public static final int TAKE_CITY_ACTION = 105;//选择取车城市
    public static final int RETURN_CITY_ACTION = 104;//选择还车城市
    public static final int MAP_RETURN_CAR_ACTION = 106;
    public static final int MAP_TAKE_CAR_ACTION = 107;
    public static final int TAKE_CAR_ACTION=108;
    public static final int RETURN_CAR_ACTION=109;
    /**
     * Held in the yyyy-MM-dd HH:mm:ss form of sSimpleDateFormat, which initTimeAbout parses and
     * the pickers write back.
     */
    String starTime;
    String endTime;
    /**
     * Reused for every sub-screen launch.
     */
    Intent mIntent;
    ShopModel returnShopModel;
    ShopModel takeShopModel;
    /**
     * Map places for door service; the bean carries them as Gson JSON strings, turned back into
     * PoiInfo in initView and into JSON again in changeData.
     */
    PoiInfo returnPoiInfo;
    PoiInfo takePoiInfo;
    Gson gson=new GsonBuilder().create();
    /**
     * Header time form, month-day plus 24-hour time, used for tv_take_car_time and
     * tv_return_car_time.
     */
    final public  static DateFormat sSimpleDateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
    final public  static DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Date column label for days beyond tomorrow: month, day and the Chinese weekday name.
     */
    final public static  SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    /**
     * Day count shown in tv_day and the header. It is recomputed each time the end picker is built
     * or a return is picked, and stored as a string in the bean.
     */
    int orderDuration;
    String memberNo;
    @Override
    public void initView() {
        /**
         * 标题栏
         * */
        initTitle(getResources().getString(R.string.car_selection));
        // initView expects the launching intent to carry a CreateOrderBean under "orderBean";
        // every later step reads it without a null check.
        createOrderBean = (CreateOrderBean) getIntent().getSerializableExtra("orderBean");
        initAppModel = (InitAppModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(),
                "com.gallelia.yclc", "initAppModel");
        // The synthetic "全部" entry is added only here, so without initAppModel there are neither
        // tabs nor fragments.
        if (initAppModel!=null){
            SysDictModel sysDictModel=new SysDictModel();
            sysDictModel.setValue("全部");
            sysDictModel.setDictId("0");
            tabModels.add(sysDictModel);
            initTab();
        }
        tv_take_address.setText(createOrderBean.getStartParkName());
        tv_return_address.setText(createOrderBean.getTerminalParkName());
        // 1 shows the door-delivery label; any other value shows the store pickup label.
        isTakeCarDoor=createOrderBean.getIsTakeCarDoor();
        if (isTakeCarDoor==1){
            tv_take_type.setText("送车上门");
        }else {
            tv_take_type.setText("到店取车");
        }
        // The same rule for the return side: 1 is door collection, anything else a store return.
        isBackCarDoor=createOrderBean.getIsBackCarDoor();
        if (isBackCarDoor==1){
            tv_return_type.setText("上门取车");
        }else{
            tv_return_type.setText("到店还车");
        }
        try {
            // A duration that does not parse as an integer, such as "3.5" or a missing value,
            // falls back to 2 days.
            orderDuration=Integer.valueOf(createOrderBean.getOrderDuration());
        }catch (Exception e){
            orderDuration=2;
        }

        isdDifferentShop=createOrderBean.getIsdDifferentShop();
        // The bean stores places as JSON text; they are rebuilt here so the popup can show their
        // names.
        takePoiInfo=gson.fromJson(createOrderBean.getTakePoiInfo(),PoiInfo.class);
        returnPoiInfo=gson.fromJson(createOrderBean.getReturnPoiInfo(),PoiInfo.class);
        takeShopModel=createOrderBean.getTakeShopModel();
        returnShopModel=createOrderBean.getReturnShopModel();
        tv_orderDuration.setText(createOrderBean.getOrderDuration());
        starTime=createOrderBean.getAppointmentTakeTime();
        endTime=createOrderBean.getAppointmentReturnTime();
        // The bean's times are turned into dates by DataUtils.strToDateLong and shown in the
        // shorter header form.
        tv_take_car_time.setText(sSimpleDateFormat1.format(DataUtils.strToDateLong(starTime)));
        tv_return_car_time.setText(sSimpleDateFormat1.format(DataUtils.strToDateLong(endTime)));

        // Both cities are kept in fields; the popup shows their names, and the store and map
        // screens receive them.
        takeCity=createOrderBean.getTakeCity();
        returnCity=createOrderBean.getReturnCity();
    }

    @OnClick(R.id.btn_custom_car)
        public void customCar(){
            mIntent = new Intent(mContext, Ac_CustomCarModel.class);
            startActivityForResult(mIntent, CUSTOM_CAR);
    }

    /**
     * Builds one CarListFragment per tabModels entry. Each gets its dictId and the shared bean as
     * arguments, and the tab's title is appended at the same index.
     */
    private void initTab(){
        tabModels.addAll(initAppModel.getListSysDict());
        for(int i=0;i<tabModels.size();i++){
            mTitles.add(tabModels.get(i).getValue());
            carListFragment=new CarListFragment();
            Bundle bundle=new Bundle();
            bundle.putString("dictId",tabModels.get(i).getDictId());
            bundle.putSerializable("orderBean",createOrderBean);
            carListFragment.setArguments(bundle);
            tabFragments.add(carListFragment);

        }
        // The adapter must be on the pager before setupWithViewPager, because TabLayout creates
        // its tabs from the pager's adapter titles.
        initViewPager();
        tab_cay.setupWithViewPager(viewPager);
    }

    private void initViewPager() {

        // The adapter gets the same fragment and title lists, so their order defines the tab
        // order.
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabFragments, mTitles);

        viewPager.setAdapter(fragmentPageAdapter);

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_chose_cars;
    }

    @Override
    public void onSuccess(BaseListModel baseModel, int requestCode) {
        if (requestCode == STORE_DATA_ACTION) {
            baseModel.getData();
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        if (requestCode == GET_DIFFERENT_CITY) {
            changeData();
        }
    }

    @Override
    public void onError(int errorCode, String message, int requestCode) {
        if(requestCode==GET_DIFFERENT_CITY){
            showToast(message);
        }
    }

    @OnClick(R.id.tv_editor)
    public void  tv_editor(View v){
        if(popup==null){
            initPopu();
        }
        popup.setBtnCall(new CustomPartShadowPopupView.BtnCall() {
            @Override
            public void btn2(Bundle bundle) {
                // The popup closes right away, before the city check answers. A toast from
                // changeData's checks therefore appears with the popup closed, and the edits stay
                // in the fields.
                setGetDifferentCity();
                popup.dismiss();
            }
        });
        popup.toggle();
    }

    /**
     * 异地还车数据更改
     */
    public void setGetDifferentCity() {
        // Codes are read from createOrderBean, which onActivityResult updates as soon as a city is
        // picked. When both cities share a code, both are sent as empty strings.
        String take = createOrderBean.getTakeCity().getCityCode();
        String back = createOrderBean.getReturnCity().getCityCode();
        if (take.equals(back)) {
            take = "";
            back = "";
        }
        homePresenter.getDifferentCity(GET_DIFFERENT_CITY,
                take, back);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are handled; a cancelled sub-screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://刷新会员编号
                    // Re-reads the member number that another screen stored in preferences.
                    memberNo= SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
                    break;
                case TAKE_CITY_ACTION://送车城市选择
                    // City picks go into the bean at once, because setGetDifferentCity reads them
                    // from there. Store and place picks reach the bean only through changeData.
                    takeCity = (CityModel) data.getSerializableExtra("cityModel");
                    take_city_name.setText(takeCity.getCityName());
                    createOrderBean.setTakeCity(takeCity);
                    break;
                case RETURN_CITY_ACTION://还车城市选择
                    returnCity = (CityModel) data.getSerializableExtra("cityModel");
                    return_city_name.setText(returnCity.getCityName());
                    createOrderBean.setReturnCity(returnCity);
                    break;
                case MAP_RETURN_CAR_ACTION:
                    // Map places arrive as Parcelable extras, while stores arrive as Serializable
                    // ones; each pick refreshes the matching location label.
                    returnPoiInfo = data.getParcelableExtra("return");
                    setReturnCarMap();
                    break;
                case MAP_TAKE_CAR_ACTION:
                    takePoiInfo=data.getParcelableExtra("take");
                    setTakeCarMap();
                    break;
                case RETURN_CAR_ACTION:
                    returnShopModel= (ShopModel) data.getSerializableExtra("return");
                    setReturnCarShop();
                    break;
                case TAKE_CAR_ACTION:
                    takeShopModel= (ShopModel) data.getSerializableExtra("take");
                    setTakeCarShop();
                    break;
                case CUSTOM_CAR:
                    // A confirmed custom car request ends this screen too.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void initPopu() {
        // The content view is inflated and wired before the popup is built around it.
        if(popu_view==null){
            initPopuView();
        }
        // The popup drops down anchored to the toolbar.
        View view=findViewById(R.id.toolbar);
        popup = (CustomPartShadowPopupView) new XPopup.Builder(this)
                .atView(view)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public boolean onBackPressed() {

                        return false;
                    }

                    @Override
                    public void onCreated() {

                    }
                })
                .asCustom(new CustomPartShadowPopupView(this,popu_view));
        // The toolbar back button is rebound here: while the popup is open, the first tap only
        // closes it.
        findViewById(R.id.imgBack).setOnClickListener(v -> {
            //如果弹窗正在显示，那么先关闭弹窗，再返回
            if (popup.isShow()){
                popup.dismiss();
            }else {
                finish();
            }
        });
    }

    private void initPopuView() {
        // Inflated without a parent; the popup view takes it as content.
        popu_view=LayoutInflater.from(this).inflate(R.layout.item_chosecar_time, null);
        ll_home_pick_car = (LinearLayout) popu_view.findViewById(R.id.ll_home_pick_car);
        ll_startDate = (LinearLayout)popu_view. findViewById(R.id.ll_startDate);
        ll_take_date = (LinearLayout)popu_view. findViewById(R.id.ll_take_date);
        ll_send = (LinearLayout)popu_view. findViewById(R.id.ll_send);
        ll_take = (LinearLayout)popu_view. findViewById(R.id.ll_take);
        take_city_name = (TextView)popu_view. findViewById(R.id.take_city_name);
        take_car_locations = (TextView)popu_view. findViewById(R.id.take_car_locations);
        return_city_name = (TextView)popu_view. findViewById(R.id.return_city_name);
        return_car_locations = (TextView)popu_view. findViewById(R.id.return_car_locations);
        tv_star_year_month = (TextView)popu_view. findViewById(R.id.tv_star_year_month);
        tv_star_week = (TextView)popu_view. findViewById(R.id.tv_star_week);
        tv_day = (TextView)popu_view. findViewById(R.id.tv_day);
        tv_end_time = (TextView)popu_view. findViewById(R.id.tv_end_time);
        tv_end_week = (TextView)popu_view. findViewById(R.id.tv_end_week);
        tv_send =(TextView)popu_view.findViewById(R.id.tv_send);
        sw_service = (Switch)popu_view.findViewById(R.id.sw_service);
        cb_send_car = (CheckBox)popu_view. findViewById(R.id.cb_send_car);
        cb_take_car = (CheckBox)popu_view. findViewById(R.id.cb_take_car);
        // Every popup click goes through popuClickListener, which switches on the view id.
        ll_startDate.setOnClickListener(popuClickListener);
        ll_take_date.setOnClickListener(popuClickListener);
        ll_send.setOnClickListener(popuClickListener);
        cb_send_car.setOnClickListener(popuClickListener);
        ll_take.setOnClickListener(popuClickListener);
        cb_take_car.setOnClickListener(popuClickListener);
        take_car_locations.setOnClickListener(popuClickListener);
        return_car_locations.setOnClickListener(popuClickListener);
        take_city_name.setOnClickListener(popuClickListener);
        return_city_name.setOnClickListener(popuClickListener);
        // init must run before setChecked below, because it registers the switch listener and
        // builds the time pickers.
        init();
        // If isdDifferentShop is true, setChecked fires the switch listener, which forces
        // isBackCarDoor to 0. The saved value is put back so the bean's door-collection choice
        // survives opening the popup.
        int keptBackCarDoor = isBackCarDoor;
        sw_service.setChecked(isdDifferentShop);
        isBackCarDoor = keptBackCarDoor;
        // Checkbox states and location labels are applied from the flags after the switch, because
        // its listener may have just overwritten the return label with the store prompt.
        if (isTakeCarDoor==0){
            cb_send_car.setChecked(false);
            setTakeCarShop();
        }else{
            cb_send_car.setChecked(true);
            setTakeCarMap();
        }
        if (isBackCarDoor==0){
            cb_take_car.setChecked(false);
            setReturnCarShop();
        }else {
            cb_take_car.setChecked(true);
            setReturnCarMap();
        }
        // City labels keep their layout text when no city is known.
        if (takeCity != null) {
            take_city_name.setText(takeCity.getCityName());
        }
        if (returnCity != null) {
            return_city_name.setText(returnCity.getCityName());
        }
    }



    public void init(){
        // Order matters: the switch listener first, then the presenters, the member number and the
        // time pickers. A ParseException from starTime or endTime is only printed, and the rest of
        // initTimeAbout is skipped.
        setDifferentShop();
        homePresenter =new HomePresenterImpl(this);
        storeDataPresenter =new StoreDataPresenterImpl(this);
        memberNo= SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        try {
            initTimeAbout();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    private void setDifferentShop() {
        // Turning the switch on shows the return-door rows and resets the return side to store
        // mode: the flag goes to 0, the box is unchecked and the store prompt is shown. Turning it
        // off hides those rows without touching isBackCarDoor, which changeData then copies from
        // the pickup side.
        sw_service.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isdDifferentShop = isChecked;
            if (isdDifferentShop) {
                ll_home_pick_car.setVisibility(View.VISIBLE);
                ll_take.setVisibility(View.VISIBLE);
                tv_send.setText("送车上门");
                isBackCarDoor=0;
                cb_take_car.setChecked(false);
                return_car_locations.setText("请选择门店");
            } else {
                ll_home_pick_car.setVisibility(View.GONE);
                ll_take.setVisibility(View.GONE);
                tv_send.setText("上门送取车");
            }
        });
    }
    public void initTimeAbout() throws ParseException {
        // Saved limits override the field defaults, which are repeated here as fallbacks.
        dayTime = SharedPreferencesUtil.getInt("com.gallelia.yclc", "dayTime",4);
        appointmentDay =  SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentDay",50);
        appointmentTime =  SharedPreferencesUtil.getInt("com.gallelia.yclc", "appointmentTime",2);
        starCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // With appointmentTime 2 the cutoff is 19:00. At 20:15 the earliest pickup becomes
        // tomorrow 09:00 and the earliest return 09:00 three days from today.
        if (starCalendar.get(Calendar.HOUR_OF_DAY) >=21-appointmentTime) {
            starCalendar.add(Calendar.DAY_OF_MONTH, 1);
            starCalendar.set(Calendar.HOUR_OF_DAY, 9);
            starCalendar.set(Calendar.MINUTE, 0);
            starCalendar.set(Calendar.SECOND, 0);
            starCalendar.set(Calendar.MILLISECOND, 0);
            endCalendar.add(Calendar.DAY_OF_MONTH, 3);
            endCalendar.set(Calendar.HOUR_OF_DAY, 9);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            tv_day.setText(orderDuration+"天");
            Log.e("orderDuration",""+orderDuration);
        } else {
            // Before the cutoff, at 14:30 with appointmentTime 2, the earliest pickup is 16:30
            // today and the earliest return is 16:30 two days later.
            starCalendar.add(Calendar.HOUR, appointmentTime);
            endCalendar.add(Calendar.HOUR, appointmentTime);
            endCalendar.add(Calendar.DAY_OF_MONTH, 2);
        }
        // The selected moments come from the bean's times, not from the earliest allowed ones.
        endSelectCalendar = Calendar.getInstance();
        starSelectCalendar = Calendar.getInstance();
        starSelectCalendar.setTime(sSimpleDateFormat.parse(starTime));//设置开始时间
        endSelectCalendar.setTime(sSimpleDateFormat.parse(endTime));//设置结束时间
        CanChooseCalendar = Calendar.getInstance();
        // The upper bound is counted from now, so with the default 50, neither picker scrolls past
        // 50 days ahead.
        CanChooseCalendar.add(Calendar.DAY_OF_MONTH, appointmentDay);
        decoration = new DefaultCenterDecoration(mContext);
        // One decoration object is shared by both pickers.
        decoration
                .setLineColor(Color.parseColor("#F2F2F2"))
                .setLineWidth(1f);//此属性如果你的TimePicker的主题是深色的，记得修改

        // The start picker comes first; the end picker then uses endCalendar as set above, and
        // both label sets and tv_day follow.
        initStartTimePicker();
        initEdnTimePicker();
        setStarTime();
        setEndTime();
        tv_day.setText(orderDuration+"天");
    }
    public void setStarTime(){
        // Calendar months count from 0, so March (2) is shown as "3月".
        int month=starSelectCalendar.get(Calendar.MONTH)+1;
        int hour=starSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute=starSelectCalendar.get(Calendar.MINUTE);
        int day=starSelectCalendar.get(Calendar.DATE);
        tv_star_year_month.setText(month+"月"+day+"日");
        tv_star_week.setText(TimeUtils.getChineseWeek(starSelectCalendar.getTime())+"  "+TimeUtil.SingleDigits(hour)+":"+ TimeUtil.SingleDigits(minute));
    }
    public void setEndTime(){
        int month=endSelectCalendar.get(Calendar.MONTH)+1;
        int hour=endSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute=endSelectCalendar.get(Calendar.MINUTE);
        int day=endSelectCalendar.get(Calendar.DATE);
        tv_end_time.setText(month+"月"+day+"日");
        tv_end_week.setText(TimeUtils.getChineseWeek(endSelectCalendar.getTime())+"  "+TimeUtil.SingleDigits(hour)+":"+ TimeUtil.SingleDigits(minute));
    }
    /**
     * 初始化开始时间
     */
    private void initStartTimePicker() {
        // 日期列与时间列混合显示
        mTimePicker = new TimePicker.Builder(mContext, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME,
                (picker, date) -> {
                    // Choosing a pickup moves the return to the same moment and lowers the end
                    // picker's minimum to it. The end picker is rebuilt because its range is fixed
                    // when it is built, and then opened so the return is picked next.
                    starTime=sSimpleDateFormat.format(date);
                    starSelectCalendar.setTime(date);
                    endCalendar.setTime(date);
                    endSelectCalendar.setTime(date);
                    endTime=sSimpleDateFormat.format(date);
                    setStarTime();
                    initEdnTimePicker();
                    mTimePickerEnd.show();
                })
                .setInterceptor((view, params) -> {
                    // Both pickers use the same styling: the shared divider, sizes 15 and 20, and
                    // the two grey text colours.
                    view.setCenterDecoration(decoration);
                    view.setTextSize(15, 20);
                    view.setColor(Color.parseColor("#333333"), Color.parseColor("#808080"));
                })
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(starCalendar.getTimeInMillis(),CanChooseCalendar.getTimeInMillis())//开始时间到结束时间默认滚动范围
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int index, long unit) {
                        // 日期列
                        if (type == TimePicker.TYPE_MIXED_DATE) {
                            // The day offset from now labels the date column: 0 gives "今天", 1
                            // gives "明天", and any other day uses mDateFormat.
                            int offset = DateUtil.getDayOffset(unit, System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            }
                            return mDateFormat.format(unit);
                        }
                        return super.format(picker, type, index, unit);
                    }
                })
                .create();
        // 设置点击可关闭弹窗
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        // Both pickers close on a tap outside; the title tells them apart.
        mTimePicker.getTopBar().getTitleView().setText("取车时间");
    }

    /**
     * 结束时间
     */
    private void initEdnTimePicker() {
        // The return labels are refreshed before the rebuild, since a pickup choice has just moved
        // the return moment.
        setEndTime();
        // 日期列与时间列混合显示
        mTimePickerEnd = new TimePicker.Builder(mContext, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME,
                (picker, date) -> {
                    endTime=sSimpleDateFormat.format(date);
                    endSelectCalendar.setTime(date);
                    // Math.abs makes the result independent of argument order; the build path
                    // below passes the same two moments the other way round.
                    orderDuration = DateUtil.getTimeOffset(endSelectCalendar.getTimeInMillis(), starSelectCalendar.getTimeInMillis(), dayTime);
                    orderDuration=Math.abs(orderDuration);
                    tv_day.setText(orderDuration+"天");
                    setEndTime();
                })
                .setInterceptor((view, params) -> {
                    view.setCenterDecoration(decoration);
                    view.setTextSize(15, 20);
                    view.setColor(Color.parseColor("#333333"), Color.parseColor("#808080"));
                })
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(endCalendar.getTimeInMillis(),CanChooseCalendar.getTimeInMillis())//开始时间到结束时间默认滚动范围
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int index, long unit) {
                        // 日期列
                        if (type == TimePicker.TYPE_MIXED_DATE) {
                            int offset = DateUtil.getDayOffset(unit, System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            }
                            return mDateFormat.format(unit);
                        }
                        return super.format(picker, type, index, unit);
                    }
                })
                .create();
        // 设置点击可关闭弹窗
        mTimePickerEnd.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePickerEnd.getTopBar().getTitleView().setText("还车时间");
        // The picker opens on the current return, and the duration is recomputed on every rebuild.
        mTimePickerEnd.setSelectedDate(endSelectCalendar.getTimeInMillis());//默认选中时间
        orderDuration = DateUtil.getTimeOffset(starSelectCalendar.getTimeInMillis(), endSelectCalendar.getTimeInMillis(), dayTime);
        orderDuration=Math.abs(orderDuration);
        tv_day.setText(orderDuration+"天");
    }
    /**
     * The pickup row has one TextView for both modes, so this setter and setTakeCarShop overwrite
     * each other. A set value is shown dark, and a missing one as a grey prompt.
     */
    public void setTakeCarMap(){
        if(takePoiInfo !=null){
            take_car_locations.setText(takePoiInfo.getName());
            take_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        }else{
            take_car_locations.setText("请选择地址");
            take_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }
    /**
     * Store-mode counterpart of setTakeCarMap, for the same pickup TextView.
     */
    public void setTakeCarShop(){
        if(takeShopModel !=null){
            take_car_locations.setText(takeShopModel.getStoreName());
            take_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        }else{
            take_car_locations.setText("请选择门店");
            take_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }
    /**
     * Store-mode setter for the shared return TextView; setReturnCarMap writes the same view in
     * door mode.
     */
    public void setReturnCarShop(){
        if(returnShopModel !=null){
            return_car_locations.setText(returnShopModel.getStoreName());
            return_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        }else{
            return_car_locations.setText("请选择门店");
            return_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }

    public void setReturnCarMap(){
        if(returnPoiInfo !=null){
            return_car_locations.setText(returnPoiInfo.getName());
            return_car_locations.setTextColor(getResources().getColor(R.color.color_c33));
        }else{
            return_car_locations.setText("请选择地址");
            return_car_locations.setTextColor(getResources().getColor(R.color.color_80));
        }
    }
    /**
     * Handles every clickable view of the popup, matched by id.
     */
    private View.OnClickListener popuClickListener = v -> {
        switch (v.getId()) {
            case R.id.ll_startDate:
                // Each picker opens on the moment currently chosen, not on its earliest one.
                mTimePicker.setSelectedDate(starSelectCalendar.getTimeInMillis());
                mTimePicker.show();
                break;
            case R.id.ll_take_date:
                mTimePickerEnd.setSelectedDate(endSelectCalendar.getTimeInMillis());
                mTimePickerEnd.show();
                break;
            case R.id.cb_send_car:
            // The checkbox and its row share one toggle, and the flag decides the final checked
            // state. With the flag at 0, a tap sets it to 1, checks the box and shows
            // takePoiInfo's name or the address prompt.
            case R.id.ll_send:
                if(isTakeCarDoor==0){
                    isTakeCarDoor=1;
                    cb_send_car.setChecked(true);
                    setTakeCarMap();
                }else {
                    isTakeCarDoor=0;
                    cb_send_car.setChecked(false);
                    setTakeCarShop();
                }
                break;
            case R.id.cb_take_car:
            case R.id.ll_take:
                // The same toggle for the return side, switching its label between returnPoiInfo
                // and returnShopModel.
                if(isBackCarDoor==0){
                    isBackCarDoor=1;
                    cb_take_car.setChecked(true);
                    setReturnCarMap();
                }else {
                    isBackCarDoor=0;
                    cb_take_car.setChecked(false);
                    setReturnCarShop();
                }
                break;
            case R.id.take_car_locations:

                // The current door mode picks the screen: the store list for 0, the map for 1.
                // Both receive the pickup city and the "take" type.
                if(isTakeCarDoor==0){
                    //去自提门店
                    mIntent = new Intent(mContext, Ac_StoresChoose.class);
                    mIntent.putExtra("type","take");
                    mIntent.putExtra("cityModel",takeCity);
                    startActivityForResult(mIntent, TAKE_CAR_ACTION);
                }else {
                    //去选地址
                    mIntent = new Intent(mContext, Ac_MapChoose.class);
                    mIntent.putExtra("type","take");
                   mIntent.putExtra("cityModel",takeCity);
                    startActivityForResult(mIntent, MAP_TAKE_CAR_ACTION);
                }

                break;
            case R.id.take_city_name:
                // City screens get no extras; their answer comes back under "cityModel".
                startActivityForResult(new Intent(mContext, Ac_CitySelection.class), TAKE_CITY_ACTION);
                break;
            case R.id.return_city_name:
                startActivityForResult(new Intent(mContext, Ac_CitySelection.class), RETURN_CITY_ACTION);
                break;
            case R.id.return_car_locations:
                // The return counterpart, sent with the "return" type and the return city.
                if(isBackCarDoor==0){
                    //去自提门店
                    mIntent = new Intent(mContext, Ac_StoresChoose.class);
                    mIntent.putExtra("type","return");
                    mIntent.putExtra("cityModel",returnCity);
                    startActivityForResult(mIntent, RETURN_CAR_ACTION);
                }else {
                    //去选地址
                    mIntent = new Intent(mContext, Ac_MapChoose.class);
                    mIntent.putExtra("type","return");
                    mIntent.putExtra("cityModel",returnCity);
                    startActivityForResult(mIntent, MAP_RETURN_CAR_ACTION);
                }
                break;

            default:
                break;
        }
    };
    /**
     * Copies the popup's choices into the header and into createOrderBean, then hands the bean to
     * every tab's CarListFragment and posts an event. Each side is a store, or with door service a
     * map place, written as the booking form writes them. A missing return shop or return city
     * falls back to the pickup one.
     */
    private void changeData(){
        // As in the booking form, a same-store return follows the pickup's door choice, place and
        // store.
        if (!isdDifferentShop) {
            // The activity's own return fields are overwritten, so return choices made while the
            // switch was on are lost once it is off.
            isBackCarDoor = isTakeCarDoor;
            returnPoiInfo = takePoiInfo;
            returnShopModel = takeShopModel;
        }
        // A missing return store falls back to the pickup store. In store mode the return check
        // can therefore pass on the pickup store alone.
        ShopModel backShop = returnShopModel == null ? takeShopModel : returnShopModel;
        // Each side is checked in its own mode: door mode needs a place and store mode a store.
        // The first gap shows a toast and returns before anything is written.
        if (isTakeCarDoor == 1 ? takePoiInfo == null : takeShopModel == null) {
            showToast(isTakeCarDoor == 1 ? "请选择取车地址！" : "请选择取车门店！");
            return;
        }
        if (isBackCarDoor == 1 ? returnPoiInfo == null : backShop == null) {
            showToast(isBackCarDoor == 1 ? "请选择还车地址！" : "请选择还车门店！");
            return;
        }
        // The header type labels are redrawn: door service is white text on the green shape, and
        // store mode is dark text on the plain outline.
        if(isTakeCarDoor==1){
            tv_take_type.setText("送车上门");
            tv_take_type.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_take_type.setBackground(getResources().getDrawable(R.drawable.shape_rect_green_63));
        }else {
            tv_take_type.setText("到店取车");
            tv_take_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
            tv_take_type.setBackground(getResources().getDrawable(R.drawable.rect_bf_shape));

        }
        if(isBackCarDoor==1){
            tv_return_type.setText("上门取车");
            tv_return_type.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_return_type.setBackground(getResources().getDrawable(R.drawable.shape_rect_green_63));
        }else {
            tv_return_type.setText("到店还车");
            tv_return_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
            tv_return_type.setBackground(getResources().getDrawable(R.drawable.rect_bf_shape));

        }
        // The duration reaches the header and the bean only here, on confirm.
        tv_orderDuration.setText(String.valueOf(orderDuration));
        createOrderBean.setOrderDuration(String.valueOf(orderDuration));
        tv_take_car_time.setText(sSimpleDateFormat1.format(DataUtils.strToDateLong(starTime)));
        tv_return_car_time.setText(sSimpleDateFormat1.format(DataUtils.strToDateLong(endTime)));
        createOrderBean.setAppointmentTakeTime(starTime);
        createOrderBean.setAppointmentReturnTime(endTime);
        createOrderBean.setTakeCity(takeCity);
        // A missing return city falls back to the pickup city.
        createOrderBean.setReturnCity(returnCity==null?takeCity:returnCity);
        createOrderBean.setTakeShopModel(takeShopModel);
        createOrderBean.setReturnShopModel(backShop);
        createOrderBean.setIsdDifferentShop(isdDifferentShop);
        createOrderBean.setIsTakeCarDoor(isTakeCarDoor);
        createOrderBean.setIsBackCarDoor(isBackCarDoor);
        // Places are stored as JSON, the form initView reads them in.
        createOrderBean.setTakePoiInfo(gson.toJson(takePoiInfo));
        createOrderBean.setReturnPoiInfo(gson.toJson(returnPoiInfo));
        // In store mode the start park takes the store's id, name and coordinates; in door mode it
        // takes the place's name and location with no park number. "Lot" receives the longitude,
        // and the earlier check ensures the object used is not null.
        if (isTakeCarDoor == 0) {
            createOrderBean.setStartParkNo(takeShopModel.getStoreId());
            createOrderBean.setStartParkName(takeShopModel.getStoreName());
            createOrderBean.setStartParkLot(String.valueOf(takeShopModel.getLongitude()));
            createOrderBean.setStartParkLat(String.valueOf(takeShopModel.getLatitude()));
        } else {
            createOrderBean.setStartParkNo(null);
            createOrderBean.setStartParkName(takePoiInfo.getName());
            createOrderBean.setStartParkLot(String.valueOf(takePoiInfo.getLocation().longitude));
            createOrderBean.setStartParkLat(String.valueOf(takePoiInfo.getLocation().latitude));
        }
        // The terminal park follows the same rule, using backShop so that the fallback store is
        // written.
        if (isBackCarDoor == 0) {
            createOrderBean.setTerminalParkNo(backShop.getStoreId());
            createOrderBean.setTerminalParkName(backShop.getStoreName());
            createOrderBean.setTerminalParkLot(String.valueOf(backShop.getLongitude()));
            createOrderBean.setTerminalParkLat(String.valueOf(backShop.getLatitude()));
        } else {
            createOrderBean.setTerminalParkNo(null);
            createOrderBean.setTerminalParkName(returnPoiInfo.getName());
            createOrderBean.setTerminalParkLot(String.valueOf(returnPoiInfo.getLocation().longitude));
            createOrderBean.setTerminalParkLat(String.valueOf(returnPoiInfo.getLocation().latitude));
        }
        // The header shows the park names just written into the bean.
        tv_take_address.setText(createOrderBean.getStartParkName());
        tv_return_address.setText(createOrderBean.getTerminalParkName());
      // Every tab gets the updated bean; the cast holds because initTab fills tabFragments only
      // with CarListFragment instances.
      for(Fragment fragment:tabFragments){
                ((CarListFragment)fragment).dataChange( createOrderBean);
        }
       // Posted after all tabs are updated, with the "CarSelectordataChange" message.
       EventBus.getDefault().post(new MessageEvent("CarSelectordataChange"));

    }
}
