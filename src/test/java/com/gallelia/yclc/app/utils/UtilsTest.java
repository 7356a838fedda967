/*
 * Drives the order-confirmation and car-choice screens against a MockWebServer and checks the
 * prices, day counts and dates they show and post, then calls the rounding, date and Alipay result
 * helpers directly. In the order test one server and one activity carry every step. Each confirm
 * enqueues a refusal and then reads the posted JSON, so server replies and taken requests must
 * stay in step. The member discount, member number, censor status and grace hours are written to
 * preferences under PREFS before a screen starts, because the screens read them from there.
 */
package com.gallelia.yclc.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.model.*;
import com.gallelia.yclc.app.ui.activity.Ac_ChoseCars;
import com.gallelia.yclc.app.ui.activity.Ac_OrderConfirm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.network.RetrofitService;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.*;

import okhttp3.mockwebserver.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the money and date helpers that order prices rest on, through the screens that use them
 * (order confirmation, car choice), and the Alipay result parsers with the maps the SDK hands over.
 */
public class UtilsTest extends ServerTest {

    /**
     * Gson's fromJson(String) reads leniently, which is why every JSON literal here can use single
     * quotes.
     */
    private static final Gson GSON = new Gson();
    /**
     * Builds the take and return times put into the order bean and parses the take time back, so
     * both sides share one pattern.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Searches the whole window's decor view, so any TextView on screen is found; an id that is
     * absent or not a TextView throws instead of returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /**
     * The times are spliced into the JSON text unescaped, so they must not contain quotes. Take
     * and return city are the same code, and orderDuration is a string the screens may recount.
     */
    private static CreateOrderBean bean(String take, String back, String days) {
        return GSON.fromJson("{'appointmentTakeTime':'" + take + "','appointmentReturnTime':'" + back + "','orderDuration':'" + days + "','isAutomatic':2,"
                + "'startParkNo':'S001','takeCity':{'cityCode':'530100','cityName':'昆明市'},'returnCity':{'cityCode':'530100','cityName':'昆明市'}}", CreateOrderBean.class);
    }

    /** The order the screen sends when confirmed (refused, so the screen stays). */
    private static JsonObject confirm(Ac_OrderConfirm c, MockWebServer server) throws Exception {
        // Status 0 refuses the order, so the screen stays open and the same activity can be
        // confirmed again; the reply is queued before the tap so it is waiting when the request
        // arrives.
        server.enqueue(new MockResponse().setBody("{'status':0,'message':'库存不足'}"));
        tap(c, R.id.tv_confirm_order);
        // takeRequest blocks until the screen posts, and the body is parsed as a JSON object, so
        // the confirm request must carry a JSON body.
        return new JsonParser().parse(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
    }

    /**
     * A null json answers RESULT_CANCELED with no data, which is the "back without a coupon" case;
     * otherwise the picked CouponsModel returns under "coupons".
     */
    private static void coupon(Ac_OrderConfirm c, String json) {
        tap(c, R.id.tv_choose_coupons);
        Intent pick = shadowOf(c).getNextStartedActivity();                        // to Ac_Coupons
        // 0.95 × 134.3 × 3 = 382.755, the rental before charges, so charges never count towards a
        // coupon's threshold.
        assertEquals(382.755, pick.getDoubleExtra("carVehicleRental", 0), 0);      // the threshold is checked on the discounted rental
        shadowOf(c).receiveResult(pick, json == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                json == null ? null : new Intent().putExtra("coupons", GSON.fromJson(json, CouponsModel.class)));
        // Runs the tasks the result posted to the main looper, so the recomputed totals are on
        // screen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rental = member discount × average price × days; charges once or per day, optional ones when
     * switched on; coupons off the rental only; offline rent pays a down payment; the deposit only
     * when paid online. Amounts are exact decimals, shown rounded half up to cents.
     */
    @Test
    public void orderConfirmationPricesFollowTheOrderRules() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            RetrofitService.init(server.url("/").toString());
            // levelDiscount 0.95 is the member discount the rental is multiplied by.
            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), PREFS, "MEMBER_INFO",   // where the screen reads it
                    GSON.fromJson("{'memberNo':'M1','levelDiscount':0.95}", MemberInfoModel.class));
            SharedPreferencesUtil.putString(PREFS, "memberNo", "M1");
            SharedPreferencesUtil.putInt(PREFS, "censorStatus", 1);
            // From the asserted totals: ruleType 0 charges once (A, 20.1) and ruleType 1 per day
            // (B, 10.1). C has isSelect 1, making it optional, and isSelected 0, so it starts
            // switched off. downPayment '30' is a percentage.
            server.enqueue(new MockResponse().setBody("{'status':1,'data':{'modelId':'M01','averagePrice':134.3,'depositFee':1000,'downPayment':'30','listOrderCharge':["
                    + "{'id':'1','name':'A','amount':'20.1','isSelect':'0','isSelected':'0','ruleType':'0'},"
                    + "{'id':'2','name':'B','amount':'10.1','isSelect':'0','isSelected':'0','ruleType':'1'},"
                    + "{'id':'3','name':'C','amount':'4.9','isSelect':'1','isSelected':'0','ruleType':'1'}]}}"));
            // Take and return are exactly three days apart, matching orderDuration "3".
            Ac_OrderConfirm c = start(Ac_OrderConfirm.class, new Intent().putExtra("orderBean", bean("2030-03-05 09:05:00", "2030-03-08 09:05:00", "3"))
                    .putExtra("carDetails", GSON.fromJson("{'modelId':'M01','modelName':'朗逸','url':'car/m01.png'}", CarModel.class)));
            // The charge list's adapter is set only once the car data reply has been applied, so
            // the wait ensures prices are on screen.
            waitFor(() -> ((RecyclerView) c.findViewById(R.id.rcy_order_change)).getAdapter() != null);
            // Consumes the car-data request so that the next takeRequest, in confirm, gets the
            // order post.
            assertEquals("/app/carInfo/getSelectCarModelData.do", server.takeRequest().getPath());

            // Shown as MM-dd HH:mm, without the year.
            assertEquals("03-05 09:05", text(c, R.id.tv_take_car_time));
            assertEquals("¥382.76", text(c, R.id.tv_carVehicleRental));          // 0.95 × 134.3 × 3 = 382.755
            assertEquals("¥433.16", text(c, R.id.tv_carRentalAmount));           // + 20.1 once + 10.1 × 3
            assertEquals("¥1433.16", text(c, R.id.tv_order_price));              // + deposit 1000, paid online
            tap(c, R.id.cb_order_explain);
            JsonObject sent = confirm(c, server);
            // The rental amount is posted unrounded (382.755 + 20.1 + 30.3), while the order
            // amount 1433.155 is rounded half up to 1433.16.
            assertEquals("433.155", sent.get("carRentalAmount").getAsString());
            assertEquals("1433.16", sent.get("orderAmount").getAsString());

            RecyclerView charges = c.findViewById(R.id.rcy_order_change);
            // Without a measure and layout the RecyclerView binds no rows and
            // findViewHolderForAdapterPosition returns null; 4000 px high is enough for all three
            // rows.
            charges.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            charges.layout(0, 0, 1080, charges.getMeasuredHeight());
            // Position 2 is charge C, the only optional one.
            charges.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_service).performClick();   // optional 4.9 a day
            shadowOf(Looper.getMainLooper()).idle();
            // 382.755 + 20.1 + (10.1 + 4.9) × 3 = 447.855, shown as 447.86.
            assertEquals("¥447.86", text(c, R.id.tv_carRentalAmount));           // 382.755 + 65.1
            // 447.855 + 1000 deposit = 1447.855, rounded to 1447.86.
            assertEquals("1447.86", confirm(c, server).get("payAmount").getAsString());

            // isStandard 1 means a threshold coupon: 382.755 reaches 300, so 50 comes off and
            // 447.855 − 50 = 397.855 shows as 397.86.
            coupon(c, "{'couponId':'C1','couponType':0,'isStandard':1,'standardReduction':300,'fullAmountReduction':50}");
            // The amounts are doubles, so the label prints 300.0 and 50.0.
            assertEquals("满300.0 减50.0", text(c, R.id.tv_choose_coupons));
            assertEquals("¥397.86", text(c, R.id.tv_carRentalAmount));
            coupon(c, "{'couponId':'C2','couponType':0,'isStandard':0,'fullAmountReduction':500}");
            assertEquals("¥65.10", text(c, R.id.tv_carRentalAmount));             // more than the rental: rental 0, charges stay
            // couponType 1 reads fullAmountReduction as a rate: 382.755 × 0.85 = 325.34175, plus
            // 65.1 gives 390.44175.
            coupon(c, "{'couponId':'C3','couponType':1,'fullAmountReduction':0.85}");
            assertEquals("¥390.44", text(c, R.id.tv_carRentalAmount));           // 382.755 × 0.85 + 65.1
            // 382.755 × 0.15 = 57.41325 with no binary-double tail, which shows the discount is
            // computed in exact decimals.
            assertEquals("57.41325", confirm(c, server).get("discountAmount").getAsString());
            coupon(c, null);                                                      // back without a coupon
            // Cancelling drops the previous 15 % coupon and the label returns to its default text.
            assertEquals("选择优惠券", text(c, R.id.tv_choose_coupons));
            assertEquals("¥447.86", text(c, R.id.tv_carRentalAmount));

            tap(c, R.id.cb_offline);                                              // rent offline: 30 % now
            assertEquals("¥1134.36", text(c, R.id.tv_order_price));              // 447.855 × 30 % = 134.3565, + 1000
            sent = confirm(c, server);
            // 30 % of 447.855 = 134.3565, rounded half up to 134.36.
            assertEquals("134.36", sent.get("downPayment").getAsString());
            // The order amount stays the full price; only the pay amount falls to down payment
            // plus deposit.
            assertEquals("1447.86", sent.get("orderAmount").getAsString());
            assertEquals("1134.36", sent.get("payAmount").getAsString());
        } finally {
            // Shut down in finally so the port is freed even when an assert fails.
            server.shutdown();
        }
    }

    /** Days of a rental as the car choice counts them: whole days, one more when the rest exceeds the grace hours (dayTime). */
    @Test
    public void rentalDaysCountWholeDaysAndTheGraceHours() throws Exception {
        // 86400000 ms is one day, so the take time is 09:05 on the next day in local time.
        Date take = TIME.parse(new SimpleDateFormat("yyyy-MM-dd 09:05:00").format(new Date(System.currentTimeMillis() + 86400000L)));
        // Grace 4 h: 3120 min = 2 days 4 h, so 2 days; 3121 min is past the grace, so 3. 180 min
        // is 3 h within grace, so 0. Grace 6 h: 1740 min = 1 day 5 h, so 1.
        for (int[] c : new int[][]{{4, 3120, 2}, {4, 3121, 3}, {4, 180, 0}, {6, 1740, 1}}) {   // grace hours, minutes to the return, days
            // Written before the activity starts, so each case's screen reads its own grace hours.
            SharedPreferencesUtil.putInt(PREFS, "dayTime", c[0]);
            String back = TIME.format(new Date(take.getTime() + c[1] * 60000L));
            // A fresh screen for each case; the duration "2" passed in is ignored in favour of the
            // screen's own count.
            Ac_ChoseCars cars = start(Ac_ChoseCars.class, new Intent().putExtra("orderBean", bean(TIME.format(take), back, "2")));
            tap(cars, R.id.tv_editor);
            // The minutes are the failure message, so a failing case can be identified.
            assertEquals(c[1] + " min", c[2] + "天", text(cars, R.id.tv_day));
            assertTrue(text(cars, R.id.tv_star_week).endsWith("  09:05"));
        }
    }

    /** What lists and other screens show through the helpers. */
    @Test
    public void helpersRoundHalfUpOnExactDecimalsAndReadServerDates() {
        // The one-argument form always shows two decimals, keeping the trailing zero.
        assertEquals("12.50", DoubleUtils.round(12.5));                            // Ac_OrderPay
        // Gives 1.01 rather than 1.00, so the helper must round the decimal text of the double,
        // not its binary value.
        assertEquals("1.01", DoubleUtils.round(1.005, 2));                         // 1.005 is 1.00499… as a double
        assertEquals(9.5, DoubleUtils.mul(0.95, 10), 0);                           // OrderPriceAdapter's "9.5折"
        // Only the magnitude is asserted: 12.345 rounds half up to 12.35, and the sign is left
        // unchecked.
        assertEquals(12.35, Math.abs(CalculateUtils.round(-12.345, 2)), 0);        // ReturnCarInfoActivity's refund
        // As doubles 0.1 + 0.2 is 0.30000000000000004; the helper's sum must compare equal to 0.3.
        assertEquals(0, ECCalculateUtils.compareTo(DoubleUtils.add(0.1, 0.2), 0.3));   // Ac_Invoce's total
        assertEquals("2019-03-05", DataUtils.strToDate("2019-03-05 14:07:00", new SimpleDateFormat("yyyy-MM-dd")));
        // Text that does not match the expected pattern gives null instead of throwing.
        assertNull(DataUtils.strToDateLong("05.03.2019"));
        Calendar t = Calendar.getInstance();
        // The Calendar uses the default time zone, as timeToDate's output does; the format stops
        // at minutes, so leftover milliseconds do not matter.
        t.set(2019, Calendar.MARCH, 5, 14, 7, 0);
        assertEquals("2019-03-05 14:07", DataUtils.timeToDate(t.getTimeInMillis()));   // invoices' epoch millis
    }

    /** The maps Alipay's authV2 and payV2 hand back; Ac_Login logs in on 9000 with result_code 200, as user_id. */
    @Test
    public void alipayResultsAreRead() {
        Map<String, String> auth = new HashMap<>();
        auth.put("resultStatus", "9000");
        // Pairs are separated by & and each value is wrapped in double quotes.
        auth.put("result", "success=\"true\"&auth_code=\"A1b=\"&result_code=\"200\"&user_id=\"2088102\"");
        // With true the quotes around values are removed; the next assert shows that false keeps
        // them.
        AuthResult ok = new AuthResult(auth, true);
        assertEquals("9000 200 2088102", ok.getResultStatus() + " " + ok.getResultCode() + " " + ok.getUser_id());
        assertEquals("\"2088102\"", new AuthResult(auth, false).getUser_id());
        // PayResult hands back the result text unparsed.
        assertEquals("success=\"true\"&auth_code=\"A1b=\"&result_code=\"200\"&user_id=\"2088102\"", new PayResult(auth).getResult());
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("memo", "用户取消");
        // With no result entry, result code and user id stay null rather than throwing.
        AuthResult none = new AuthResult(cancelled, true);
        assertEquals("6001 null null", none.getResultStatus() + " " + none.getResultCode() + " " + none.getUser_id());
        // Every field is printed in braces, and a missing result prints as null.
        assertEquals("resultStatus={6001};memo={用户取消};result={null}", new PayResult(cancelled).toString());   // Ac_Recharge's toast
    }
}
