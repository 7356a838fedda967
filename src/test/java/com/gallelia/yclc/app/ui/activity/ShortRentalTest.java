/*
 * Drives the short-rental screens under Robolectric against the server that ServerTest points at.
 * The flow runs from the splash screen through the booking form, the store, city and map pickers,
 * the car list, car details and order confirmation, and each test checks views, toasts and the
 * CreateOrderBean passed between screens. Each form comes from form(): it starts WelcomeActivity,
 * follows the intent that screen fires into Ac_TravelMain, and waits for the recommended models.
 * answer() runs a child screen the host asked for: it lets a Consumer act as the user, waits for
 * the screen to finish and feeds its result back, while opened() only checks and consumes the
 * request. Every click idles the main looper so posted work runs before the next assertion, and a
 * few tests read the server's HTTP API to check what the app stored.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.ui.fragment.Frg_ShortRental;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short rental (issue 12, J26–J34): the booking form, its pickers, the car list, details, order confirmation. */
public class ShortRentalTest extends ServerTest {

    /** The app from its start (splash: location, config; then the main screen); its short-rental tab once the models are in. */
    private static View form(boolean loggedIn) {
        // Only memberNo is cleared for a guest; the stored token is left as it was.
        if (loggedIn) logIn();
        else SharedPreferencesUtil.putString(PREFS, "memberNo", null);   // the preferences outlive the test's Application
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front, so the start-up flow never waits on a runtime permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // With the GPS provider off, the splash stops at a dialog asking to turn it on (see
        // StartTest.gpsOffAsksToTurnItOnThenGoesOn), so it is switched on before the splash
        // starts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WelcomeActivity splash = start(WelcomeActivity.class, null);
        // The splash hands on only after its own asynchronous work, so the test polls for the
        // intent it starts.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes that intent and reuses it as the main screen's launch
        // intent, so the main screen gets the same extras the splash put in.
        Ac_TravelMain main = start(Ac_TravelMain.class, shadowOf(splash).getNextStartedActivity());
        View v = fragment(main, Frg_ShortRental.class).getView();
        // The recommended models arrive asynchronously, and a non-empty adapter is the sign that
        // the tab is ready; callers depend on that list being filled.
        waitFor(() -> count(v, R.id.rcy_recommended_models) > 0);
        return v;
    }

    /**
     * Returns the first attached fragment of the given class. The host is cast to Ac_TravelMain,
     * so passing any other activity fails with a ClassCastException. When no fragment matches, an
     * AssertionError naming the class is thrown.
     */
    private static Fragment fragment(Activity host, Class<?> type) {
        for (Fragment f : ((Ac_TravelMain) host).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type);
    }

    /**
     * Returns 0 while the list has no adapter yet, so waitFor can poll a list that is not bound;
     * an id absent from root gives a NullPointerException instead.
     */
    private static int count(View root, int list) {
        RecyclerView.Adapter a = ((RecyclerView) root.findViewById(list)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Row i of a list, laid out. */
    private static View row(View root, int list, int i) {
        // Robolectric does not lay views out by itself, so the list is measured at exactly 1080 px
        // wide and at most 4000 px tall, then laid out so its view holders exist. A row that does
        // not fit in that height has no holder, and the lookup then fails with a
        // NullPointerException.
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void click(View view) {
        // The click runs synchronously, but handlers it posts only run when the main looper is
        // idled, which the next line does.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, int id) {
        click(root.findViewById(id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        // The decor view spans the whole window, so a lookup from it reaches views anywhere in the
        // activity's layout.
        return a.getWindow().getDecorView();
    }

    /** The screen the host opened next, checked for its class. */
    private static Intent opened(Activity host, Class<?> screen) {
        // The intent is consumed, not peeked, so a later call sees the host's following request; a
        // host that opens nothing leaves the wait unsatisfied.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the screen the host opened next as the user does, and hands its result back to the host. */
    private static <T extends Activity> T answer(Activity host, Class<T> screen, Consumer<T> user) {
        // The same request intent is used to launch the child and to deliver its result, because
        // the shadow matches the result to the host's startActivityForResult call by that intent.
        Intent request = opened(host, screen);
        T a = start(screen, request);
        user.accept(a);
        // The user step must lead the screen to finish, directly or through its own logic, before
        // the result is read.
        waitFor(a::isFinishing);
        shadowOf(host).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // Idling lets whatever the host posts from onActivityResult run before the caller checks
        // the form.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Consumer<Ac_CitySelection> city(int i) {
        // Clicks row i of the plain city list, in the list's own order.
        return c -> click(row(root(c), R.id.rv, i));   // the cities by letter: 大理市, 贵阳市, 昆明市
    }

    private static Consumer<Ac_StoresChoose> store(int district, int shop) {
        return s -> {
            // The district list loads asynchronously; the shop list is read right after the
            // district click, so it must fill on that click without further waiting.
            waitFor(() -> count(root(s), R.id.rcy_district) > 0);
            click(row(root(s), R.id.rcy_district, district));
            click(row(root(s), R.id.rcy_shop, shop));
        };
    }

    /** A pickup two days on in the start picker (a tap two rows below the centre, then 确定), and the return picker it opens closed unanswered. */
    private static void pickLaterPickup(View root) {
        // The picker is reached by position: the dialog content's first child, then its second
        // child's first child as the day wheel. The wheel is measured 500 px wide with unspecified
        // height, and a tap lands on its bottom edge at x 250. Child 2 of the picker's header is
        // the confirm button.
        tap(root, R.id.ll_startDate);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View days = ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        days.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        days.layout(0, 0, 500, days.getMeasuredHeight());
        // Down and up share event time 0 and the same point, so the wheel sees a tap rather than a
        // drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            days.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 250, days.getHeight() - 1, 0));
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        // Confirming the start date opens the return picker as the latest dialog, and dismissing
        // it leaves the return time to the app's own default.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static Activity host(View v) {
        // The fragment's view context is the hosting activity.
        return (Activity) v.getContext();
    }

    /** The order confirmation for the first recommended model at the 昆明长水机场店 (district 官渡区), for a member of that censorStatus. */
    private static Ac_OrderConfirm confirmation(int censorStatus) {
        // form(true) logs in first, so the censorStatus written next overrides whatever the log-in
        // stored; confirmation(1) and confirmation(0) rely on that.
        View v = form(true);
        SharedPreferencesUtil.putInt(PREFS, "censorStatus", censorStatus);
        tap(v, R.id.take_car_locations);
        answer(host(v), Ac_StoresChoose.class, store(2, 0));
        // Picking a store can reload the models, so the list is waited for again before its first
        // row is read.
        waitFor(() -> count(v, R.id.rcy_recommended_models) > 0);
        click(row(v, R.id.rcy_recommended_models, 0).findViewById(R.id.tv_price_market));
        // Tapping the market price on the first row asks for Ac_OrderConfirm; the screen is then
        // started with that request, and the change list marks its load.
        Ac_OrderConfirm c = start(Ac_OrderConfirm.class, opened(host(v), Ac_OrderConfirm.class));
        waitFor(() -> count(root(c), R.id.rcy_order_change) > 0);
        return c;
    }

    private static View dialog() {
        // Unlike StartTest.dialog, this waits for a showing CustomDialog instead of returning
        // null. It returns the decor view, so callers can look up the dialog's views by id.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static JsonObject api(String path, String query) throws Exception {
        // A GET with the query appended, so an empty query still ends the URL in '?'. The token
        // header is read from the preferences at call time, so it is the token of the member last
        // logged in.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("yclc.host") + "/yc-api/" + path + "?" + query).openConnection();
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        // The whole reply must be one JSON object; anything else fails the parse.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /**
     * Picking a store fills the take location and the return store with it, and a later pickup
     * date keeps the return after the pickup. Starting with the form, exactly four models are
     * recommended.
     */
    @Test
    public void formWithAStoreGoesToTheCarList() {
        View v = form(true);
        assertEquals(4, count(v, R.id.rcy_recommended_models));
        tap(v, R.id.take_car_locations);
        Ac_StoresChoose s = answer(host(v), Ac_StoresChoose.class, store(0, 0));
        assertEquals("昆明翠湖店", text(v, R.id.take_car_locations));
        // onActivityResult is called directly on the fragment with the same result intent, each
        // call starting another model load while one is still pending.
        for (int i = 0; i < 2; i++)   // picked twice more before the models come: no loading is left on screen
            fragment(host(v), Frg_ShortRental.class).onActivityResult(Frg_ShortRental.TAKE_CAR_ACTION, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        // A QMUITipDialog still showing here would mean a loading indicator from the repeated
        // picks was never closed.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof QMUITipDialog && d.isShowing()));
        pickLaterPickup(v);
        tap(v, R.id.go_take_car);
        CreateOrderBean bean = (CreateOrderBean) opened(host(v), Ac_ChoseCars.class).getSerializableExtra("orderBean");
        // The pickup was moved two days on while the return picker was left unanswered, so the app
        // must have pushed the return time past the new pickup.
        assertTrue(bean.getAppointmentReturnTime() + " after " + bean.getAppointmentTakeTime(),
                bean.getAppointmentReturnTime().compareTo(bean.getAppointmentTakeTime()) > 0);
        // With no separate return store picked, the return park equals the pickup park.
        assertEquals("S003", bean.getStartParkNo());
        assertEquals("S003", bean.getTerminalParkNo());
        assertEquals("530100", bean.getTakeCity().getCityCode());
    }

    /**
     * Order of checks: log-in first, then a store, then whether the return city is served, then
     * whether door service can cross cities. Each refusal leaves the button usable and opens
     * nothing new.
     */
    @Test
    public void formChecksBeforeGoingOn() {
        View v = form(false);
        tap(v, R.id.go_take_car);
        // The request to Ac_Login is consumed but that screen is never run; logIn() writes the
        // session straight into the preferences while the form stays open.
        opened(host(v), Ac_Login.class);
        logIn();
        tap(v, R.id.go_take_car);
        waitFor(() -> "请选择取还车门店！".equals(ShadowToast.getTextOfLatestToast()));

        tap(v, R.id.sw_service);                                   // return elsewhere: 贵阳 isn't served from 昆明
        tap(v, R.id.return_city_name);
        answer(host(v), Ac_CitySelection.class, city(1));
        tap(v, R.id.go_take_car);
        waitFor(() -> "昆明市取车暂不支持在贵阳市还车".equals(ShadowToast.getTextOfLatestToast()));
        // The refused check must leave the button enabled so the user can try again.
        assertTrue(v.findViewById(R.id.go_take_car).isEnabled());

        tap(v, R.id.return_city_name);                             // 大理 is, but not with door service
        answer(host(v), Ac_CitySelection.class, city(0));
        tap(v, R.id.return_car_locations);
        answer(host(v), Ac_StoresChoose.class, store(0, 0));
        // Ticking door delivery makes the take location open the map picker instead of the store
        // picker.
        tap(v, R.id.cb_send_car);
        tap(v, R.id.take_car_locations);
        answer(host(v), Ac_MapChoose.class, m -> {
            waitFor(() -> count(root(m), R.id.rcy_point) > 0);
            click(row(root(m), R.id.rcy_point, 0));
        });
        tap(v, R.id.go_take_car);
        assertTrue(text(dialog(), R.id.tv_dialog_content).startsWith("暂不支持跨市区上门送取服务"));
        // The dialog replaces navigation: no car list is requested.
        assertTrue(shadowOf(host(v)).peekNextStartedActivity() == null);
    }

    /**
     * The empty InitAppModel is written under initAppModel, and the main screen is started
     * directly, without the splash that fetches the config. None of the taps that follow may open
     * a screen, and the row tap must ask for an operating city.
     */
    @Test
    public void formWithNoCityAsksForOne() {
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), PREFS, "initAppModel", new InitAppModel()); // a config with no city
        View v = fragment(start(Ac_TravelMain.class, null), Frg_ShortRental.class).getView();
        waitFor(() -> count(v, R.id.rcy_recommended_models) > 0);
        tap(v, R.id.sw_service);                                   // return elsewhere, then not
        tap(v, R.id.return_car_locations);
        tap(v, R.id.sw_service);
        // Switching return-elsewhere off and on again must not fill the return city when the
        // config has none.
        assertEquals("选择城市", text(v, R.id.return_city_name));
        tap(v, R.id.take_car_locations);
        tap(v, R.id.go_take_car);
        click(row(v, R.id.rcy_recommended_models, 0));
        assertEquals("请选择运营城市", ShadowToast.getTextOfLatestToast());
        assertTrue(v.findViewById(R.id.go_take_car).isEnabled());
        assertTrue(shadowOf(host(v)).peekNextStartedActivity() == null);
    }

    /**
     * A picked take city fills both the take and return city labels and is saved as a recent city,
     * which the next city screen offers first.
     */
    @Test
    public void citySelectionReturnsTheCityAndKeepsIt() {
        View v = form(true);
        tap(v, R.id.take_city_name);
        Ac_CitySelection c = answer(host(v), Ac_CitySelection.class, city(1));
        // The city screen shows the located city, here 昆明市, apart from the chosen one.
        assertEquals("昆明市", text(root(c), R.id.tv_city_location));
        assertEquals("贵阳市", text(v, R.id.take_city_name));
        assertEquals("贵阳市", text(v, R.id.return_city_name));
        tap(v, R.id.return_city_name);
        answer(host(v), Ac_CitySelection.class, r -> click(row(root(r), R.id.rcy_recent_city, 0)));
        assertEquals("贵阳市", text(v, R.id.return_city_name));
        // Recent cities are kept in preferences under Historical_city, so they outlast the city
        // screen.
        assertTrue(SharedPreferencesUtil.getString(PREFS, "Historical_city").contains("520100"));
    }

    /**
     * Stores are grouped by district, filtered by name, and shown on a map. Picking one returns a
     * ShopModel under the extra "return". A second screen built from the same request checks a
     * search typed before the store list has loaded.
     */
    @Test
    public void storesByDistrictSearchAndMap() {
        View v = form(true);
        tap(v, R.id.return_car_locations);
        // The request is kept so a second store screen can be built from it at the end of the
        // test.
        Intent request = opened(host(v), Ac_StoresChoose.class);
        Ac_StoresChoose s = start(Ac_StoresChoose.class, request);
        waitFor(() -> count(root(s), R.id.rcy_district) == 3);
        click(row(root(s), R.id.rcy_district, 2));
        assertEquals(2, count(root(s), R.id.rcy_shop));
        type(s, R.id.edt_shape_name, "翠湖");
        waitFor(() -> "昆明翠湖店".equals(text(row(root(s), R.id.rcy_shop, 0), R.id.tv_name)));
        assertEquals(1, count(root(s), R.id.rcy_shop));
        click(row(root(s), R.id.rcy_shop, 0).findViewById(R.id.ll_map));
        Ac_Map map = start(Ac_Map.class, opened(s, Ac_Map.class));
        assertEquals("昆明翠湖店", text(root(map), R.id.tv_name));
        assertEquals("五华区翠湖南路8号", text(root(map), R.id.tv_address));
        click(row(root(s), R.id.rcy_shop, 0));
        // The store screen sets RESULT_OK as soon as a shop row is clicked; its result is read
        // directly rather than handed back to the form.
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("S003", ((ShopModel) shadowOf(s).getResultIntent().getSerializableExtra("return")).getStoreId());

        // The activity is only created, not started or resumed, so the name is typed while the
        // store list may still be loading.
        Ac_StoresChoose early = Robolectric.buildActivity(Ac_StoresChoose.class, request).create().get();
        type(early, R.id.edt_shape_name, "翠湖");                   // typed before the full list is in
        // The filter applied to the late-arriving list leaves one district with one shop.
        waitFor(() -> count(root(early), R.id.rcy_district) == 1 && count(root(early), R.id.rcy_shop) == 1);
        type(early, R.id.edt_shape_name, "");
        // Clearing the search restores all three districts.
        waitFor(() -> count(root(early), R.id.rcy_district) == 3);
    }

    /**
     * The door-address map lists nearby points, filters places by name, and empties the list when
     * nothing matches. The place picked becomes the take location's label.
     */
    @Test
    public void doorAddressPickedOnTheMap() {
        View v = form(true);
        tap(v, R.id.cb_send_car);
        tap(v, R.id.take_car_locations);
        answer(host(v), Ac_MapChoose.class, m -> {
            waitFor(() -> count(root(m), R.id.rcy_point) > 0);
            assertEquals("南屏步行街", text(row(root(m), R.id.rcy_point, 0), R.id.tv_name));
            type(m, R.id.edt_shape_name, "翠湖");
            waitFor(() -> count(root(m), R.id.rcy_poi) == 1);
            type(m, R.id.edt_shape_name, "无此地");                 // none matches: the list empties
            waitFor(() -> count(root(m), R.id.rcy_poi) == 0);
            type(m, R.id.edt_shape_name, "翠湖");
            waitFor(() -> count(root(m), R.id.rcy_poi) == 1);
            click(row(root(m), R.id.rcy_poi, 0));
        });
        assertEquals("翠湖公园", text(v, R.id.take_car_locations));
    }

    /**
     * A place found by search but outside the service area is refused with a toast. The map stays
     * open, so nothing is handed back to the form.
     */
    @Test
    public void mapRefusesAPlaceOutsideTheServiceArea() {
        View v = form(true);
        tap(v, R.id.cb_send_car);
        tap(v, R.id.take_car_locations);
        Ac_MapChoose m = start(Ac_MapChoose.class, opened(host(v), Ac_MapChoose.class));
        type(m, R.id.edt_shape_name, "石林");
        waitFor(() -> count(root(m), R.id.rcy_poi) == 1);
        click(row(root(m), R.id.rcy_poi, 0));
        assertEquals("抱歉，该地点不在允许的地址范围内!", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
    }

    /**
     * The car list offers five tabs; its first tab's list is checked after each edit. Its edit
     * panel changes the city and store, switches to door delivery, and moves the pickup,
     * confirming with R.id.ch each time. Each model tapped afterwards carries the edited choices
     * in the bean sent to Ac_OrderConfirm.
     */
    @Test
    public void carListAndItsEditReachTheOrder() {
        View v = form(true);
        tap(v, R.id.take_car_locations);
        answer(host(v), Ac_StoresChoose.class, store(0, 0));
        tap(v, R.id.go_take_car);
        Ac_ChoseCars cars = start(Ac_ChoseCars.class, opened(host(v), Ac_ChoseCars.class));
        assertEquals(5, cars.tab_cay.getTabCount());
        // The first fragment's view is held across every edit, so the same list is expected to
        // reload in place rather than be replaced.
        View all = cars.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> count(all, R.id.rcy_car) == 4);

        tap(root(cars), R.id.tv_editor);                           // to 大理站店 in 大理
        tap(root(cars), R.id.take_city_name);
        answer(cars, Ac_CitySelection.class, city(0));
        tap(root(cars), R.id.take_car_locations);
        answer(cars, Ac_StoresChoose.class, store(0, 0));
        tap(root(cars), R.id.ch);
        waitFor(() -> "大理站店".equals(text(root(cars), R.id.tv_take_address)));
        waitFor(() -> count(all, R.id.rcy_car) == 4);
        click(row(all, R.id.rcy_car, 0).findViewById(R.id.tv_price_market));
        CreateOrderBean bean = (CreateOrderBean) opened(cars, Ac_OrderConfirm.class).getSerializableExtra("orderBean");
        assertEquals("S202", bean.getStartParkNo());
        assertEquals("532901", bean.getTakeCity().getCityCode());
        assertEquals("M01", bean.getCarModelId());

        tap(root(cars), R.id.tv_editor);                           // then to a door delivery to 洱海公园
        tap(root(cars), R.id.cb_send_car);
        tap(root(cars), R.id.take_car_locations);
        answer(cars, Ac_MapChoose.class, m -> {
            type(m, R.id.edt_shape_name, "洱海");
            waitFor(() -> count(root(m), R.id.rcy_poi) == 1);
            click(row(root(m), R.id.rcy_poi, 0));
        });
        tap(root(cars), R.id.ch);
        waitFor(() -> "送车上门".equals(text(root(cars), R.id.tv_take_type)));
        assertEquals("洱海公园", text(root(cars), R.id.tv_take_address));
        waitFor(() -> count(all, R.id.rcy_car) == 4);
        click(row(all, R.id.rcy_car, 0).findViewById(R.id.tv_price_market));
        bean = (CreateOrderBean) opened(cars, Ac_OrderConfirm.class).getSerializableExtra("orderBean");
        // Door delivery set on the take side also sets door return, and both park names take the
        // one map place.
        assertEquals(1, bean.getIsTakeCarDoor());
        assertEquals(1, bean.getIsBackCarDoor());
        assertEquals("洱海公园", bean.getStartParkName());
        assertEquals("洱海公园", bean.getTerminalParkName());

        tap(root(cars), R.id.tv_editor);                           // then a later pickup, the return picker left unanswered
        pickLaterPickup(root(cars));
        tap(root(cars), R.id.ch);
        waitFor(() -> count(all, R.id.rcy_car) == 4);
        click(row(all, R.id.rcy_car, 0).findViewById(R.id.tv_price_market));
        bean = (CreateOrderBean) opened(cars, Ac_OrderConfirm.class).getSerializableExtra("orderBean");
        // Here the return may equal the pickup, whereas the form test requires it to be strictly
        // later.
        assertTrue(bean.getAppointmentReturnTime() + " after " + bean.getAppointmentTakeTime(),
                bean.getAppointmentReturnTime().compareTo(bean.getAppointmentTakeTime()) >= 0);
    }

    /**
     * Submission is refused with a toast until a model name and then a contact are given. Once
     * both are in, the screen finishes with RESULT_OK and a success toast.
     */
    @Test
    public void customCarModelRequest() {
        logIn();
        Ac_CustomCarModel c = start(Ac_CustomCarModel.class, null);
        tap(c, R.id.btn_submit);
        assertEquals("请输入您需要的车型", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_customModelName, "特斯拉 Model 3");
        tap(c, R.id.btn_submit);
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_phone, "13900001111");
        tap(c, R.id.btn_submit);
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("提交成功，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Car details show three configuration items, two service items and at least one calendar
     * entry. The picture screen lists two pictures. Confirming sends a bean whose deposit is the
     * string "3000.0".
     */
    @Test
    public void carDetailsWithPricesAndPictures() {
        View v = form(true);
        tap(v, R.id.take_car_locations);
        answer(host(v), Ac_StoresChoose.class, store(0, 0));
        click(row(v, R.id.rcy_recommended_models, 0));
        Ac_CarDetails d = start(Ac_CarDetails.class, opened(host(v), Ac_CarDetails.class));
        waitFor(() -> count(root(d), R.id.rcy_config) == 3);
        assertEquals(2, count(root(d), R.id.rcy_service_config));
        assertTrue(count(root(d), R.id.rv_calendar) >= 1);
        tap(root(d), R.id.img_car_pic);
        Ac_CarPicture p = start(Ac_CarPicture.class, opened(d, Ac_CarPicture.class));
        assertEquals(2, count(root(p), R.id.rcy_car_pic));
        tap(root(d), R.id.btn_confirm);
        CreateOrderBean bean = (CreateOrderBean) opened(d, Ac_OrderConfirm.class).getSerializableExtra("orderBean");
        assertEquals("3000.0", bean.getDeposit());
    }

    /**
     * A member with censorStatus 1 confirms an order and the server's copy is checked. A coupon is
     * chosen and then dropped by leaving the coupon list without one, and a service switch changes
     * the price. The server's copy must then agree with the payment screen's price, hold no
     * coupon, and keep the store and model.
     */
    @Test
    public void confirmedOrderGoesToPayment() throws Exception {
        Ac_OrderConfirm c = confirmation(1);
        String before = text(root(c), R.id.tv_order_price);
        tap(c, R.id.tv_choose_coupons);                            // a coupon chosen, then the coupon list left without one
        answer(c, Ac_Coupons.class, k -> {
            waitFor(() -> count(root(k), R.id.rcy_coupons) > 0);
            click(row(root(k), R.id.rcy_coupons, coupon(k, "C002")));
            tap(k, R.id.btn_submit);
        });
        tap(c, R.id.tv_choose_coupons);
        // Finishing without setting a result hands RESULT_CANCELED and no data back, and the order
        // later stored has no couponId, so this clears the earlier coupon.
        answer(c, Ac_Coupons.class, Activity::finish);
        click(row(root(c), R.id.rcy_order_change, 2).findViewById(R.id.sw_service));   // 不计免赔服务
        // The row at index 2 holds the service whose switch must change the shown price.
        assertFalse(before.equals(text(root(c), R.id.tv_order_price)));
        tap(c, R.id.cb_order_explain);
        tap(c, R.id.tv_confirm_order);
        Intent pay = opened(c, Ac_OrderPay.class);
        double price = pay.getDoubleExtra("price", 0);
        // The order number passed to the payment screen is looked up on the server, so the check
        // covers what was stored, not only what the screen shows.
        JsonObject order = api("app/orderday/orderDayDetail.do", "orderNo=" + pay.getStringExtra("orderNo")).getAsJsonObject("data");
        assertEquals(price, order.get("payAmount").getAsDouble(), 0.001);
        assertFalse(order.has("couponId"));
        assertEquals("S001", order.get("startParkNo").getAsString());
        assertEquals("M01", order.get("carModelId").getAsString());
    }

    /**
     * Confirmation is refused until the order explanation is ticked. A coupon whose threshold
     * exceeds the price is refused inside the coupon screen, while a flat one lowers the price by
     * its amount. A member with censorStatus 0 is sent through a dialog to identity
     * authentication.
     */
    @Test
    public void confirmationChecksExplanationAuthenticationAndCoupon() {
        Ac_OrderConfirm c = confirmation(0);
        tap(c, R.id.tv_confirm_order);
        assertEquals("请仔细阅读并同意订单说明！", ShadowToast.getTextOfLatestToast());

        String price = text(root(c), R.id.tv_order_price);
        tap(c, R.id.tv_choose_coupons);
        answer(c, Ac_Coupons.class, k -> {
            waitFor(() -> count(root(k), R.id.rcy_coupons) > 0);
            click(row(root(k), R.id.rcy_coupons, coupon(k, "C001")));   // 满300减50
            tap(k, R.id.btn_submit);
            assertEquals("订单金额小于满减条件", ShadowToast.getTextOfLatestToast());
            click(row(root(k), R.id.rcy_coupons, coupon(k, "C002")));   // 立减20
            tap(k, R.id.btn_submit);
        });
        assertEquals("直减20.0", text(root(c), R.id.tv_choose_coupons));
        // substring(1) drops the price label's leading character before parsing. For a shown price
        // whose number is 300, the coupon must leave 280 within 0.001.
        assertEquals(Double.parseDouble(price.substring(1)) - 20, Double.parseDouble(text(root(c), R.id.tv_order_price).substring(1)), 0.001);

        tap(c, R.id.cb_order_explain);                            // a member not yet authenticated
        tap(c, R.id.tv_confirm_order);
        tap(dialog(), R.id.tv_dialog_confirm);
        opened(c, Ac_IdentityAuthentication.class);
    }

    /**
     * Rows are assumed to follow couponsModels' order, so the index found doubles as the row
     * position; an id not in the list fails with an AssertionError.
     */
    private static int coupon(Ac_Coupons k, String id) {
        for (int i = 0; i < k.couponsModels.size(); i++) if (k.couponsModels.get(i).getCouponId().equals(id)) return i;
        throw new AssertionError(id);
    }

    /**
     * A refused deposit pre-authorisation falls back to the online deposit with an auth_failed
     * toast. The hold the server then keeps must be released through a confirmation dialog before
     * another try. The final unfreeze call finds nothing left and answers status 0.
     */
    @Test
    public void depositPreAuthorisationRefusedThenReleased() throws Exception {
        Ac_OrderConfirm c = confirmation(1);
        // The call is made with an empty query, for whichever member the token names, before the
        // screen's own checks run.
        api("app/pay/fundAuthOrderUnFreeze.do", "");               // none left over from other tests
        tap(c, R.id.cb_pre_authorization);                         // the Alipay stand-in refuses: back to paying online
        waitFor(() -> ((CompoundButton) c.findViewById(R.id.cb_depositOnLine)).isChecked() && c.getString(R.string.auth_failed).equals(ShadowToast.getTextOfLatestToast()));
        tap(c, R.id.cb_pre_authorization);                         // the server still holds it: release first
        tap(dialog(), R.id.tv_dialog_confirm);
        waitFor(() -> "解除成功,请重新操作！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, api("app/pay/fundAuthOrderUnFreeze.do", "memberNo=M10001").get("status").getAsInt());
    }
}
