/*
 * Checks start-up and the main screen under Robolectric: WelcomeActivity storing the config and
 * handing on to Ac_TravelMain, the GPS prompt, and the guest and member views. It also covers an
 * expired session, the version update with its install-permission steps, and a tapped push
 * notification. setUp grants the permissions and turns GPS on before each test, and single tests
 * switch it off through gps(). The helpers next, dialog and post read the activities started, the
 * app's own dialog and the server's replies. Some expectations, such as whether an ongoing-order
 * strip shows, are derived from those replies rather than fixed.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.VersionUpdate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, the main screen, an expired session, the app update and a tapped push notification. */
public class StartTest extends ServerTest {

    /**
     * Set in setUp before each test; gps() and the package-manager shadows act on it.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        gps(true);
    }

    void gps(boolean on) {
        // Only the GPS provider is touched; the network provider keeps its default.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Waits for the next screen the activity opens. */
    static Intent next(android.app.Activity activity) {
        // Consumes the started intent, so each call returns the next one in order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The dialog of the app's own (CustomDialog) now shown. */
    static Dialog dialog() {
        // All dialogs shown so far are scanned, not just the latest, and the first one still
        // showing is returned. The result is null when none shows, so callers that expect one wrap
        // it in waitFor.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CustomDialog && d.isShowing()) return d;
        return null;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A request to the stand-in server's API with the member's token; the reply's text. */
    static String post(String path, String form) throws Exception {
        // The form is written as the POST body, so the caller must give it already encoded.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("yclc.host") + "/yc-api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only the start of input, so next() returns the whole reply;
            // an empty reply throws NoSuchElementException instead.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Start-up stores the config in preferences, finishes the splash and opens the main screen.
     * That screen sets the located city and loads three city entries into its pager.
     */
    @Test
    public void startUpStoresConfigAndOpensMainScreen() {
        // Both statics are cleared so the checks below see values set by this start-up, not left
        // from an earlier test.
        AppApplication.cityModel = null;
        AppApplication.cityData = null;
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Intent main = next(welcome);
        assertEquals(Ac_TravelMain.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("400-871-0000", SharedPreferencesUtil.getString(PREFS, "callCommissioner"));
        assertEquals(540, SharedPreferencesUtil.getInt(PREFS, "mStartTimeMinutes", 0));

        Ac_TravelMain home = start(Ac_TravelMain.class, main);
        assertEquals("昆明市", AppApplication.cityModel.getCityName());
        // cityData arrives asynchronously, so it and the pager's three pages are polled for
        // together.
        waitFor(() -> AppApplication.cityData != null && ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount() == 3);
        assertEquals(3, AppApplication.cityData.size());
        assertEquals("昆明市", text(home, R.id.take_city_name));
    }

    /**
     * GPS off brings up the app's dialog, whose confirm opens the location settings. Returning
     * from them with GPS on lets the splash go on even with result code 0, so the splash does not
     * require RESULT_OK.
     */
    @Test
    public void gpsOffAsksToTurnItOnThenGoesOn() {
        gps(false);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gps(true);
        shadowOf(welcome).receiveResult(settings, 0, null);
        assertEquals(Ac_TravelMain.class.getName(), next(welcome).getComponent().getClassName());
    }

    /**
     * The GPS dialog holds the splash, and the location listener is then called by hand with a
     * null location. The config is still fetched and the main screen still opened.
     */
    @Test
    public void noFirstLocationStillFetchesTheConfigAndGoesOn() {
        gps(false);   // the GPS prompt waits, so no location has come yet
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        AppApplication.mLocation = null;
        welcome.mLocationClient = new LocationClient(app);
        welcome.new MyLocationListener().onReceiveLocation(null);
        assertEquals(Ac_TravelMain.class.getName(), next(welcome).getComponent().getClassName());
    }

    /**
     * A guest sees the bare message label, and the personal tab opens log-in. A member's label
     * shows the server's unread count, and an ongoing-order strip appears only when the server
     * reports one. The tabs, message, personal and banner entries each open their screens.
     */
    @Test
    public void mainScreenOfMemberAndGuest() throws Exception {
        SharedPreferencesUtil.putString(PREFS, "memberNo", null);
        SharedPreferencesUtil.putString(PREFS, "token", null);
        Ac_TravelMain guest = start(Ac_TravelMain.class, null);
        assertEquals("消息", text(guest, R.id.tv_message));
        tap(guest, R.id.tv_personal);
        assertEquals(Ac_Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // The reply is reduced to the digits after "data":. A reply without that field is left
        // whole, and then the label can never match.
        String unread = post("app/message/unreadCount.do", "memberNo=M10001").replaceAll(".*\"data\":(\\d+).*", "$1");
        String order = post("app/home/underwayOrder.do", "memberNo=M10001");
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        // Only status 1 counts as an ongoing order, so the expected visibility of the strip
        // follows the server's reply.
        boolean ongoing = order.contains("\"status\":1"); // else 3: no ongoing order, no strip
        // The count and strip are waited for together because both come from asynchronous calls.
        waitFor(() -> text(home, R.id.tv_message).equals("消息(" + unread + ")") && home.findViewById(R.id.tv_underway_order).isShown() == ongoing);
        if (ongoing) {
            assertTrue(order.contains("\"text\":\"" + text(home, R.id.tv_underway_order) + "\""));
            tap(home, R.id.tv_underway_order);
            assertTrue(order.contains("\"orderNo\":\"" + shadowOf(home).getNextStartedActivity().getStringExtra("orderNo") + "\""));
        }
        tap(home, R.id.tv_personal);
        assertEquals(Ac_PersonalCenter.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, R.id.tv_message);
        assertEquals(Ac_Message.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView tabs = home.findViewById(R.id.rcy_tab);
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        // The banner's pages live in the ViewPager that is its first child; they appear only after
        // the banner loads.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Ac_ShareWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/file-server/tos/shiyongshuoming.html"));
    }

    /**
     * A token the server rejects brings up the app's dialog; confirming it clears token and
     * memberNo and restarts the main screen in a fresh task. That restarted screen opens Ac_Login
     * at once, unlike a plain guest start.
     */
    @Test
    public void expiredSessionAsksToLogInAgain() {
        SharedPreferencesUtil.putString(PREFS, "memberNo", "M10001");
        SharedPreferencesUtil.putString(PREFS, "token", "expired");
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        waitFor(() -> dialog() != null);
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getString(PREFS, "token")));
        assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getString(PREFS, "memberNo")));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Ac_TravelMain.class.getName(), restart.getComponent().getClassName());
        // assertEquals on the whole flags value means no flag other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        Ac_TravelMain again = start(Ac_TravelMain.class, restart);
        assertEquals(Ac_Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With installed versionCode 7 the server's newer version V2.3 is offered. Confirming the
     * download asks for the install-unknown-apps right first, and a denied permission leads to its
     * settings screen. Granting there and returning RESULT_OK starts the install view for the
     * 22-byte file saved under the storage path.
     */
    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // The installed versionCode is lowered through the package shadow so the server's version
        // counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
        // The storage path is static, kept from an earlier test's external storage.
        AppApplication.getInstance().setStoragePath(Environment.getExternalStorageDirectory() + "/gallelia/com.gallelia.yclc");
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        waitFor(() -> dialog() != null);
        assertEquals("发现新版本 V2.3", ((TextView) dialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);   // no right to install yet: asked first
        // Nothing is started until the install right is settled.
        assertNull(shadowOf(home).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission request comes after the positive button's handler runs, so it is polled
        // for.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        // The denial is delivered by calling the callback directly with the request's own code and
        // permissions.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = next(home);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = next(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppApplication.getInstance().getStoragePath(), "yclc_2.3.apk");
        assertEquals(22, apk.length());
    }

    /**
     * With installed versionCode 8, a hand-made reply offering version 9 is passed to onSuccess as
     * the version check's result. Its file URL points at the server's image path, and the download
     * must end with the 下载失败 toast and no install screen.
     */
    @Test
    public void aMissingUpdateFileFailsTheDownload() {
        // Gson's fromJson reads leniently, so the unquoted names and single-quoted strings in the
        // reply below parse.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 8;
        AppApplication.getInstance().setStoragePath(Environment.getExternalStorageDirectory() + "/gallelia/com.gallelia.yclc");
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        BaseModel<VersionUpdate> missing = new Gson().fromJson("{status: 1, data: {versionCode: 9, versionName: '2.4', url: 'http://"
                + System.getProperty("yclc.host") + "/image-server/app/yclc-2.4.apk'}}", new TypeToken<BaseModel<VersionUpdate>>() {}.getType());
        home.onSuccess(missing, Ac_TravelMain.CHECK_VERSION_ACTION);
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    /**
     * Broadcasting the notification-opened action to the app's package starts Ac_TravelMain from
     * the application with the notification's extra string unchanged and shows a toast. The main
     * screen is finally started with that intent, so it must handle the extra without failing.
     */
    @Test
    public void tappedNotificationOpensMainScreenWithItsExtras() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"orderNo\":\"DD24000001\"}");
        app.sendBroadcast(push);
        // The receiver starts the screen through the application context, so the application's
        // shadow, not an activity's, records it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(Ac_TravelMain.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"orderNo\":\"DD24000001\"}", main.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals("用户点击打开了通知", ShadowToast.getTextOfLatestToast());
        start(Ac_TravelMain.class, main);
    }
}
