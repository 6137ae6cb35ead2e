/*
 * Exercises the app's launch, registration and password-reset flows against the stub server from
 * AppTestSupport. Each test builds an activity with Robolectric and sets fields or clicks buttons.
 * It then checks what followed: the next started activity, the latest toast or dialog, stored
 * preferences, or the server's own maps of releases, codes and tokens. Some tests edit shared
 * server state or AppConstants.apiUrl, and the release edits are undone in finally blocks.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dordevio.jvm.activity.ForgetPwdActivity;
import com.dordevio.jvm.activity.LoginActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.VerifyActivity;
import com.dordevio.jvm.activity.WelcomeActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Launch (version check and the first screen), registration through Verify, and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignUpTest extends AppTestSupport {

    /** Runs the clock on until the activity has started another one, and returns that one's class name. */
    private static String nextScreen(Activity activity) {
        // Idles in 500 ms steps until a start is queued, then consumes that intent so a later
        // check on the same activity sees only newer starts.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchWithoutSessionOpensLoginAndWithSessionOpensMain() {
        // The only difference between the two launches is the signIn between them. A fresh launch
        // leads to Login, and a launch after a successful sign-in leads to Main.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
        signIn("13800138000", "123456");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
    }

    /**
     * Adds a copy of the first release with versionCode 2 and the given type, so the launch sees a
     * second release entry. The dialog shown before the launch is captured, so the wait ends only
     * when a different dialog appears. The finally block removes the added release even if the
     * wait fails, leaving the release list as other tests expect.
     */
    private AlertDialog launchWithRelease(int type) {
        JsonObject release = server.releases.get(0).getAsJsonObject().deepCopy();
        release.addProperty("versionCode", 2);
        release.addProperty("type", type);
        server.releases.add(release);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        } finally {
            server.releases.remove(release);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerReleaseOffersTheDownload() {
        // With type 0, the positive button starts an ACTION_VIEW for the release's download
        // address. The start comes from the application context, so it is read from the app's
        // shadow and not from an activity's.
        launchWithRelease(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://download.example/app/install", view.getDataString());
    }

    @Test
    public void cancellingAnOptionalUpdateGoesOnAndAForcedOneClosesAll() {
        // Cancelling a type 0 dialog does not stop the flow: after 2 seconds of clock, Login has
        // been started from the app context.
        AlertDialog dialog = launchWithRelease(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Login is built first so that an open activity exists; cancelling a type 1 dialog must
        // leave it finishing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        dialog = launchWithRelease(1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void serverDownShowsTheToastThenGoesOn() {
        // Nothing listens on loopback port 1, so the request fails. The network_fail toast must
        // appear, and the launch still moves on to Login.
        AppConstants.apiUrl = "http://127.0.0.1:1";
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> app().getString(R.string.network_fail).equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
    }

    @Test
    public void releaseLackingAKeyStillGoesOn() {
        // The release has a newer versionCode but no download key; the launch must still reach
        // Login without showing an update dialog.
        JsonObject release = server.releases.get(0).getAsJsonObject().deepCopy();
        release.addProperty("versionCode", 2);
        release.remove("download");
        server.releases.add(release);
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
        } finally {
            server.releases.remove(release);
        }
    }

    @Test
    public void registerThroughVerify() {
        // The account and password are stored in preferences before Verify is built, and the
        // server's codes map is keyed by that stored account.
        SharedPrefsHelper.putString(app(), "account", "13700137000");
        SharedPrefsHelper.putString(app(), "password", "777777");
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        Button getCode = verify.findViewById(R.id.id_getcode);
        // After the click, the button shows a counting label and stays disabled until the
        // countdown ends.
        getCode.performClick();
        waitFor(() -> server.codes.containsKey("13700137000"));
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertTrue(!getCode.isEnabled());
        EditText code = verify.findViewById(R.id.id_verify_code);
        // A two-digit code is rejected locally: the toast is asserted at once, with no wait for a
        // server reply.
        code.setText("12");
        verify.findViewById(R.id.id_authentication).performClick();
        assertEquals(app().getString(R.string.message_code_invalid), toast());
        String sent = server.codes.get("13700137000");
        // The wrong code is picked so it never equals the sent one: "1111" when "0000" was sent,
        // otherwise "0000". The server's rejection then arrives as a toast.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.id_authentication).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // The right code leads to Main. It also stores user_id, a token equal to the server's
        // token for that id, and a non-empty shop_id.
        code.setText(sent);
        verify.findViewById(R.id.id_authentication).performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        String uid = SharedPrefsHelper.getString(app(), "user_id", "");
        assertEquals(server.tokens.get(uid), SharedPrefsHelper.getString(app(), "tokens", ""));
        assertTrue(!SharedPrefsHelper.getString(app(), "shop_id", "").isEmpty());

        // 61 seconds of clock run the countdown out, so the button is re-enabled with its retry
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        EditText phone = forget.findViewById(R.id.fp_phone_et);
        // With an empty phone field, the click only shows the input_account toast; no code request
        // reaches the server.
        forget.findViewById(R.id.fp_sms_send_btn).performClick();
        assertEquals(app().getString(R.string.loginActivity_input_account), toast());
        phone.setText("13600136000");
        forget.findViewById(R.id.fp_sms_send_btn).performClick();
        waitFor(() -> server.codes.containsKey("13600136000"));
        ((EditText) forget.findViewById(R.id.fp_password_et)).setText("888888");
        EditText code = forget.findViewById(R.id.fp_verify_code_et);
        // An empty code gives input_verify, and a three-digit code gives input_verify_long. Both
        // checks happen before any server call.
        forget.findViewById(R.id.fp_reset_pwd_btn).performClick();
        assertEquals(app().getString(R.string.loginActivity_input_verify), toast());
        code.setText("123");
        forget.findViewById(R.id.fp_reset_pwd_btn).performClick();
        assertEquals(app().getString(R.string.loginActivity_input_verify_long), toast());
        // The code the server actually issued for this phone completes the reset and returns to
        // Login.
        code.setText(server.codes.get("13600136000"));
        forget.findViewById(R.id.fp_reset_pwd_btn).performClick();
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());

        // Queries the server directly, with no app involved: "111111" gets code 0 and the newly
        // set "888888" gets code 1. The used verification code is also gone from server.codes.
        Map<String, String> login = new HashMap<>();
        login.put("mobile", "13600136000");
        login.put("password", "111111");
        assertEquals(0, ((Map<?, ?>) server.answer("/auth/login", login)).get("code"));
        login.put("password", "888888");
        assertEquals(1, ((Map<?, ?>) server.answer("/auth/login", login)).get("code"));
        assertNull(server.codes.get("13600136000"));
    }
}
