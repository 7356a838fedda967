/*
 * Drives the order-payment and top-up screens through Robolectric against the test server from
 * ServerTest. Each payment method is checked by the toast it leaves, the activity it starts, the
 * result code, and the order status read back through OrdersTest's helpers. Whether Alipay and
 * UnionPay report a payment is set by static flags on AlipayAnswer and UnionPayAnswer, which tests
 * switch to paid before paying. The UnionPay control is a real PayActivity built in process, and
 * unionPay hands its result back to the paying screen.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.AlipayAnswer;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.UnionPayAnswer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.gallelia.yclc.app.ui.activity.OrdersTest.api;
import static com.gallelia.yclc.app.ui.activity.OrdersTest.detail;
import static com.gallelia.yclc.app.ui.activity.OrdersTest.dialog;
import static com.gallelia.yclc.app.ui.activity.OrdersTest.next;
import static com.gallelia.yclc.app.ui.activity.OrdersTest.order;
import static com.gallelia.yclc.app.ui.activity.OrdersTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying (issue 13): an order (J35, types 0, 5, 1), a top-up (J22), the UnionPay web page. */
public class PayTest extends ServerTest {

    /**
     * Runs after every test because both answer flags are shared static state, and a paid answer
     * left over would make a later test's payment succeed.
     */
    @After
    public void unpaid() {
        AlipayAnswer.paid(false);
        UnionPayAnswer.paid(false);
    }

    /**
     * The type extra is the code the screen reads for what is being paid; this file passes 0 for a
     * short order, 5 for a long order and 1 for a violation.
     */
    static Ac_OrderPay pay(String orderNo, double price, int type) {
        return start(Ac_OrderPay.class, new Intent().putExtra("orderNo", orderNo).putExtra("price", price).putExtra("type", type));
    }

    /** The UnionPay control the screen opened, run, its answer handed back. */
    static void unionPay(Activity a) {
        // next returns the intent the screen started for PayActivity. Building that activity with
        // the same intent and calling setup runs its start-up, which sets its result code and
        // intent. receiveResult then delivers that result to the paying screen as if the control
        // had returned.
        Intent request = next(a, PayActivity.class);
        PayActivity control = Robolectric.buildActivity(PayActivity.class, request).setup().get();
        shadowOf(a).receiveResult(request, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
    }

    @Test
    public void shortOrderPaidFromTheBalanceOpensItsDetails() throws Exception {
        logIn();
        String no = order(1, 2);
        Ac_OrderPay p = pay(no, 1.0, 0);
        assertEquals("¥1.00", OrdersTest.text(p, R.id.tv_price));
        // rl_change selects the balance, which needs no outside answer, so one tap on pay opens
        // the order details and finishes the pay screen.
        tap(p, R.id.rl_change);
        tap(p, R.id.btn_pay);
        assertEquals(no, next(p, Ac_OrderDetails.class).getStringExtra("orderNo"));
        assertTrue(p.isFinishing());
        // The server reports status 2 after a balance payment, whereas the failing attempts in the
        // next test leave it at 1.
        assertEquals(2, detail(no).get("orderStatus").getAsInt());
    }

    @Test
    public void otherMethodsAnswerUnpaidAndBackAsksBeforeLeaving() throws Exception {
        logIn();
        String no = order(1, 2);
        Ac_OrderPay p = pay(no, 1.0, 0);
        p.findViewById(R.id.btn_pay).performClick();               // WeChat, the default, then Alipay chosen before the reply
        p.onClick(p.findViewById(R.id.rl_apliy));
        // The method switches to Alipay before the WeChat reply is handled, so this first toast
        // still belongs to the WeChat attempt. The next pay tap uses Alipay, which answers unpaid
        // because the flag was reset.
        toastIs("您还没有安装微信，无法使用此功能！");
        tap(p, R.id.btn_pay);
        toastIs("支付失败");
        tap(p, R.id.rl_union_pay);
        tap(p, R.id.btn_pay);
        // UnionPayAnswer is unpaid here, so the control's result makes the screen toast a cancel
        // and stay open.
        unionPay(p);
        toastIs("用户取消了支付");
        assertFalse(p.isFinishing());
        assertEquals(1, detail(no).get("orderStatus").getAsInt());

        // Back does not leave at once but shows a dialog about the 30-minute limit. Confirm keeps
        // the screen open; cancel finishes it with RESULT_OK.
        p.onBackPressed();
        assertTrue(OrdersTest.text(dialog(), R.id.tv_dialog_content).startsWith("您的订单在30分钟内未支付"));
        OrdersTest.click(dialog().findViewById(R.id.tv_dialog_confirm));   // 继续支付
        assertFalse(p.isFinishing());
        p.onBackPressed();
        OrdersTest.click(dialog().findViewById(R.id.tv_dialog_cancel));    // 确认离开
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
    }

    @Test
    public void paidAnswersHandTheResultBackForLongOrdersAndViolations() throws Exception {
        logIn();
        // The amount due is read from the server so the pay screen is opened with the exact sum of
        // that long order.
        double due = api("app/longOrder/queryLongOrder.do", "longOrderNo=L0001", null).getAsJsonObject("data").get("amountPaid").getAsDouble();
        AlipayAnswer.paid(true);
        Ac_OrderPay longOrder = pay("L0001", due, 5);
        tap(longOrder, R.id.rl_apliy);
        tap(longOrder, R.id.btn_pay);
        // The Alipay result is not handled within the tap itself, so the test polls until the
        // screen finishes before reading its result code.
        waitFor(longOrder::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(longOrder).getResultCode());

        String no = order(4, 2);
        Ac_OrderPay violation = pay(no, 2000, 1);
        // 2000 is more than the 500 balance, so the balance is refused with a toast and the same
        // screen then pays by UnionPay.
        tap(violation, R.id.rl_change);                             // the balance (500) doesn't cover it
        tap(violation, R.id.btn_pay);
        toastIs("零钱余额不足");
        UnionPayAnswer.paid(true);
        tap(violation, R.id.rl_union_pay);
        tap(violation, R.id.btn_pay);
        unionPay(violation);
        assertTrue(violation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(violation).getResultCode());
    }

    @Test
    public void topUpSendsTheTypedAmount() {
        logIn();
        // An empty amount and then "0" are each refused with their own toast before 88 is typed.
        Ac_Recharge r = start(Ac_Recharge.class, new Intent());
        tap(r, R.id.btn_pay);
        toastIs("请输入充值金额！");
        type(r, R.id.tv_price, "0");
        tap(r, R.id.btn_pay);
        toastIs("支付金额有误");
        type(r, R.id.tv_price, "88");
        r.findViewById(R.id.btn_pay).performClick();               // WeChat asked for, then Alipay chosen before the reply
        r.onClick(r.findViewById(R.id.rl_apliy));
        toastIs("您还没有安装微信，无法使用此功能！");
        tap(r, R.id.btn_pay);
        // String.valueOf turns a null latest toast into "null" while polling. startsWith lets the
        // failure toast carry more text after its start.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        AlipayAnswer.paid(true);
        tap(r, R.id.btn_pay);
        waitFor(r::isFinishing);
        toastIs("支付成功");
    }

    @Test
    public void unionPayWebPageHandsItsAppLinksOn() {
        // The yclc.host property names the test server. The page is just a served file; the test
        // checks only that it loads and how links are handled.
        String url = "http://" + System.getProperty("yclc.host") + "/file-server/tos/shiyongshuoming.html";
        Ac_WebUPPay w = start(Ac_WebUPPay.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf(w.wvTask).getLastLoadedUrl());
        WebViewClient client = shadowOf(w.wvTask).getWebViewClient();
        // The client claims the upwrp: link by returning true and starts an ACTION_VIEW intent
        // carrying the same URI, instead of loading the link in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(w.wvTask, "upwrp://pay?tn=1"));
        Intent app = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("upwrp://pay?tn=1", app.getDataString());
    }
}
