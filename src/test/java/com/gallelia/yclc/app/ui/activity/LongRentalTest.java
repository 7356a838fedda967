/*
 * Robolectric tests that drive the app's long-rental screens against a running server: the booking
 * form, car choice, model details, consultations, and long orders with their fees and returns.
 * Static helpers start screens, click, find views and rows, and read replies straight from the
 * server, so tests can compare the UI with server data. openForm sets the main and form fields and
 * bookCars also sets store, so a test reads them only after one of these has run. Tests that need
 * a member call logIn before anything that loads member data.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.model.*;
import com.gallelia.yclc.app.ui.fragment.Frg_LongRental;
import com.gallelia.yclc.app.utils.MyBadgePagerTitleView;
import com.google.gson.*;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only shadowOf and the JUnit asserts are imported statically, so the unqualified start, waitFor,
 * logIn, tap, type, offline and PREFS used below must be inherited through ServerTest.
 */
public class LongRentalTest extends ServerTest {

    // ---- helpers, shared with RescueTest

    /** The app's start: WelcomeActivity (permissions granted, GPS on) saves the config and opens Ac_TravelMain. */
    static Ac_TravelMain appStart() {
        Context app = RuntimeEnvironment.getApplication();
        // These four permissions are granted and GPS is enabled before WelcomeActivity starts, so
        // the welcome screen can go on to the next one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        // peek leaves the queued intent in place, so getNextStartedActivity below can take it and
        // start Ac_TravelMain with exactly the extras the welcome screen sent.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return start(Ac_TravelMain.class, shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * The decor view roots the whole window, so findViewById and all() can search everything on
     * screen; the Dialog overload does the same for dialogs.
     */
    static View v(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View v(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as started activities,
        // toasts or fragment changes, before the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, once the server's rows are there. */
    static View row(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        // The condition holds only once index i is valid: with i = 9 the adapter must hold at
        // least ten rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // RecyclerView binds holders only for laid-out positions, so the list is measured 1080
        // wide and up to 8000 high and then laid out; a row past that height has no holder and the
        // lookup below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(View root, int listId) {
        // Call this only once the list has an adapter, for example after row() has waited for it.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View button(View root, String label) {
        // Views are checked depth-first, so the first TextView or button whose text contains the
        // label wins; a label that matches nothing fails the test with an AssertionError.
        for (TextView b : all(root, TextView.class)) if (b.getText().toString().contains(label)) return b;
        throw new AssertionError("no " + label);
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, and any view that is not a ViewGroup ends the
        // descent.
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    static Intent next(Activity activity, Class<?> screen) {
        // This takes the intent off the shadow's queue, so each started screen can be checked
        // once; if no activity was started, intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View page(Activity activity, int pagerId, int i) {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // Selecting the page makes the pager attach the fragment, and then the wait lasts until
        // its view exists.
        pager.setCurrentItem(i);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    /** The data of the server's reply to a call as the logged-in member. */
    static JsonElement data(String path, String form) throws Exception {
        // With setDoOutput set, HttpURLConnection sends a POST, with the form string as its body
        // and the token saved at login as a header.
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The "\A" delimiter makes the Scanner read the whole body as one token; only the "data"
        // member of the JSON reply is returned, or null if there is none.
        return new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("data");
    }

    /** The day before start + months, in the pattern of start. */
    static String end(String start, String pattern, int months) throws Exception {
        // For example, start "2030-01-05 10:00:00" with 6 months gives 2030-07-05, and one day
        // back gives "2030-07-04 10:00:00", which is the endTime in consult().
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(start));
        // Calendar clamps to the month's last day, so Jan 31 plus one month is the end of
        // February, and the result is the day before that.
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DATE, -1);
        return f.format(c.getTime());
    }

    // ---- J42 Frg_LongRental

    Ac_TravelMain main;
    /**
     * The root view of the Frg_LongRental inside main, set by openForm.
     */
    View form;
    /**
     * The name of the shop that bookCars picked, so later checks can compare it with the order.
     */
    String store;

    void openForm() {
        main = appStart();
        waitFor(() -> {
            // Each check rescans main's fragments and keeps the view of the last Frg_LongRental
            // found, so the wait ends only once that fragment has a view.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Frg_LongRental) form = f.getView();
            return form != null;
        });
    }

    /** The form as a user fills it: a store chosen in Ac_StoresChoose, the "三月" term, "去租车". */
    Intent bookCars() {
        openForm();
        click(form.findViewById(R.id.take_shop));
        Intent storesIntent = next(main, Ac_StoresChoose.class);
        // Tests start the chooser on its own, so its result must be handed back to main by hand
        // below, as the system would do.
        Ac_StoresChoose stores = start(Ac_StoresChoose.class, storesIntent);
        View shop = row(v(stores), R.id.rcy_shop, 0);
        store = text(shop, R.id.tv_name);
        click(shop);
        shadowOf(main).receiveResult(storesIntent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        // The test's check of intentionLease 3 relies on the second term row being the three-month
        // one.
        click(row(form, R.id.rcy_tenancy_term, 1));
        click(form.findViewById(R.id.go_rent_car));
        return next(main, Ac_LongRentalChooseCars.class);
    }

    @Test
    public void bookingFormHandsOrderToCarChoiceAndModelToConsult() throws Exception {
        logIn();
        RentalCarOrderModel order = (RentalCarOrderModel) bookCars().getSerializableExtra("orderBean");
        assertEquals("530100", order.cityId);
        assertEquals(store, order.startParkName);
        assertEquals(3, order.intentionLease);
        // The form's end is one day before start plus three months, in the same full date-time
        // pattern.
        assertEquals(end(order.startTime, "yyyy-MM-dd HH:mm:ss", 3), order.endTime);

        click(row(form, R.id.rcy_recommended_models, 0));
        RentalCarOrderModel consult = (RentalCarOrderModel) next(main, Ac_LongRentalConsult.class).getSerializableExtra("orderBean");
        // The recommended-model row that was tapped names the model carried to the consultation.
        assertEquals(text(row(form, R.id.rcy_recommended_models, 0), R.id.tv_modelName), consult.modelName);
        assertNotNull(consult.modelId);

        click(form.findViewById(R.id.take_city));                   // another city drops the store
        Intent cityIntent = next(main, Ac_CitySelection.class);
        Ac_CitySelection cities = start(Ac_CitySelection.class, cityIntent);
        click(row(v(cities), R.id.rv, 0));
        shadowOf(main).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // After a city change the shop field goes back to its prompt text, so booking is refused
        // again below.
        assertEquals("请选择门店", text(form, R.id.take_shop));
        click(form.findViewById(R.id.go_rent_car));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingFormRules() throws Exception {
        SharedPreferencesUtil.putString(PREFS, "memberNo", null); // logged out
        openForm();
        click(form.findViewById(R.id.go_rent_car));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // One year and two months on the pickers give 1 × 12 + 2 = 14 months, and the end date
        // moves to match.
        pick(1, 2); // the year/month picker: 14 months
        assertEquals("14个月", text(form, R.id.tv_month));
        assertEquals(end(text(form, R.id.tv_star_year) + text(form, R.id.tv_star_time), "yyyy年M月d日", 14),
                text(form, R.id.tv_end_year) + text(form, R.id.tv_end_time));
        pick(0, 0); // ignored
        assertEquals("14个月", text(form, R.id.tv_month));

        click(row(form, R.id.rcy_recommended_models, 0));
        // A model tap while logged out starts Ac_Login for a result instead of the consultation.
        assertEquals(Ac_Login.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bookingFormWithNoCityAfterTheCutOff() throws Exception {
        logIn();
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), PREFS, "initAppModel", new InitAppModel()); // a config with no city
        SharedPreferencesUtil.putInt(PREFS, "appointmentTime", 21);            // and a cut-off that has passed: the start is tomorrow
        main = start(Ac_TravelMain.class, null);
        // Page 1 of main's pager holds the booking form here, since this test starts Ac_TravelMain
        // without appStart.
        form = page(main, R.id.view_pager, 1);
        // With no term picked, the default is one month: the end is one day before start plus one
        // month.
        assertEquals(end(text(form, R.id.tv_star_year) + text(form, R.id.tv_star_time), "yyyy年M月d日", 1),
                text(form, R.id.tv_end_year) + text(form, R.id.tv_end_time));
        click(form.findViewById(R.id.go_rent_car));
        assertEquals("请选择运营城市", ShadowToast.getTextOfLatestToast());
        click(row(form, R.id.rcy_recommended_models, 0));
        // Without a city, a model tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    void pick(int years, int months) {
        click(form.findViewById(R.id.tv_tenancy));
        Dialog d = ShadowDialog.getLatestDialog();
        // all() returns views depth-first, so the first picker is taken as years and the second as
        // months.
        List<NumberPicker> pickers = all(v(d), NumberPicker.class);
        pickers.get(0).setValue(years);
        pickers.get(1).setValue(months);
        // Only the dialog's positive button applies the picked values.
        click(((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
    }

    // ---- J43–J46

    @Test
    public void carChoiceOpensDetailsOrConsultWithTheModel() {
        logIn();
        Ac_LongRentalChooseCars choose = start(Ac_LongRentalChooseCars.class, bookCars());
        assertEquals(5, ((TabLayout) choose.findViewById(R.id.tab_cay)).getTabCount()); // 全部 and the four kinds
        View car = row(page(choose, R.id.vp_content, 0), R.id.rcy_car, 0);
        click(car);
        String modelId = next(choose, Ac_CarModelDetail.class).getStringExtra("modelId");
        // tv_sel in the same row goes to the consultation, and its order must carry the modelId
        // that the row's detail screen received.
        click(car.findViewById(R.id.tv_sel));
        RentalCarOrderModel order = (RentalCarOrderModel) next(choose, Ac_LongRentalConsult.class).getSerializableExtra("orderBean");
        assertEquals(modelId, order.modelId);
        assertEquals(text(car, R.id.tv_carmodel), order.modelName);
        assertEquals(store, order.startParkName);
    }

    @Test
    public void modelDetailShowsModelConfigurationAndPictures() {
        Ac_CarModelDetail d = start(Ac_CarModelDetail.class, new Intent().putExtra("modelId", "M02"));
        // The picture count appears only once the model has loaded, so waiting on it makes the
        // checks below see loaded data.
        waitFor(() -> text(v(d), R.id.tv_pic_count).equals("2张"));
        assertEquals("丰田丰田凯美瑞 2.0L 自动豪华版凯美瑞", text(v(d), R.id.tv_carmodel));
        assertEquals("颜色：黑色", text(v(d), R.id.tv_color));
        assertEquals("热销折扣", text(v(d), R.id.tv_label) + text(v(d), R.id.tv_label2));
        assertEquals(3, count(v(d), R.id.rv_record));
        tap(d, R.id.iv_carpic);
        assertEquals(View.VISIBLE, d.findViewById(R.id.v_image_watcher).getVisibility());
        // With the image viewer open, back closes the viewer and the activity stays.
        d.onBackPressed();
        assertEquals(View.GONE, d.findViewById(R.id.v_image_watcher).getVisibility());
    }

    static Intent consult() {
        // Gson reads this single-quoted, unquoted-name form; endTime is one day before startTime
        // plus intentionLease months, as end() computes.
        return new Intent().putExtra("orderBean", new Gson().fromJson("{cityId:'530100',cityName:'昆明市',intentionLease:6,"
                + "startTime:'2030-01-05 10:00:00',estimatedDate:'2030-01-05 10:00:00',endTime:'2030-07-04 10:00:00',"
                + "startParkName:'昆明翠湖店',startParkNo:'S003',modelId:'M02',modelName:'丰田凯美瑞 2.0L 自动豪华版'}", RentalCarOrderModel.class));
    }

    @Test
    public void consultationIsCheckedThenStoredForTheMember() throws Exception {
        logIn();
        Ac_LongRentalConsult c = start(Ac_LongRentalConsult.class, consult());
        tap(c, R.id.btn_submit);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the contact name unique, so the record this run stored can be picked out
        // from earlier ones.
        String name = "顾客" + System.nanoTime();
        type(c, R.id.edt_contacts, name);
        // Ten digits fail the phone check; the eleven-digit number below passes.
        type(c, R.id.edt_phone, "1391234567");
        tap(c, R.id.btn_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_phone, "13912345678");
        type(c, R.id.edt_company, "云岭商贸有限公司");
        tap(c, R.id.btn_submit);
        // The screen finishing is the sign that the submission went through.
        waitFor(c::isFinishing);
        JsonObject stored = null;
        // Only page 1 of status-1 consultations is searched, so the new record has to be on it or
        // stored stays null.
        for (JsonElement e : data("app/carInfo/getLongPurposeList.do", "rentalStatus=1&pageNo=1").getAsJsonArray()) {
            if (name.equals(e.getAsJsonObject().get("contacts").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals("13912345678", stored.get("contactsPhone").getAsString());
        assertEquals("云岭商贸有限公司", stored.get("companyName").getAsString());
        assertEquals("2030-07-04 10:00:00", stored.get("endTime").getAsString());
        // The record belongs to the member logIn signs in as.
        assertEquals("M10001", stored.get("memberNo").getAsString());
    }

    @Test
    public void consultationListOpensOnTheGivenStateTab() {
        AccountTest.smsLogIn("13900001818");                        // a member with no consultation
        // The "index" extra picks which state tab the list opens on; 2 is the third tab.
        Ac_LongOrderList l = start(Ac_LongOrderList.class, new Intent().putExtra("index", 2));
        TabLayout tabs = l.findViewById(R.id.tab_order);
        assertEquals("已处理", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        View donePage = page(l, R.id.vp_content, 2);
        waitFor(() -> donePage.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        logIn();                                                     // the seeded member logs in over it,
        EventBus.getDefault().post(new MessageEvent("paySuccess"));  // and a payment or a cancel reloads every tab
        View done = row(donePage, R.id.rcy_car, 0);
        assertEquals("咨询单号:ZX0001", text(done, R.id.tv_order_number));
        assertEquals("已处理", text(done, R.id.tv_orderStatus));
        assertEquals("待处理", text(row(page(l, R.id.vp_content, 0), R.id.rcy_car, 0), R.id.tv_orderStatus));
    }

    @Test
    public void consultationsPageOnAfterAFailedPageAndReloadPageOneOnPaySuccess() throws Exception {
        logIn();
        consults();
        Ac_LongOrderList l = start(Ac_LongOrderList.class, new Intent().putExtra("index", 0));
        View open = page(l, R.id.vp_content, 0);
        // Waiting for row 9 means the first page of ten is in.
        row(open, R.id.rcy_car, 9);
        offline(() -> {
            // The pull-up runs while offline, so the page request fails and the error toast must
            // show.
            OrdersTest.pullUp(open);
            OrdersTest.toastIs("服务链接失败,请稍后再试!");
        });
        logIn();
        consults();
        OrdersTest.pullUp(open);
        // After the failed request the next pull-up asks for page 2 again.
        waitFor(() -> count(open, R.id.rcy_car) == 11);             // page 2 again, not page 3
        EventBus.getDefault().post(new MessageEvent("paySuccess"));
        waitFor(() -> count(open, R.id.rcy_car) == 10);             // page 1 again, as a refresh
    }

    /** Ten more open consultations of the member's: with the seeded one, a page and one row. */
    static void consults() throws Exception {
        for (int i = 0; i < 10; i++) OrdersTest.api("app/carInfo/setRentalCarOrder.do", "", new JsonParser().parse("{cityName:'昆明市',"
                + "contacts:'张云',contactsPhone:'13800000000',intentionLease:6,estimatedDate:'2030-01-05 10:00:00',modelName:'丰田凯美瑞'}").getAsJsonObject());
    }

    // ---- J47–J51

    @Test
    public void longOrdersCountSearchPayAndCancel() throws Exception {
        logIn();
        Ac_NewLongOrderList l = start(Ac_NewLongOrderList.class, null);
        List<String> expected = counts();
        // Badge texts are compared in tab order with the server's counts in counts()'s key order.
        waitFor(() -> expected.equals(badges(l)));

        View all = page(l, R.id.view_pager, 0), booked = null;
        // Rows are scanned until order L0001 turns up; row() waits for each index, so the loop
        // fails if the order never appears.
        for (int i = 0; booked == null; i++) if (text(row(all, R.id.rcy_car, i), R.id.tv_orderNo).equals("L0001")) booked = row(all, R.id.rcy_car, i);
        click(button(booked, "去支付"));
        Intent pay = next(l, Ac_OrderPay.class);
        // Paying a long order opens Ac_OrderPay with type 5 and the order number.
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals("L0001", pay.getStringExtra("orderNo"));
        click(button(booked, "查看详情"));
        assertEquals("L0001", next(l, NewOrderDetailActivity.class).getStringExtra("orderno"));

        click(button(booked, "取消订单"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the cancel; the success toast and the closed dialog are
        // checked next.
        click(confirm.findViewById(R.id.tv_dialog_confirm));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isShowing());
        // The server marks the cancelled order with status 6.
        assertEquals(6, data("app/longOrder/queryLongOrder.do", "longOrderNo=L0001").getAsJsonObject().get("longOrderStatus").getAsInt());
        List<String> after = counts();
        assertNotEquals(expected, after);
        waitFor(() -> after.equals(badges(l)));                     // 已取消's count follows

        type(l, R.id.et_search, "L0002");
        // Moving the main looper clock one second lets delayed work from typing, here the search,
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> count(all, R.id.rcy_car) == 1);
        assertEquals("L0002", text(row(all, R.id.rcy_car, 0), R.id.tv_orderNo));
    }

    /** The server's count of long orders, tab by tab. */
    static List<String> counts() throws Exception {
        JsonObject n = data("app/longOrder/longOrderNum.do", "params=").getAsJsonObject();
        List<String> counts = new ArrayList<>();
        // The eight keys are read in tab order, so the list lines up with badges().
        for (String k : "qbNum tdNum ycNum hcNum tcNum qxNum byNum wcNum".split(" ")) counts.add(n.get(k).getAsString());
        return counts;
    }

    static List<String> badges(Ac_NewLongOrderList l) {
        // Each badge view's text is read in the order the tabs sit in the indicator.
        return all(l.findViewById(R.id.magic_indicator), MyBadgePagerTitleView.class).stream()
                .map(tab -> ((TextView) tab.getBadgeView()).getText().toString()).collect(Collectors.toList());
    }

    static NewOrderDetailActivity detail(String orderNo) {
        NewOrderDetailActivity d = start(NewOrderDetailActivity.class, new Intent().putExtra("orderno", orderNo));
        // The order number shown is the sign that the detail has loaded.
        waitFor(() -> text(v(d), R.id.tv_orderno).equals(orderNo));
        return d;
    }

    @Test
    public void longOrderDetailsShowTheOrderAndLeadOn() {
        logIn();
        NewOrderDetailActivity d = detail("L0003");
        assertEquals("已完成", text(v(d), R.id.tv_orderstate));
        assertEquals("租赁到期", text(v(d), R.id.tv_return_type));
        assertEquals(2, count(v(d), R.id.rv_fee));
        tap(d, R.id.ll_return);
        // The return entry opens ReturnCarInfoActivity with type 2 and the change entry with type
        // 3.
        assertEquals(2, next(d, ReturnCarInfoActivity.class).getIntExtra("type", 0));
        tap(d, R.id.ll_change);
        assertEquals(3, next(d, ReturnCarInfoActivity.class).getIntExtra("type", 0));
        tap(d, R.id.tv_sales_tel);
        // The sales number needs a confirmation first; only then is a tel: intent started.
        click(button(v(ShadowDialog.getLatestDialog()), "确定"));
        assertEquals("tel:13988009999", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void priceBreakdownListsTermsBeforeAndAfterDiscount() {
        logIn();
        NewOrderDetailActivity d = detail("L0002");
        tap(d, R.id.tv_more_price);
        View m = v(start(MoreFeeInfoActivity.class, next(d, MoreFeeInfoActivity.class)));
        assertEquals(7, count(m, R.id.rv_fee)); // deposit and six months
        assertEquals("首月月租/元", text(row(m, R.id.rv_fee, 1), R.id.tv_name));
        // startsWith allows text after the amount; the discounted first month, 4050, is nine
        // tenths of 4500.
        assertTrue(text(row(m, R.id.rv_fee, 1), R.id.tv_value).startsWith("¥4500"));
        assertTrue(text(row(m, R.id.rv_discount, 1), R.id.tv_value).startsWith("¥4050"));
    }

    @Test
    public void feeStatementShowsPaidTermsAndABillsFlow() {
        logIn();
        NewOrderDetailActivity d = detail("L0002");
        tap(d, R.id.tv_fee_detail);
        View f = v(start(OrderFeeDetailActivity.class, next(d, OrderFeeDetailActivity.class)));
        assertTrue(text(f, R.id.tv_fee_detail).startsWith("已支付总金额：¥16100"));
        View first = row(f, R.id.rv_fee, 1);
        assertEquals("第1期已付款", text(first, R.id.tv_name) + text(first, R.id.tv_state));
        click(first.findViewById(R.id.iv_showinfo));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // button() finds the text or fails the test, so these two calls are assertions that the
        // dialog shows it.
        button(v(ShadowDialog.getLatestDialog()), "第1期费用明细");
        button(v(ShadowDialog.getLatestDialog()), "支付状态：已付款");
    }

    @Test
    public void returnAndChangeInformation() {
        logIn();
        // Type 2 shows return information with the deposit row and the refund owed.
        View r = v(start(ReturnCarInfoActivity.class, new Intent().putExtra("orderno", "L0003").putExtra("type", 2)));
        waitFor(() -> text(r, R.id.tv_changetype).equals("租赁到期"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_deposit).getVisibility());
        assertTrue(text(r, R.id.tv_select).startsWith("结算金额:应退4550"));

        // Type 3 shows change information, with the deposit and settlement rows hidden.
        View c = v(start(ReturnCarInfoActivity.class, new Intent().putExtra("orderno", "L0003").putExtra("type", 3)));
        waitFor(() -> text(c, R.id.tv_changetype).equals("换同类型车"));
        assertEquals("换车信息", text(c, R.id.tv_0));
        assertEquals(View.GONE, c.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ll_settle).getVisibility());
    }
}
