/*
 * Shows one car's rental details for an order in progress and passes the order on to confirmation.
 * initView reads the order bean and car model from the launching intent and sends the detail
 * request. initData then fills the name, price and spec chips and builds the still-empty adapters.
 * onSuccess fills the photo banner, a weekly price calendar and the config and service grids from
 * the response, and copies rental, deposit and charge list into createOrderBean. The confirm
 * button passes that same bean and the car model to Ac_OrderConfirm, so the copied values travel
 * with it only once the response has been handled.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.BannerViewHolder2;
import com.gallelia.yclc.app.adapter.CarConfigurationAdapter;
import com.gallelia.yclc.app.adapter.ConfigAdapter;
import com.gallelia.yclc.app.adapter.DateAdapter;
import com.gallelia.yclc.app.model.CarConfigurationModel;
import com.gallelia.yclc.app.model.CarDetailsModel;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.ConfigBean;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.ListPricesBean;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;
import com.squareup.picasso.Picasso;
import com.zhouwei.mzbanner.MZBannerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Ac_CarDetails extends BaseActivity {
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.img_car_pic)
    ImageView img_car_pic;
    @BindView(R.id.tv_pic_num)
    TextView tv_pic_num;
    @BindView(R.id.tv_date_range)
    TextView tv_date_range;
    @BindView(R.id.rv_calendar)
    RecyclerView rv_calendar;
    @BindView(R.id.rel_choose_date)
    RelativeLayout rel_choose_date;
    @BindView(R.id.rcy_car_configuration)
    RecyclerView rcy_car_configuration;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.rcy_config)
    RecyclerView rcy_config;
    @BindView(R.id.rcy_service_config)
    RecyclerView rcy_service_config;

    /**
     * Reused for every outgoing intent; in initView it briefly holds the intent that launched this
     * screen.
     */
    Intent mIntent;
    int mType;
    ConfigAdapter serverAdapter;
    ConfigAdapter  configAdapter;
    CarConfigurationAdapter carConfigurationAdapter;
    /**
     * Backing list of dateAdapter. setData appends week padding and the dated prices to it, then
     * hands it to the adapter again.
     */
    List<ListPricesBean> listPricesBeans = new ArrayList<>();
    /**
     * Four spec chips, built once in initData from carModel.
     */
    List<CarConfigurationModel> carConfigurations = new ArrayList<>();
    CarInfoPresenterImpl carInfoPresenter;
    DateAdapter dateAdapter;
    String memberNo;
    CreateOrderBean createOrderBean;
    CarModel carModel;
    CarDetailsModel carDetailsModel;
    /**
     * Request code that routes the detail response to its case in onSuccess.
     */
    public static final int CAR_DETAILS_CONFIG = 10001;
    /**
     * Picture paths relative to BuildConfig.IMG2_URL. Empty until onSuccess replaces it with the
     * response's list, which may be null.
     */
    ArrayList<String> carPics = new ArrayList<>();
    /**
     * Owned by configAdapter, as listServer is by serverAdapter. onSuccess clears and refills both
     * in place because the adapters hold these exact list objects.
     */
    private List<ConfigBean>  listConfig = new ArrayList<>();
    private List<ConfigBean>  listServer = new ArrayList<>();

    /**
     * The picture opens Ac_CarPicture with the order's model id and the current paths. Tapping it
     * before the response arrives sends an empty path list. Confirm opens Ac_OrderConfirm.
     */
    @OnClick({R.id.img_car_pic,R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_car_pic:
                mIntent = new Intent(mContext, Ac_CarPicture.class);
                mIntent.putExtra("modelId", createOrderBean.getCarModelId());
                mIntent.putStringArrayListExtra("carPics", carPics);
                startActivity(mIntent);
                break;
            case R.id.btn_confirm:    //提交订单
                mIntent = new Intent(mContext, Ac_OrderConfirm.class);
                mIntent.putExtra("orderBean", createOrderBean);
                mIntent.putExtra("carDetails", carModel);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_car_details;
    }

    @Override
    public void initView() {
        initTitle("车辆详情");
        mIntent = getIntent();
        mType = mIntent.getIntExtra("type", 0);
        createOrderBean = (CreateOrderBean) mIntent.getSerializableExtra("orderBean");
        carModel = (CarModel) mIntent.getSerializableExtra("carDetails");
        // Member number read from the preferences stored under the package name and sent with the
        // detail request.
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        carInfoPresenter = new CarInfoPresenterImpl(this);
        // Closed again in onSuccess or in onError, whichever the request ends with.
        showProgressDialog();
        // onSuccess notifies configAdapter, serverAdapter and dateAdapter, all created in
        // initData, so initData must have run before the response is handled. The last two
        // arguments are always empty strings.
        carInfoPresenter.getSelectCarModelData(CAR_DETAILS_CONFIG, carModel.getModelId(), memberNo, createOrderBean.getAppointmentTakeTime(), createOrderBean.getAppointmentReturnTime(), createOrderBean.getStartParkNo(), createOrderBean.getIsTakeCarDoor(), createOrderBean.getIsBackCarDoor(), "", "");
        initData();
    }

    public void initData() {
        tv_car_name.setText(carModel.getModelName());
        tv_price.setText("¥" + carModel.getCarStartPrice());
        // Chips appear left to right in this order in the horizontal list built below.
        carConfigurations.add(new CarConfigurationModel(carModel.getSeating()));
        carConfigurations.add(new CarConfigurationModel(carModel.getBodyStructureName()));
        carConfigurations.add(new CarConfigurationModel(carModel.getVariableBox()));
        carConfigurations.add(new CarConfigurationModel(carModel.getDisplacement()));

        carConfigurationAdapter = new CarConfigurationAdapter(mContext, carConfigurations, R.layout.item_car_configuration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_car_configuration.setLayoutManager(layoutManager);
        rcy_car_configuration.setAdapter(carConfigurationAdapter);

        // Seven columns make each grid row one week, with Monday first. setData pads the start so
        // each date falls under its weekday.
        rv_calendar.setLayoutManager(new GridLayoutManager(mContext, 7));
        dateAdapter = new DateAdapter(mContext, listPricesBeans, R.layout.item_date);
        rv_calendar.setAdapter(dateAdapter);

        // Both config grids start empty and fill when the detail response arrives.
        configAdapter = new ConfigAdapter(mContext, listConfig, R.layout.item_cofing);
        rcy_config.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcy_config.setAdapter(configAdapter);

        serverAdapter = new ConfigAdapter(mContext, listServer, R.layout.item_cofing);
        rcy_service_config.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcy_service_config.setAdapter(serverAdapter);
    }

    /**
     * Called after each handled detail response, once carPics holds the response's paths. The
     * built-in indicator is hidden because tv_pic_num shows the position, and the banner is paused
     * right after its pages are set.
     */
    public void initBanner() {
        mMZBanner.setIndicatorVisible(false);
        mMZBanner.setPages(carPics, BannerViewHolder2::new);
        mMZBanner.pause();
        mMZBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five pages shows 3/5.
                tv_pic_num.setText(position + 1 + "/" + carPics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        closeProgressDialog();
        switch (requestCode) {
            case CAR_DETAILS_CONFIG:
                carDetailsModel = (CarDetailsModel) model.getData();
                // Replaces the field, so banner setup and later picture taps use the response's
                // list.
                carPics = carDetailsModel.getListPics();
                if (carPics != null && carPics.size() > 0) {
                    // The first picture fills the header image and the counter starts at 1. With
                    // no pictures, both keep what the layout shows.
                    Picasso.with(mContext).load(BuildConfig.IMG2_URL + carPics.get(0)).into(img_car_pic);
                    tv_pic_num.setText("1/" + carPics.size());
                }
                // An empty or null price list leaves the calendar and the date range text
                // untouched.
                setData(carDetailsModel.getListPrices());
                // A null config or service list keeps that grid's current items instead of
                // clearing it.
                if (carDetailsModel.getListConfig() !=null){
                    listConfig.clear();
                    listConfig.addAll(carDetailsModel.getListConfig());
                    configAdapter.notifyDataSetChanged();
                }
                if (carDetailsModel.getListServer() !=null){
                    listServer.clear();
                    listServer.addAll(carDetailsModel.getListServer());
                    serverAdapter.notifyDataSetChanged();
                }
                // Average price and deposit are stored as strings via String.valueOf. These values
                // and the charge list go into the bean that the confirm button forwards.
                createOrderBean.setCarVehicleRental(String.valueOf(carDetailsModel.getAveragePrice()));
                createOrderBean.setDeposit(String.valueOf(carDetailsModel.getDepositFee()));
                createOrderBean.setListOrderCharge(carDetailsModel.getListOrderCharge());
                initBanner();
                break;
        }
    }

    @Override
    public void onError(int code, String message, int requestCode) {
        super.onError(code, message, requestCode);
        // Only the dialog is closed. There is no retry, and the calendar, grids and banner stay as
        // initData left them.
        closeProgressDialog();
    }

    /**
     * Lays out the price list as a Monday-first calendar. It finds the weekday of the first entry,
     * prepends that many blank cells and appends every price after them. Example: a first entry on
     * a Thursday gives days 3, so three blanks come first and that date sits in the fourth column
     * of the seven-column grid.
     */
    public void setData(List<ListPricesBean> list) {
        List<ListPricesBean> mlist = new ArrayList<>();
        int days = 0;
        if (list != null && list.size() > 0) {
            // The range shows the times of the first and last entries as given, with no
            // reordering.
            tv_date_range.setText("(" + list.get(0).getTimes() + " - " + list.get(list.size() - 1).getTimes() + ")");
            // Times must be in yyyy-MM-dd form. A first entry in another format throws
            // ParseException and skips the calendar update, although the range text above is
            // already set.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // 查询某一天是星期几
            String weekData = "";
            // This one blank object fills every padding cell, so all padding cells share the same
            // fields.
            ListPricesBean blank = new ListPricesBean();
            blank.setIsSelect("0");
            blank.setPrice("");
            blank.setTimes("");
            try {
                weekData = TimeUtils.getChineseWeek(simpleDateFormat.parse(list.get(0).getTimes()));
                // Maps the Chinese weekday name to a Monday-based offset, Monday 0 through Sunday
                // 6. Any other name becomes -1.
                switch (weekData) {
                    case "周一":
                        days = 0;
                        break;
                    case "周二":
                        days = 1;
                        break;
                    case "周三":
                        days = 2;
                        break;
                    case "周四":
                        days = 3;
                        break;
                    case "周五":
                        days = 4;
                        break;
                    case "周六":
                        days = 5;
                        break;
                    case "周日":
                        days = 6;
                        break;
                    default:
                        days = -1;
                        break;
                }
                // Offsets 0 and -1 match no case, so no padding is added.
                switch (days) {
                    case 1:
                        mlist.add(blank);
                        break;
                    case 2:
                        mlist.add(blank);
                        mlist.add(blank);
                        break;
                    case 3:
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        break;
                    case 4:
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        break;
                    case 5:
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        break;
                    case 6:
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        mlist.add(blank);
                        break;
                }
                // Appends to whatever listPricesBeans already holds: padding first, then the dates
                // in their given order.
                listPricesBeans.addAll(mlist);
                listPricesBeans.addAll(list);
                dateAdapter.setListData(listPricesBeans);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
