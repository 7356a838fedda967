/*
 * End-to-end Robolectric tests of short-rental orders: the list's status tabs and paging,
 * cancelling, details and their actions, the violation deposit, renewing, returning with photos
 * and the checklist, and evaluation. api() calls the server at the yclc.host system property with
 * the logged-in member's token, and order() uses it to create a fresh order already brought to the
 * wanted status. tab(), row() and pullUp() reach list rows by laying out the RecyclerView and
 * faking touches. photo() answers the picker and the crop in turn. Results between screens are
 * handed back by hand, as the screens never receive them themselves.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short-rental orders (issue 14, J36–J41): list, cancel, details, renew, return with photos, evaluation. */
public class OrdersTest extends ServerTest {

    /**
     * One day in milliseconds, for appointment times and renewal arithmetic.
     */
    static final long DAY = 86400000L;
    /**
     * The text form used for appointment times sent to the server and for the alsoTime it returns,
     * which the renewal test parses back.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** The server's HTTP API as the logged-in member: form fields in the query, a JSON body. */
    static JsonObject api(String path, String query, JsonObject json) throws Exception {
        // Form fields go in the query string and the body is JSON; unlike MemberTest.api, the
        // whole reply is returned, status included.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("yclc.host") + "/yc-api/" + path + "?" + query).openConnection();
        c.setRequestProperty("token", SharedPreferencesUtil.getString(PREFS, "token"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // A null body is sent as an empty JSON object.
        c.getOutputStream().write((json == null ? "{}" : json.toString()).getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    static JsonObject detail(String orderNo) throws Exception {
        return api("app/orderday/orderDayDetail.do", "orderNo=" + orderNo, null).getAsJsonObject("data");
    }

    /** An order of the test's own (confirmOrder), brought to status 0–4 as the app does: balance pay, pick-up, return. */
    static String order(int status, int automatic) throws Exception {
        // The start is 10 to 3009 days ahead (a draw of 0 gives 10 days), and the return is two
        // days after it, matching orderDuration 2.
        long t = System.currentTimeMillis() + (10 + new Random().nextInt(3000)) * DAY;
        JsonObject b = new JsonObject();
        // Alternating keys and values; payAmount is "0" only for status 0 and "1" otherwise, which
        // is the price 1.0 the pay screen later receives.
        String[] kv = {"carModelId", "M01", "startParkNo", "S001", "terminalParkNo", "S001", "appointmentTakeTime", TIME.format(t),
                "appointmentReturnTime", TIME.format(t + 2 * DAY), "orderDuration", "2", "payAmount", status == 0 ? "0" : "1", "isAutomatic", "" + automatic};
        for (int i = 0; i < kv.length; i += 2) b.addProperty(kv[i], kv[i + 1]);
        String no = api("app/orderday/confirmOrder.do", "", b).getAsJsonObject("data").get("orderNo").getAsString();
        // Any status above 1 first pays with paymentMethod 3.
        if (status > 1) api("app/pay/getOrderStr.do", "paymentMethod=3&orderType=D&orderNo=" + no, null);
        // Then one data submission per step from 2 up to status − 1: order(3, …) submits takeType
        // 2, and order(4, …) submits takeType 2 and then 3.
        for (int s = 2; s < status; s++) api("app/orderday/dataSubmit.do", "url=a,b,c,d&isConsistent=0&takeType=" + s + "&orderNo=" + no, null);
        return no;
    }

    /** The app's start: the splash stores the app's config and opens the main screen. */
    static void splash() {
        // Grants storage, camera, location and phone-state permissions and turns the GPS provider
        // on before the welcome screen starts, then waits for it to open the main screen.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        next(start(WelcomeActivity.class, null), Ac_TravelMain.class);
    }

    /**
     * Waits for a started intent, consumes it and checks which screen it opens, failing on any
     * other.
     */
    static Intent next(Activity a, Class<?> screen) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idles the main looper after the click so whatever the click posts has run before the next
     * assertion.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the latest dialog to be showing and returns its decor view for lookups by id or
     * text.
     */
    static View dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first over the view tree; only an exact text match is clicked, only the first one
     * found, and the return value says whether any matched.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            click(v);
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Tab i of the order list, selected, once its page has loaded. */
    static View tab(Ac_OrderList list, int i) {
        // Selecting the tab alone is not enough: the looper must idle before the tab's fragment
        // exists.
        list.tab_order.getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is the fragment whose orderStatus argument equals i as a string and whose view
        // has been created; it is returned once it has rows or shows its empty view.
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (String.valueOf(i).equals(f.getArguments().getString("orderStatus")) && f.getView() != null) {
                View v = f.getView();
                waitFor(() -> count(v) > 0 || v.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
                return v;
            }
        throw new AssertionError("tab " + i);
    }

    static int count(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.rcy_car)).getAdapter().getItemCount();
    }

    static View row(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        // Measured 720 wide and up to 40000 high so every row is laid out and has a view holder;
        // without the layout findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static View row(View tab, int i) {
        return row(tab, R.id.rcy_car, i);
    }

    /** A pull up at the list's end: the next page. */
    static void pullUp(View tab) {
        View layout = tab.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        for (float[] m : new float[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 300, m[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo: the picker's answer, the crop's (written to its output), the upload. */
    static Intent photo(Activity a) throws Exception {
        // The picker is answered with a single content Uri. The crop that follows gets four bytes
        // written at its output Uri, and is answered with that Uri. Waiting for the latest dialog
        // to close waits out the upload's loading dialog, and the crop intent is returned so that
        // more crops can be answered with it.
        Intent pick = next(a, MatisseActivity.class);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(Uri.parse("content://media/external/images/media/1")))));
        Intent crop = next(a, UCropActivity.class);
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return crop;
    }

    @Test
    public void orderListRowsOfferTheirStatusButtons() throws Exception {
        logIn();
        // Two fresh orders, one unpaid (status 1) and one being driven (status 3), for rows on
        // tabs 1 and 3.
        String unpaid = order(1, 2), renting = order(3, 2);
        Ac_OrderList list = start(Ac_OrderList.class, new Intent().putExtra("index", 1));
        View tab = tab(list, 1), row = row(tab, 0);
        assertEquals("订单号:" + unpaid, text(row, R.id.tv_order_number));
        assertEquals("待付款", text(row, R.id.tv_orderStatus));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel).getVisibility());
        click(row);
        assertEquals(unpaid, next(list, Ac_OrderDetails.class).getStringExtra("orderNo"));
        click(row.findViewById(R.id.tv_pay));
        // The pay screen gets the order's amount as a double, here the 1 sent by order().
        assertEquals(1.0, next(list, Ac_OrderPay.class).getDoubleExtra("price", 0), 0);

        View row3 = row(tab(list, 3), 0);
        assertEquals("待还车", text(row3, R.id.tv_orderStatus));
        click(row3.findViewById(R.id.tv_renew));
        assertEquals(renting, next(list, Ac_Renew.class).getStringExtra("orderNo"));
    }

    @Test
    public void tabsFilterByStatusPageByTenAndShowAnEmptyPage() throws Exception {
        logIn();
        Ac_OrderList list = start(Ac_OrderList.class, new Intent());
        View all = tab(list, 0);
        // The first page of the all-orders tab holds exactly 10 rows.
        assertEquals(10, count(all));
        // Lays out row 9, the end of the list, which the pull-up below starts from.
        row(all, 9);
        offline(() -> {
            pullUp(all);
            toastIs("服务链接失败,请稍后再试!");
        });
        logIn();
        pullUp(all);                                                  // the failed page 2 is asked again
        waitFor(() -> count(all) > 10);
        View done = tab(list, 5);
        for (int i = 0; i < count(done); i++)
            assertTrue(text(row(done, i), R.id.tv_orderStatus).matches("已完成|已取消|已退款|退款中"));

        // Logs in a brand new member the same way MemberTest.logInNew does, but resets the matcher
        // on each poll so find() always scans the latest output, and takes exactly six digits.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));   // a new member has no orders
        Ac_Login login = start(Ac_Login.class, null);
        type(login, R.id.edt_phone_number, phone);
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        Matcher code = Pattern.compile(phone + ": (\\d{6})").matcher("");
        try {
            tap(login, R.id.tv_getVerificationCode);
            waitFor(() -> code.reset(sms.toString()).find());
        } finally {
            System.setOut(out);
        }
        type(login, R.id.edt_VerificationCode, code.group(1));
        ((CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // That member has no orders, so tab 3 shows its empty view over zero rows.
        View empty = tab(start(Ac_OrderList.class, new Intent().putExtra("index", 3)), 3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, count(empty));
    }

    @Test
    public void cancelAsksWithTheServersMessageThenCancels() throws Exception {
        logIn();
        String no = order(1, 2);
        Ac_OrderList list = start(Ac_OrderList.class, new Intent().putExtra("index", 1));
        View all = tab(list, 0);
        // Page 2 of the all tab is loaded first, so that the reset to 10 rows after cancelling can
        // be seen.
        row(all, 9);
        pullUp(all);
        waitFor(() -> count(all) > 10);
        View tab = tab(list, 1);
        click(row(tab, 0).findViewById(R.id.tv_cancel));
        View d = dialog();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The confirmation text is the server's message for an unpaid order.
        assertEquals("订单尚未支付，确定要取消吗？", text(d, R.id.tv_dialog_content));
        click(d.findViewById(R.id.tv_dialog_confirm));
        assertFalse(prompt.isShowing());
        toastIs("取消成功");
        // On the server a cancelled order has status 7.
        assertEquals(7, detail(no).get("orderStatus").getAsInt());
        waitFor(() -> !text(row(tab, 0), R.id.tv_order_number).endsWith(no));   // reloaded on paySuccess
        waitFor(() -> count(all) == 10);                                         // 全部 starts again at page 1
        // Among the reloaded rows, only finished orders may show the evaluation button.
        for (int i = 0; i < 10; i++)
            if (!"已完成".equals(text(row(all, i), R.id.tv_orderStatus)))
                assertEquals(View.GONE, row(all, i).findViewById(R.id.tv_evaluation).getVisibility());
    }

    @Test
    public void detailsFollowTheStatusAndOfferItsActions() throws Exception {
        // splash() first, so the stored config and a location exist before the details need them.
        splash();
        logIn();
        Ac_OrderDetails d = start(Ac_OrderDetails.class, new Intent().putExtra("orderNo", order(1, 1)));
        waitFor(() -> "待支付".equals(text(d, R.id.tv_orderStatus)));
        // The pay intent is kept and later used to hand the pay screen's result back to the
        // details.
        tap(d, R.id.tv_order_pay);
        Intent pay = next(d, Ac_OrderPay.class);
        assertEquals(1.0, pay.getDoubleExtra("price", 0), 0);
        tap(d, R.id.img_take_navigation);
        assertTrue(clickText(dialog(), "高德地图"));
        assertEquals("com.autonavi.minimap", shadowOf(d).getNextStartedActivity().getPackage());
        AppApplication.mLocation = null;                           // no location yet: Baidu, which needs it, says so
        tap(d, R.id.img_take_navigation);
        assertTrue(clickText(dialog(), "百度地图"));
        toastIs("定位失败无法导航！");
        tap(d, R.id.rl_call_phone);
        assertTrue(clickText(dialog(), "确定"));
        assertEquals("tel:400-871-0000", shadowOf(d).getNextStartedActivity().getDataString());
        tap(d, R.id.tv_cost_detail);
        assertTrue(d.costDetailPopupView.isShow());
        Ac_OrderPay p = start(Ac_OrderPay.class, pay);             // paid from the balance: back on the details, they reload
        // Switching the payment method, then paying, pays from the balance and finishes the pay
        // screen.
        tap(p, R.id.rl_change);
        tap(p, R.id.btn_pay);
        waitFor(p::isFinishing);
        shadowOf(d).receiveResult(pay, shadowOf(p).getResultCode(), null);
        waitFor(() -> "待取车".equals(text(d, R.id.tv_orderStatus)));

        // An order already paid (status 2); opening the door starts the pick-up screen with
        // takeType 2 for that order.
        String pickUp = order(2, 1);
        Ac_OrderDetails d2 = start(Ac_OrderDetails.class, new Intent().putExtra("orderNo", pickUp));
        waitFor(() -> "待取车".equals(text(d2, R.id.tv_orderStatus)));
        tap(d2, R.id.ll_open_door);
        Intent open = next(d2, Ac_TakeOrReturnCar.class);
        assertEquals(2, open.getIntExtra("takeType", 0));
        assertEquals(pickUp, open.getStringExtra("orderNo"));
    }

    @Test
    public void violationDepositIsLeftToOfflinePayment() throws Exception {
        logIn();
        // A returned order (status 4) still has its violation deposit unpaid.
        String no = order(4, 2);
        Ac_OrderDetails d = start(Ac_OrderDetails.class, new Intent().putExtra("orderNo", no));
        waitFor(() -> "已还车".equals(text(d, R.id.tv_orderStatus)));
        assertEquals("未支付", text(d, R.id.tv_illegal_status));
        assertEquals("¥2000.0", text(d, R.id.tv_orderAmount));
        tap(d, R.id.tv_pay_illegal);
        toastIs("请进行线下支付");
        // Once asked, the button shows the offline-payment text and is no longer clickable, and
        // the server records illegalPayType "1".
        waitFor(() -> "请进行线下支付".equals(text(d, R.id.tv_pay_illegal)));
        assertFalse(d.findViewById(R.id.tv_pay_illegal).isClickable());
        assertEquals("1", detail(no).getAsJsonObject("orderIllegalDto").get("illegalPayType").getAsString());
    }

    @Test
    public void renewFromTheDetailsByTwoDays() throws Exception {
        logIn();
        // back is the planned return time, which the renew screen receives as its time extra.
        String no = order(3, 2), back = detail(no).get("alsoTime").getAsString();
        Ac_OrderDetails d = start(Ac_OrderDetails.class, new Intent().putExtra("orderNo", no));
        waitFor(() -> "待还车".equals(text(d, R.id.tv_orderStatus)));
        tap(d, R.id.tv_renew);
        Intent ask = next(d, Ac_Renew.class);
        assertEquals(back, ask.getStringExtra("time"));
        Ac_Renew r = start(Ac_Renew.class, ask);
        // Row 1 of the term list is the two-day term.
        click(row(r.getWindow().getDecorView(), R.id.rcy_tenancy_term, 1));
        assertEquals("2天", text(r, R.id.tv_month));
        tap(r, R.id.btn_renew_car);
        waitFor(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // The server's return time moves on by exactly 2 × DAY, 172800000 ms, from the old one.
        assertEquals(TIME.format(TIME.parse(back).getTime() + 2 * DAY), detail(no).get("alsoTime").getAsString());
        shadowOf(d).receiveResult(ask, Activity.RESULT_OK, null);
        // The shown duration grows from the 2 days set by order() to 4 days.
        waitFor(() -> "4天".equals(text(d, R.id.tv_orderDuration)));
        assertEquals(View.GONE, d.findViewById(R.id.ll_pay_un_menu).getVisibility());

        // Reuses the same request; the server refuses a second renewal with a toast and the screen
        // stays open.
        Ac_Renew again = start(Ac_Renew.class, ask);                // a renewed order can't be renewed again
        tap(again, R.id.btn_renew_car);
        toastIs("该订单当前不能续租");
        assertFalse(again.isFinishing());
    }

    @Test
    public void returnWithFourPhotosAndTheChecklist() throws Exception {
        splash();
        logIn();
        // A car being driven (status 3), returned through the details' return entry.
        String no = order(3, 1);
        Ac_OrderDetails d = start(Ac_OrderDetails.class, new Intent().putExtra("orderNo", no));
        waitFor(() -> "待还车".equals(text(d, R.id.tv_orderStatus)));
        tap(d, R.id.ll_return_car);
        Intent ask = next(d, Ac_TakeOrReturnCar.class);
        Ac_TakeOrReturnCar t = start(Ac_TakeOrReturnCar.class, ask);
        // Submitting without photos is refused, the first missing photo being named in the toast.
        tap(t, R.id.tv_submit);
        toastIs("请拍摄车辆左前45°照片！");
        // Each of the four photo slots goes through the picker, the crop and the upload.
        for (int slot : new int[]{R.id.img_car_left_t, R.id.img_car_right_t, R.id.img_car_left_b, R.id.img_car_right_b}) {
            tap(t, slot);
            photo(t);
        }
        tap(t, R.id.cb_has_trauma);
        type(t, R.id.tv_describe, "左后门有划痕");
        tap(t, R.id.tv_submit);
        Intent check = next(t, Ac_ReturnCarCheck.class);
        JsonObject o = detail(no);
        assertEquals(4, o.get("orderStatus").getAsInt());
        // The server holds status 4, four comma-separated photos, returnConsistent "1" from the
        // checked damage box, and the note.
        assertEquals(4, o.get("returnPhotos").getAsString().split(",").length);
        assertEquals("1", o.get("returnConsistent").getAsString());
        assertEquals("左后门有划痕", o.get("returnNote").getAsString());

        Ac_ReturnCarCheck c = start(Ac_ReturnCarCheck.class, check);
        tap(c, R.id.btn_next);
        toastIs("请认真做好各项检查！");
        View root = c.getWindow().getDecorView();
        // The checklist goes on only after every item has been tapped; the first try with none
        // tapped only shows a toast.
        for (int i = 0; i < ((RecyclerView) c.findViewById(R.id.rec_check)).getAdapter().getItemCount(); i++)
            click(row(root, R.id.rec_check, i).findViewById(R.id.ll_item));
        tap(c, R.id.btn_next);
        assertTrue(c.isFinishing());
        // Results unwind checklist → return screen → details, the details then showing the order
        // as returned.
        shadowOf(t).receiveResult(check, shadowOf(c).getResultCode(), null);
        assertTrue(t.isFinishing());
        shadowOf(d).receiveResult(ask, shadowOf(t).getResultCode(), null);
        waitFor(() -> "已还车".equals(text(d, R.id.tv_orderStatus)));
    }

    @Test
    public void checklistWithoutAStoredConfigLetsTheReturnGoOn() {
        // No login and no splash, so no checklist config is stored; next still finishes the
        // screen.
        Ac_ReturnCarCheck c = start(Ac_ReturnCarCheck.class, new Intent().putExtra("orderNo", "DD24000001"));
        tap(c, R.id.btn_next);
        assertTrue(c.isFinishing());
    }

    @Test
    public void evaluationNeedsTextAndSendsStarsTextAndPhoto() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Ac_OrderList list = start(Ac_OrderList.class, new Intent().putExtra("index", 5));
        View tab = tab(list, 5), row = null;
        // Scans the finished tab for the first row that offers evaluation, pulling up the next
        // page whenever the index reaches the loaded count; n copies i for the lambda.
        for (int i = 0; row == null; i++) {
            if (i == count(tab)) {
                pullUp(tab);
                int n = i;
                waitFor(() -> count(tab) > n);
            }
            if (row(tab, i).findViewById(R.id.tv_evaluation).getVisibility() == View.VISIBLE) row = row(tab, i);
        }
        // Drops the four-character order-number label in front of the number.
        String no = text(row, R.id.tv_order_number).substring(4);
        click(row.findViewById(R.id.tv_evaluation));
        Intent ask = next(list, Ac_OrderEvaluation.class);
        assertEquals(no, ask.getStringExtra("bizNo"));
        Ac_OrderEvaluation e = start(Ac_OrderEvaluation.class, ask);
        // The driver section shows only when the server's isGeneration is 1.
        assertEquals(detail(no).get("isGeneration").getAsInt() == 1 ? View.VISIBLE : View.GONE, e.findViewById(R.id.ll_driver).getVisibility());
        tap(e, R.id.btn_evaluation);
        toastIs("请输入评价内容");

        ((RatingBar) e.findViewById(R.id.ratingBar_service)).setRating(4);
        assertEquals("还不错", text(e, R.id.tv_service));
        click(row(e.getWindow().getDecorView(), R.id.rv_validate_mug, 0).findViewById(R.id.iv_picture));
        Intent crop = photo(e);
        // After one photo the photo list has two items.
        assertEquals(2, ((RecyclerView) e.findViewById(R.id.rv_validate_mug)).getAdapter().getItemCount());
        // The same crop answer is delivered twice in a row; the wait below then requires that no
        // loading dialog is still showing.
        for (int i = 0; i < 2; i++)   // two more, the second cropped before the first is up: no loading is left on screen
            shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", (Uri) crop.getParcelableExtra("com.yalantis.ucrop.OutputUri")));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof QMUITipDialog && d.isShowing()));
        type(e, R.id.edt_feeling, "车况很好，取还方便");
        tap(e, R.id.btn_evaluation);
        toastIs("评价成功");
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // The server then marks the order with isComments 1.
        assertEquals(1, detail(no).get("isComments").getAsInt());
    }
}
