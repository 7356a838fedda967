/*
 * Drives the log-in, phone binding, password reset and settings screens through the shared test
 * helpers. It checks what they leave behind: toasts, started intents, activity results and values
 * saved under PREFS. Some checks go past the screens and post forms straight to the HTTP API to
 * see what the server now holds. SMS codes the server prints to standard output are read back by
 * swapping System.out, which works when the server runs in this JVM. Most tests log in with a
 * fresh phone number so the account they touch is new to the server.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.data.CoreConfig;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: log-in (SMS, password, WeChat, Alipay), bind phone, password reset, settings. */
public class AccountTest extends ServerTest {

    /**
     * Counter shared by every call of fresh in the JVM; only its last two digits go into a number.
     */
    private static int seq;

    /**
     * Builds an 11-digit number from "136", the clock's milliseconds mod 1000000 padded to six
     * digits, and the counter mod 100 padded to two. At 4567 and a counter of 3 it gives
     * 13600456703. Two calls in the same millisecond still differ through the counter.
     */
    private static String fresh() {
        return String.format("136%06d%02d", System.currentTimeMillis() % 1000000, seq++ % 100);
    }

    /**
     * Maps a missing key to "", so a cleared value and an absent one compare equal.
     */
    private static String prefs(String key) {
        String v = SharedPreferencesUtil.getString(PREFS, key);
        return v == null ? "" : v;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent and returns its class name; with nothing started it throws
     * NullPointerException.
     */
    private static String startedBy(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Toasts that follow a server reply appear later, so this polls the latest toast text until it
     * matches.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The box has to be checked before log-in goes ahead; without it the screen only shows a
     * toast, as smsLogIn shows.
     */
    private static void agree(Activity login) {
        ((CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
    }

    /** Taps "get code"; returns the SMS code the server printed. */
    private static String smsCode(Activity a, String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The swap must be in place before the tap, since the code is printed while the request is
        // handled. The finally block restores the real stream even when waiting fails.
        System.setOut(new PrintStream(buf, true));
        try {
            tap(a, R.id.tv_getVerificationCode);
            // The phone goes into the pattern as it is; every caller passes a number from fresh,
            // which holds digits only, so nothing in it acts as a regex symbol.
            Pattern sms = Pattern.compile("SMS to " + phone + ": (\\d{6})");
            waitFor(() -> sms.matcher(buf.toString()).find());
            // The matcher used in the wait is not kept, so the buffer is matched again to read the
            // six digits; with no match the result is "".
            Matcher m = sms.matcher(buf.toString());
            return m.find() ? m.group(1) : "";
        } finally {
            System.setOut(out);
        }
    }

    /**
     * A full SMS log-in for the given phone that returns once Ac_Login finishes, leaving the phone
     * and token in preferences for the caller's next screens.
     */
    static void smsLogIn(String phone) {
        Ac_Login login = start(Ac_Login.class, null);
        type(login, R.id.edt_phone_number, phone);
        type(login, R.id.edt_VerificationCode, smsCode(login, phone));
        agree(login);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** A WeChat log-in on Ac_Login: the tap (no WeChat app here: nothing is sent), then WeChat's answer as the
     *  WeChat app hands it to the callback activity (checksum by the SDK). */
    private static Ac_Login weChatLogIn(String code) {
        // The controller is kept so the log-in screen can be paused and stopped while the callback
        // activity runs, then restarted and resumed. This is the lifecycle it goes through while
        // another app is in front.
        ActivityController<Ac_Login> c = Robolectric.buildActivity(Ac_Login.class).setup();
        Ac_Login login = c.get();
        agree(login);
        tap(login, R.id.btn_weChat_login);
        // With no WeChat app here, the tap starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        c.pause().stop();
        // The answer is written into a bundle the way the SDK serialises it, and it carries the
        // code the server maps to an account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // These extras are what the SDK checks on an incoming answer. The checksum comes from the
        // SDK's own routine over the content string, SDK version and package, so the callback
        // accepts the intent.
        Intent intent = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
        // The callback activity finishes after handling the answer, and it must have stored the
        // code under weChatCode for the log-in screen to read.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
        assertEquals(code, prefs("weChatCode"));
        // Resuming is what lets the log-in screen pick up the stored code and go on with the
        // log-in.
        c.restart().resume();
        return login;
    }

    /**
     * Posts the form string to the API with the given token header and parses the reply as a JSON
     * object; callers read its status and data fields.
     */
    private static JsonObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void smsLogIn() {
        String phone = fresh();
        Ac_Login login = start(Ac_Login.class, null);
        type(login, R.id.edt_phone_number, phone);
        String code = smsCode(login, phone);
        // Right after the code is requested, the button shows a 60-second countdown and is
        // disabled.
        assertEquals("60秒后重发", text(login, R.id.tv_getVerificationCode));
        assertFalse(login.findViewById(R.id.tv_getVerificationCode).isEnabled());
        waitForToast("验证码已发送");
        type(login, R.id.edt_VerificationCode, code);
        tap(login, R.id.btn_login);
        // Without agreement, log-in is refused on the spot with a toast, with no reply to wait
        // for.
        assertEquals("您尚未阅读并同意服务协议与隐私协议", ShadowToast.getTextOfLatestToast());
        agree(login);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, prefs("phone"));
        // Running the looper 61 seconds ahead ends the 60-second countdown, so the button gets its
        // label back and is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_getVerificationCode));
        assertTrue(login.findViewById(R.id.tv_getVerificationCode).isEnabled());
    }

    @Test
    public void passwordLogInAfterLogOutOpensMainScreen() {
        // Type 10086 is what the settings screen passes after log-out (see
        // settingsAboutPrivacyAndLogOut); with it, a successful log-in starts Ac_TravelMain.
        Ac_Login login = start(Ac_Login.class, new Intent().putExtra("type", 10086));
        tap(login, R.id.tv_password_login);
        type(login, R.id.edt_phone_number, MEMBER_PHONE);
        // In password mode the same field takes the password.
        type(login, R.id.edt_VerificationCode, MEMBER_PASSWORD);
        agree(login);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(Ac_TravelMain.class.getName(), startedBy(login));
        assertEquals("M10001", prefs("memberNo"));
    }

    @Test
    public void logInScreensCheckTheirFieldsAndShowServerRefusals() {
        Ac_Login login = start(Ac_Login.class, null);
        agree(login);
        // This number is refused by a local check: the toast is there right after the tap, with no
        // reply to wait for.
        type(login, R.id.edt_phone_number, "12000000000");
        type(login, R.id.edt_VerificationCode, "123456");
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // A fresh number passes the local check, so the made-up code reaches the server, and its
        // refusal arrives as a later toast.
        type(login, R.id.edt_phone_number, fresh());
        tap(login, R.id.btn_login);
        waitForToast("验证码错误");
        tap(login, R.id.tv_password_login);
        type(login, R.id.edt_phone_number, MEMBER_PHONE);
        // A password under 8 characters is caught locally, while a long wrong one goes to the
        // server.
        type(login, R.id.edt_VerificationCode, "short");
        tap(login, R.id.btn_login);
        assertEquals("密码不能少于8位！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_VerificationCode, "WrongPass1");
        tap(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        tap(login, R.id.tv_forgot_password);
        assertEquals(Ac_RetrievePassword.class.getName(), startedBy(login));

        // Binding checks its code field before any request, so an empty code shows a toast at
        // once.
        Ac_BindPhone bind = start(Ac_BindPhone.class, new Intent().putExtra("loginCode", "wx-x").putExtra("mLoginType", 1));
        type(bind, R.id.edt_phone_number, fresh());
        tap(bind, R.id.btn_bind);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLogInThroughTheCallbackActivity() {
        // The server answers this code with the account of member M10001, so this WeChat log-in
        // completes without binding.
        Ac_Login login = weChatLogIn("wx-openid-10001");
        waitFor(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("M10001", prefs("memberNo"));
        // The stored code is cleared once the log-in has used it.
        assertEquals("", prefs("weChatCode"));
    }

    @Test
    public void aliPayLogInIsRefused() {
        // The token is saved before the attempt to show that the refused Alipay log-in changed no
        // session.
        String token = prefs("token");
        Ac_Login login = start(Ac_Login.class, null);
        agree(login);
        tap(login, R.id.btn_ail_login);
        waitForToast("授权失败");
        assertFalse(login.isFinishing());
        assertEquals(token, prefs("token"));
    }

    @Test
    public void bindPhoneAfterWeChatLogInWithoutPhone() throws Exception {
        // A fresh open id has no account and no phone, so the log-in must hand over to
        // Ac_BindPhone; the phone is fresh too, so binding it is not refused.
        String openId = "wx-" + fresh(), phone = fresh();
        Ac_Login login = weChatLogIn(openId);
        // The bind screen is started only once the server has answered, so the test waits for it
        // to show up as a started intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Ac_BindPhone.class.getName(), intent.getComponent().getClassName());
        assertEquals(openId, intent.getStringExtra("loginCode"));
        assertEquals(1, intent.getIntExtra("mLoginType", 0));
        Ac_BindPhone bind = start(Ac_BindPhone.class, intent);
        type(bind, R.id.edt_phone_number, phone);
        type(bind, R.id.edt_VerificationCode, smsCode(bind, phone));
        tap(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        // Binding finishes the bind screen and also ends the log-in screen with RESULT_OK.
        assertTrue(login.isFinishing());
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());   // as after any log-in
        assertEquals(phone, prefs("phone"));
        // A later type 1 log-in with the same open id returns the newly bound phone, which shows
        // the binding was stored on the server.
        JsonObject again = post("app/member/login.do", "", "type=1&phone=&veCode=&clientId=&phoneType=2&psw=&code=" + openId);
        assertEquals(phone, again.getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = fresh();
        smsLogIn(phone);
        Ac_Setting setting = start(Ac_Setting.class, null);
        tap(setting, R.id.rel_password);
        // Settings starts the reset screen for a result, with the logged-in phone filled in and
        // the field disabled.
        Ac_RetrievePassword retrieve = start(Ac_RetrievePassword.class, shadowOf(setting).getNextStartedActivityForResult().intent);
        assertEquals(phone, text(retrieve, R.id.edt_phone_number));
        assertFalse(retrieve.findViewById(R.id.edt_phone_number).isEnabled());
        type(retrieve, R.id.edt_VerificationCode, smsCode(retrieve, phone));
        tap(retrieve, R.id.btn_next);
        waitFor(() -> shadowOf(retrieve).peekNextStartedActivityForResult() != null);
        IntentForResult next = shadowOf(retrieve).getNextStartedActivityForResult();
        Ac_SetNewPassword set = start(Ac_SetNewPassword.class, next.intent);
        type(set, R.id.edt_password, "NewPass123");
        type(set, R.id.edt_password_a, "NewPass123");
        tap(set, R.id.btn_confirm);
        waitFor(set::isFinishing);
        assertEquals(RESULT_OK, shadowOf(set).getResultCode());
        // Handing RESULT_OK back to the reset screen makes it finish too, closing the chain.
        shadowOf(retrieve).receiveResult(next.intent, RESULT_OK, null);
        assertTrue(retrieve.isFinishing());
        // A type 3 log-in with the new password must come back with status 1.
        String form = "type=3&veCode=&code=&clientId=&phoneType=2&psw=NewPass123&phone=" + phone;
        assertEquals(1, post("app/member/login.do", "", form).get("status").getAsInt());
    }

    @Test
    public void passwordResetChecks() {
        Ac_RetrievePassword retrieve = start(Ac_RetrievePassword.class, null);
        // A fresh phone was never registered, so the server's refusal appears as a toast.
        type(retrieve, R.id.edt_phone_number, fresh());
        type(retrieve, R.id.edt_VerificationCode, "123456");
        tap(retrieve, R.id.btn_next);
        waitForToast("该手机号尚未注册");

        String phone = fresh();
        smsLogIn(phone);
        // The phone and code are passed in directly, skipping the reset screen, so the last
        // request ends in the toast awaited below instead of a result.
        Ac_SetNewPassword set = start(Ac_SetNewPassword.class, new Intent().putExtra("phone", phone).putExtra("veCode", "123456"));
        type(set, R.id.edt_password, "abc 1234");
        type(set, R.id.edt_password_a, "abc1234");
        tap(set, R.id.btn_confirm);
        assertEquals("密码不能少于8位！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_password_a, "abcd1234");
        type(set, R.id.edt_password, "abcd12345");
        tap(set, R.id.btn_confirm);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_password, "abcd1234");
        tap(set, R.id.btn_confirm);
        waitForToast("请先验证手机号");
    }

    @Test
    public void settingsAboutPrivacyAndLogOut() {
        smsLogIn(fresh());
        Ac_Setting setting = start(Ac_Setting.class, null);
        tap(setting, R.id.rel_privacy);
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        assertEquals(Ac_WebView.class.getName(), privacy.getComponent().getClassName());
        assertEquals(BuildConfig.TOS2_URL + "yinsishuoming.html", privacy.getStringExtra("url"));
        tap(setting, R.id.rel_about);
        Ac_AboutUs about = start(Ac_AboutUs.class, shadowOf(setting).getNextStartedActivity());
        assertEquals("当前版本 V2.3", text(about, R.id.tv_version));

        // Log-out asks for confirmation in a dialog. Confirming clears the token, starts Ac_Login
        // with type 10086, finishes settings and sends a CoreConfig.BROAD_ACTION broadcast.
        tap(setting, R.id.btn_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("", prefs("token"));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(Ac_Login.class.getName(), next.getComponent().getClassName());
        assertEquals(10086, next.getIntExtra("type", 0));
        assertTrue(setting.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent finish = sent.get(sent.size() - 1);
        assertEquals(CoreConfig.BROAD_ACTION, finish.getAction());
        // the screens' receiver, called with an open screen as on a device
        shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(finish).get(0).onReceive(about, finish);
        // The About screen, still open, finishes when it receives that broadcast.
        assertTrue(about.isFinishing());
    }

    @Test
    public void settingsReleasePreAuthorisation() throws Exception {
        smsLogIn(fresh());
        String token = prefs("token");
        // The freeze is made directly through the API with the member's token, giving the account
        // a pre-authorisation of 3000.
        post("app/pay/fundAuthOrderAppFreeze.do", token, "memberNo=&amount=3000");
        start(Ac_PersonalCenter.class, null);
        // The personal centre refreshes the member info saved under MEMBER_INFO; once that info
        // shows state 3, settings opens with the release label.
        waitFor(() -> ((MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), PREFS, "MEMBER_INFO")).getAuthorizationState() == 3);
        Ac_Setting setting = start(Ac_Setting.class, null);
        assertEquals("授权解冻", text(setting, R.id.tv_pre));
        tap(setting, R.id.rel_pre);
        waitFor(() -> "未授权".equals(text(setting, R.id.tv_pre)));
        assertEquals("免押金授权已解除", ShadowToast.getTextOfLatestToast());
        // After the release, the server reports authorizationState 1 for the member.
        assertEquals(1, post("app/member/memberInfo.do", token, "memberNo=").getAsJsonObject("data").get("authorizationState").getAsInt());
    }
}
