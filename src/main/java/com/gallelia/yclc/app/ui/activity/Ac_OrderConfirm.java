/*
 * Shows a rental order for confirmation, prices it and submits it. Start-up reads the member and
 * the order passed in, then fetches current rent, deposit and extra charges from the car
 * presenter; only that reply fills the screen through initData. Every change to rent payment,
 * deposit method, optional charges or coupon goes through CalculationAmount, which recomputes the
 * amounts and writes them into the shared createOrderBean. ConfirmOrder later serializes that bean
 * as JSON. Presenter replies arrive in onSuccess and onError keyed by the action constants, and a
 * deposit pre-authorization runs AuthTask on a worker thread whose result comes back through
 * mHandler.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.OrderChangeAdapter;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.listener.CustomOrderChangeItemClick;
import com.gallelia.yclc.app.model.CarDetailsModel;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.CouponsModel;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.OrderChargeModel;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.ConfirmOrderPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.ui.view.ITextView;
import com.gallelia.yclc.app.utils.AuthResult;
import com.gallelia.yclc.app.utils.DataUtils;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.ECCalculateUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ac_OrderConfirm extends BaseActivity {

    /**
     * Action code for the car price request made in initView; its reply is what triggers initData.
     */
    private static final int CAR_DETAILS_CONFIG = 20021;
    /**
     * CONFIRM_ORDER_ACTION, PRE_AUTHORIZED_ACTION and PRE_AUTHORIZED_THAW_ACTION tag presenter
     * calls answered in onSuccess or onError, while CHOOSE_COUPONS_ACTION, PAY_ACTION and
     * IDENTITY_ACTION are request codes checked in onActivityResult.
     */
    public static final int CONFIRM_ORDER_ACTION = 1008;
    public static final int CHOOSE_COUPONS_ACTION = 1009;
    public static final int PAY_ACTION = 1010;
    public static final int IDENTITY_ACTION = 10001;
    public static final int PRE_AUTHORIZED_ACTION = 10002;
    public static final int PRE_AUTHORIZED_THAW_ACTION = 10003;
    /**
     * Message.what value that routes the AuthTask result from the worker thread to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_car_config)
    TextView tv_car_config;
    @BindView(R.id.img_car_pic)
    ImageView img_car_pic;
    @BindView(R.id.tv_isTakeCarDoor)
    TextView tv_isTakeCarDoor;
    @BindView(R.id.tv_isBackCarDoor)
    TextView tv_isBackCarDoor;
    @BindView(R.id.tv_take_car_time)
    TextView tv_take_car_time;
    @BindView(R.id.tv_return_car_time)
    TextView tv_return_car_time;
    @BindView(R.id.tv_orderDuration)
    TextView tv_orderDuration;
    @BindView(R.id.tv_carVehicleRental)
    TextView tv_carVehicleRental;
    @BindView(R.id.tv_carVehicleRental_details)
    TextView tv_carVehicleRental_details;
    @BindView(R.id.tv_yajin)
    TextView tv_yajin;
    @BindView(R.id.tv_take_car_locations)
    TextView tv_take_car_locations;
    @BindView(R.id.tv_return_car_location)
    TextView tv_return_car_location;
    @BindView(R.id.cb_order_explain)
    CheckBox cb_order_explain;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_carRentalAmount)
    TextView tv_carRentalAmount;
    @BindView(R.id.tv_choose_coupons)
    TextView tv_choose_coupons;
    @BindView(R.id.tv_explain)
    ITextView tv_explain;
    @BindView(R.id.rcy_order_change)
    RecyclerView rcy_order_change;
    @BindView(R.id.cb_online)
    CheckBox cb_online;
    @BindView(R.id.cb_offline)
    CheckBox cb_offline;
    @BindView(R.id.cb_pre_authorization)
    CheckBox cb_pre_authorization;
    @BindView(R.id.cb_pre_shop)
    CheckBox cb_pre_shop;
    @BindView(R.id.cb_depositOnLine)
    CheckBox cb_depositOnLine;
    @BindView(R.id.tv_auth_success)
    TextView tv_auth_success;
    @BindView(R.id.tv_html)
    TextView tv_html;


    /**
     * Reused for every child screen launched here, so it stops holding the incoming Intent after
     * the first launch; initView reads both extras before that happens.
     */
    Intent mIntent;
    MemberInfoModel memberInfoModel;
    CarModel carModel;
    CreateOrderBean createOrderBean;
    ConfirmOrderPresenterImpl confirmOrderPresenter;
    CarInfoPresenterImpl carInfoPresenter;

    /**
     * Charge list shown by the adapter; initData replaces it with the list from createOrderBean,
     * and checkbox toggles change its items in place.
     */
    List<OrderChargeModel> orderChargeModels = new ArrayList<>();
    OrderChangeAdapter orderChangeAdapter;
    /**
     * Sent to the price request only when the pickup and return city codes differ; otherwise
     * initView blanks both.
     */
    String cityId;
    String citySecondId;
    String memberNo;
    /**
     * carVehicleRental is rent after the member level discount, carRentalAmount is rent plus
     * charges after any coupon, and orderPrice is the amount due now.
     */
    double carVehicleRental,carRentalAmount, orderPrice;
    /**
     * orderPriceUsedCoupons is carVehicleRental after the coupon, filled by setOrderPrice;
     * depositFee comes from the car price reply.
     */
    double levelDiscount, depositFee,  orderPriceUsedCoupons;
    /**
     * Selected coupon, or null for none; a null value also clears the coupon fields of
     * createOrderBean on each recalculation.
     */
    CouponsModel couponsModel;
    @SuppressLint("SimpleDateFormat")
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Identity review status read from preferences; only the value 1 lets the confirm button
     * submit directly.
     */
    int statusExamine;
    /**
     * Rendered into tv_html by Html.fromHtml in initView.
     */
    String htmlText = "<body> <b>取车凭证</b> <br/><font color='#BDBDBD'>实名认证时的身份证+驾照正副本</font> " +
            "<br/><b>芝麻免押</b> <br/><font color='#BDBDBD'>芝麻信用550分及以上有机会享受0押金租车服务</font><br/>" +
            "<b>发票</b> <br/><font color='#BDBDBD'>订单完成后，登陆app，“个人中心>我的发票”可申请开票</font> </body>";
    CustomDialog customDialog;
    /**
     * Acceptance flag for the order explanation; this flag, not the checkbox state, gates
     * submission.
     */
    boolean OrderExplain = false;
    /**
     * rentPayType is "0" for online rent and "1" for offline rent. orderNumber holds the
     * pre-authorization order number from the freeze reply and is cleared when another deposit
     * method is chosen.
     */
    String rentPayType = "0",orderNumber;
    /**
     * Deposit method: 0 is pre-authorization, 1 is payment at the shop, 2 is online payment; only
     * 2 adds the deposit to the amount due now.
     */
    int depositPayType = 2;
    /**
     * Set only by mHandler after a successful AuthTask result; while it is true, the other deposit
     * options are refused and leaving the screen asks for confirmation.
     */
    boolean preAuthorizationSuccess = false;

    /**
     * tv_explain is not in this annotation; it reaches this method through the listener set in
     * initData.
     */
    @OnClick({R.id.cb_offline, R.id.ll_cb_offline,R.id.cb_online, R.id.ll_cb_online, R.id.tv_confirm_order, R.id.cb_order_explain, R.id.tv_agreement_return, R.id.tv_choose_coupons})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_offline:
            case R.id.ll_cb_offline:
                // Offline rent is allowed only when getIsAutomatic() is 2. Choosing it drops any
                // coupon, since coupons are refused for offline rent, and then recalculates.
                if (createOrderBean.getIsAutomatic() == 2) {
                    couponsModel = null;
                    rentPayType = "1";
                    cb_online.setChecked(false);
                    cb_offline.setChecked(true);
                    CalculationAmount(orderChargeModels);
                    createOrderBean.setRentPayType(rentPayType);
                } else {
                    // Otherwise both boxes are forced back to online so the view matches
                    // rentPayType, which stays unchanged.
                    cb_online.setChecked(true);
                    cb_offline.setChecked(false);
                    showToast("自助取换车租金不可线下支付！");
                }
                break;
            case R.id.cb_online:
            case R.id.ll_cb_online:
                rentPayType = "0";
                cb_online.setChecked(true);
                cb_offline.setChecked(false);
                CalculationAmount(orderChargeModels);
                createOrderBean.setRentPayType(rentPayType);
                break;
            case R.id.tv_choose_coupons:
                // Passes the discounted rent and, when a coupon is already chosen, its id to the
                // coupon screen; the choice comes back through onActivityResult.
                if (!rentPayType.equals("1")) {
                    mIntent = new Intent(mContext, Ac_Coupons.class);
                    mIntent.putExtra("carVehicleRental", carVehicleRental);
                    if (couponsModel != null) {
                        mIntent.putExtra("couponId", couponsModel.getCouponId());
                    }
                    startActivityForResult(mIntent, CHOOSE_COUPONS_ACTION);
                } else {
                    showToast("线下不能使用优惠卷");
                }
                break;
            case R.id.cb_order_explain:
                // Toggles the flag and forces the checkbox to match it, so the two cannot drift
                // apart.
                if (!OrderExplain) {
                    OrderExplain = true;
                    cb_order_explain.setChecked(true);
                } else {
                    OrderExplain = false;
                    cb_order_explain.setChecked(false);
                }
                break;
            case R.id.tv_confirm_order:
                if (OrderExplain) {
                    // Only a review status of 1 submits. Any other value offers the identity
                    // screen, whose result re-reads the status in onActivityResult, and the user
                    // must then tap confirm again.
                    if (statusExamine == 1) {
                        ConfirmOrder();
                    } else {
                        customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog,
                                "检查到您未进行身份认证，完成认证能节省您的取车时间", "温馨提示", "关闭", "去认证", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    mIntent = new Intent(mContext, Ac_IdentityAuthentication.class);
                                    startActivityForResult(mIntent, IDENTITY_ACTION);
                                } else {
                                    customDialog.dismiss();
                                }
                            }
                        });
                        customDialog.show();
                    }
                } else {
                    showToast("请仔细阅读并同意订单说明！");
                }
                break;
            case R.id.tv_agreement_return:
                Intent intent = new Intent(mContext, Ac_WebView.class);
                // Opens the contract page, built from BuildConfig.TOS2_URL, in the in-app web
                // view.
                intent.putExtra("url", BuildConfig.TOS2_URL + "hetongxuzhi.html");
                intent.putExtra("title", "租车合同及须知");
                startActivity(intent);
                break;
            case R.id.tv_explain:
                // Shows the order's explanation text as a one-item popup anchored to the tapped
                // view; selecting the item does nothing.
                new XPopup.Builder(mContext)
                        .hasShadowBg(false)
                        .atView(view)
                        .asAttachList(new String[]{createOrderBean.getExplain()},
                                new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                    }
                                }).show();
                break;
        }

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy so that getPaySuccessEvent can close this
        // screen.
        EventBus.getDefault().register(this);
        carInfoPresenter = new CarInfoPresenterImpl(this);
        initTitle();
        mIntent = getIntent();
        tv_html.setText(Html.fromHtml(htmlText));
        // Member number, cached member info and review status all come from preferences;
        // levelDiscount is taken from the cached member info.
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
        statusExamine = SharedPreferencesUtil.getInt("com.gallelia.yclc", "censorStatus", 0);
        levelDiscount = memberInfoModel.getLevelDiscount();
        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);
        // Both extras are required. The car model supplies the model id and display fields, and
        // the order bean carries the times, parks, cities and door-service flags used in the
        // request below.
        carModel = (CarModel) mIntent.getSerializableExtra("carDetails");
        createOrderBean = (CreateOrderBean) mIntent.getSerializableExtra("orderBean");
        createOrderBean.setCarModelId(carModel.getModelId());
        cityId = createOrderBean.getTakeCity().getCityCode();
        citySecondId = createOrderBean.getReturnCity().getCityCode();
        // Same-city orders send empty city codes, so the price request carries cities only when
        // the return city differs.
        if (cityId.equals(citySecondId)) {
            cityId = "";
            citySecondId = "";
        }
        // The progress dialog stays up until onSuccess or onError closes it; the views stay empty
        // until the CAR_DETAILS_CONFIG reply runs initData.
        showProgressDialog();
        //获取车辆租金和押金
        carInfoPresenter.getSelectCarModelData(CAR_DETAILS_CONFIG, carModel.getModelId(), memberNo, createOrderBean.getAppointmentTakeTime(), createOrderBean.getAppointmentReturnTime()
                ,createOrderBean.getStartParkNo(),createOrderBean.getIsTakeCarDoor(),createOrderBean.getIsBackCarDoor(), cityId, citySecondId);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_order_confirm;
    }

    public void initTitle() {
        ToolbarOptions.Builder toolbarOptions = new ToolbarOptions.Builder();
        toolbarOptions.titleText("确认订单");
        toolbarOptions.leftMenuOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initTitle(new ToolbarOptions(toolbarOptions));
    }

    /**
     * With a pre-authorization in place, leaving goes through the dialog. isBack is set first so
     * that a successful unfreeze reply finishes the activity instead of only showing a toast.
     */
    @Override
    public void onBackPressed() {
        if (preAuthorizationSuccess) {
            isBack = true;
            customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog,
                    "芝麻信用已授权，离开后将取消！", "温馨提示", "去意已决", "再看看", (dialog, confirm) -> {
                // A confirm result only closes the dialog and keeps the screen; the other button
                // sends the unfreeze request, whose successful reply finishes the screen.
                if (confirm) {
                    customDialog.dismiss();
                } else {
                    confirmOrderPresenter.fundAuthOrderUnFreeze(PRE_AUTHORIZED_THAW_ACTION, memberNo);
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Runs after the price reply has filled createOrderBean. It fixes the member, customer type
     * and order source, fills the car and schedule views, and computes discounted rent before the
     * first CalculationAmount.
     */
    public void initData() {
        createOrderBean.setMemberNo(memberNo);
        createOrderBean.setCustomerType("1");
        createOrderBean.setOrderSource("2");
        tv_car_name.setText(carModel.getModelName());
        tv_car_config.setText(carModel.getSeating() + "  " + carModel.getBodyStructureName() + "  " + carModel.getVariableBox() + " " + carModel.getDisplacement());
        Picasso.with(mContext).load(carModel.getUrl()).into(img_car_pic);
        tv_take_car_time.setText(sSimpleDateFormat.format(DataUtils.strToDateLong(createOrderBean.getAppointmentTakeTime())));
        tv_return_car_time.setText(sSimpleDateFormat.format(DataUtils.strToDateLong(createOrderBean.getAppointmentReturnTime())));
        tv_return_car_location.setText(createOrderBean.getTerminalParkName());
        tv_take_car_locations.setText(createOrderBean.getStartParkName());
        tv_orderDuration.setText(createOrderBean.getOrderDuration());
        // A door-service flag of 1 selects the door label; any other value selects the in-store
        // label.
        if (createOrderBean.getIsTakeCarDoor() == 1) {
            tv_isTakeCarDoor.setText("送车上门");
        } else {
            tv_isTakeCarDoor.setText("到店取车");
        }
        if (createOrderBean.getIsBackCarDoor() == 1) {
            tv_isBackCarDoor.setText("上门取车");
        } else {
            tv_isBackCarDoor.setText("到店还车");
        }
        tv_carVehicleRental_details.setText("¥" + DoubleUtils.round(Double.valueOf(createOrderBean.getCarVehicleRental()), 2) + "*" + createOrderBean.getOrderDuration() + "*" + levelDiscount + "（折扣）");
        // Discounted rent is levelDiscount × (daily rent × duration). For example, rent 200,
        // duration 3 and discount 0.9 give 0.9 × 600 = 540; the details line above shows the same
        // three factors.
        carVehicleRental = DoubleUtils.mul(levelDiscount, DoubleUtils.mul(Double.valueOf(createOrderBean.getCarVehicleRental()), Double.valueOf(createOrderBean.getOrderDuration())));
        tv_carVehicleRental.setText("¥" + DoubleUtils.round(carVehicleRental, 2));
        // Bound here rather than in the annotation, so the explanation popup works only after the
        // data has loaded.
        tv_explain.setOnClickListener(this::onClick);
        orderChargeModels = createOrderBean.getListOrderCharge();
        // When getIsAutomatic() is 1, the charge with the id below is dropped before the adapter
        // and the total see the list.
        if (createOrderBean.getIsAutomatic() == 1) {
            for (int i = 0; i < orderChargeModels.size(); i++) {
                Log.e("id==",orderChargeModels.get(i).getId());
                //自助取换车
                if (orderChargeModels.get(i).getId().equals("1553655002921")) {
                    orderChargeModels.remove(i);
                }
            }
        }
        // The adapter gets the duration and the item click listener, whose toggles update this
        // same list.
        orderChangeAdapter = new OrderChangeAdapter(mContext, orderChargeModels, R.layout.item_order_change, createOrderBean.getOrderDuration(), customOrderChangeItemClick);
        rcy_order_change.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_order_change.setAdapter(orderChangeAdapter);
        //计算租金
        CalculationAmount(orderChargeModels);
    }

    /**
     * Pre-authorization first switches the deposit method to 0 and recalculates, then asks the
     * presenter to freeze the deposit amount. The reply starts AuthTask, and a failed freeze or
     * auth reverts the method to online.
     */
    @OnClick({R.id.cb_pre_authorization, R.id.tv_pre_authorization})
    public void onPreAuthorization() {
        if (!preAuthorizationSuccess){
            showProgressDialog();
            setPreAuthorization();
            confirmOrderPresenter.fundAuthOrderAppFreeze(PRE_AUTHORIZED_ACTION, memberNo, createOrderBean.getDeposit());
        }else {
            showToast("您已免押成功");
        }
    }

    @OnClick({R.id.cb_pre_shop, R.id.tv_pre_shop})
    public void onPreShop() {
        // Paying the deposit at the shop needs getIsAutomatic() of 2 and no completed
        // pre-authorization; otherwise the shop box is cleared or online deposit is restored.
        if (createOrderBean.getIsAutomatic() == 2) {
            if (!preAuthorizationSuccess) {
                setPreShop();
            } else {
                cb_pre_shop.setChecked(false);
                showToast("您已免押成功");
            }
        } else {
            setOnLine();
            showToast("自助取换车押金不可线下支付！");
        }

    }

    @OnClick({R.id.cb_depositOnLine, R.id.tv_depositOnLine})
    public void OnLine() {
        // Online deposit is refused once pre-authorization has succeeded; the box is unchecked so
        // the view keeps the current method.
        if (!preAuthorizationSuccess) {
            setOnLine();
        } else {
            cb_depositOnLine.setChecked(false);
            showToast("您已免押成功");
        }
    }


    /**
     * Each of the three setters checks exactly one deposit box, records the method and
     * recalculates, so the checkboxes mirror depositPayType.
     */
    public void setPreAuthorization() {
        depositPayType = 0;
        cb_pre_authorization.setChecked(true);
        cb_pre_shop.setChecked(false);
        cb_depositOnLine.setChecked(false);
        CalculationAmount(orderChargeModels);

    }

    /**
     * Choosing shop or online clears orderNumber, so ConfirmOrder sends a pre-authorization number
     * only while method 0 is kept.
     */
    public void setPreShop() {
        depositPayType = 1;
        orderNumber="";
        cb_pre_authorization.setChecked(false);
        cb_depositOnLine.setChecked(false);
        cb_pre_shop.setChecked(true);
        CalculationAmount(orderChargeModels);
    }

    public void setOnLine() {
        depositPayType = 2;
        orderNumber="";
        cb_pre_authorization.setChecked(false);
        cb_pre_shop.setChecked(false);
        cb_depositOnLine.setChecked(true);
        CalculationAmount(orderChargeModels);
    }

    /**
     * Delivered on the main thread; a "paySuccess" message closes this screen, and any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("paySuccess")) {
            finish();
        }

    }

    /**
     * Closes the progress dialog for every reply, then dispatches on the action code given to the
     * presenter.
     */
    @Override
    public void onSuccess(BaseModel model, int action) {
        closeProgressDialog();
        OrderModel orderModel;
        switch (action) {
            case CONFIRM_ORDER_ACTION:
                orderModel = (OrderModel) model.getData();
                // The amount due comes from payAmount as last set by CalculationAmount. Zero or
                // less shows only a toast; otherwise the order number and amount go to the payment
                // screen, whose RESULT_OK closes this one.
                Double price = Double.valueOf(createOrderBean.getPayAmount());
                if (price.compareTo(Double.valueOf(0)) <= 0) {
                    showToast("下单成功");
                } else {
                    mIntent = new Intent(mContext, Ac_OrderPay.class);
                    mIntent.putExtra("orderNo", orderModel.getOrderNo());
                    mIntent.putExtra("price", price);
                    startActivityForResult(mIntent, PAY_ACTION);
                }
                break;
            case CAR_DETAILS_CONFIG:
                CarDetailsModel carDetailsModel = (CarDetailsModel) model.getData();
                // Copies current price, deposit, charge list and down-payment percentage (stored
                // as Reat) into createOrderBean before initData reads them.
                depositFee = carDetailsModel.getDepositFee();
                tv_yajin.setText("（￥" + depositFee + "，取车时到店支付，还车后退还）");
                createOrderBean.setCarVehicleRental(String.valueOf(carDetailsModel.getAveragePrice()));
                createOrderBean.setDeposit(String.valueOf(carDetailsModel.getDepositFee()));
                createOrderBean.setListOrderCharge(carDetailsModel.getListOrderCharge());
                createOrderBean.setReat(carDetailsModel.getDownPayment());
                createOrderBean.setRentPayType(rentPayType);
                initData();
                break;

            case PRE_AUTHORIZED_ACTION:
                // The freeze reply carries the pre-authorization order number in its message and
                // the AuthTask parameter string in its data.
                orderNumber = model.getMessage();
                aliAuth((String) model.getData());

                break;
            case PRE_AUTHORIZED_THAW_ACTION:
                // isBack tells whether the unfreeze came from leaving the screen; if so the screen
                // closes, otherwise the user is asked to try again.
                if (isBack) {
                    showToast("解除成功");
                    finish();
                } else {
                    showToast("解除成功,请重新操作！");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Calls authV2 on a new thread and hands the result map to mHandler with SDK_AUTH_FLAG, so all
     * view updates happen on the main thread.
     */
    public void aliAuth(String authInfo) {

        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(mContext);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created on the main thread while the activity is built, so its messages run there and can
     * touch views and fields.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    // Success marks the deposit as pre-authorized; any other status reverts to
                    // online deposit and recalculates.
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        tv_auth_success.setText("已免押");
                        preAuthorizationSuccess = true;
                        showToast(getString(R.string.auth_success));
                    } else {
                        // 其他状态值则为授权失败
                        showToast(getString(R.string.auth_failed));
                        setOnLine();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Set by onBackPressed; decides whether a successful unfreeze reply finishes the screen.
     */
    boolean isBack = false;

    /**
     * The base class handles the error first; only a failed freeze request needs extra work here.
     */
    @Override
    public void onError(int code, String msg, int action) {
        super.onError(code, msg, action);
        closeProgressDialog();
        switch (action) {
            case PRE_AUTHORIZED_ACTION:
                // A failed freeze restores online deposit. Code 10 also offers to release the
                // existing authorization through the unfreeze request.
                setOnLine();
                //用户预授权解除
                if (code == 10) {
                    customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog,
                            "您需要解除芝麻信用免押金授权才能继续使用，请先解除！", "解除授权提示", "取消", "立即解除", (dialog, confirm) -> {
                        if (confirm) {
                            confirmOrderPresenter.fundAuthOrderUnFreeze(PRE_AUTHORIZED_THAW_ACTION, memberNo);
                            customDialog.dismiss();
                        } else {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }

                break;

            default:
                break;
        }


    }

    /**
     * Adapter callback for a charge checkbox: it stores "1" or "0" in the item's isSelected,
     * refreshes the adapter and recalculates. CalculationAmount reads this flag only for items
     * whose isSelect is "1".
     */
    CustomOrderChangeItemClick customOrderChangeItemClick = (position, isCheck) -> {
        if (isCheck) {
            orderChargeModels.get(position).setIsSelected("1");
        } else {
            orderChargeModels.get(position).setIsSelected("0");
        }
        orderChangeAdapter.setListData(orderChargeModels);
        CalculationAmount(orderChargeModels);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled by request code: a coupon result recalculates with
        // the new coupon, a paid order closes this screen, and an identity result re-reads the
        // review status.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_COUPONS_ACTION:
                    couponsModel = (CouponsModel) data.getSerializableExtra("coupons");
                    //计算租金
                    CalculationAmount(orderChargeModels);
                    break;
                case PAY_ACTION:
                    finish();
                    break;

                case IDENTITY_ACTION:
                    statusExamine = SharedPreferencesUtil.getInt("com.gallelia.yclc", "censorStatus", 0);
                    if (statusExamine == 1) {
                        showToast("认证成功！,您可以继续下单了！");
                    } else {
                        showToast("认证失败！,或正在审核中，请稍后继续下单！");
                    }
                    break;
                default:
                    break;
            }
        }
        // Cancelling any child screen, not only the coupon list, clears the coupon and
        // recalculates.
        if (resultCode == RESULT_CANCELED) {
            couponsModel = null;
            CalculationAmount(orderChargeModels);
        }
    }

    /**
     * 计算订单金额（ruleType 为 0 时按次计费，否则按租期计费）
     */

    public void CalculationAmount(List<OrderChargeModel> orderChargeModels) {
        // change sums the extra charges. Items with isSelect "0" always count, items with isSelect
        // "1" count only when isSelected is "1", and any other isSelect value is skipped. For
        // example, a flat charge of 30 (ruleType "0") plus a per-period charge of 10 over duration
        // 3 gives 30 + 30 = 60.
        double change = 0;
        for (int i = 0; i < orderChargeModels.size(); i++) {
            OrderChargeModel orderChargeModel = orderChargeModels.get(i);
            switch (orderChargeModel.getIsSelect()) {
                case "1":
                    if (orderChargeModel.getIsSelected().equals("1")) {
                        if (orderChargeModel.getRuleType().equals("0")) {
                            change = DoubleUtils.add(change, Double.valueOf(orderChargeModel.getAmount()));
                        } else {
                            change = DoubleUtils.add(change, DoubleUtils.mul(Double.valueOf(orderChargeModel.getAmount()), Double.valueOf(createOrderBean.getOrderDuration())));
                        }
                    }
                    break;
                case "0":
                    if (orderChargeModel.getRuleType().equals("0")) {
                        change = DoubleUtils.add(change, Double.valueOf(orderChargeModel.getAmount()));
                    } else {
                        change = DoubleUtils.add(change, DoubleUtils.mul(Double.valueOf(orderChargeModel.getAmount()), Double.valueOf(createOrderBean.getOrderDuration())));
                    }
                    break;
            }
        }

        double rentTemp;
        // A coupon applies to the rent only, never to the charges; with no coupon, 540 + 60 gives
        // 600.
        if (couponsModel != null) {
            setOrderPrice(couponsModel);
            carRentalAmount = DoubleUtils.add(orderPriceUsedCoupons, change);
            rentTemp = ECCalculateUtils.formatMoney(DoubleUtils.add(orderPriceUsedCoupons, change));
        } else {
            createOrderBean.setCouponId(null);
            createOrderBean.setDiscountAmount(null);
            carRentalAmount = DoubleUtils.add(carVehicleRental, change);
            rentTemp = ECCalculateUtils.formatMoney(DoubleUtils.add(carVehicleRental, change));
            tv_choose_coupons.setText("选择优惠券");
        }
        createOrderBean.setCarRentalAmount(String.valueOf(carRentalAmount));
        tv_carRentalAmount.setText("¥" + DoubleUtils.round(rentTemp, 2));
        // Online rent is due in full now. Offline rent is due only as the Reat percentage of rent
        // plus charges, ignoring any coupon, and is recorded as the down payment; an empty Reat
        // counts as 0. For example, Reat 30 with 540 + 60 gives 600 × 30 / 100 = 180.
        if (rentPayType.equals("0")) {
            orderPrice = rentTemp;
            createOrderBean.setDownPayment("0");
        } else {
            orderPrice = Double.valueOf(TextUtils.isEmpty(createOrderBean.getReat()) ? "0" : createOrderBean.getReat());
            orderPrice = ECCalculateUtils.div(DoubleUtils.mul(orderPrice, DoubleUtils.add(carVehicleRental, change)), 100.0);
            rentTemp = DoubleUtils.add(carVehicleRental, change);
            createOrderBean.setDownPayment(orderPrice + "");
        }
        // orderAmount is rent plus deposit whatever the payment methods; online rent 600 with
        // deposit 3000 gives 3600.
        double orderAmount = ECCalculateUtils.formatMoney(DoubleUtils.add(rentTemp, depositFee));
        createOrderBean.setOrderAmount(String.valueOf(DoubleUtils.round(orderAmount, 2)));
        // Only online deposit adds the deposit to the amount due now: 600 becomes 3600, while
        // methods 0 and 1 leave it at 600.
        if (depositPayType == 2) {
            orderPrice = DoubleUtils.add(orderPrice, depositFee);
        }
        createOrderBean.setDepositPayType(depositPayType);
        tv_order_price.setText("¥" + DoubleUtils.round(orderPrice, 2));
        createOrderBean.setPayAmount(orderPrice + "");
    }

    /**
     * Sets the coupon id, button label, discount amount and orderPriceUsedCoupons, all computed
     * from carVehicleRental.
     */
    public void setOrderPrice(CouponsModel couponsModel) {
        createOrderBean.setCouponId(couponsModel.getCouponId());
        //判断优惠券类型  优惠券类型（0：直减券，1：折扣券）
        if (couponsModel.getCouponType() == 0) {
            //是否是满减券（0：否(直减)，1：是）
            if (couponsModel.getIsStandard() == 1) {
                // Threshold coupons subtract the full reduction from the rent.
                tv_choose_coupons.setText("满" + couponsModel.getStandardReduction() + " 减" + couponsModel.getFullAmountReduction());
                createOrderBean.setDiscountAmount(String.valueOf(couponsModel.getFullAmountReduction()));
                orderPriceUsedCoupons = DoubleUtils.sub(carVehicleRental, couponsModel.getFullAmountReduction());
            } else {
                tv_choose_coupons.setText("直减" + couponsModel.getFullAmountReduction());
                // A plain reduction larger than the rent sets the price to zero and records the
                // whole rent as the discount, so 600 off 540 gives 0 and a 540 discount.
                if (couponsModel.getFullAmountReduction() > carVehicleRental) {
                    orderPriceUsedCoupons = 0.0;
                    createOrderBean.setDiscountAmount(String.valueOf(carVehicleRental));
                } else {
                    createOrderBean.setDiscountAmount(String.valueOf(couponsModel.getFullAmountReduction()));
                    orderPriceUsedCoupons = DoubleUtils.sub(carVehicleRental, couponsModel.getFullAmountReduction());
                }
            }
        } else {
            // Discount coupons hold a multiplier: 0.8 shows as 8.0 折, turns 540 into 432 and
            // records 108 as the discount.
            tv_choose_coupons.setText(couponsModel.getFullAmountReduction() * 10.0 + " 折");
            orderPriceUsedCoupons = DoubleUtils.mul(carVehicleRental, couponsModel.getFullAmountReduction());
            createOrderBean.setDiscountAmount(String.valueOf(DoubleUtils.sub(carVehicleRental, orderPriceUsedCoupons)));
        }
    }

    /**
     * 下单
     */

    public void ConfirmOrder() {
        // Attaches the pre-authorization order number and the current charge list, with its
        // selection flags, before sending the bean as JSON.
        showProgressDialog();
        createOrderBean.setOrderNo(orderNumber);
        createOrderBean.setListOrderCharge(orderChargeModels);
        confirmOrderPresenter.confirmOrder(CONFIRM_ORDER_ACTION, jsonBody(createOrderBean));
    }

    public RequestBody jsonBody(CreateOrderBean createOrderBean) {
        // Logs the bean with default Gson; the request body uses a Gson that writes Date fields as
        // yyyy-MM-dd HH:mm:ss, sent as UTF-8 JSON.
        Log.e("jsonBody=", new Gson().toJson(createOrderBean).toString());
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(createOrderBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
