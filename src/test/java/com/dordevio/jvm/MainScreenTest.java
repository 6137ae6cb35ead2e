/*
 * Exercises the main activity, whose tabs host other activities inside one content view. It also
 * covers its session check on resume, which sends to login when the expiry has passed or the token
 * is empty, and its double-back exit. Another part covers the dialog that appears on any screen
 * once the account is signed in elsewhere, with its exit and sign-in-again choices. The last part
 * covers the publish-goods button, which depends on the signed-in account's shop. Each test signs
 * in first through the inherited helper, because the checks read the stored session.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordevio.jvm.activity.FeedbackActivity;
import com.dordevio.jvm.activity.LoginActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.MainHomeActivity;
import com.dordevio.jvm.activity.MainMessagecenterActivity;
import com.dordevio.jvm.activity.MainMoreActivity;
import com.dordevio.jvm.activity.MainProfileActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsselfsupportActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen's tabs, its session and back rules, the session check on resume, and the publish-goods entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * setup() runs create, start and resume, so the session check has already run when this
     * returns.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsShowTheirScreensInsideMain() {
        signIn("13800138000", "123456");
        MainActivity main = main();
        ViewGroup content = main.findViewById(R.id.tab_content);
        // Home is the tab shown before any click.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MainHomeActivity);
        // Each tab button pairs with the screen it must show. Home comes last, so the loop also
        // proves switching back to the first tab.
        int[] tabs = {R.id.tab_btn_profile, R.id.tab_btn_message, R.id.tab_btn_more, R.id.tab_btn_home};
        Class<?>[] screens = {MainProfileActivity.class, MainMessagecenterActivity.class, MainMoreActivity.class,
            MainHomeActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Exactly one child means the previous tab's view was replaced, not stacked
            // underneath.
            assertEquals(1, content.getChildCount());
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
        main.findViewById(R.id.tab_btn_more).performClick();
        assertNotNull(content.getChildAt(0).findViewById(R.id.bt_exitApp));
    }

    @Test
    public void expiredOrMissingSessionSendsToLogin() {
        signIn("13800138000", "123456");
        SharedPrefsHelper.putString(app(), "expire_time", "0");
        MainActivity main = main();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An empty token with an expiry a day ahead (86400 seconds) shows that a missing token
        // alone is enough to send to login.
        SharedPrefsHelper.putString(app(), "tokens", "");
        SharedPrefsHelper.putString(app(), "expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        main = main();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceShowsTheHintTwiceExits() {
        signIn("13800138000", "123456");
        MainActivity main = main();
        // The Enter key is delivered to the focused view, so focusing the More button turns the
        // key press into a click on it.
        main.findViewById(R.id.tab_btn_more).requestFocus(); // other keys reach the focused view
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MainMoreActivity);
        // The back key is handled on ACTION_UP. The first press only shows a custom toast view
        // whose info_tv carries the hint.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.info_tv);
        assertEquals(app().getString(R.string.press_again_exit), hint.getText().toString());
        assertTrue(!main.isFinishing());
        // A second press straight after the first finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Signs in, then signs the same account in "on another device", and resumes a screen. */
    private Activity screenAfterLoginElsewhere() {
        // Signs in through the app so a session is stored, then logs the same account in again
        // directly at the test server, leaving the app's stored token as it was.
        signIn("13800138000", "123456");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800138000");
        params.put("password", "123456");
        server.answer("/auth/login", params);
        // The feedback screen stands for any screen. The dialog is looked for only after its
        // resume, and it appears asynchronously, hence the wait for its button.
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.triple_first_btn) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("你的账号在其他设备上登录", title.getText().toString());
        return screen;
    }

    @Test
    public void loginElsewhereExitClearsTheSessionAndClosesAll() {
        Activity screen = screenAfterLoginElsewhere();
        // The first button must clear the token, finish the screen and start nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.triple_first_btn).performClick();
        // The default "x" makes the check fail if the key was removed; the token must have been
        // written as "".
        assertEquals("", SharedPrefsHelper.getString(app(), "tokens", "x"));
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loginElsewhereSignInAgainOpensLogin() {
        Activity screen = screenAfterLoginElsewhere();
        // The cancel button is the sign-in-again choice: the same clearing and finishing, but
        // login is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals("", SharedPrefsHelper.getString(app(), "tokens", "x"));
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishGoodsRoutesByTheShopsKind() {
        // The first account's shop needs no choice, and the self-support screen opens for a result
        // with an empty goodstype extra.
        signIn("13800138000", "123456");
        MainActivity main = main();
        main.findViewById(R.id.tab_btn_shop).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent self = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewlyincreasedgoodsselfsupportActivity.class.getName(), self.getComponent().getClassName());
        assertEquals("", self.getStringExtra("goodstype"));

        // Signing in a second account replaces the stored session. This shop asks first through an
        // option dialog, and its first option leads to distribution.
        signIn("13500135000", "222222");
        MainActivity wang = main();
        wang.findViewById(R.id.tab_btn_shop).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_firstbtn_box) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_firstbtn_box).performClick();
        assertEquals(NewlyincreasedgoodsdistributionActivity.class.getName(),
                shadowOf(wang).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
