/*
 * Checks the coupon, deposit, violation and invoice list screens against the test server,
 * comparing row counts with what the same endpoints return through MemberTest.api. Static helpers
 * wait for a list to fill, tap rows, and fake pull-up and pull-down gestures by sending touch
 * events to the list's parent. After each gesture they idle the main looper so the screen's
 * handlers run; RescueTest reuses failedLoadMore. Offline cases run inside ServerTest.offline and
 * check that a failed load returns the refresh layout to rest (translationY 0) and leaves the page
 * counter unchanged.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.model.CouponsModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static android.app.Activity.RESULT_OK;
import static com.gallelia.yclc.app.ui.activity.MemberTest.api;
import static com.gallelia.yclc.app.ui.activity.MemberTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, deposit records, traffic violations, invoices. */
public class RecordsTest extends ServerTest {

    /**
     * Waits until both the adapter count and the laid-out child count equal count, so every
     * position below count has a view holder. With a count of 0 it returns once the list is empty.
     */
    static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    static void tapRow(RecyclerView list, int position) {
        // This relies on rows() having waited for the row to be laid out; otherwise the holder is
        // null and the call throws. Idling the main looper runs whatever the click posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A pull up at the end of the list, which asks for the next page when load-more is on. */
    static void pullUp(RecyclerView list) {
        // Scrolling by 1 << 20 (1,048,576 px) reaches the bottom of any list here. The drag then
        // moves upward from y 500 to 100 at a fixed x of 100, with every event sharing one
        // timestamp.
        list.scrollBy(0, 1 << 20);
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Each pair holds the action code and the y value; the action is stored as a float and
        // cast back to int for MotionEvent.obtain.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A pull down at the top of the list, which reloads the first page. */
    static void pullDown(RecyclerView list) {
        // Mirrors pullUp: scroll to the top, then drag downward from y 100 to 500 so the parent
        // treats it as a refresh.
        list.scrollBy(0, -(1 << 20));
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * With the server gone, the screen's first page has failed: a pull up at its list asks for a page, which fails too,
     * and its indicator is finished.
     */
    static void failedLoadMore(Activity a, int id) {
        // Offline, the first page fails and shows one toast. Because that page never proved short,
        // load-more stays on, so the pull up sends a second request whose failure is the second
        // toast. A translationY of 0 shows the indicator was put back.
        waitFor(() -> ShadowToast.shownToastCount() == 1);   // the first page fails, so load-more stays on
        RecyclerView list = a.findViewById(id);
        pullUp(list);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0f, list.getTranslationY(), 0);
    }

    /** A pull down while the server is gone: the reload fails. */
    static void pullDownOffline(RecyclerView list) throws Exception {
        // Only the reload runs while the server is cut off; the toast wait finishes inside the
        // block, before the server comes back.
        offline(() -> {
            pullDown(list);
            waitFor(() -> "服务链接失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /**
     * Calls the same endpoint the screen uses. A null data element, as for a member with no
     * records, counts as zero rows.
     */
    static int size(String path) throws Exception {
        JsonElement data = api(path);
        return data == null ? 0 : data.getAsJsonArray().size();
    }

    @Test
    public void couponsAreListedToViewOnly() throws Exception {
        logIn();
        Ac_Coupons coupons = start(Ac_Coupons.class, new Intent().putExtra("type", 1));
        RecyclerView list = rows(coupons, R.id.rcy_coupons, size("app/orderday/memberCouponList.do"));
        // With type 1 the screen is view-only: there is no submit button, and tapping a coupon
        // does not mark it selected.
        assertEquals(View.GONE, coupons.findViewById(R.id.btn_submit).getVisibility());
        tapRow(list, 0);
        assertFalse(coupons.couponsModels.get(0).isSelect());
        pullUp(list);
        // After a short first page, a pull up requests nothing, so the page number stays 1.
        assertEquals("a short first page is the last", 1, coupons.mPageNo);
    }

    @Test
    public void couponPickedForAnOrderMustReachItsThreshold() throws Exception {
        logIn();
        JsonArray offered = api("app/orderday/memberCouponList.do").getAsJsonArray();
        // -1 means not yet found. The loop keeps the first index of each kind, where isStandard 1
        // marks a coupon with a spending threshold. The seeded list must hold both kinds, or
        // get(-1) below throws.
        int threshold = -1, plain = -1;
        for (int i = 0; i < offered.size(); i++) {
            boolean standard = offered.get(i).getAsJsonObject().get("isStandard").getAsInt() == 1;
            if (standard && threshold < 0) threshold = i;
            if (!standard && plain < 0) plain = i;
        }
        String preset = offered.get(plain).getAsJsonObject().get("couponId").getAsString();
        // carVehicleRental 1.0 is an order amount too low for the threshold coupon. couponId
        // preselects the plain coupon, which the list shows as selected.
        Ac_Coupons coupons = start(Ac_Coupons.class, new Intent().putExtra("carVehicleRental", 1.0).putExtra("couponId", preset));
        RecyclerView list = rows(coupons, R.id.rcy_coupons, offered.size());
        assertTrue(coupons.couponsModels.get(plain).isSelect());
        // Choosing the threshold coupon and submitting is refused with a toast and the screen
        // stays open. Tapping the plain coupon again makes it the choice returned as a serialized
        // CouponsModel.
        tapRow(list, threshold);
        tap(coupons, R.id.btn_submit);
        assertEquals("订单金额小于满减条件", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        tapRow(list, plain);
        tap(coupons, R.id.btn_submit);
        assertEquals(RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals(preset, ((CouponsModel) shadowOf(coupons).getResultIntent().getSerializableExtra("coupons")).getCouponId());
    }

    @Test
    public void aFailedCouponReloadLeavesNoneToSubmit() throws Exception {
        logIn();
        Ac_Coupons coupons = start(Ac_Coupons.class, new Intent().putExtra("carVehicleRental", 1.0));
        RecyclerView list = rows(coupons, R.id.rcy_coupons, size("app/orderday/memberCouponList.do"));
        // After the failed offline reload, submit sets no result, so the code stays
        // RESULT_CANCELED.
        pullDownOffline(list);
        tap(coupons, R.id.btn_submit);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coupons).getResultCode());
        assertEquals("the pull-down is over", 0, list.getTranslationY(), 0);
    }

    @Test
    public void depositRecordsAreListed() throws Exception {
        logIn();
        Ac_Deposit deposit = start(Ac_Deposit.class, new Intent());
        RecyclerView list = rows(deposit, R.id.rcy_illegal, size("app/member/getMemberDepositList.do"));
        pullUp(list);
        // The pull up stays on page 1. The offline pull down afterwards must still bring the
        // layout back to rest.
        assertEquals(1, deposit.mPageNo);
        pullDownOffline(list);
        assertEquals("the pull-down is over", 0, list.getTranslationY(), 0);
    }

    @Test
    public void violationsAreListed() throws Exception {
        logIn();
        Ac_IllegalList illegal = start(Ac_IllegalList.class, new Intent());
        pullUp(rows(illegal, R.id.rcy_illegal, size("app/member/queryMemberCarIllegalData.do")));
        assertEquals(1, illegal.mPageNo);
    }

    @Test
    public void aFailedLoadMoreOfViolationsStopsItsSpinnerAndIsAskedAgain() throws Exception {
        offline(() -> {
            Ac_IllegalList illegal = start(Ac_IllegalList.class, new Intent());
            failedLoadMore(illegal, R.id.rcy_illegal);
            // The page counter stays 1 after the failed load-more, so the next pull up asks for
            // the same page again.
            assertEquals(1, illegal.mPageNo);
        });
    }

    @Test
    public void aNewMemberHasNoRecords() {
        MemberTest.logInNew();
        // For a freshly registered member, each of the four screens must show its empty view once
        // its first load returns nothing.
        for (Class<? extends Activity> screen : Arrays.asList(Ac_Coupons.class, Ac_Deposit.class, Ac_IllegalList.class, Ac_Invoce.class)) {
            Activity a = start(screen, new Intent());
            waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void invoiceForAllTripsIsApplied() throws Exception {
        logIn();
        JsonArray trips = api("app/invoice/mobileList.do").getAsJsonArray();
        double total = 0;
        // Adds up every trip's payableAmount so the summary line can be compared with the screen's
        // total, formatted to two decimals.
        for (JsonElement t : trips) total += t.getAsJsonObject().get("payableAmount").getAsDouble();
        Ac_Invoce invoice = start(Ac_Invoce.class, new Intent());
        RecyclerView list = rows(invoice, R.id.rcy_invoice, trips.size());
        // Next stays unclickable until trips are chosen. The pull down after select-all reloads
        // unchecked rows and clears the choice, so next is disabled again before the second
        // select-all.
        assertFalse(invoice.bt_next.isClickable());
        tap(invoice, R.id.ly_all);
        pullDown(list);                                            // the reload comes unchecked, and so does the choice
        waitFor(() -> list.getTranslationY() == 0);
        assertFalse(invoice.cbx_all.isChecked());
        assertFalse(invoice.bt_next.isClickable());
        tap(invoice, R.id.ly_all);
        assertEquals(String.format("%d个行程共%.2f元（满200包邮）", trips.size(), total), text(invoice, R.id.tv_content));
        assertTrue(invoice.bt_next.isClickable());
        tap(invoice, R.id.bt_next);
        // The request carries every trip's order number. Robolectric does not launch it, so the
        // test starts the submit screen itself with that intent.
        IntentForResult toSubmit = shadowOf(invoice).getNextStartedActivityForResult();
        assertEquals(trips.size(), toSubmit.intent.getStringArrayListExtra("orderNos").size());

        Ac_Invoce_Submit submit = start(Ac_Invoce_Submit.class, toSubmit.intent);
        tap(submit, R.id.tv_invoice_type1);
        tap(submit, R.id.tv_personage);
        type(submit, R.id.et_invoice_title, "张云");
        type(submit, R.id.et_invoice_id, "530102199005201234");
        type(submit, R.id.et_invoice_member_name, "张云");
        type(submit, R.id.et_invoice_member_phone, MEMBER_PHONE);
        type(submit, R.id.et_invoice_member_email, "zhangyun@example.com");
        tap(submit, R.id.bt_submit);
        waitFor(submit::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Handing the submit screen's result code back makes the invoice screen finish. The
        // server's list then no longer contains any of the submitted order numbers.
        shadowOf(invoice).receiveResult(toSubmit.intent, shadowOf(submit).getResultCode(), null);
        assertTrue(invoice.isFinishing());
        JsonElement left = api("app/invoice/mobileList.do");
        for (JsonElement t : trips) assertFalse(String.valueOf(left).contains(t.getAsJsonObject().get("orderNo").getAsString()));
    }

    @Test
    public void invoiceFormRefusesEmptyFieldsAndTheServerAnInvoicedOrder() {
        logIn();
        ArrayList<String> invoiced = new ArrayList<>(Arrays.asList("DD24000007"));
        Ac_Invoce_Submit submit = start(Ac_Invoce_Submit.class, new Intent().putExtra("price", "988.0").putStringArrayListExtra("orderNos", invoiced));
        // Pairs of field id and the toast expected while that field is empty, in the order the
        // form checks them. Each round taps submit, checks the toast for the first empty field,
        // then types "1" into it so the next round reaches the next field.
        Object[] fields = {R.id.et_invoice_title, "请输入发票抬头", R.id.et_invoice_id, "请输入纳税人识别码",
                R.id.tv_companyAddress, "请输入公司地址", R.id.tv_tel, "请输入公司联系方式", R.id.edt_accountBank, "请输入公司开户银行名称",
                R.id.edt_accountNo, "请输入公司开户银行账号", R.id.et_invoice_member_name, "请输入收件人姓名",
                R.id.et_invoice_member_phone, "请输入联系手机", R.id.et_invoice_member_email, "请输入邮箱"};
        for (int i = 0; i < fields.length; i += 2) {
            tap(submit, R.id.bt_submit);
            assertEquals(fields[i + 1], ShadowToast.getTextOfLatestToast());
            type(submit, (Integer) fields[i], "1");
        }
        // With every field filled, the request reaches the server, which refuses the already
        // invoiced order with a toast naming it, and the form stays open.
        tap(submit, R.id.bt_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("订单DD24000007不能开票"));
        assertFalse(submit.isFinishing());
    }
}
