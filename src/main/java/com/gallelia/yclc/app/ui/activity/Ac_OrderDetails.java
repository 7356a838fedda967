/*
 * Shows the details of one rental order and the actions that fit its current status. initView
 * takes the order number from the launching intent and the member number from shared preferences,
 * builds the two presenters and asks for the order detail under ORDER_DETAILS_ACTION. onSuccess
 * stores the returned OrderModel and calls initOrderView, which fills the text, shows or hides
 * menus by status and calls initIllegal for returned orders. Click handlers open the payment,
 * renewal, take/return, evaluation and navigation screens. When any of the screens that report
 * back returns RESULT_OK, onActivityResult reloads the detail and posts a "renew" MessageEvent.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.OrderIllegalDtoModel;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.impl.OrderPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.PayPresenterImpl;
import com.gallelia.yclc.app.ui.view.CustomCostDetailPopupView;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.NavigationUtils;
import com.squareup.picasso.Picasso;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class Ac_OrderDetails extends BaseActivity
{
    /**
     * Action code passed to getOrderDetail; onSuccess checks for it to tell a detail response from
     * a payment response.
     */
    private static final int ORDER_DETAILS_ACTION = 0x2711;

    /**
     * Action code for the illegal-deposit payment request; on success the screen shows an
     * offline-payment toast and reloads the detail.
     */
    public static final int PAY_ORDER_ACTION = 0x2712;
    /**
     * Read from the "orderNo" intent extra in initView; used for every detail reload and for the
     * illegal-deposit payment.
     */
    String orderNo;
    /**
     * Read from shared preferences in initView and sent with the illegal-deposit payment request.
     */
    String memberNo;
    /**
     * Null until the first ORDER_DETAILS_ACTION response arrives, and replaced on every reload;
     * nearly every click handler reads it, so they rely on a completed load.
     */
    OrderModel orderModel;
    /**
     * Copied from orderModel at the start of initOrderView; initIllegal and the illegal-payment
     * click read it.
     */
    OrderIllegalDtoModel orderIllegalDtoModel;
    /**
     * The cost popup currently open, if any; each cost-detail tap dismisses it and builds a new
     * one.
     */
    CustomCostDetailPopupView costDetailPopupView;

    /**
     * Rental deposit row, made visible only for status 4 (returned).
     */
    @BindView(R.id.ll_car_deposit)
    LinearLayout ll_car_deposit;
    /**
     * Illegal-deposit payment menu; visible for status 4 until initIllegal hides it once the
     * deposit is paid or the order is a generation order.
     */
    @BindView(R.id.ly_illegal_menu)
    LinearLayout ly_illegal_menu;
    @BindView(R.id.ll_illegal)
    LinearLayout ll_illegal;

    /**
     * Holds the pay and renew buttons; visible for status 1, and for status 3 only when renewal is
     * allowed.
     */
    @BindView(R.id.ll_pay_un_menu)
    LinearLayout ll_pay_un_menu;

    /**
     * Unpaid prompt, visible only for status 1.
     */
    @BindView(R.id.ll_pay_un_prompt)
    LinearLayout ll_pay_un_prompt;

    @BindView(R.id.tv_car_deposit_status)
    TextView tv_car_deposit_status;
    @BindView(R.id.tv_car_deposit)
    TextView tv_car_deposit;
    @BindView(R.id.tv_illegal)
    TextView tv_illegal;
    @BindView(R.id.tv_illegal_status)
    TextView tv_illegal_status;

    @BindView(R.id.tv_modelName)
    TextView tv_modelName;
    @BindView(R.id.tv_modelInfo)
    TextView tv_modelInfo;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_carPlateNo)
    TextView tv_carPlateNo;
    @BindView(R.id.tv_orderStatus)
    TextView tv_orderStatus;
    @BindView(R.id.tv_order_price_type)
    TextView tv_order_price_type;
    @BindView(R.id.tv_orderAmount)
    TextView tv_orderAmount;
    @BindView(R.id.tv_pay_illegal)
    TextView tv_pay_illegal;

    @BindView(R.id.tv_isTakeCarDoor)
    TextView tv_isTakeCarDoor;
    @BindView(R.id.tv_star_year_month)
    TextView tv_star_year_month;
    @BindView(R.id.tv_star_week)
    TextView tv_star_week;
    @BindView(R.id.tv_startParkName)
    TextView tv_startParkName;
    @BindView(R.id.tv_isBackCarDoor)
    TextView tv_isBackCarDoor;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_end_week)
    TextView tv_end_week;
    @BindView(R.id.tv_terminalParkName)
    TextView tv_terminalParkName;
    @BindView(R.id.tv_orderDuration)
    TextView tv_orderDuration;
    @BindView(R.id.tv_renew)
    TextView tv_renew;
    @BindView(R.id.tv_order_pay)
    TextView tv_order_pay;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;

    @BindView(R.id.tv_car_url)
    ImageView car_url;

    /**
     * The find-car, open-door and return-car rows are hidden at the start of every initOrderView
     * and shown only for automatic orders in status 2 or 3.
     */
    @BindView(R.id.ll_find_car)
    LinearLayout ll_find_car;
    @BindView(R.id.ll_open_door)
    LinearLayout ll_open_door;
    @BindView(R.id.ll_return_car)
    LinearLayout ll_return_car;

    @OnClick({R.id.img_take_navigation,R.id.img_return_navigation,R.id.rl_call_phone,R.id.tv_cost_detail,R.id.tv_renew,R.id.tv_order_pay
            ,R.id.tv_pay_illegal,R.id.tv_evaluation})
    public void onClick(View v) {

        // Dispatches on the tapped view id; every branch except the phone call reads orderModel.
        switch (v.getId()) {
            case R.id.tv_renew:
                // Renewal is offered only when the return time is further away than the renewal
                // window. For example, forRenewal 2 gives 2*3600*1000 = 7,200,000 ms, so a return
                // 3 hours away passes and one 1 hour away shows the toast.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // Parsing starts at the first character of alsoTime; this parse overload reports
                // failure through the position instead of throwing ParseException.
                ParsePosition pos = new ParsePosition(0);
                Date retDate=sdf.parse(orderModel.getAlsoTime(),pos);
                Date current = new Date();
                long renewalWindow = orderModel.getForRenewal()*3600*1000;
                if (retDate.getTime()-current.getTime()>renewalWindow) {
                    intent = new Intent(mContext, Ac_Renew.class);
                    intent.putExtra("orderNo", orderModel.getOrderNo());
                    intent.putExtra("time",orderModel.getAlsoTime());
                    // Request code 0x271A is shared with the open-door and return-car screens, and
                    // onActivityResult handles all three alike.
                    startActivityForResult(intent, 0x271A);
                }else {
                    showToast("该订单暂时无法续租！");
                }
                break;
            case R.id.tv_order_pay:
                // Pays the order amount on Ac_OrderPay; request code 0x3F1 makes onActivityResult
                // reload the detail after a successful payment.
                intent = new Intent(mContext, Ac_OrderPay.class);
                intent.putExtra("orderNo",orderModel.getOrderNo());
                intent.putExtra("price",orderModel.getPayAmount());
                startActivityForResult(intent, 0x3F1);
                break;
            case R.id.img_take_navigation:
                // Navigation to the pickup point. Menu index 0 opens the Gaode map with only the
                // destination. Index 1 opens Baidu map, which also needs the current location from
                // AppApplication.mLocation.
                builder = new QMUIDialog.MenuDialogBuilder(mContext);
                builder.setTitle("导航");
                builder.addItems(item, (dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            NavigationUtils.openGaoDeMap(mContext, orderModel.getTakeLon(), orderModel.getTakeLat(),orderModel.getTakeAddress().toString().trim());
                            break;
                        case 1:
                            // Without a known current location the Baidu route cannot be built, so
                            // the user gets a toast and this break leaves the inner switch.
                            if (AppApplication.mLocation == null) {
                                showToast("定位失败无法导航！");
                                break;
                            }
                            NavigationUtils.openBaiduMap(mContext, AppApplication.mLocation.getLongitude(),AppApplication.mLocation.getLatitude(),
                                    orderModel.getTakeLon(), orderModel.getTakeLat(),orderModel.getTakeAddress().toString().trim());
                            break;
                    }
                });
                builder.show();
                break;
            case R.id.img_return_navigation:
                // Same menu as the pickup navigation, but it uses the return point's coordinates
                // and address.
                builder = new QMUIDialog.MenuDialogBuilder(mContext);
                builder.setTitle("导航");
                builder.addItems(item, (dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            NavigationUtils.openGaoDeMap(mContext, orderModel.getAlsoLon(), orderModel.getAlsoLat(),orderModel.getAlsoAddress().toString().trim());
                            break;
                        case 1:
                            if (AppApplication.mLocation == null) {
                                showToast("定位失败无法导航！");
                                break;
                            }
                            NavigationUtils.openBaiduMap(mContext,AppApplication.mLocation.getLongitude(),AppApplication.mLocation.getLatitude(),
                                    orderModel.getAlsoLon(), orderModel.getAlsoLat(),orderModel.getAlsoAddress().toString().trim());
                            break;
                    }
                });
                builder.show();

                break;
            case R.id.rl_call_phone: {
                // The service number is stored in preferences under "callCommissioner"; the dialog
                // only shows it, and the confirm action opens the dialer.
                String phone =SharedPreferencesUtil.getString("com.gallelia.yclc","callCommissioner");
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("拨打电话")
                        .setMessage(phone)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException err) {
                                showToast("该设备无通话功能");
                            }

                        }).show();
            }
            break;
            case R.id.tv_cost_detail:
                {
                    // Any popup already open is dismissed and dropped first, so the new popup is
                    // always built from the orderModel loaded most recently.
                    synchronized (Ac_OrderDetails.class) {
                        if (costDetailPopupView != null) {
                            costDetailPopupView.dismiss();
                            costDetailPopupView = null;
                        }
                        if (costDetailPopupView==null){
                            synchronized (Ac_OrderDetails.class) {
                                costDetailPopupView = (CustomCostDetailPopupView)
                                        new XPopup.Builder(this)
                                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                                .autoOpenSoftInput(true)
                                                .asCustom(new CustomCostDetailPopupView(this,orderModel));
                                // toggle opens the freshly built popup, because it starts closed.
                                costDetailPopupView.toggle();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_pay_illegal:
                // The progress dialog shown here is closed by onSuccess or onError. The request
                // sends memberNo, orderNo, the illegal deposit amount and the value "4", all as
                // strings.
                showProgressDialog();
                payPresenter.illegalOrder(PAY_ORDER_ACTION,memberNo, orderNo,String.valueOf(orderIllegalDtoModel.getIllegalDeposit()),String.valueOf(4));
                break;
            case R.id.tv_evaluation:
                // Passes the order's generation flag and its number as "bizNo"; request code
                // 0x271B makes onActivityResult reload after a successful evaluation.
                intent = new Intent(mContext, Ac_OrderEvaluation.class);
                intent.putExtra("isGeneration", orderModel.getIsGeneration());
                intent.putExtra("bizNo", orderModel.getOrderNo());
                startActivityForResult(intent, 0x271B);
                break;
        }
    }
    @OnClick({R.id.ll_find_car, R.id.ll_open_door, R.id.ll_return_car})
    public void CarOperation(View view) {
        switch (view.getId()) {
            case R.id.ll_find_car:

                break;
            case R.id.ll_open_door:
                intent = new Intent(mContext, Ac_TakeOrReturnCar.class);
                intent.putExtra("takeType", 2);
                intent.putExtra("orderNo",orderModel.getOrderNo());
                startActivityForResult(intent, 0x271A);
                break;
            case R.id.ll_return_car:
                intent = new Intent(mContext, Ac_TakeOrReturnCar.class);
                intent.putExtra("takeType", 3);
                intent.putExtra("orderNo",orderModel.getOrderNo());
                startActivityForResult(intent, 0x271A);
                break;
        }
    }

    /**
     * Labels for the navigation menus, in the order the `which` index uses: 0 is Gaode, 1 is
     * Baidu.
     */
    String [] item=new String[]{"高德地图","百度地图"};
    /**
     * Shared builder, replaced each time a navigation icon is tapped.
     */
    QMUIDialog.MenuDialogBuilder builder;
    @Override
    public void initView() {
        initTitle("订单详情");
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        payPresenter = new PayPresenterImpl(this);
        orderNo = getIntent().getStringExtra("orderNo");
        orderPresenter = new OrderPresenterImpl(this);
        showProgressDialog();
        orderPresenter.getOrderDetail(ORDER_DETAILS_ACTION,orderNo);
        starSelectCalendar = Calendar.getInstance();// 获取Calendar对象时默认设置为当前日期
        endSelectCalendar = Calendar.getInstance();
    }
    PayPresenterImpl payPresenter;
    @Override
    public void onSuccess(BaseModel model, int action) {
        closeProgressDialog();
        super.onSuccess(model, action);
        switch (action){
            case ORDER_DETAILS_ACTION:
                orderModel = (OrderModel) model.getData();
                initOrderView();
                break;
            case PAY_ORDER_ACTION:
                showToast("请进行线下支付");
                showProgressDialog();
                orderPresenter.getOrderDetail(ORDER_DETAILS_ACTION,orderNo);
                break;
        }
    }

    @Override
    public void onError(int errorCode, String message, int action) {
        super.onError(errorCode, message, action);
        closeProgressDialog();
        showToast(message);
    }

    /**
     * Redraws the whole screen from orderModel and can run again on each reload. Times and fixed
     * fields come first, then visibility by status, then the door labels and the offline-payment
     * override.
     */
    public void initOrderView()
    {
        orderIllegalDtoModel = orderModel.getOrderIllegalDto();
        starSelectCalendar.setTime(TimeUtils.string2Date(orderModel.getTakeTime()));
        setTakeTime();
        endSelectCalendar.setTime(TimeUtils.string2Date(orderModel.getAlsoTime()));
        setReturnTime();
        tv_orderNo.setText("订单号："+orderModel.getOrderNo());
        // The plate row is only ever hidden here and never shown again, so on a reload it stays
        // hidden once an order had no plate.
        if (TextUtils.isEmpty(orderModel.getCarPlateNo())){
            tv_carPlateNo.setVisibility(View.GONE);
        }else {
            tv_carPlateNo.setText(orderModel.getCarPlateNo());
        }
        tv_modelName.setText(orderModel.getModelName());
        tv_modelInfo.setText(orderModel.getCarModelInfo());
        tv_startParkName.setText(orderModel.getTakeAddress());
        tv_terminalParkName.setText(orderModel.getAlsoAddress());
        // lease is shown as a number of days.
        tv_orderDuration.setText(orderModel.getLease()+"天");
        // Loads the car picture; if loading fails, the icon_car image is shown.
        Picasso.with(mContext).load(orderModel.getUrl()).error(R.mipmap.icon_car).into(car_url);
        // All car-operation rows are reset to hidden before the status switch, so only the status
        // 2 and 3 branches can show them.
        ll_find_car.setVisibility(View.GONE);
        ll_open_door.setVisibility(View.GONE);
        ll_return_car.setVisibility(View.GONE);
        // Status values 0 to 9 mean awaiting car assignment, awaiting payment, awaiting pickup,
        // awaiting return, returned, awaiting settlement, completed, cancelled, refunded and
        // refunding. Any other value leaves the labels and visibility from the previous draw.
        switch (orderModel.getOrderStatus()){
            case 0:
                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("待排车");
                break;
            case 1:
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                tv_orderStatus.setText("待支付");
                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                // Shows the pay menu; this branch does not change the visibility of the pay and
                // renew buttons inside it.
                ll_pay_un_menu.setVisibility(View.VISIBLE);
                ll_pay_un_prompt.setVisibility(View.VISIBLE);
                break;
            case 2:

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("待取车");
                // Automatic orders can be found and opened from the phone before pickup; the
                // return row stays hidden.
                if (orderModel.getIsAutomatic()==1){
                    ll_find_car.setVisibility(View.VISIBLE);
                    ll_open_door.setVisibility(View.VISIBLE);
                    ll_return_car.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (orderModel.getIsAutomatic()==1){
                    ll_return_car.setVisibility(View.VISIBLE);
                    ll_find_car.setVisibility(View.GONE);
                    ll_open_door.setVisibility(View.GONE);
                }

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("待还车");
                // Both the renewal flag and the renewal status must equal 1. The pay button is
                // then hidden and the renew button shown in the shared menu.
                if (orderModel.getIsForRenewal() == 1 && orderModel.getForRenewalStatus() == 1) {
                    ll_pay_un_menu.setVisibility(View.VISIBLE);
                    tv_order_pay.setVisibility(View.GONE);
                    tv_renew.setVisibility(View.VISIBLE);
                }else {
                    ll_pay_un_menu.setVisibility(View.GONE);
                }
                break;
            // The amount label and price type for returned orders are set by initIllegal, not
            // here.
            case 4:
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("已还车");
                ly_illegal_menu.setVisibility(View.VISIBLE);
                ll_illegal.setVisibility(View.VISIBLE);
                ll_car_deposit.setVisibility(View.VISIBLE);
                initIllegal();
                break;
            case 5:

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("待结算");
                break;
            case 6:

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("已完成");
                // The evaluation button appears only when isComments is 2.
                if (orderModel.getIsComments()==2){
                    tv_evaluation.setVisibility(View.VISIBLE);
                }else {
                    tv_evaluation.setVisibility(View.GONE);
                }
                break;
            case 7:

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("已取消");
                break;
            case 8:
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);
                tv_orderStatus.setText("已退款");

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());

                break;
            case 9:

                tv_orderStatus.setText("退款中");

                tv_order_price_type.setText("订单金额");
                tv_orderAmount.setText("¥"+orderModel.getPayAmount());
                ly_illegal_menu.setVisibility(View.GONE);
                ll_illegal.setVisibility(View.GONE);
                ll_car_deposit.setVisibility(View.GONE);
                ll_pay_un_menu.setVisibility(View.GONE);
                ll_pay_un_prompt.setVisibility(View.GONE);

                break;
        }
        // isDoor 1 means the car is delivered to the customer; any other value means pickup at the
        // store.
        if (orderModel.getIsDoor()==1){
            tv_isTakeCarDoor.setText("送车上门");
        }else {
            tv_isTakeCarDoor.setText("到店取车");
        }

        // isBackDoor 1 means the car is collected from the customer; any other value means return
        // at the store.
        if (orderModel.getIsBackDoor()==1){
            tv_isBackCarDoor.setText("上门取车");
        }else {
            tv_isBackCarDoor.setText("到店还车");
        }
        // When the illegal pay type is "1", the payment button becomes a grey, unclickable "pay
        // offline" label. This check runs after the status switch, so it overrides the button for
        // any status.
        if(orderModel.getOrderIllegalDto()!=null&&"1".equals(orderModel.getOrderIllegalDto().getIllegalPayType())) {
            tv_pay_illegal.setVisibility(View.VISIBLE);
                tv_pay_illegal.setText("请进行线下支付");
                tv_pay_illegal.setTextColor(Color.GRAY);
                tv_pay_illegal.setBackgroundColor(Color.WHITE);
                tv_pay_illegal.setClickable(false);
                tv_pay_illegal.setFocusable(false);
        }
    }

    /**
     * 已还车状态
     * 初始化数据
     */
    public void initIllegal(){
        // Runs only for status 4. Non-generation orders show both deposits and pick the amount
        // label from the payment and return flags. Generation orders hide the illegal rows
        // entirely.
        if (orderModel.getIsGeneration() != 1) {
            tv_illegal.setText("违章押金金额 ¥"+orderIllegalDtoModel.getIllegalDeposit());
            tv_car_deposit.setText("租车押金金额 ¥"+orderIllegalDtoModel.getDeposit());

            // When the illegal deposit is unpaid, the headline amount is the deposit still owed
            // and the payment menu stays visible.
            if (orderIllegalDtoModel.getIllegalPayStatus()!=1){
                tv_order_price_type.setText("需继续支付");
                tv_orderAmount.setText("¥"+orderIllegalDtoModel.getIllegalDeposit());
                tv_illegal_status.setText("未支付");
                if (orderIllegalDtoModel.getDepositStatus()!=1){
                    tv_car_deposit_status.setText("未退回");
                }else {
                    tv_car_deposit_status.setText("已退回");
                }

            }else {//违章押金已支付
                // With the illegal deposit paid, the headline becomes the amount paid and the
                // payment menu is hidden.
                tv_order_price_type.setText("已支付金额");
                ly_illegal_menu.setVisibility(View.GONE);
                if (orderIllegalDtoModel.getDepositStatus()!=1){
                    tv_car_deposit_status.setText("未退回");
                    // While the rental deposit is not returned, the paid amount is the order
                    // amount plus the illegal deposit; for example, 300 plus 2000 shows ¥2300.
                    tv_orderAmount.setText("¥"+ DoubleUtils.add(orderModel.getPayAmount(),orderIllegalDtoModel.getIllegalDeposit()));
                    illegalStatus();
                }else {
                    tv_car_deposit_status.setText("已退回");
                    // With the rental deposit returned but the illegal deposit not yet returned,
                    // payment method 6 shows only the rental amount. Any other method adds the
                    // illegal deposit; for example, 300 plus 2000 shows ¥2300.
                    if (orderIllegalDtoModel.getIllegalDepositStatus()!=1){
                        illegalStatus();
                        if(orderIllegalDtoModel.getIllegalPaymentMethod()==6){
                            tv_orderAmount.setText("¥"+orderIllegalDtoModel.getCarRentalAmount());
                        }else{
                            tv_orderAmount.setText("¥"+DoubleUtils.add(orderIllegalDtoModel.getCarRentalAmount(),orderIllegalDtoModel.getIllegalDeposit()));
                        }
                    }else {
                        // Once both deposits are returned, only the rental amount remains as paid,
                        // and the illegal status reads returned.
                        tv_orderAmount.setText("¥"+orderIllegalDtoModel.getCarRentalAmount());
                        tv_illegal_status.setText("已退回");
                    }

                }
            }
        }else {

            // Generation orders have no illegal deposit, so its rows and menu are hidden. The
            // headline becomes the order amount while the rental deposit is held, and the rental
            // amount once it is returned.
            tv_illegal.setVisibility(View.GONE);
            tv_illegal_status.setVisibility(View.GONE);
            tv_car_deposit.setText("租车押金金额 ¥"+orderIllegalDtoModel.getDeposit());
            tv_order_price_type.setText("已支付金额");
            ly_illegal_menu.setVisibility(View.GONE);
            if (orderIllegalDtoModel.getDepositStatus()!=1){
                tv_car_deposit_status.setText("未退回");
                // Adding 0.0 passes the amount through DoubleUtils.add, so it is formatted the
                // same way as the other sums.
                tv_orderAmount.setText("¥"+DoubleUtils.add(orderModel.getPayAmount(),0.0));
            }else {
                tv_car_deposit_status.setText("已退回");
                tv_orderAmount.setText("¥"+orderIllegalDtoModel.getCarRentalAmount());
            }
        }

    }

    public void illegalStatus(){
        // Maps payment method codes 1 to 7 to their labels: Alipay, WeChat, balance, cash, card,
        // pre-authorization and credit-card pre-authorization. Any other code leaves the label
        // unchanged.
        switch (orderIllegalDtoModel.getIllegalPaymentMethod()){
            case 1:
                tv_illegal_status.setText("支付宝");
                break;
            case 2:
                tv_illegal_status.setText("微信");
                break;
            case 3:
                tv_illegal_status.setText("零钱");
                break;
            case 4:
                tv_illegal_status.setText("现金");
                break;
            case 5:
                tv_illegal_status.setText("刷卡");
                break;
            case 6:
                tv_illegal_status.setText("预授权");
                break;
            case 7:
                tv_illegal_status.setText("信用卡预授权");
                break;
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        // Layout inflated for this screen by BaseActivity.
        return R.layout.ac_order_details;
    }



    public void setTakeTime() {

        // Shows the pickup date as month and day, then the weekday and a zero-padded time; for
        // example, hour 9 and minute 5 appear as "09:05". Calendar months start at 0, hence the
        // +1.
        int year = starSelectCalendar.get(Calendar.YEAR);
        int month = starSelectCalendar.get(Calendar.MONTH)+1;
        int hour = starSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = starSelectCalendar.get(Calendar.MINUTE);
        int day= starSelectCalendar.get(Calendar.DATE);
        tv_star_year_month.setText(month + "月" + day + "日");
        tv_star_week.setText(TimeUtils.getChineseWeek(starSelectCalendar.getTime()) + "  " + SingleDigits(hour) + ":" + SingleDigits(minute));


    }

    public void setReturnTime() {

        // Same format as setTakeTime, applied to the return calendar and its two views.
        int year = endSelectCalendar.get(Calendar.YEAR);
        int month = endSelectCalendar.get(Calendar.MONTH)+1;
        int hour = endSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = endSelectCalendar.get(Calendar.MINUTE);
        int day= endSelectCalendar.get(Calendar.DATE);
        tv_end_time.setText(month + "月" + day + "日");
        tv_end_week.setText(TimeUtils.getChineseWeek(endSelectCalendar.getTime()) + "  " + SingleDigits(hour) + ":" + SingleDigits(minute));



    }

    /**
     * 个位数加0
     */
    public String SingleDigits(int time) {
        // Pads one-digit values so times keep two digits: 7 becomes "07", while 12 stays "12".
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }


    OrderPresenterImpl orderPresenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0x3F1) {
            orderPresenter.getOrderDetail(ORDER_DETAILS_ACTION,orderNo);
            EventBus.getDefault().post(new MessageEvent("renew"));
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 0x271A) {
            orderPresenter.getOrderDetail(ORDER_DETAILS_ACTION,orderNo);
            EventBus.getDefault().post(new MessageEvent("renew"));
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 0x271B) {
            orderPresenter.getOrderDetail(ORDER_DETAILS_ACTION,orderNo);
            EventBus.getDefault().post(new MessageEvent("renew"));
        }
    }

    /**
     * Created once in initView and reused on every reload, with setTime overwriting the previous
     * value.
     */
    Calendar starSelectCalendar;
    Calendar endSelectCalendar;
    /**
     * Shared by every screen-launching branch and overwritten on each launch.
     */
    Intent intent;
}
