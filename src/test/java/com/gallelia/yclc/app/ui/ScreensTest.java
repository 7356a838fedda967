/*
 * Opens every screen of the app under Robolectric, one after another in a single test, and
 * collects each problem in a list instead of failing at the first one. Each opening builds the
 * activity from an intent, waits until no HTTP call is running and the main looper is idle, then
 * lays the window out at a fixed size. It then turns every page of any view pager and lays the
 * window out again after each turn. Anything thrown, and any exception line printed to standard
 * error while the screen was built, becomes a fault tagged with the screen and its extra keys. The
 * test ends by asserting that no fault was recorded and that the gathered fragment names are
 * exactly the expected set.
 */
package com.gallelia.yclc.app.ui;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.model.*;
import com.gallelia.yclc.app.ui.activity.*;
import com.gallelia.yclc.wxapi.WXEntryActivity;
import com.gallelia.yclc.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.pelverix.core.CoreDependsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: every activity opens with its callers' extras (each fragment in its host), gets the
 * stand-in server's data and lays out its lists with nothing thrown or printed (BaseActivity and
 * BaseFragment print what initView throws, a missing view or resource included).
 */
public class ScreensTest extends ServerTest {

    /**
     * Faults from all screens gather here, so the single assertion at the end lists every problem
     * at once; an empty list joins to "".
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * A TreeSet keeps the names sorted and drops repeats, so the final comparison against a fixed
     * string does not depend on the order screens were opened in or how often a fragment appeared.
     */
    private final Set<String> fragments = new TreeSet<>();

    /**
     * Returns only once no call is running on the HTTP dispatcher and the main looper has nothing
     * queued, so a screen's replies have been delivered before it is laid out.
     */
    private static void settle() {
        // Clients built from one OkHttp builder share that builder's dispatcher, so this
        // running-call count covers calls made through clients built from the app's builder.
        Dispatcher d = CoreDependsApplication.getInstance().getBuilder().build().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Extras come in key, value pairs: ("type", 0, "orderBean", order) puts an Integer under
     * "type" and the order under "orderBean". An odd count of arguments indexes past the end, and
     * a value that is not Serializable fails the cast.
     */
    private Activity open(Class<? extends Activity> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);   // read back as any type
        return open(intent);
    }

    /** Opens the screen, lets its requests come back, lays it out (list rows bind), turns each page of its view pagers. */
    private Activity open(Intent intent) {
        // The label is the short class name followed by the sorted extra keys, so two openings of
        // one screen with different extras leave fault lines that can be told apart.
        String name = intent.getComponent().getShortClassName() + (intent.getExtras() == null ? "" : new TreeSet<>(intent.getExtras().keySet()));
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is swapped for a buffer during creation, so what the base classes print
        // about a failed initView can be scanned afterwards; the finally block puts the real
        // stream back even when building throws.
        System.setErr(new PrintStream(err, true));
        Activity a = null;
        try {
            // The class is loaded from the intent's component name, so intents captured by follow,
            // which carry no class object, are opened the same way.
            a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            layout(a, name);
            // Pagers are looked for only after the first layout. Each page is selected, then
            // settled and laid out again, so fragments created when their page becomes current
            // also get their data and bind.
            for (ViewPager pager : pagers(a.getWindow().getDecorView(), new ArrayList<>())) {
                // The adapter is checked again on every pass, and a pager with no adapter is
                // skipped.
                for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                    pager.setCurrentItem(p);
                    settle();
                    layout(a, name);
                }
            }
        } catch (Throwable t) {
            // The stack trace goes to the real stream, not the buffer, so a thrown error is
            // recorded once here and not a second time by the scan of printed lines.
            t.printStackTrace(stderr);
            faults.add(name + ": " + t);
        } finally {
            System.setErr(stderr);
        }
        stderr.print(err);                                           // java.io's are the machine's (utilcode reads /proc/0/cmdline)
        // Only lines that start with a non-blank token ending in Exception or Error count.
        // "java.lang.IllegalStateException: x" matches, but indented "at ..." frames and "Caused
        // by: ..." lines do not, and any name under java.io is skipped.
        Matcher printed = Pattern.compile("^(?!java\\.io\\.)\\S+(Exception|Error)\\b.*", Pattern.MULTILINE).matcher(err.toString());
        while (printed.find()) faults.add(name + ": printed " + printed.group());
        return a;
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 1920 so list views bind their
     * rows, then runs what layout posted to the main looper before the fragments are read.
     */
    private void layout(Activity a, String name) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                fragments.add(f.getClass().getSimpleName());
                // A fragment held by the manager without a view had its view never made, and that
                // is reported as a fault for this screen.
                if (f.getView() == null) faults.add(name + ": " + f + " has no view");
            }
        }
    }

    /**
     * Depth-first walk of the view tree that appends every ViewPager to the list passed in and
     * returns that same list.
     */
    private static List<ViewPager> pagers(View v, List<ViewPager> found) {
        if (v instanceof ViewPager) found.add((ViewPager) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pagers(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** Opens, in turn, what the screen starts on each tap. */
    private void follow(Activity a, int... taps) {
        for (int id : taps) {
            // Clearing first ensures the intent read after the click is the one this tap started,
            // not one left over from opening the screen.
            shadowOf(a).clearNextStartedActivities();
            a.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            // A tap that started nothing, or an intent with no component, is recorded as a fault
            // under the tapping screen's local class name rather than thrown.
            if (next == null || next.getComponent() == null) faults.add(a.getLocalClassName() + ": tap opened " + next);
            else open(next);
        }
    }

    @Test
    public void everyScreenOpensWithItsCallersExtras() {
        // Granting these permissions and enabling GPS lets the start-up and map screens get past
        // their permission and location checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.READ_PHONE_STATE,
                permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", true);
        open(WelcomeActivity.class);                                  // start-up: location, the app's config
        logIn();
        // Digits and colons are not pattern letters, so every formatted value ends in the fixed
        // 10:00:00. With 86400000 ms to a day, take is tomorrow at ten and back is three days from
        // now at ten.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd 10:00:00");
        String take = time.format(new Date(System.currentTimeMillis() + 86400000L));
        String back = time.format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        // Gson reads these single-quoted objects because fromJson parses leniently.
        Gson gson = new Gson();                                       // seeded city, store, model as the server lists them
        CityModel city = gson.fromJson("{'cityCode':'530100','cityName':'昆明市','longitude':102.712,'latitude':25.04,"
                + "'polygonPoints':'102.55,24.85;102.95,24.85;102.95,25.20;102.55,25.20'}", CityModel.class);
        ShopModel shop = gson.fromJson("{'storeId':'S001','storeName':'长水机场店','longitude':102.9368,'latitude':25.1085}", ShopModel.class);
        CarModel car = gson.fromJson("{'modelId':'M01','modelName':'朗逸','url':'car/m01.png'}", CarModel.class);
        CreateOrderBean order = gson.fromJson("{'appointmentTakeTime':'" + take + "','appointmentReturnTime':'" + back + "','orderDuration':'2',"
                + "'isAutomatic':2,'startParkNo':'S001','startParkName':'长水机场店','terminalParkNo':'S001','terminalParkName':'长水机场店'}", CreateOrderBean.class);
        // Take and return use the same city and store, so the order is a round trip from one
        // store.
        order.setTakeCity(city);
        order.setReturnCity(city);
        order.setTakeShopModel(shop);
        order.setReturnShopModel(shop);
        RentalCarOrderModel rental = gson.fromJson("{'cityId':'530100','cityName':'昆明市','intentionLease':12,'estimatedDate':'" + take
                + "','startTime':'" + take + "','endTime':'" + back + "','startParkName':'长水机场店','startParkNo':'S001'}", RentalCarOrderModel.class);

        // The screens in this list read no extras, so each is opened with a bare intent.
        for (Class<? extends Activity> c : Arrays.asList(Ac_TravelMain.class, Ac_AboutUs.class, Ac_ButtonRescue.class, Ac_CitySelection.class,
                Ac_CustomCarModel.class, Ac_Deposit.class, Ac_IllegalList.class, Ac_Invoce.class, Ac_MapChooseCar.class, Ac_MemberInfo.class,
                Ac_Message.class, Ac_ModifyUserInfo.class, Ac_ModifyUserName.class, Ac_NewLongOrderList.class, Ac_PersonalCenter.class,
                Ac_Recharge.class, Ac_RescueCar.class, Ac_RescueCarList.class, Ac_ReturnCarCheck.class, Ac_Setting.class, WXEntryActivity.class,
                WXPayEntryActivity.class)) open(c);                   // no extras
        open(Ac_BindPhone.class, "loginCode", "wx-openid-1", "mLoginType", 1);
        follow(open(Ac_CarDetails.class, "type", 0, "carDetails", car, "orderBean", order), R.id.img_car_pic);   // and Ac_CarPicture
        open(Ac_CarModelDetail.class, "modelId", "M01");
        open(Ac_ChoseCars.class, "orderBean", order);
        open(Ac_Coupons.class, "carVehicleRental", 300.0, "couponId", "C001");
        open(Ac_Coupons.class, "type", 1);
        open(Ac_DrivingLicenseAuthentication.class, "type", 18);
        open(Ac_IDAudit.class, "censorStatus", 2);
        open(Ac_IdentityAuthentication.class, "type", 18);
        open(Ac_Invoce_Submit.class, "price", "300.0", "orderNos", new ArrayList<>(Arrays.asList("DD24000009")));
        open(Ac_Login.class, "type", 10086);
        open(Ac_LongOrderList.class, "index", 0);
        open(Ac_LongRentalChooseCars.class, "orderBean", rental);
        open(Ac_LongRentalConsult.class, "orderBean", rental);
        open(Ac_Map.class, "details", shop);
        open(Ac_MapChoose.class, "type", "take", "cityModel", city);
        open(Ac_MessageDetails.class, "messageId", "MSG001");
        open(Ac_OrderConfirm.class, "orderBean", order, "carDetails", car);
        // i from 0 to 10 gives order numbers DD24000000 through DD24000010, so the details screen
        // is opened eleven times.
        for (int i = 0; i <= 10; i++) open(Ac_OrderDetails.class, "orderNo", String.format("DD240000%02d", i));   // each status
        open(Ac_OrderEvaluation.class, "isGeneration", 1, "bizNo", "DD24000006");
        open(Ac_OrderList.class, "index", 0);
        open(Ac_OrderPay.class, "orderNo", "DD24000001", "price", 300.0);
        open(Ac_OrderPay.class, "orderNo", "L0001", "type", 5, "price", 5200.0);
        open(Ac_Renew.class, "orderNo", "DD24000003", "time", back);
        open(Ac_RescueCarDetails.class, "rescueNo", "JY0001");
        open(Ac_RescueEvaluation.class, "rescueNo", "JY0001");
        open(Ac_RetrievePassword.class, "type", 1);
        open(Ac_SetNewPassword.class, "phone", MEMBER_PHONE, "veCode", "123456");
        open(Ac_ShareWebView.class, "url", BuildConfig.TOS_URL + "shiyongshuoming.html", "title", "春季", "sharePicUrl", "banner/1.png", "shareTitleName", "春季");
        open(Ac_StoresChoose.class, "type", "take", "cityModel", city);
        open(Ac_TakeOrReturnCar.class, "takeType", 2, "orderNo", "DD24000002");
        open(Ac_TakeOrReturnCar.class, "takeType", 3, "orderNo", "DD24000003");
        open(Ac_TravelGuidesDetails.class, "tourismNo", "T001", "title", "石林", "attractionsType", "1");
        open(Ac_WebUPPay.class, "url", BuildConfig.TOS_URL + "shiyongshuoming.html");
        open(Ac_WebView.class, "url", BuildConfig.TOS2_URL + "hetongxuzhi.html", "title", "租车合同及须知");
        open(Ac_WebViewText.class, "text", "<p>说明</p>", "title", "说明");
        open(NewOrderDetailActivity.class, "orderno", "L0001");
        // Both taps are made on this one details screen, and each screen they start is opened in
        // turn through open.
        follow(open(NewOrderDetailActivity.class, "orderno", "L0002"), R.id.tv_more_price, R.id.tv_fee_detail);   // MoreFeeInfo, OrderFeeDetail
        open(NewOrderDetailActivity.class, "orderno", "L0003");
        open(ReturnCarInfoActivity.class, "orderno", "L0003", "type", 2);

        open(Ac_TravelGuides.class);
        // Joining with newlines turns an empty fault list into "", so a failure message shows
        // every fault, one per line.
        assertEquals("", String.join("\n", faults));
        // The set's toString lists the names in sorted order, comma separated inside brackets.
        assertEquals("[CarListFragment, Frg_LongRental, Frg_ShortRental, Frg_Travel, LongOrderListFragment, LongRentalCarListFragment, "
                + "NewLongOrderListFragment, OrderListFragment, TravelGuidesFragment]", fragments.toString());   // Frg_ScenicSpot: nothing hosts it
    }
}
