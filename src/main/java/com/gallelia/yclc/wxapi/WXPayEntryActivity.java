/*
 * Handles WeChat Pay callbacks. The SDK is built with the app id saved under "payType", so that
 * value must be stored before payment starts. A successful pay reply is broadcast on the default
 * EventBus. Any other pay result shows a failure toast. The screen then closes in every case.
 */
package com.gallelia.yclc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.gallelia.yclc.app.model.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：成功时发出 "paySuccess"（Ac_OrderPay、Ac_Recharge 接收）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from "payType"; it has to be the same id the payment was started
        // with.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getInstance().getString("payType"));
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only subscribers registered on the default bus when this runs receive the event; any
            // non-OK errCode, including a user cancel, goes to the toast.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) EventBus.getDefault().post(new MessageEvent("paySuccess"));
            else Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
