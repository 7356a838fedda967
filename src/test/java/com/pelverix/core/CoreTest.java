/*
 * Robolectric tests of the core network and preferences code as the app's presenters call it. Each
 * test points RetrofitService at a fresh MockWebServer, queues replies and runs a presenter call.
 * report then pumps the main looper until the recording View gets its first callback. Checks cover
 * how status, HTTP code and unreadable bodies map to onSuccess or onError, when the token header
 * is sent, multipart upload, the member object stored in preferences and the finish broadcast. The
 * last test instead targets the build's configured API URL.
 */
package com.pelverix.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.impl.*;
import com.gallelia.yclc.app.ui.activity.Ac_AboutUs;
import com.google.gson.Gson;
import com.pelverix.core.data.CoreConfig;
import com.pelverix.core.network.RetrofitService;
import com.pelverix.core.network.model.*;
import com.pelverix.core.receiver.FinishBroadcast;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the core library as the presenters use it, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Name of the preferences file the token and member data are read from.
     */
    private static final String PREFS = "com.gallelia.yclc";
    /**
     * An arbitrary request code; every callback must echo it, which shows the presenter passed it
     * through.
     */
    private static final int ACTION = 4711;

    private MockWebServer server;
    /**
     * Shared by every call in a test; report clears its events before each call.
     */
    private final View view = new View();

    /** What the presenter reported: the callback and its model. */
    static class View implements BaseView {
        /**
         * Success callbacks add a "kind code" label and then the model; errors add one string.
         * Progress adds nothing, so report never stops on a progress update.
         */
        final List<Object> events = new ArrayList<>();
        public void onSuccess(BaseModel m, int code) { events.add("success " + code); events.add(m); }
        public void onSuccess(BaseListModel m, int code) { events.add("list " + code); events.add(m); }
        public void onSuccess(FileModel m, int code) { events.add("file " + code); }
        public void onError(int error, String message, int code) { events.add("error " + error + " " + message + " " + code); }
        public void onFileDownloadProgress(long written, long total, int id) { }
        public void onFileSuccess(BaseModel m, int code) { events.add("upload " + code); events.add(m); }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        RetrofitService.init(server.url("/").toString());   // as AppApplication does, with this server's url
        // Clears any token a previous test stored, so header checks start without one.
        SharedPreferencesUtil.putString(PREFS, "token", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the call, waits for the presenter's first report on the main looper and returns it. */
    private Object report(Runnable call) throws InterruptedException {
        // Cleared first so that index 0 is this call's report and not an earlier one.
        view.events.clear();
        call.run();
        // Callbacks from the network thread reach the view only when the main looper runs. It is
        // idled every 10 ms, for at most about 1000 rounds (roughly 10 s), before failing.
        for (int i = 0; view.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i > 1000) fail("no report");
            Thread.sleep(10);
        }
        // Only the label is returned; callers read the model at index 1 themselves.
        return view.events.get(0);
    }

    private Object login(MockResponse reply) throws InterruptedException {
        server.enqueue(reply);
        return report(() -> new LoginPresenterImpl(view).login(ACTION, "13800000000", "1234", "", 1, "cid", ""));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void replyReachesTheViewByItsStatusAndHttpCode() throws Exception {
        // Status 1 gives onSuccess with the parsed member data as the model.
        assertEquals("success " + ACTION, login(json("{'status':1,'message':'ok','data':{'memberNo':'M7','token':'T7'}}")));
        MemberInfoModel member = (MemberInfoModel) ((BaseModel) view.events.get(1)).getData();
        assertEquals("M7", member.getMemberNo());
        assertEquals("T7", member.getToken());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /app/member/login.do", request.getMethod() + " " + request.getPath());
        assertTrue(request.getBody().readUtf8().contains("phone=13800000000"));

        // Another status gives onError with that status as the error and the server's message.
        assertEquals("error 3 暂无数据 " + ACTION, login(json("{'status':3,'message':'暂无数据'}")));
        // A truncated or empty body cannot be parsed, and both give error 1000 with the same text.
        String format = "error 1000 无法解析的数据格式,请联系管理员！ " + ACTION;
        assertEquals(format, login(json("{'status':1,")));
        assertEquals(format, login(json("")));
        // HTTP failures map to error 1000 with the code in the message; 404, 500 and any other
        // code, here a body-less 204, each get their own text.
        assertEquals("error 1000 无法链接服务器,请稍后再试! 错误代码:404 " + ACTION, login(json("{'status':1}").setResponseCode(404)));
        assertEquals("error 1000 服务器内部错误,请稍后再试! 错误代码:500 " + ACTION, login(json("{'status':1}").setResponseCode(500)));
        assertEquals("error 1000 系统服务异常,请稍后再试! 错误代码:204 " + ACTION, login(new MockResponse().setResponseCode(204)));

        // Connection refused gives error 1000 with the connect-failure text and no code.
        server.shutdown();                                                     // nobody listening
        assertEquals("error 1000 服务链接失败,请稍后再试! " + ACTION, report(() ->
                new LoginPresenterImpl(view).login(ACTION, "13800000000", "1234", "", 1, "cid", "")));
    }

    @Test
    public void listAndJsonRequestsCarryTheTokenHeaderOnlyWhenThereIsOne() throws Exception {
        SharedPreferencesUtil.putString(PREFS, "token", "TOKEN-1");
        server.enqueue(json("{'status':1,'message':'','data':[{'orderNo':'DD1'},{'orderNo':'DD2'}]}"));
        assertEquals("list " + ACTION, report(() -> new OrderPresenterImpl(view).getOrderList(ACTION, "M1", "1", "1", "10")));
        List<?> orders = ((BaseListModel) view.events.get(1)).getData();
        assertEquals("DD2", ((OrderModel) orders.get(1)).getOrderNo());
        // The list request carries the stored token as a "token" header.
        assertEquals("TOKEN-1", server.takeRequest().getHeader("token"));

        server.enqueue(json("{'status':1}"));                               // a JSON body, with the token
        report(() -> new OrderPresenterImpl(view).orderComments(ACTION, "M1", "1", "DD1", "5", "好", "", true));
        RecordedRequest comments = server.takeRequest();
        assertEquals("TOKEN-1", comments.getHeader("token"));
        // The comment goes as a JSON body whose bizNo is the order number.
        assertEquals("DD1", new Gson().fromJson(comments.getBody().readUtf8(), java.util.Map.class).get("bizNo"));

        server.enqueue(json("{'status':1}"));                               // log-in sends an empty token: no header
        report(() -> new LoginPresenterImpl(view).login(ACTION, "1", "2", "", 1, "", ""));
        // This holds although TOKEN-1 is still stored.
        assertNull(server.takeRequest().getHeader("token"));

        SharedPreferencesUtil.putString(PREFS, "token", null);                  // logged out: no token, no header
        server.enqueue(json("{'status':1,'data':[]}"));
        report(() -> new OrderPresenterImpl(view).getOrderList(ACTION, "M1", "1", "1", "10"));
        assertNull(server.takeRequest().getHeader("token"));
    }

    @Test
    public void uploadSendsTheFileInPartFilesAndReachesOnFileSuccess() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes("UTF-8"));
        server.enqueue(json("{'status':1,'message':'ok','data':'/image-server/up/avatar.jpg'}"));
        assertEquals("upload " + ACTION, report(() -> new FileUploadPresenterImpl(view).uploadFile(ACTION, file)));
        assertEquals("/image-server/up/avatar.jpg", ((BaseModel) view.events.get(1)).getData());
        RecordedRequest upload = server.takeRequest();
        assertEquals("/app/file/upload.do", upload.getPath());
        String body = upload.getBody().readUtf8();
        // The file must be a multipart part named "files" with its own file name and bytes; the
        // body is the failure message.
        assertTrue(body, body.contains("name=\"files\"; filename=\"" + file.getName() + "\"") && body.contains("JPEGDATA"));
    }

    @Test
    public void memberObjectSurvivesThePreferencesRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        MemberInfoModel member = new Gson().fromJson(
                "{'memberNo':'M10001','token':'T','levelDiscount':0.95,'deposit':3000.5,'censorStatus':1}", MemberInfoModel.class);
        SharedPreferencesUtil.putPreferences(app, PREFS, "MEMBER_INFO", member);
        // getPreferences returns the stored object cast back to MemberInfoModel.
        MemberInfoModel back = (MemberInfoModel) SharedPreferencesUtil.getPreferences(app, PREFS, "MEMBER_INFO");
        // Comparing Gson output checks every field without relying on equals.
        assertEquals(new Gson().toJson(member), new Gson().toJson(back));
        SharedPreferencesUtil.putPreferences(app, PREFS, "MEMBER_INFO", null);  // log-out clears it
        // Storing null clears the entry, so reading it gives null.
        assertNull(SharedPreferencesUtil.getPreferences(app, PREFS, "MEMBER_INFO"));
    }

    @Test
    public void finishBroadcastClosesTheActivityThatRegisteredIt() {
        // setup runs the lifecycle through resume, by which point the screen has registered its
        // receiver.
        Activity screen = Robolectric.buildActivity(Ac_AboutUs.class).setup().get();
        Intent logOut = new Intent(CoreConfig.BROAD_ACTION);
        // The shadow application lists receivers registered for the broadcast's action.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(logOut);
        BroadcastReceiver finish = null;
        for (BroadcastReceiver r : receivers) if (r instanceof FinishBroadcast) finish = r;
        assertTrue(receivers.toString(), finish != null);
        // onReceive is called directly with the screen as context, the way the broadcast would
        // arrive.
        finish.onReceive(screen, logOut);                                       // Android hands it the activity
        assertTrue(screen.isFinishing());
    }

    /** Issue 8: the stand-in server's sign check, which the screens can't reach (they always sign right). */
    @Test
    public void standInServerRefusesAVerificationCodeRequestWithAWrongSign() throws Exception {
        // Replaces setUp's mock server URL with the build's API URL for this test only; the next
        // setUp sets it back.
        RetrofitService.init(BuildConfig.API_URL);
        // The sign passed does not match, so the server answers status 0 and the presenter reports
        // error 0 with the server's message.
        assertEquals("error 0 签名校验失败 " + ACTION, report(() -> new LoginPresenterImpl(view)
                .sendVerificationCode(ACTION, "13900000001", "1700000000000", "0123456789abcdef0123456789abcdef", "1")));
    }
}
