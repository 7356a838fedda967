/*
 * Robolectric tests drive the member screens (personal centre, sharing, profile editing, identity
 * and driving-licence authentication, member info) against the HTTP server at BuildConfig.API_URL,
 * checking screens against that server's own replies. The inherited logIn, start, tap, type and
 * waitFor helpers run the screens, while api() reads the token and memberNo that logging in leaves
 * under PREFS. So each test logs in first, by logIn or by logInNew, before api() or centre() is
 * used. Screens opened for a result never get it back on their own, so tests hand every result
 * code back by hand.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.model.InitAppModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre, sharing, profile, identity and driving-licence authentication, authentication details. */
public class MemberTest extends ServerTest {
    /**
     * Granted before a photo is picked so that tapping a picture starts the picker; the licence
     * step denies them for a moment to reach the permission request instead.
     */
    static final String[] PHOTO_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Casts the found view to TextView, so the id must name a TextView or one of its subclasses.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent and returns null when there is none; pick() relies on that
     * null to tell whether a crop step followed.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The stand-in server's reply data for the member's token. */
    static JsonElement api(String path) throws Exception {
        // Posts the form fields pageNo=1 and memberNo with the stored token as a header, and
        // returns the reply's data only when status is 1; otherwise it returns null, and callers
        // that call getAsJsonObject on it fail there.
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        c.getOutputStream().write(("pageNo=1&memberNo=" + SharedPreferencesUtil.getString(PREFS, "memberNo")).getBytes());
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        return reply.get("status").getAsInt() == 1 ? reply.get("data") : null;
    }

    /** A new member logs in by SMS; the stand-in server prints the code it sends. */
    static String logInNew() {
        // Always 11 digits, since 10000000 + nextInt(90000000) runs from 10000000 to 99999999; a
        // draw of 5 gives 13910000005.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The SMS code is read from this process's standard output, so System.out is swapped for
        // an auto-flushing buffer until the send has been printed.
        System.setOut(new PrintStream(sms, true));
        Ac_Login login = start(Ac_Login.class, null);
        try {
            type(login, R.id.edt_phone_number, phone);
            tap(login, R.id.tv_getVerificationCode);
            waitFor(() -> sms.toString().contains("SMS to " + phone));
        } finally {
            // Restored in finally so that a timed-out wait still gives the other tests their
            // console back.
            System.setOut(out);
        }
        // Expects a line of the form "<phone>: <digits>"; find() is not checked, so group(1)
        // throws IllegalStateException when no code was printed.
        Matcher code = Pattern.compile(phone + ": (\\d+)").matcher(sms.toString());
        code.find();
        type(login, R.id.edt_VerificationCode, code.group(1));
        ((android.widget.CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        // The login screen finishing is the sign that the login went through and its token was
        // stored.
        waitFor(login::isFinishing);
        return phone;
    }

    /** What the app's start leaves behind for the personal centre: the cached config and the service number. */
    static void appStarted() throws Exception {
        // Fetches initAppConfig through api(), stores the whole model under initAppModel and
        // copies callCommissioner on its own, which the centre's call entry dials.
        InitAppModel config = new Gson().fromJson(api("app/appConfig/initAppConfig.do"), InitAppModel.class);
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), PREFS, "initAppModel", config);
        SharedPreferencesUtil.putString(PREFS, "callCommissioner", config.getCallCommissioner());
    }

    static Ac_PersonalCenter centre() {
        Ac_PersonalCenter centre = start(Ac_PersonalCenter.class, new Intent());
        // memberInfoModel is set once the centre's member-info request has come back, so the
        // fields can be asserted after this.
        waitFor(() -> centre.memberInfoModel != null);
        return centre;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, and
     * only the first match is clicked; no match throws IndexOutOfBoundsException. Idling the main
     * looper runs what the click posts.
     */
    static void tapText(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the picture, picks a photo in the Matisse stand-in and, when the screen crops, crops it. */
    static void pick(Activity a, int id) throws Exception {
        tap(a, id);
        Intent matisse = next(a);
        assertEquals(MatisseActivity.class.getName(), matisse.getComponent().getClassName());
        // nanoTime in the name keeps successive photos apart inside one cache directory.
        File photo = write(new File(a.getCacheDir(), "photo" + System.nanoTime() + ".jpg"));
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(photo));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(a).receiveResult(matisse, RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Intent crop = next(a);
        if (crop != null) {
            write(new File(UCrop.getOutput(crop).getPath()));
            shadowOf(a).receiveResult(crop, RESULT_OK, crop);
        }
    }

    /**
     * Creates any missing parent directories, writes four fixed bytes, and returns the same file
     * so that calls can be nested.
     */
    static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    @Test
    public void personalCentreShowsTheMemberAndOpensEachEntry() throws Exception {
        logIn();
        appStarted();
        JsonObject member = api("app/member/memberInfo.do").getAsJsonObject();
        Ac_PersonalCenter centre = centre();
        assertEquals("黄金会员", text(centre, R.id.tv_levelName));
        assertEquals("云程用户", text(centre, R.id.tv_nick_name));
        assertEquals(member.get("couponNum").getAsInt() + " 张", text(centre, R.id.tv_couponNum));
        assertEquals("320", text(centre, R.id.tv_integral));
        assertEquals("¥" + member.get("deposit").getAsDouble(), text(centre, R.id.tv_deposit));
        assertEquals(1, SharedPreferencesUtil.getInt(PREFS, "censorStatus", 0));

        // Pairs of a view id and the screen its tap must open; the loop below steps by 2 over
        // them.
        Object[] entries = {R.id.img_heard, Ac_ModifyUserInfo.class, R.id.img_authentication, Ac_MemberInfo.class,
                R.id.tv_short_ren, Ac_OrderList.class, R.id.tv_long_rent, Ac_LongOrderList.class,
                R.id.tv_long_order, Ac_NewLongOrderList.class, R.id.ll_recharge, Ac_Deposit.class,
                R.id.ll_coupon, Ac_Coupons.class, R.id.tv_rescue, Ac_RescueCar.class, R.id.tv_invoice, Ac_Invoce.class,
                R.id.tv_illegal, Ac_IllegalList.class, R.id.rl_help, Ac_WebView.class, R.id.tvRight, Ac_Setting.class};
        for (int i = 0; i < entries.length; i += 2) {
            tap(centre, (Integer) entries[i]);
            // Peeks first so the class is checked without consuming the intent; next() then
            // consumes it so the following tap's intent is the one seen.
            assertEquals(((Class<?>) entries[i + 1]).getName(), shadowOf(centre).peekNextStartedActivity().getComponent().getClassName());
            Intent opened = next(centre);
            if (entries[i + 1] == Ac_OrderList.class || entries[i + 1] == Ac_LongOrderList.class)
                assertEquals(0, opened.getIntExtra("index", -1));
            if (entries[i + 1] == Ac_Coupons.class) assertEquals(1, opened.getIntExtra("type", 0));
            if (entries[i + 1] == Ac_WebView.class) assertEquals(BuildConfig.TOS_URL + "shiyongshuoming.html", opened.getStringExtra("url"));
        }
        // The call entry asks first; confirming it dials the service number stored by
        // appStarted().
        tap(centre, R.id.rl_call_phone);
        tapText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(Uri.parse("tel:400-871-0000"), next(centre).getData());
    }

    @Test
    public void shareSendsTheAppPageToWeChat() throws Exception {
        logIn();
        appStarted();
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Ac_PersonalCenter centre = centre();
        tap(centre, R.id.tv_share);
        tapText(ShadowDialog.getLatestDialog(), "分享至朋友圈");
        Intent wx = next(centre);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals("云程租车", wx.getStringExtra("_wxobject_title"));
        assertTrue(wx.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("/file-server/tos/shiyongshuoming.html"));
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void avatarAndNicknameAreChanged() throws Exception {
        String phone = logInNew();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        Ac_PersonalCenter centre = centre();
        assertEquals(phone, text(centre, R.id.tv_nick_name));
        tap(centre, R.id.img_heard);
        Ac_ModifyUserInfo info = start(Ac_ModifyUserInfo.class, next(centre));
        pick(info, R.id.img_user_url);
        // Waits until the avatar uploaded by the profile screen is also the one in the centre's
        // model, so the centre is known to have refreshed.
        waitFor(() -> info.mPhotoUrl != null && info.mPhotoUrl.equals(centre.memberInfoModel.getImgAvatar()));
        assertEquals(info.mPhotoUrl, api("app/member/memberInfo.do").getAsJsonObject().get("imgAvatar").getAsString());

        tap(info, R.id.ly_nick_name);
        IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        Ac_ModifyUserName name = start(Ac_ModifyUserName.class, rename.intent);
        // Saving with the field left empty is refused with a toast and the screen stays open.
        tap(name, R.id.btn_save);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are stripped: both the screen and the server end up with the bare
        // name.
        type(name, R.id.edt_nick_name, " 小云 ");
        tap(name, R.id.btn_save);
        waitFor(name::isFinishing);
        assertEquals(RESULT_OK, shadowOf(name).getResultCode());
        // Null data is enough here, since the profile screen acts on the result code alone.
        shadowOf(info).receiveResult(rename.intent, RESULT_OK, null);
        assertEquals("小云", text(info, R.id.tv_nick_name));
        waitFor(() -> text(centre, R.id.tv_nick_name).equals("小云"));
        assertEquals("小云", api("app/member/memberInfo.do").getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void identityThenDrivingLicenceAuthenticateAndUnwindToTheCentre() throws Exception {
        logInNew();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        Ac_PersonalCenter centre = centre();
        // Without authentication, each of these three entries only shows the same toast.
        for (int id : new int[]{R.id.tv_rescue, R.id.tv_invoice, R.id.tv_long_order}) {
            tap(centre, id);
            assertEquals("您还没有认证，请先去认证！", ShadowToast.getTextOfLatestToast());
        }
        tap(centre, R.id.img_authentication);
        IntentForResult toId = shadowOf(centre).getNextStartedActivityForResult();
        // The centre starts identity authentication with request code 1008.
        assertEquals(1008, toId.requestCode);
        Ac_IdentityAuthentication id = start(Ac_IdentityAuthentication.class, toId.intent);
        pick(id, R.id.img_idCardPhotoUrl);
        waitFor(() -> id.idCardPhotoUrl != null);
        pick(id, R.id.img_idCardPhotoReverseUrl);
        // The next button is enabled only after both sides have been uploaded; name and ID number
        // are then filled from the server's personalPro record.
        waitFor(() -> id.btn_next.isEnabled());
        JsonObject member = api("app/member/personalPro.do").getAsJsonObject();
        assertEquals(member.get("realname").getAsString(), text(id, R.id.tv_memberName));
        assertEquals(member.get("idCard").getAsString(), text(id, R.id.tv_idCard));
        assertEquals(0, SharedPreferencesUtil.getInt(PREFS, "censorStatus", -1));
        type(id, R.id.tv_memberName, "");
        tap(id, R.id.btn_next);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(id, R.id.tv_memberName, "王五");
        tap(id, R.id.btn_next);

        IntentForResult toLicence = shadowOf(id).getNextStartedActivityForResult();
        Ac_DrivingLicenseAuthentication licence = start(Ac_DrivingLicenseAuthentication.class, toLicence.intent);
        // With the permissions denied, tapping the picture starts the system permission request
        // instead of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHOTO_PERMISSIONS);
        tap(licence, R.id.img_driverLicensePhotoUrl2);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, next(licence).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        pick(licence, R.id.img_driverLicensePhotoUrl1);
        waitFor(() -> licence.driverLicensePhotoUrl1 != null);
        pick(licence, R.id.img_driverLicensePhotoUrl2);
        waitFor(() -> licence.btn_next.isEnabled());
        assertEquals(api("app/member/personalPro.do").getAsJsonObject().get("drivingNo").getAsString(), text(licence, R.id.tv_idCard));
        tap(licence, R.id.btn_next);

        IntentForResult toAudit = shadowOf(licence).getNextStartedActivityForResult();
        // censorStatus 1 passed to the audit screen makes it finish at once, unlike the status 2
        // case tested below.
        assertEquals(1, toAudit.intent.getIntExtra("censorStatus", 0));
        Ac_IDAudit audit = start(Ac_IDAudit.class, toAudit.intent);
        assertTrue(audit.isFinishing());
        // Each screen's result code goes to the screen that opened it, in reverse order of launch,
        // and each one finishes on receiving it.
        shadowOf(licence).receiveResult(toAudit.intent, shadowOf(audit).getResultCode(), null);
        assertTrue(licence.isFinishing());
        shadowOf(id).receiveResult(toLicence.intent, shadowOf(licence).getResultCode(), null);
        assertTrue(id.isFinishing());
        shadowOf(centre).receiveResult(toId.intent, shadowOf(id).getResultCode(), null);
        // The centre's censorStatus becomes 1 after the result, and from then on the
        // authentication entry opens member info.
        waitFor(() -> centre.censorStatus == 1);
        tap(centre, R.id.img_authentication);
        assertEquals(Ac_MemberInfo.class.getName(), next(centre).getComponent().getClassName());
    }

    @Test
    public void auditOfAnUnapprovedMemberStaysOpen() {
        // With censorStatus 2 the audit screen stays open and stores 2 in the preferences.
        Ac_IDAudit audit = start(Ac_IDAudit.class, new Intent().putExtra("censorStatus", 2));
        assertFalse(audit.isFinishing());
        assertEquals(2, SharedPreferencesUtil.getInt(PREFS, "censorStatus", 0));
    }

    @Test
    public void memberInfoShowsTheAuthentication() throws Exception {
        logIn();
        JsonObject member = api("app/member/personalPro.do").getAsJsonObject();
        Ac_MemberInfo info = start(Ac_MemberInfo.class, new Intent());
        waitFor(() -> !text(info, R.id.tv_memberName).equals("--"));
        assertEquals("张云", text(info, R.id.tv_memberName));
        assertEquals(member.get("idCard").getAsString(), text(info, R.id.tv_idCard));
        assertEquals(member.get("validDate").getAsString(), text(info, R.id.tv_validDate));
        assertEquals(member.get("driverType").getAsString(), text(info, R.id.tv_driverType));
        assertEquals(member.get("drivingNo").getAsString(), text(info, R.id.tv_driverNo));
        assertEquals(member.get("timeDrivinglicence").getAsString(), text(info, R.id.tv_expirationDate));
        assertEquals("", text(info, R.id.tvRight));
    }

    @Test
    public void memberInfoContinuesAMissingAuthentication() throws Exception {
        logInNew();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        Ac_MemberInfo info = start(Ac_MemberInfo.class, new Intent());
        waitFor(() -> text(info, R.id.tvRight).equals("继续认证"));
        tap(info, R.id.tvRight);
        // One tap starts two screens for result, the licence screen first and identity second, and
        // they are taken from the queue in that order.
        IntentForResult toLicence = shadowOf(info).getNextStartedActivityForResult();
        IntentForResult toId = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Ac_DrivingLicenseAuthentication.class.getName(), toLicence.intent.getComponent().getClassName());
        assertEquals(18, toLicence.intent.getIntExtra("type", 0));
        assertEquals(10086, toId.requestCode);
        Ac_IdentityAuthentication id = start(Ac_IdentityAuthentication.class, toId.intent);
        pick(id, R.id.img_idCardPhotoUrl);
        waitFor(() -> id.idCardPhotoUrl != null);
        pick(id, R.id.img_idCardPhotoReverseUrl);
        // In this flow, started with request code 10086, identity authentication finishes by
        // itself after the second photo, without a tap on next.
        waitFor(id::isFinishing);
        shadowOf(info).receiveResult(toId.intent, shadowOf(id).getResultCode(), null);
        String name = api("app/member/personalPro.do").getAsJsonObject().get("realname").getAsString();
        waitFor(() -> text(info, R.id.tv_memberName).equals(name));
        // Only the identity half is done, so the continue action is still offered.
        assertEquals("继续认证", text(info, R.id.tvRight));
    }
}
