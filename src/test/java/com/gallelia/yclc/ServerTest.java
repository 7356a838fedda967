package com.gallelia.yclc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.app.ui.activity.Ac_Login;
import com.pelverix.core.utils.SharedPreferencesUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in-process on a free port of 127.0.0.1 for the
 * whole test run (TestAppApplication starts it, and sets yclc.host, before the app loads BuildConfig).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTest {

    public static final String PREFS = "com.gallelia.yclc";
    public static final String MEMBER_PHONE = "13800000000";
    public static final String MEMBER_PASSWORD = "Yclc2024pass";

    /** Idles the main looper, where the server's replies arrive, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, and the main looper idled so that the next tap isn't swallowed by ButterKnife's debouncing. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded member in as a user does: Ac_Login, password log-in, agreement ticked. */
    protected static void logIn() {
        Ac_Login login = start(Ac_Login.class, null);
        tap(login, R.id.tv_password_login);
        type(login, R.id.edt_phone_number, MEMBER_PHONE);
        type(login, R.id.edt_VerificationCode, MEMBER_PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /**
     * The server is gone (a dropped connection) while {@code during} runs, then starts again on the same port from its
     * seed, so logins are forgotten: the saved token goes too, and logIn() logs in again.
     */
    protected static void offline(Runnable during) throws IOException {
        StandInServer.stop();
        try {
            during.run();
        } finally {
            StandInServer.start(Integer.parseInt(System.getProperty("yclc.host").split(":")[1]));
            SharedPreferencesUtil.putString(PREFS, "token", "");
        }
    }
}
