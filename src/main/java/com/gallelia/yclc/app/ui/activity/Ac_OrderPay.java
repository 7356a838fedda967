/*
 * Lets the user pick a payment channel for one order and carries the payment through. The order
 * number, price and type come from the launching Intent and the member from preferences. The pay
 * button asks PayPresenterImpl for channel-specific order data, and onSuccess hands that data to
 * the WeChat, Alipay or UnionPay SDK, or for balance payment takes the reply itself as success.
 * Results come back through the Alipay handler message, onActivityResult for UnionPay, and a
 * "paySuccess" EventBus event that getPaySuccessEvent turns into a result and finish based on the
 * order type.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.WxPayBean;
import com.gallelia.yclc.app.persenter.impl.PayPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from initView until onDestroy; presenter replies arrive through the
 * onSuccess and onError overrides.
 */
public class Ac_OrderPay extends BaseActivity {

    @BindView(R.id.cbx_apliy)
    CheckBox cbx_apliy;

    @BindView(R.id.cbx_weChat)
    CheckBox cbx_weChat;

    @BindView(R.id.cbx_change)
    CheckBox cbx_change;

    @BindView(R.id.cbx_union_pay)
    CheckBox cbx_union_pay;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.my_WebView)
    WebView pay_webView;

    // 支付方式：1 支付宝，2 微信，3 零钱，7 银联
    int mPayMethod = 2;
    // The method the pending pay request was sent with; its reply is read by it.
    int mSentPayMethod;
    /**
     * Set once in initView from the "orderNo" extra; sent with every pay request and passed to
     * Ac_OrderDetails after a type 0 success.
     */
    String orderNo;

    /**
     * Defaults to 0 when the Intent has no "price" extra; sent unrounded as text, but only for
     * type 1 and type 5 orders.
     */
    double price;

    /**
     * Order type from the "type" extra, default 0: 1 goes to illegalOrder, 5 to getLongOrderStr,
     * any other value to getOrderStr; getPaySuccessEvent acts only on 0, 1 and 5.
     */
    int mType;

    PayPresenterImpl payPresenter;

    @BindView(R.id.rl_change)
    RelativeLayout rl_change;

    /**
     * Action code for every pay request sent from onClick; onSuccess uses it to pick the branch
     * that starts the SDK.
     */
    public static final int PAY_ORDER_ACTION = 10001;
    public static final int FREE_PAY_ORDER_ACTION = 10002;

    /**
     * Read from preferences in initView; each pay request reads its member number, so it must be
     * present before the pay button is pressed.
     */
    MemberInfoModel memberInfoModel;

    /**
     * Tags the Alipay result message so handleMessage can tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    CustomDialog customDialog;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("paySuccess"));
                        showToast(getString(R.string.pay_success));
                        finish();
                    } else {
                        showToast(getString(R.string.pay_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_pay;
    }

    @OnClick({R.id.btn_pay, R.id.rl_apliy, R.id.cbx_apliy, R.id.cbx_weChat, R.id.rl_wchat, R.id.rl_union_pay, R.id.rl_change, R.id.cbx_change, R.id.cbx_union_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                showProgressDialog("正在支付...");
                // Example: WeChat (2) is chosen and pay is pressed, then Alipay is tapped before
                // the reply. mPayMethod becomes 1, but the reply is still read as a WxPayBean
                // under 2.
                mSentPayMethod = mPayMethod;
                if (mType == 1) {
                    // Illegal-order payment sends the price as the text of the double, so 12.5 is
                    // sent as "12.5".
                    payPresenter.illegalOrder(PAY_ORDER_ACTION, memberInfoModel.getMemberNo(), orderNo, String.valueOf(price), mPayMethod + "");
                } else {
                        //判断是否是长租订单
                        if (mType == 5){
                            payPresenter.getLongOrderStr(PAY_ORDER_ACTION, orderNo, memberInfoModel.getMemberNo(), String.valueOf(mPayMethod), String.valueOf(price));
                        }else {
                            // Regular orders send only the order number, member number and method,
                            // with no price.
                            payPresenter.getOrderStr(PAY_ORDER_ACTION, orderNo, memberInfoModel.getMemberNo(), mPayMethod + "");
                        }
                }
                break;
            case R.id.cbx_apliy:
            case R.id.rl_apliy:
                //选择支付宝支付
                mPayMethod = 1;
                cbx_apliy.setChecked(true);
                cbx_weChat.setChecked(false);
                cbx_change.setChecked(false);
                cbx_union_pay.setChecked(false);
                break;
            case R.id.cbx_weChat:
            case R.id.rl_wchat:
                //选择微信支付
                mPayMethod = 2;
                cbx_apliy.setChecked(false);
                cbx_change.setChecked(false);
                cbx_union_pay.setChecked(false);
                cbx_weChat.setChecked(true);
                break;
            case R.id.cbx_union_pay:
            case R.id.rl_union_pay:
                //选择银联支付
                mPayMethod = 7;
                cbx_apliy.setChecked(false);
                cbx_weChat.setChecked(false);
                cbx_change.setChecked(false);
                cbx_union_pay.setChecked(true);
                break;
            case R.id.cbx_change:
            case R.id.rl_change:
                //选择零钱
                mPayMethod = 3;
                cbx_apliy.setChecked(false);
                cbx_weChat.setChecked(false);
                cbx_union_pay.setChecked(false);
                cbx_change.setChecked(true);
                break;
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTitle();
        payPresenter = new PayPresenterImpl(this);
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getDoubleExtra("price", 0);
        mType = getIntent().getIntExtra("type", 0);
        // DoubleUtils.round is used only for display; the value sent with a request is the
        // unrounded price.
        tv_price.setText("¥" + DoubleUtils.round(price));
        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
    }

    public void initTitle() {
        ToolbarOptions.Builder builder = new ToolbarOptions.Builder();
        builder.titleText("支付方式");
        builder.leftMenuOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initTitle(new ToolbarOptions(builder));
    }

    @Override
    public void onBackPressed() {
        customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, "您的订单在30分钟内未支付将被取消，请尽快完成支付！", "温馨提示", "确认离开", "继续支付", (dialog, isContinue) -> {
            if (isContinue) {
                customDialog.dismiss();
            } else {
                setResult(RESULT_OK);
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent event) {
        if (event.getMessage().equals("paySuccess")) {
            switch (mType) {
                case 0:
                    Intent intent = new Intent(mContext, Ac_OrderDetails.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 5:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel object, int action) {
        // Closes the progress dialog that the pay button opened, whatever the action.
        closeProgressDialog();
        switch (action) {
            case PAY_ORDER_ACTION:
                // The branch follows the method the request was sent with, not one chosen since.
                // The data type depends on it: WxPayBean for 2, a String for 1 and 7.
                if (mSentPayMethod == 2) {
                    // The cast throws ClassCastException if the reply data is not a WxPayBean.
                    final WxPayBean wxPayBean = (WxPayBean) object.getData();
                    //保存AppId
                    SPUtils.getInstance().put("payType", wxPayBean.getAppid());
                    wxPay(wxPayBean);
                }
                if (mSentPayMethod == 1) {
                    aliPay((String) object.getData());
                }
                if (mSentPayMethod == 7) {//银联支付
                    // The two nulls and mMode are passed unchanged to UPPayAssistEx.startPay; its
                    // result comes back through onActivityResult.
                    UPPayAssistEx.startPay(Ac_OrderPay.this, null, null, (String) object.getData(), mMode);
                }
                //零钱支付
                if (mSentPayMethod == 3) {
                    // Balance payment needs no SDK. A successful reply is itself the payment
                    // result, so success is posted and the screen closes.
                    showToast(object.getMessage());
                    EventBus.getDefault().post(new MessageEvent("paySuccess"));
                    showToast(getString(R.string.pay_success));
                    finish();
                }
                break;
            case FREE_PAY_ORDER_ACTION:
                aliPay((String) object.getData());
                break;
        }
    }


    /**
     * Mode argument for UPPayAssistEx.startPay.
     */
    private final String mMode = "00";

    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        closeProgressDialog();
        showToast(errorMessage);
    }

    //微信支付
    private void wxPay(WxPayBean wxPayBean) {
        // Creates and registers the API with the app id from the reply. The request is sent only
        // when WeChat is installed and all seven fields are non-null; otherwise a toast says which
        // of the two checks failed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxPayBean.getAppid());
        api.registerApp(wxPayBean.getAppid());
        if (api.isWXAppInstalled()) {
            if (wxPayBean.getAppid() != null && wxPayBean.getPartnerid() != null
                    && wxPayBean.getPrepayid() != null && wxPayBean.getPackageStr() != null
                    && wxPayBean.getNoncestr() != null && wxPayBean.getTimestamp() != null
                    && wxPayBean.getSign() != null) {
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppid();
                request.partnerId = wxPayBean.getPartnerid();
                request.prepayId = wxPayBean.getPrepayid();
                request.packageValue = wxPayBean.getPackageStr();
                request.nonceStr = wxPayBean.getNoncestr();
                request.timeStamp = wxPayBean.getTimestamp();
                request.sign = wxPayBean.getSign();
                // sendReq only hands the request to WeChat; this method gets no payment result
                // back.
                api.sendReq(request);
            } else {
                showToast("订单信息有误！");
            }
        } else {
            showToast("您还没有安装微信，无法使用此功能！");
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public void aliPay(final String orderInfo) {
        // payV2 blocks, so it runs on a new thread, and its result Map returns to mHandler as an
        // SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            // A result with no Intent ends here without a toast.
            return;
        }

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            EventBus.getDefault().post(new MessageEvent("paySuccess"));
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so the destroyed activity receives no more
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
