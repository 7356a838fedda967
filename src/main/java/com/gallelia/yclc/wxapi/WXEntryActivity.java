/*
 * Receives WeChat SDK callbacks for this app: handleIntent routes each launch intent into onReq or
 * onResp. A successful login grant saves its code in the app's preferences. Every path ends by
 * finishing the screen.
 */
package com.gallelia.yclc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录/分享回调：授权码经 "weChatCode" 交给 Ac_Login（onResume 读取）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from resources; false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid), false);
        // handleIntent returns false for an intent that isn't an SDK callback, and nothing else
        // would close this screen.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the callback now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted login stores a code; a denied or cancelled login, or a share reply,
        // leaves any earlier stored code untouched.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK)
            SharedPreferencesUtil.putString("com.gallelia.yclc", "weChatCode", ((SendAuth.Resp) resp).code);
        finish();
    }
}
