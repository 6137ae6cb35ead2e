/*
 * Drives the login screen under Robolectric by building a fresh activity, typing a phone and
 * password, clicking the button and then reading the toast or the next started activity. The first
 * case walks the local checks in the order the screen applies them: empty account, too short, bad
 * format, empty password, too short. The other cases depend on the accounts the inherited test
 * server knows. A right password must leave the session values in shared preferences and open the
 * main screen. An unverified mobile must open verification instead, and a wrong password must show
 * the server's text and start nothing.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dordevio.jvm.activity.LoginActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.VerifyActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen: its own input checks, then the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * Holds the activity built by the latest submit, so a test can inspect its shadow afterwards.
     */
    private LoginActivity login;

    /**
     * Builds a new activity on every call, so nothing typed or shown before carries over. The
     * toast is read right after the click, which only catches local check messages; server answers
     * arrive later and need waitFor.
     */
    private String submit(String phone, String password) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_uname_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return toast();
    }

    @Test
    public void inputChecksGiveTheirMessages() {
        assertEquals(app().getString(R.string.loginActivity_input_account), submit("", "123456"));
        // Ten digits, one short of a full mobile, hits the length message before any format check.
        assertEquals(app().getString(R.string.loginActivity_input_account_long), submit("1380013800", "123456"));
        // Eleven digits pass the length check, so the rejection here comes from the format check.
        assertEquals("手机号格式不正确", submit("12800138000", "123456"));
        assertEquals(app().getString(R.string.loginActivity_input_password), submit("13800138000", ""));
        assertEquals("密码不得少于6位", submit("13800138000", "12345"));
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        submit("13800138000", "123456");
        // The login answer arrives asynchronously, so the started activity is only read once it
        // exists.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token must be exactly the one the test server issued for user 1001.
        assertEquals(server.tokens.get("1001"), SharedPrefsHelper.getString(app(), "tokens", ""));
        assertEquals("1001", SharedPrefsHelper.getString(app(), "user_id", ""));
        assertEquals("501", SharedPrefsHelper.getString(app(), "shop_id", ""));
        assertNotEquals("", SharedPrefsHelper.getString(app(), "expire_time", ""));
        assertEquals(false, SharedPrefsHelper.getBoolean(app(), "isExit"));
        // The default "" means this holds whether the key was never written or was written empty.
        assertEquals("", SharedPrefsHelper.getString(app(), "password", "")); // the password is not kept
    }

    @Test
    public void unverifiedMobileOpensVerify() {
        submit("13900139000", "654321");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(VerifyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The mobile is stored under "account" even though no session is stored on this path.
        assertEquals("13900139000", SharedPrefsHelper.getString(app(), "account", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit("13800138000", "999999");
        // Waits until the toast carries the server's text, after which nothing may have been
        // started.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
