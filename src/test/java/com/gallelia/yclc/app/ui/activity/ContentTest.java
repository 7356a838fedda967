/*
 * Exercises the message list and detail screens, the web view screens, the travel guide screens
 * and the evaluation dialog against the server's data. Tests open screens with start, read what
 * they show through small finders that take either an activity or a view, and compare it with the
 * same data fetched from the API using the stored token. Screens a test starts are read back as
 * intents from the activity's shadow and started in turn, so each test walks a chain of screens.
 * Sharing is checked through the intent handed to the WeChat package, and pull-to-refresh through
 * synthetic touch drags.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.dialog.EvaluationDialog;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.ui.fragment.Frg_ScenicSpot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Messages, web pages and travel guides (J24, J25, J57, J58). */
public class ContentTest extends ServerTest {

    /**
     * Lets the finders take an activity, meaning its whole window, or any view such as a list row
     * or a fragment's root.
     */
    private static View view(Object in) {
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
    }

    private static String text(Object in, int id) {
        return ((TextView) view(in).findViewById(id)).getText().toString();
    }

    /**
     * The main looper is run first, so replies and adapter updates already queued are bound before
     * the list is read.
     */
    private static RecyclerView list(Object in, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return view(in).findViewById(id);
    }

    /** The platform WebView inside the X5 stand-in. */
    private static WebView web(Activity activity) {
        // The first child of the my_WebView container is cast to the platform WebView.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.my_WebView)).getChildAt(0);
    }

    /**
     * Consumes the next started intent and asserts that it targets the given screen before
     * returning it.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the item of the bottom share sheet and returns the request handed to WeChat. */
    private static Intent share(Activity page, int item) {
        // The title bar's right button opens the sheet, and the item is found as a child of the
        // first view in the dialog's content.
        tap(page, R.id.tvRight);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(item).performClick();
        assertFalse(sheet.isShowing());
        Intent wx = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The scene extra must equal the tapped position, so items 0 and 1 send with scenes 0 and
        // 1.
        assertEquals(item, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        return wx;
    }

    /** A finger dragged down (dy > 0) or up over the list. */
    private static void drag(View layout, float dy) {
        // Every event carries the same time. The finger starts at (100, 400) and moves in ten
        // equal steps, so a dy of 600 passes through y 460, 520 and so on up to 1000, where it is
        // lifted.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** The data of a reply of the server's API, asked with the member's token. */
    private static <T> T api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_URL + path).openConnection();
        String token = SharedPreferencesUtil.getString(PREFS, "token");
        // The token header is sent only when a token is stored, so calls made before log-in go out
        // without it.
        if (token != null) c.setRequestProperty("token", token);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            // The data field is cast without a check to whatever type the caller assigns: a
            // JsonArray for lists or a JsonObject for one record. A wrong type fails with
            // ClassCastException at the caller.
            return (T) new JsonParser().parse(in).getAsJsonObject().get("data");
        }
    }

    /**
     * Reads one string field from the i-th row of a list reply.
     */
    private static String s(JsonArray rows, int i, String key) {
        return rows.get(i).getAsJsonObject().get(key).getAsString();
    }

    /** The app's start: the splash fetches the config and opens the main screen. */
    private static Ac_TravelMain main() {
        // The splash needs these permissions and a GPS provider to go on. It then starts the main
        // screen, whose intent is taken from the splash and opened.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return start(Ac_TravelMain.class, next(welcome, Ac_TravelMain.class));
    }

    @Test
    public void messageTappedOpensInTheWebViewAndIsMarkedRead() throws Exception {
        logIn();
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        tap(home, R.id.tv_message);
        Ac_Message messages = start(Ac_Message.class, next(home, Ac_Message.class));
        // The same first page is fetched from the API to compare with what the list shows.
        JsonArray server = api("app/message/getMessageList.do", "pageNo=1&pageSize=10");
        waitFor(() -> list(messages, R.id.rcy_message).getChildCount() == server.size());
        View row = list(messages, R.id.rcy_message).getChildAt(0);
        assertEquals(s(server, 0, "title"), text(row, R.id.tv_title));

        // Tapping a row opens the message in Ac_WebView, with the row's memo as the URL and a
        // fixed title.
        row.performClick();
        Intent page = next(messages, Ac_WebView.class);
        assertEquals(s(server, 0, "memo"), page.getStringExtra("url"));
        assertEquals("消息详情", page.getStringExtra("title"));
        // Marking a message read happens after the tap, so the list is fetched again until the
        // first message's readStatus is "1".
        waitFor(() -> s(api("app/message/getMessageList.do", "pageNo=1&pageSize=10"), 0, "readStatus").equals("1"));
    }

    @Test
    public void aFailedLoadMoreOfMessagesIsAskedAgain() throws Exception {
        // Run offline, the load-more fails and the page number stays at 1, so the next attempt
        // asks for the same page again.
        offline(() -> {
            Ac_Message messages = start(Ac_Message.class, new Intent());
            RecordsTest.failedLoadMore(messages, R.id.rcy_message);
            assertEquals(1, messages.mPageNo);
        });
    }

    @Test
    public void messageDetailsShowTitleTimeAndContent() throws Exception {
        logIn();
        // The first message from the API supplies both the id passed in and the expected title,
        // push time and content.
        JsonObject message = ((JsonArray) api("app/message/getMessageList.do", "pageNo=1&pageSize=10")).get(0).getAsJsonObject();
        Ac_MessageDetails details = start(Ac_MessageDetails.class, new Intent().putExtra("messageId", message.get("messageId").getAsString()));
        waitFor(() -> text(details, R.id.tv_title).equals(message.get("title").getAsString()));
        assertEquals(message.get("pushTime").getAsString(), text(details, R.id.tv_pushTime));
        assertEquals(message.get("content").getAsString(), text(details, R.id.tv_content));
    }

    @Test
    public void webViewKeepsLinksInsideAndBackWalksTheHistory() {
        String agreement = BuildConfig.TOS_URL + "fuwuxieyi.html", link = BuildConfig.TOS_URL + "yinsishuoming.html";
        Ac_WebView page = start(Ac_WebView.class, new Intent().putExtra("url", agreement).putExtra("title", "服务协议"));
        WebView web = web(page);
        assertEquals(agreement, shadowOf(web).getLastLoadedUrl());
        assertEquals("服务协议", text(page, R.id.tvTitle));
        // History entries are pushed by hand as each page loads, so back has a page to return to.
        shadowOf(web).pushEntryToHistory(agreement);

        // Returning true means the link is handled in place: it loads in the same web view and no
        // other screen is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(web).pushEntryToHistory(link);

        // The back key steps back in the web view while it has history and leaves the screen open;
        // the title bar's back button closes the screen.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(agreement, web.getUrl());
        assertFalse(page.isFinishing());
        tap(page, R.id.imgBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerOpensTheShareWebViewThatSharesToWeChat() throws Exception {
        Ac_TravelMain home = start(Ac_TravelMain.class, null);
        // The banner's first child is the pager that holds the banner pages, and pages appear only
        // once the banner data arrives.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = next(home, Ac_ShareWebView.class);
        JsonArray banners = api("app/home/getHomeAdvertData.do", "");
        assertEquals(s(banners, 0, "link"), intent.getStringExtra("url"));

        Ac_ShareWebView page = start(Ac_ShareWebView.class, intent);
        assertEquals(s(banners, 0, "link"), shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(s(banners, 0, "title"), text(page, R.id.tvTitle));
        // Share item 1 sends the first banner's link as the web page URL.
        Intent wx = share(page, 1);
        assertEquals(s(banners, 0, "link"), wx.getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void webViewTextShowsTheHtmlAsText() {
        String html = "<p>取车须知</p><p>请携带<b>身份证</b></p>";
        Ac_WebViewText page = start(Ac_WebViewText.class, new Intent().putExtra("text", html).putExtra("title", "须知"));
        // The screen shows the markup as plain text, the same string Html.fromHtml gives.
        assertEquals(Html.fromHtml(html).toString(), text(page, R.id.tv_text));
        assertEquals("须知", text(page, R.id.tvTitle));
    }

    @Test
    public void travelTabOpensGuidesByTabAndAGuideWithItsLink() throws Exception {
        Ac_TravelMain home = main();
        // The third entry of the main screen's tab row is tapped, then the first offer, which
        // opens the guides screen.
        list(home, R.id.rcy_tab).getChildAt(2).performClick();
        list(home, R.id.today_special_offer).getChildAt(0).performClick();
        Ac_TravelGuides guides = start(Ac_TravelGuides.class, next(home, Ac_TravelGuides.class));
        TabLayout tabs = guides.findViewById(R.id.tab_cay);
        // The guides screen has two tabs, and the first tab's list matches the LabelType=1 page.
        assertEquals(2, tabs.getTabCount());
        assertEquals("景点", tabs.getTabAt(0).getText());
        assertEquals("美食", tabs.getTabAt(1).getText());

        JsonArray tours = api("app/tour/queryTourList.do", "LabelType=1&pageNo=1");
        waitFor(() -> list(guides, R.id.rcy_car).getChildCount() == tours.size());
        View cell = list(guides, R.id.rcy_car).getChildAt(0);
        assertEquals(s(tours, 0, "title"), text(cell, R.id.menu_name));
        // The image check only looks for the row's url in the controller's string form, not for a
        // loaded image.
        assertTrue(((SimpleDraweeView) cell.findViewById(R.id.today_image)).getController().toString().contains(s(tours, 0, "url")));
        cell.performClick();
        Intent intent = next(guides, Ac_TravelGuidesDetails.class);
        assertEquals(s(tours, 0, "tourismNo"), intent.getStringExtra("tourismNo"));

        Ac_TravelGuidesDetails details = start(Ac_TravelGuidesDetails.class, intent);
        waitFor(() -> s(tours, 0, "link").equals(shadowOf(web(details)).getLastLoadedUrl()));
        assertEquals(s(tours, 0, "title"), text(details, R.id.tvTitle));
        // A guide with a link shows it in the web view and hides the text view;
        // guideThatIsNoLinkShowsItsHtml covers the reverse.
        assertEquals(View.GONE, details.findViewById(R.id.tv_content).getVisibility());
        assertEquals(s(tours, 0, "link"), share(details, 0).getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void guideThatIsNoLinkShowsItsHtml() throws Exception {
        // T002 is read from the API first, so the screen is started with the same title and
        // attractions type the server reports.
        JsonObject tour = api("app/tour/getTourDetails.do", "tourismNo=T002");
        Ac_TravelGuidesDetails details = start(Ac_TravelGuidesDetails.class, new Intent().putExtra("tourismNo", "T002")
                .putExtra("title", tour.get("title").getAsString()).putExtra("attractionsType", tour.get("attractionsType").getAsInt()));
        waitFor(() -> text(details, R.id.tv_content).equals(Html.fromHtml(tour.get("text").getAsString()).toString()));
        // With no link, the text view shows the HTML and the web view is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.my_WebView).getVisibility());
        assertEquals(tour.get("title").getAsString(), text(details, R.id.tvTitle));
    }

    @Test
    public void guidesTabsRefreshAndStopPagingAtAShortPage() throws Exception {
        main();
        Ac_TravelGuides guides = start(Ac_TravelGuides.class, null);
        ((TabLayout) guides.findViewById(R.id.tab_cay)).getTabAt(1).select();
        JsonArray tours = api("app/tour/queryTourList.do", "LabelType=2&pageNo=1");
        // Fragment 1 is the one for the selected second tab, and its list matches the LabelType=2
        // page.
        View second = guides.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> list(second, R.id.rcy_car).getChildCount() == tours.size());
        assertEquals(s(tours, 1, "title"), text(list(second, R.id.rcy_car).getChildAt(1), R.id.menu_name));

        // A drag down of 600 pulls to refresh: the loading dialog shows, hides once the reply is
        // in, and the list keeps the same row count.
        drag(second.findViewById(R.id.refreshLayout), 600);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertEquals(tours.size(), list(second, R.id.rcy_car).getAdapter().getItemCount());

        // A drag up after a page shorter than a full one must leave the list unshifted, with its
        // translation still 0.
        drag(second.findViewById(R.id.refreshLayout), -600);
        assertEquals(0f, list(second, R.id.rcy_car).getTranslationY(), 0);
    }

    @Test
    public void scenicSpotPullsTheRowsOfItsDictId() throws Exception {
        // Frg_ScenicSpot is hosted by no screen, so it is added over the content of a guides
        // screen with the arguments it reads: dictId "2" and an empty order.
        Ac_TravelGuides host = start(Ac_TravelGuides.class, null);
        Frg_ScenicSpot spots = new Frg_ScenicSpot();
        Bundle args = new Bundle();
        args.putString("dictId", "2");
        args.putSerializable("orderBean", new CreateOrderBean());
        spots.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, spots).commitNow();
        JsonArray tours = api("app/tour/queryTourList.do", "LabelType=2&pageNo=1");

        // Its rows come in after a pull, and they match the LabelType=2 page, the label that
        // dictId "2" asks for.
        drag(spots.getView().findViewById(R.id.refreshLayout), 600);
        waitFor(() -> list(spots.getView(), R.id.rcy_car).getChildCount() == tours.size());
        View row = list(spots.getView(), R.id.rcy_car).getChildAt(0);
        assertEquals(s(tours, 0, "introduce"), text(row, R.id.menu_introduce));
        assertTrue(((SimpleDraweeView) row.findViewById(R.id.today_image)).getController().toString().contains(s(tours, 0, "url")));
        // The loading dialog is gone once the rows are shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void evaluationDialogHandsBackItsThreeRatings() {
        Activity host = start(Ac_TravelGuides.class, null);
        float[] got = new float[3];
        // The listener stores the three ratings in got and dismisses the dialog itself.
        EvaluationDialog dialog = new EvaluationDialog(host, R.style.custom_prompt_dialog, (d, service, speed, fault) -> {
            got[0] = service; got[1] = speed; got[2] = fault;
            d.dismiss();
        });
        dialog.show();
        ((RatingBar) dialog.findViewById(R.id.ratingBar_service)).setRating(4);
        ((RatingBar) dialog.findViewById(R.id.ratingBar_speed)).setRating(3);
        ((RatingBar) dialog.findViewById(R.id.ratingBar_dispose)).setRating(2);
        View root = dialog.getWindow().getDecorView();
        // Each rating gets its own label: 4, 3 and 2 stars give the three texts checked here.
        assertEquals("还不错", text(root, R.id.tv_service));
        assertEquals("一般", text(root, R.id.tv_speed));
        assertEquals("不满意", text(root, R.id.tv_dispose));
        // The submit button hands the current ratings to the listener.
        dialog.findViewById(R.id.btn_evaluation).performClick();
        assertArrayEquals(new float[]{4, 3, 2}, got, 0);
        assertFalse(dialog.isShowing());

        // The dialog is shown again to check that the close icon dismisses it too.
        dialog.show();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
