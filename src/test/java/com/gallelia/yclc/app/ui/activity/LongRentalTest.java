package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.model.CarModelListBean;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.model.RentalCarOrderModel;
import com.gallelia.yclc.app.utils.MyBadgePagerTitleView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gallelia.yclc.app.ui.fragment.Frg_LongRental;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LongRentalTest extends ServerTest {

    /** Loads ServerTest (and so sets yclc.host) before the first Application, and with it BuildConfig, is made. */
    @BeforeClass
    public static void server() {
    }

    Ac_TravelMain main;
    View form;
    String store;

    // ---- helpers shared with RescueTest

    /** The app's start: WelcomeActivity (permissions granted, GPS on) stores the config and opens Ac_TravelMain. */
    static Ac_TravelMain appStart() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return start(Ac_TravelMain.class, shadowOf(welcome).getNextStartedActivity());
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, once the server's rows are there. */
    static View row(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A call to the server's API as the logged-in member; the reply's JSON text. */
    static String api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String plusMonths(String start, int months) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(start));
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DATE, -1);
        return f.format(c.getTime());
    }

    /** The long-rental tab of the main screen, from the app's start. */
    void openForm() {
        main = appStart();
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Frg_LongRental) form = f.getView();
            return form != null;
        });
    }

    /** J42 as a user fills it: a store chosen through Ac_StoresChoose, the "三月" term, "去租车". */
    Intent bookCars() {
        openForm();
        click(form.findViewById(R.id.take_shop));
        Intent storesIntent = next(main, Ac_StoresChoose.class);
        Ac_StoresChoose stores = start(Ac_StoresChoose.class, storesIntent);
        View shop = row(stores.getWindow().getDecorView(), R.id.rcy_shop, 0);
        store = text(shop, R.id.tv_name);
        click(shop);
        shadowOf(main).receiveResult(storesIntent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        click(row(form, R.id.rcy_tenancy_term, 1));
        click(form.findViewById(R.id.go_rent_car));
        return next(main, Ac_LongRentalChooseCars.class);
    }

    // ---- J42

    @Test
    public void bookingFormHandsOrderToCarChoiceAndModelToConsult() throws Exception {
        logIn();
        RentalCarOrderModel order = (RentalCarOrderModel) bookCars().getSerializableExtra("orderBean");
        assertEquals("530100", order.cityId);
        assertEquals(store, order.startParkName);
        assertEquals(3, order.intentionLease);
        assertEquals(plusMonths(order.startTime, 3), order.endTime);
        assertEquals("三月", text(form, R.id.tv_month));

        click(row(form, R.id.rcy_recommended_models, 0));
        RentalCarOrderModel consult = (RentalCarOrderModel) next(main, Ac_LongRentalConsult.class).getSerializableExtra("orderBean");
        assertEquals(text(row(form, R.id.rcy_recommended_models, 0), R.id.tv_modelName), consult.modelName);
        assertNotNull(consult.modelId);
    }

    @Test
    public void bookingFormRules() throws Exception {
        SharedPreferencesUtil.putString(PREFS, "memberNo", null); // logged out
        openForm();
        click(form.findViewById(R.id.go_rent_car));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Year/month picker: 1 year 2 months is 14 months, ending the day before start + 14 months; 0 and 0 keeps the term.
        pick(1, 2);
        assertEquals("14个月", text(form, R.id.tv_month));
        SimpleDateFormat f = new SimpleDateFormat("yyyy年M月d日");
        Calendar end = Calendar.getInstance();
        end.setTime(f.parse(text(form, R.id.tv_star_year) + text(form, R.id.tv_star_time)));
        end.add(Calendar.MONTH, 14);
        end.add(Calendar.DATE, -1);
        assertEquals(f.format(end.getTime()), text(form, R.id.tv_end_year) + text(form, R.id.tv_end_time));
        pick(0, 0);
        assertEquals("14个月", text(form, R.id.tv_month));

        // Logged out, a recommended model asks for the log-in first.
        click(row(form, R.id.rcy_recommended_models, 0));
        assertEquals(Ac_Login.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    void pick(int years, int months) {
        click(form.findViewById(R.id.tv_tenancy));
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = all(d.getWindow().getDecorView(), NumberPicker.class);
        pickers.get(0).setValue(years);
        pickers.get(1).setValue(months);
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
        click(car.findViewById(R.id.tv_sel));
        RentalCarOrderModel order = (RentalCarOrderModel) next(choose, Ac_LongRentalConsult.class).getSerializableExtra("orderBean");
        assertEquals(modelId, order.modelId);
        assertEquals(text(car, R.id.tv_carmodel), order.modelName);
        assertEquals(store, order.startParkName);
        assertEquals(3, order.intentionLease);
    }

    @Test
    public void modelDetailShowsModelConfigurationAndPictures() {
        Ac_CarModelDetail d = start(Ac_CarModelDetail.class, new Intent().putExtra("modelId", "M02"));
        View v = d.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_pic_count).equals("2张"));
        assertEquals("丰田丰田凯美瑞 2.0L 自动豪华版凯美瑞", text(v, R.id.tv_carmodel));
        assertEquals("颜色：黑色", text(v, R.id.tv_color));
        assertEquals("热销折扣", text(v, R.id.tv_label) + text(v, R.id.tv_label2));
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.rv_record)).getAdapter().getItemCount());
        tap(d, R.id.iv_carpic);
        assertEquals(View.VISIBLE, v.findViewById(R.id.v_image_watcher).getVisibility());
        d.onBackPressed();
        assertEquals(View.GONE, v.findViewById(R.id.v_image_watcher).getVisibility());
        assertFalse(d.isFinishing());
    }

    static RentalCarOrderModel consultOrder() {
        RentalCarOrderModel order = new RentalCarOrderModel();
        order.cityId = "530100";
        order.cityName = "昆明市";
        order.intentionLease = 6;
        order.estimatedDate = order.startTime = "2030-01-05 10:00:00";
        order.endTime = "2030-07-04 10:00:00";
        order.startParkName = "昆明翠湖店";
        order.startParkNo = "S003";
        order.modelId = "M02";
        order.modelName = "丰田凯美瑞 2.0L 自动豪华版";
        return order;
    }

    @Test
    public void consultationIsStoredForTheMember() throws Exception {
        logIn();
        String name = "顾客" + System.nanoTime();
        Ac_LongRentalConsult c = start(Ac_LongRentalConsult.class, new Intent().putExtra("orderBean", consultOrder()));
        type(c, R.id.edt_contacts, name);
        type(c, R.id.edt_phone, "13912345678");
        type(c, R.id.edt_company, "云岭商贸有限公司");
        tap(c, R.id.btn_submit);
        waitFor(c::isFinishing);
        JsonObject stored = null;
        for (JsonElement e : new JsonParser().parse(api("app/carInfo/getLongPurposeList.do", "rentalStatus=1&pageNo=1"))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("contacts").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals("13912345678", stored.get("contactsPhone").getAsString());
        assertEquals("云岭商贸有限公司", stored.get("companyName").getAsString());
        assertEquals("M02", stored.get("modelId").getAsString());
        assertEquals(6, stored.get("intentionLease").getAsInt());
        assertEquals("2030-07-04 10:00:00", stored.get("endTime").getAsString());
        assertEquals("M10001", stored.get("memberNo").getAsString());
    }

    @Test
    public void consultationNeedsContactAndMobileNumber() throws Exception {
        logIn();
        Ac_LongRentalConsult c = start(Ac_LongRentalConsult.class, new Intent().putExtra("orderBean", consultOrder()));
        assertEquals("丰田凯美瑞 2.0L 自动豪华版", text(c.getWindow().getDecorView(), R.id.tv_model));
        tap(c, R.id.btn_submit);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_contacts, "张云");
        type(c, R.id.edt_phone, "1391234567");
        tap(c, R.id.btn_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    @Test
    public void consultationListOpensOnTheGivenStateTab() {
        logIn();
        Ac_LongOrderList l = start(Ac_LongOrderList.class, new Intent().putExtra("index", 2));
        TabLayout tabs = l.findViewById(R.id.tab_order);
        assertEquals("已处理", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        View done = row(page(l, R.id.vp_content, 2), R.id.rcy_car, 0);
        assertEquals("咨询单号:ZX0001", text(done, R.id.tv_order_number));
        assertEquals("已处理", text(done, R.id.tv_orderStatus));
        assertEquals("待处理", text(row(page(l, R.id.vp_content, 0), R.id.rcy_car, 0), R.id.tv_orderStatus));
    }

    // ---- J47–J51

    static List<String> badges(Activity activity) {
        List<String> counts = new ArrayList<>();
        for (MyBadgePagerTitleView tab : all(activity.findViewById(R.id.magic_indicator), MyBadgePagerTitleView.class)) {
            counts.add(((TextView) tab.getBadgeView()).getText().toString());
        }
        return counts;
    }

    static View button(View row, String label) {
        for (TextView b : all(row, TextView.class)) if (label.equals(b.getText().toString())) return b;
        throw new AssertionError("no " + label);
    }

    @Test
    public void longOrdersCountSearchPayAndCancel() throws Exception {
        logIn();
        Ac_NewLongOrderList l = start(Ac_NewLongOrderList.class, null);
        JsonObject n = new JsonParser().parse(api("app/longOrder/longOrderNum.do", "params=")).getAsJsonObject().getAsJsonObject("data");
        List<String> expected = new ArrayList<>();
        for (String k : "qbNum tdNum ycNum hcNum tcNum qxNum byNum wcNum".split(" ")) expected.add(n.get(k).getAsString());
        waitFor(() -> badges(l).equals(expected));

        View all = page(l, R.id.view_pager, 0), booked = null;
        for (int i = 0; booked == null; i++) if (text(row(all, R.id.rcy_car, i), R.id.tv_orderNo).equals("L0001")) booked = row(all, R.id.rcy_car, i);
        click(button(booked, "去支付"));
        Intent pay = next(l, Ac_OrderPay.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals("L0001", pay.getStringExtra("orderNo"));
        click(button(booked, "查看详情"));
        assertEquals("L0001", next(l, NewOrderDetailActivity.class).getStringExtra("orderno"));

        click(button(booked, "取消订单"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_dialog_confirm));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isShowing());
        assertEquals(6, new JsonParser().parse(api("app/longOrder/queryLongOrder.do", "longOrderNo=L0001")).getAsJsonObject()
                .getAsJsonObject("data").get("longOrderStatus").getAsInt());

        type(l, R.id.et_search, "L0002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rcy_car)).getAdapter().getItemCount() == 1);
        assertEquals("L0002", text(row(all, R.id.rcy_car, 0), R.id.tv_orderNo));
    }

    static NewOrderDetailActivity detail(String orderNo) {
        NewOrderDetailActivity d = start(NewOrderDetailActivity.class, new Intent().putExtra("orderno", orderNo));
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_orderno).equals(orderNo));
        return d;
    }

    @Test
    public void longOrderDetailsShowTheOrderAndLeadOn() {
        logIn();
        NewOrderDetailActivity d = detail("L0003");
        View v = d.getWindow().getDecorView();
        assertEquals("已完成", text(v, R.id.tv_orderstate));
        assertEquals("每月5号", text(v, R.id.tv_payday));
        assertEquals("云A·LZ001", text(v, R.id.tv_carno));
        assertEquals("租赁到期", text(v, R.id.tv_return_type));
        assertEquals("换同类型车", text(v, R.id.tv_change_type));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_fee)).getAdapter().getItemCount());
        tap(d, R.id.tv_more_price);
        assertEquals(4, ((CarModelListBean) next(d, MoreFeeInfoActivity.class).getSerializableExtra("data")).afterDiscountList.size());
        tap(d, R.id.tv_fee_detail);
        assertEquals("L0003", ((NewOrderDetailBean) next(d, OrderFeeDetailActivity.class).getSerializableExtra("data")).longOrderNo);
        tap(d, R.id.ll_return);
        assertEquals(2, next(d, ReturnCarInfoActivity.class).getIntExtra("type", 0));
        tap(d, R.id.ll_change);
        assertEquals(3, next(d, ReturnCarInfoActivity.class).getIntExtra("type", 0));
        tap(d, R.id.tv_sales_tel);
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("tel:13988009999", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void priceBreakdownListsTermsBeforeAndAfterDiscount() {
        logIn();
        NewOrderDetailActivity d = detail("L0002");
        tap(d, R.id.tv_more_price);
        MoreFeeInfoActivity m = start(MoreFeeInfoActivity.class, next(d, MoreFeeInfoActivity.class));
        View v = m.getWindow().getDecorView();
        assertEquals(7, ((RecyclerView) v.findViewById(R.id.rv_fee)).getAdapter().getItemCount()); // deposit and six months
        assertEquals("首月月租/元", text(row(v, R.id.rv_fee, 1), R.id.tv_name));
        assertTrue(text(row(v, R.id.rv_fee, 1), R.id.tv_value).startsWith("¥4500"));
        assertTrue(text(row(v, R.id.rv_discount, 1), R.id.tv_value).startsWith("¥4050"));
    }

    @Test
    public void feeStatementShowsPaidTermsAndABillsFlow() {
        logIn();
        NewOrderDetailActivity d = detail("L0002");
        tap(d, R.id.tv_fee_detail);
        OrderFeeDetailActivity f = start(OrderFeeDetailActivity.class, next(d, OrderFeeDetailActivity.class));
        View v = f.getWindow().getDecorView();
        assertTrue(text(v, R.id.tv_fee_detail).startsWith("已支付总金额：¥16100"));
        View first = row(v, R.id.rv_fee, 1);
        assertEquals("第1期", text(first, R.id.tv_name));
        assertEquals("已付款", text(first, R.id.tv_state));
        click(first.findViewById(R.id.iv_showinfo));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        button(dialog, "第1期费用明细");
        assertTrue(all(dialog, TextView.class).stream().anyMatch(t -> t.getText().toString().contains("支付状态：已付款")));
    }

    @Test
    public void returnAndChangeInformation() {
        logIn();
        ReturnCarInfoActivity r = start(ReturnCarInfoActivity.class, new Intent().putExtra("orderno", "L0003").putExtra("type", 2));
        View v = r.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_changetype).equals("租赁到期"));
        assertEquals("租赁到期正常还车", text(v, R.id.tv_changereason));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_settle).getVisibility());
        assertTrue(text(v, R.id.tv_select).startsWith("结算金额:应退4550"));

        ReturnCarInfoActivity c = start(ReturnCarInfoActivity.class, new Intent().putExtra("orderno", "L0003").putExtra("type", 3));
        View w = c.getWindow().getDecorView();
        waitFor(() -> text(w, R.id.tv_changetype).equals("换同类型车"));
        assertEquals("换车信息", text(w, R.id.tv_0));
        assertEquals(View.GONE, w.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_settle).getVisibility());
    }

    static View page(Activity activity, int pagerId, int i) {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        pager.setCurrentItem(i);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
