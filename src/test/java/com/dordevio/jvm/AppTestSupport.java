/*
 * Base class for the Robolectric tests. Before every test it makes sure one in-process stub server
 * is running, and it points the app's API URL and the JVM's HTTP proxy at that server. The helpers
 * drive the app the way its screens do: signIn writes the shared-preference keys a login leaves
 * behind, newSeller registers through the stub first, and waitFor pumps the main looper while
 * answers come back on other threads. Subclasses read results through toast, text and clipboard,
 * or read the stub's fields directly.
 */
package com.dordevio.jvm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.stub.StubServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stub server in-process, the server setting pointed at it, waiting for answers, toasts.
 */
public abstract class AppTestSupport {

    /**
     * Static, so every test and test class in the JVM shares one server and its data, and changes
     * a test makes to that data stay visible to later tests.
     */
    protected static StubServer server;
    protected static int port;

    @Before
    public void pointAtServer() throws Exception {
        // The server is started only once, on the first test.
        if (server == null) {
            server = new StubServer("stubs/server/seed.json");
            // The URL and the proxy use the port the server reports here, not the argument passed
            // in.
            port = server.start(0);
        }
        // Reset before every test because some tests append to or replace the URL; calling this
        // method again in the middle of a test restores it.
        AppConstants.apiUrl = "http://127.0.0.1:" + port;
        // Plain HTTP requests from the JVM go through the stub as their proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time and fails the test.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Each round first runs the tasks posted to the main looper, so callbacks from network
            // threads take effect before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short pause lets background threads make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // Works only for toasts that carry the app's custom layout, whose content TextView it
        // reads.
        return ((TextView) view.findViewById(R.id.custom_toast_content)).getText().toString();
    }

    /** Signs the mobile in at the server and stores the session as the login screen does. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> signIn(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // Uses the stub's answer directly and takes the session from its "data" map, so signing in
        // never goes through the login screen.
        Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) server.answer("/auth/login", params)).get("data");
        SharedPrefsHelper.putString(app(), "account", mobile);
        SharedPrefsHelper.putBoolean(app(), "isExit", false);
        SharedPrefsHelper.putString(app(), "tokens", (String) data.get("tokens"));
        SharedPrefsHelper.putString(app(), "user_id", (String) data.get("uid"));
        SharedPrefsHelper.putString(app(), "shop_id", (String) data.get("shop_id"));
        // expire_time goes through String.valueOf instead of a cast, so any value type in the
        // answer map is accepted.
        SharedPrefsHelper.putString(app(), "expire_time", String.valueOf(data.get("expire_time")));
        return data;
    }

    /** Registers the mobile as a new seller (with a shop of its own) at the server, signs it in and returns its uid. */
    protected static String newSeller(String mobile) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        // A verification code must be requested first. The stub keeps it in codes under the
        // mobile, and reg is then sent with that code and a fixed password, which signIn reuses.
        server.answer("/auth/SendVerifyCode", p);
        p.put("vcode", server.codes.get(mobile));
        p.put("password", "123456");
        server.answer("/auth/reg", p);
        return (String) signIn(mobile, "123456").get("uid");
    }

    /** The text of the TextView with this id under the root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A finger pulls the view down (dy > 0) or up (dy < 0) by dy pixels and lets go. */
    protected static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // The sequence is a press at (100, 400), a move halfway, a move to the full offset, and a
        // release there, 50 ms apart. Example: dy = -1000 moves to y = -100 and then to y = -600.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** The text on the clipboard. */
    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
