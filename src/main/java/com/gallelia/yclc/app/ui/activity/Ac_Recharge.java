/*
 * Lets a member top up a balance. The user picks WeChat or Alipay with two check boxes that
 * exclude each other, types an amount, and the pay button asks PayPresenterImpl for a recharge
 * order. onSuccess passes the reply payload to wxPay or to aliPay. wxPay builds a PayReq for the
 * WeChat app. aliPay runs the Alipay PayTask on a worker thread and returns its result map to
 * mHandler on the main thread. A successful Alipay result, or a paySuccess EventBus message, posts
 * RechargeSuccess and closes the screen. The EventBus subscription lasts from initView to
 * onDestroy.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.PayTask;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.WxPayBean;
import com.gallelia.yclc.app.persenter.impl.PayPresenterImpl;
import com.gallelia.yclc.app.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ac_Recharge extends BaseActivity {


    /**
     * Request code given to the presenter and echoed back; onSuccess only acts on replies that
     * carry it.
     */
    public static final int RECHARGE_CONFIG = 10001;

    @BindView(R.id.cbx_apliy)
    CheckBox cbx_apliy;
    @BindView(R.id.cbx_weChat)
    CheckBox cbx_weChat;
    @BindView(R.id.tv_price)
    EditText tv_price;

    /**
     * Channel code sent to the server as a string: 2 is WeChat, 1 is Alipay. It starts as WeChat,
     * and the reply's payload type follows it.
     */
    int mPayType = 2;

    Intent mIntent;
    String memberNo;
    PayPresenterImpl payPresenter;
    String rechargeMoney;

    /**
     * Each row and its check box lead to the same case, so tapping either keeps exactly one box
     * checked and mPayType in step with it.
     */
    @OnClick({R.id.rl_wchat, R.id.btn_pay,
            R.id.cbx_weChat, R.id.cbx_apliy,
            R.id.rl_apliy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbx_weChat:
            case R.id.rl_wchat:
                mPayType = 2;
                cbx_apliy.setChecked(false);
                cbx_weChat.setChecked(true);
                break;
            case R.id.cbx_apliy:
            case R.id.rl_apliy:

                mPayType = 1;
                cbx_apliy.setChecked(true);
                cbx_weChat.setChecked(false);
                break;
            case R.id.btn_pay:
                // rechargeMoney is only set by the text watcher, so it stays null until the user
                // first types; a null or empty value stops here with a toast asking for an amount.
                if (TextUtils.isEmpty(rechargeMoney)) {
                    showToast("请输入充值金额！");
                    return;
                }
                // Any non-empty text is passed on as typed. The channel code is sent as a string,
                // for example "2" while WeChat is selected.
                payPresenter.getRecharge(RECHARGE_CONFIG, memberNo, rechargeMoney, String.valueOf(mPayType));
                break;
        }
    }

    @Override
    public void initView() {
        initTitle("余额充值");
        EventBus.getDefault().register(this);
        payPresenter = new PayPresenterImpl(this);
        // memberNo is read once from the app's shared preferences when the screen is set up.
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        // Copies the field into rechargeMoney after every edit, so the pay button reads the latest
        // text without querying the view.
        tv_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                rechargeMoney = s.toString();
            }
        });

    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; any message other than
     * paySuccess is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent message) {
        if (message.getMessage().equals("paySuccess")) {
            // Reposts the result as RechargeSuccess, the same message the Alipay path sends, so
            // listeners get one outcome message for both paths.
            EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
            finish();
        }
    }


    @Override
    public void onSuccess(BaseModel t, int requestCode) {
        super.onSuccess(t, requestCode);
        // The payload type follows the channel the request was made with: a WxPayBean for WeChat,
        // a signed order string for Alipay. mPayType may have changed since.
        if (requestCode == RECHARGE_CONFIG) {
            if (t.getData() instanceof WxPayBean) {
                wxPay((WxPayBean) t.getData());
            } else {
                aliPay((String) t.getData());
            }
        }
    }

    /**
     * Registers the reply's app id with the WeChat SDK, then sends a PayReq built from the seven
     * order fields. No payment result comes back through this method; it ends once the request is
     * sent.
     */
    private void wxPay(WxPayBean model) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, model.getAppid());
        wxApi.registerApp(model.getAppid());
        boolean bPayEnable = wxApi.isWXAppInstalled();
        if (bPayEnable) {
            // If any one field is null, the method shows an order-error toast and sends nothing
            // rather than a partial request.
            if (model.getAppid() == null || model.getPartnerid() == null || model.getPrepayid() == null || model.getPackageStr() == null || model.getNoncestr() == null || model.getTimestamp() == null || model.getSign() == null) {
                showToast("订单信息有误！");
            } else {
                PayReq request = new PayReq();
                request.appId = model.getAppid();
                request.partnerId = model.getPartnerid();
                request.prepayId = model.getPrepayid();
                request.packageValue = model.getPackageStr();
                request.nonceStr = model.getNoncestr();
                request.timeStamp = model.getTimestamp();
                request.sign = model.getSign();
                wxApi.sendReq(request);
            }
        } else {
            // Without the WeChat app installed, no request is made and the user is told why.
            showToast("您还没有安装微信，无法使用此功能！");
        }

    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; passing true
     * lets the SDK show its loading UI. The result map goes to mHandler in a Message tagged
     * SDK_PAY_FLAG, because the toast and finish() must happen on the main thread.
     */
    public void aliPay(String sign) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tag by which mHandler recognises a message that carries an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult wraps the raw map so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
                        showToast(getString(R.string.pay_success));
                        finish();
                    } else {
                        // For any other status, the toast adds the PayResult's string form to the
                        // failure text, and the screen stays open for another try.
                        showToast(getString(R.string.pay_failed) + payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_recharge;
    }


}
