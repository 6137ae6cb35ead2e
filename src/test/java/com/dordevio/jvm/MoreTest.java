/*
 * Drives the More tab and every screen reachable from it through Robolectric, checking what each
 * click starts, shows or stores. Most tests begin with moreTab(), which signs in, builds the Main
 * activity, switches to its fourth tab and drains the start queue. Clicks are then matched to the
 * activity starts they cause through started() and screen(), and to dialogs through
 * latestDialogWith() and updateDialog(). The update tests add a release to the shared fake server
 * with release() and always take it away in a finally block with remove(). The tests that find no
 * newer release depend on that list being left as it was.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.activity.AboutUsActivity;
import com.dordevio.jvm.activity.BuyGoodsActivity;
import com.dordevio.jvm.activity.EnsureActivity;
import com.dordevio.jvm.activity.FeedbackActivity;
import com.dordevio.jvm.activity.LoginActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.MainAddhelpActivity;
import com.dordevio.jvm.activity.MainMoreActivity;
import com.dordevio.jvm.activity.MyaccountActivity;
import com.dordevio.jvm.activity.TermsActivity;
import com.dordevio.jvm.activity.UpdateActivity;
import com.dordevio.jvm.activity.VersionInfoActivity;
import com.dordevio.jvm.activity.WholesaleMarketActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.service.DownloadBinder;
import com.dordevio.jvm.service.DownloadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

/**
 * The More tab and the screens it and the web links open: update check and download, call service, log out,
 * feedback, version info, about us, terms, secured-transaction info, web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestSupport {

    /** Signs in, opens Main and its fourth tab, and returns the More screen inside it. */
    private static MainMoreActivity moreTab() {
        // The session must exist before Main is built, because the tab screens read it when they
        // are created.
        signIn("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_btn_more).performClick();
        // getNextStartedActivity pops one intent per call, so this empty loop empties the queue.
        // That way a later started() only sees what the test's own clicks launch.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the tabs' own starts are not this area's
        }
        // The More screen is an embedded activity inside Main's LocalActivityManager, not a
        // started one, so it is read back from there after the tab click.
        return (MainMoreActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Waits for a started activity matching the test, skipping others. */
    private static Intent started(Predicate<Intent> test) {
        // A one-slot array lets the lambda hand its match back out, since a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every intent is popped as it is tested, so intents that don't match are consumed and
            // lost; a test that waits for two starts must ask in the order they happen.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (test.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // This is the first match found in the queue; any intents started after it stay queued for
        // the next call.
        return found[0];
    }

    private static Predicate<Intent> screen(Class<?> type) {
        // Implicit intents such as ACTION_CALL or ACTION_VIEW have no component, so the null check
        // lets screen() reject them instead of throwing.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    private static Dialog latestDialogWith(int id) {
        // Waiting for the view id as well as for a dialog skips any older dialog, which stays the
        // latest until the new one is built.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds one release entry the fake server can offer on a version check. In these tests type 0
     * lets cancel lead to version info, and type 1 makes either button finish the More screen.
     */
    private static JsonObject release(int type) {
        JsonObject r = new JsonObject();
        r.addProperty("versionCode", 2);
        r.addProperty("versionName", "1.1");
        r.addProperty("versionMsg", "修复了若干问题");
        r.addProperty("size", "2.3M");
        r.addProperty("type", type);
        r.addProperty("download", "http://download.example/app/install");
        // The add is made under the server object's monitor, the same lock remove() takes, so the
        // list is never changed outside it.
        synchronized (server) {
            server.releases.add(r);
        }
        return r;
    }

    private static void remove(JsonObject release) {
        synchronized (server) {
            server.releases.remove(release);
        }
    }

    private static AlertDialog updateDialog(MainMoreActivity more) {
        // ShadowAlertDialog keeps returning the last dialog ever shown, so the old one is
        // remembered and the wait below ends only once a different dialog appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        more.findViewById(R.id.rl_versionInformation).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message text also proves that a newer release was found, since without one no dialog
        // is shown at all.
        assertEquals("是否下载更新?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Presses a button of the update dialog; its listener runs from the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs the work the click posted, such as starting the next screen,
        // before the caller asserts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void moreTabRowsOpenAccountFeedbackAndAbout() {
        MainMoreActivity more = moreTab();
        // rows and screens are parallel arrays: row i must start screens[i].
        int[] rows = {R.id.rl_myaccount, R.id.rl_feedback, R.id.rl_aboutUs};
        Class<?>[] screens = {MyaccountActivity.class, FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            started(screen(screens[i]));
        }
    }

    @Test
    public void newerReleaseIsDownloadedThroughTheServiceAndHandedToTheInstaller() throws Exception {
        // The release is added before the tab is opened so the version check made from the tab can
        // see it.
        JsonObject release = release(0);
        try {
            MainMoreActivity more = moreTab();
            press(updateDialog(more), AlertDialog.BUTTON_POSITIVE);
            Intent update = started(screen(UpdateActivity.class));
            // With a type 0 release, accepting the update leaves the More screen open.
            assertFalse(more.isFinishing());
            // The service is created here and its binder is registered for the DownloadService
            // component, so when UpdateActivity binds it gets this very instance and its stop can
            // be checked.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindService(
                    new ComponentName(app(), DownloadService.class), service.onBind(null));
            File apk = new File(Environment.getExternalStorageDirectory(), "bbm/apk/bbm_app_update.apk");
            // Deleting any earlier file means the content compared below can only come from this
            // download.
            apk.delete();

            UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
            assertEquals("1.1", ((TextView) screen.findViewById(R.id.tv_update_version)).getText().toString());
            assertEquals("2.3M", ((TextView) screen.findViewById(R.id.tv_update_size)).getText().toString());
            assertEquals("修复了若干问题", ((TextView) screen.findViewById(R.id.tv_update_message)).getText().toString());

            // The install intent is started after the download ends, so waiting for it also waits
            // for the file to be complete.
            Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(apk.getPath(), install.getData().getPath());
            // The file must hold exactly the body the fake server serves for the install entry.
            assertEquals(server.seed.get("install").getAsString(),
                    new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            // Zero notifications means the progress notification was cleared once the download
            // finished.
            assertEquals(0, shadowOf(notes).size());
            assertTrue(shadowOf(service).isStoppedBySelf());
            screen.findViewById(R.id.iv_top_back).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            remove(release);
        }
    }

    @Test
    public void aDownloadThatCannotConnectTakesItsNotificationAway() throws Exception {
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves a port
        // nothing listens on.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // Pointing the HTTP proxy at that dead port makes the download's connection fail.
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        ((DownloadBinder) service.onBind(null)).startDownload();
        NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is already there right after startDownload returns, so the wait below
        // checks that the failure removes it.
        assertEquals(1, shadowOf(notes).size());
        waitFor(() -> shadowOf(notes).size() == 0);
    }

    @Test
    public void updateDialogCancelShowsVersionInfoAndAForcedUpdateClosesAll() {
        // Cancel on a type 0 release opens version info and leaves the tab open.
        JsonObject release = release(0);
        try {
            MainMoreActivity more = moreTab();
            press(updateDialog(more), AlertDialog.BUTTON_NEGATIVE);
            started(screen(VersionInfoActivity.class));
            assertFalse(more.isFinishing());
        } finally {
            remove(release);
        }
        // With a type 1 release, cancel finishes the More screen; a fresh tab is then needed to
        // test the positive button.
        release = release(1);
        try {
            MainMoreActivity more = moreTab();
            press(updateDialog(more), AlertDialog.BUTTON_NEGATIVE);
            assertTrue(more.isFinishing());
            MainMoreActivity again = moreTab();
            press(updateDialog(again), AlertDialog.BUTTON_POSITIVE);
            started(screen(UpdateActivity.class));
            // Accepting a type 1 update starts UpdateActivity and also finishes the tab.
            assertTrue(again.isFinishing());
        } finally {
            remove(release);
        }
    }

    @Test
    public void noNewerReleaseShowsVersionInfoAndAFailedCheckItsToast() {
        MainMoreActivity more = moreTab();
        more.findViewById(R.id.rl_versionInformation).performClick();
        started(screen(VersionInfoActivity.class));
        // No release was added here, so the check finds nothing newer and never shows an alert
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        String api = com.dordevio.jvm.config.AppConstants.apiUrl;
        // apiUrl is a static field, so a bad path makes the next check fail. The finally block
        // restores it so later tests reach the server again.
        com.dordevio.jvm.config.AppConstants.apiUrl = api + "/gone";
        try {
            more.findViewById(R.id.rl_versionInformation).performClick();
            // A failed check ends in the net_error string as a toast, not in a dialog or a new
            // screen.
            waitFor(() -> app().getString(R.string.net_error).equals(toast()));
        } finally {
            com.dordevio.jvm.config.AppConstants.apiUrl = api;
        }
    }

    @Test
    public void callServiceCallsOrCopiesTheNumber() {
        MainMoreActivity more = moreTab();
        more.findViewById(R.id.rl_contactUs).performClick();
        // first_btn places the call; the ACTION_CALL intent carries the number as a tel: URI.
        latestDialogWith(R.id.first_btn).findViewById(R.id.first_btn).performClick();
        Intent call = started(i -> Intent.ACTION_CALL.equals(i.getAction()));
        assertEquals("tel:400-000-0000", call.getDataString());

        more.findViewById(R.id.rl_contactUs).performClick();
        // second_btn copies the bare number, without the tel: scheme, and confirms with a toast.
        latestDialogWith(R.id.second_btn).findViewById(R.id.second_btn).performClick();
        assertEquals("400-000-0000", clipboard());
        assertEquals("复制成功", toast());
    }

    @Test
    public void logOutClearsCacheAndSessionClosesAllAndOpensLogin() throws Exception {
        MainMoreActivity more = moreTab();
        File cached = new File(more.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[] {1});
        // The cache file is dated one minute in the past, and it must be gone after the confirm.
        cached.setLastModified(System.currentTimeMillis() - 60000);
        more.findViewById(R.id.bt_exitApp).performClick();
        Dialog confirm = latestDialogWith(R.id.triple_first_btn);
        assertEquals(app().getString(R.string.app_exit_message),
                ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.triple_first_btn).performClick();
        assertFalse(cached.exists());
        // The default "x" would come back if the key were removed, so getting "" shows the token
        // was overwritten with an empty value rather than deleted.
        assertEquals("", SharedPrefsHelper.getString(app(), "tokens", "x"));
        assertEquals("", SharedPrefsHelper.getString(app(), "user_id", "x"));
        assertTrue(more.isFinishing());
        // getParent is the Main activity hosting the tab, so logging out closes both levels before
        // Login starts.
        assertTrue(more.getParent().isFinishing());
        started(screen(LoginActivity.class));
    }

    private static FeedbackActivity feedback() {
        MainMoreActivity more = moreTab();
        more.findViewById(R.id.rl_feedback).performClick();
        // The intent that the click started is used to build the Feedback screen, so it receives
        // the same extras the app sent.
        return Robolectric.buildActivity(FeedbackActivity.class, started(screen(FeedbackActivity.class))).setup().get();
    }

    @Test
    public void feedbackIsStoredAndClosesWithItsMessage() {
        FeedbackActivity screen = feedback();
        Button submit = screen.findViewById(R.id.header_right_btn);
        EditText text = screen.findViewById(R.id.header_layout_et);
        // Submit is disabled while the field is empty, and whitespace alone keeps it disabled, as
        // the two spaces show.
        assertFalse(submit.isEnabled());
        text.setText("  ");
        assertFalse(submit.isEnabled());
        text.setText("希望增加批量发货");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> "提交成功".equals(toast()));
        assertTrue(screen.isFinishing());
        JsonArray comments = server.seed.getAsJsonArray("comments");
        JsonObject last = comments.get(comments.size() - 1).getAsJsonObject();
        // The stored comment carries uid 1001, the same uid the market URL shows for this sign-in.
        assertEquals("1001", last.get("uid").getAsString());
        assertEquals("希望增加批量发货", last.get("comment").getAsString());
    }

    @Test
    public void feedbackNeedsTextANetworkAndALiveSession() {
        FeedbackActivity screen = feedback();
        // The count is taken first so the end of the test can show that no failed submit stored
        // anything.
        int stored = server.seed.getAsJsonArray("comments").size();
        screen.findViewById(R.id.header_title_tv).performClick();
        assertEquals("请填写您的意见信息！", toast());
        // The empty-text case toasts and moves focus back into the input field.
        assertTrue(screen.findViewById(R.id.header_layout_et).hasFocus());

        ((EditText) screen.findViewById(R.id.header_layout_et)).setText("好用");
        ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be put back once the offline case is done.
        android.net.NetworkInfo connected = net.getActiveNetworkInfo();
        // With no active network, the submit is refused before any request, with the net_error_tip
        // toast.
        shadowOf(net).setActiveNetworkInfo(null);
        screen.findViewById(R.id.header_right_btn).performClick();
        assertEquals(app().getString(R.string.net_error_tip), toast());

        shadowOf(net).setActiveNetworkInfo(connected);
        // A token the server does not accept makes it answer with the expired-session message; the
        // screen stays open.
        SharedPrefsHelper.putString(app(), "tokens", "stale");
        screen.findViewById(R.id.header_right_btn).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals(stored, server.seed.getAsJsonArray("comments").size());
    }

    @Test
    public void versionInfoShowsTheAppsVersionAndBackCloses() throws Exception {
        signIn("13800138000", "123456");
        VersionInfoActivity screen = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        // The expected label is the installed package's versionName with a "V" in front.
        String name = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("V" + name, ((TextView) screen.findViewById(R.id.tv_VersionCode)).getText().toString());
        // In this screen id_content acts as the back control and finishes it.
        screen.findViewById(R.id.id_content).performClick();
        assertTrue(screen.isFinishing());
    }

    private static AboutUsActivity aboutUs() {
        MainMoreActivity more = moreTab();
        more.findViewById(R.id.rl_aboutUs).performClick();
        return Robolectric.buildActivity(AboutUsActivity.class, started(screen(AboutUsActivity.class))).setup().get();
    }

    @Test
    public void aboutUsCallsOrCopiesItsNumberAndOpensTheThreeTerms() {
        AboutUsActivity about = aboutUs();
        assertEquals("400-555-0100", ((TextView) about.findViewById(R.id.about_us_tv_phone_number)).getText().toString());
        about.findViewById(R.id.about_us_phone_rl).performClick();
        latestDialogWith(R.id.first_btn).findViewById(R.id.first_btn).performClick();
        assertEquals("tel:400-555-0100", started(i -> Intent.ACTION_CALL.equals(i.getAction())).getDataString());
        about.findViewById(R.id.about_us_phone_rl).performClick();
        latestDialogWith(R.id.second_btn).findViewById(R.id.second_btn).performClick();
        assertEquals("400-555-0100", clipboard());
        assertEquals("复制成功", toast());

        int[] rows = {R.id.about_us_help_rl, R.id.about_us_feedback_rl, R.id.about_us_about_rl};
        // Row i opens TermsActivity with termsType i + 1, so 1, 2 and 3, and the page named at
        // index i.
        String[] pages = {"system", "promanagement", "privacy"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent terms = started(screen(TermsActivity.class));
            assertEquals(i + 1, terms.getIntExtra("termsType", 0));
            assertEquals("http://app.example/htmls/" + pages[i] + ".html", terms.getStringExtra("url"));
        }
        about.findViewById(R.id.header_return_ll).performClick();
        assertTrue(about.isFinishing());
    }

    /** Fetches a page through the proxy the way the WebView would. */
    private static String fetch(String url) throws Exception {
        // A plain connection uses the same JVM proxy settings as the app, so the fake server
        // answers it.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void termsLoadTheirPageAndReloadAfterAnError() throws Exception {
        AboutUsActivity about = aboutUs();
        about.findViewById(R.id.about_us_feedback_rl).performClick();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, started(screen(TermsActivity.class)))
                .setup().get();
        String title = ((TextView) terms.findViewById(R.id.tv_top_title)).getText().toString();
        assertEquals(app().getString(R.string.term_02), title);
        WebView web = terms.findViewById(R.id.wv_terms_content);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the page followed by a random query value, so only its prefix can be
        // compared.
        assertTrue(loaded, loaded.startsWith("http://app.example/htmls/promanagement.html?random="));
        // The served page's title must match the header title taken from term_02.
        assertTrue(fetch(loaded).contains("<title>" + title + "</title>"));

        View reload = terms.findViewById(R.id.ll_top_close);
        // The error is reported first and then the page finishes; only in that order does the
        // screen swap the WebView for the reload control.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", loaded);
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reload.getVisibility());
        // Loading a blank page first changes the last loaded URL, so the check below proves that
        // the reload click really loads the terms page again.
        web.loadUrl("about:blank");
        reload.performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://app.example/htmls/promanagement.html?random="));
        // A finish with no error before it shows the WebView again and hides the reload control.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
        terms.findViewById(R.id.ll_top_left).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void securedTransactionInfoLinksToTheLocalTermsPage() throws Exception {
        signIn("13800138000", "123456");
        EnsureActivity ensure = Robolectric.buildActivity(EnsureActivity.class).setup().get();
        WebView web = ensure.findViewById(R.id.bs_ensure_web);
        // The HTML is loaded as data with the asset folder as its base URL, so the relative link
        // in it resolves to a file inside the app's assets.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href='securedTransaction.html'"));
        // Returning true means the screen handles the link itself, by starting TermsActivity with
        // termsType 4 instead of letting the WebView follow it.
        assertTrue(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "file:///android_asset/securedTransaction.html"));
        Intent intent = started(screen(TermsActivity.class));
        assertEquals(4, intent.getIntExtra("termsType", 0));

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        assertEquals("闪卖交易条款", ((TextView) terms.findViewById(R.id.tv_top_title)).getText().toString());
        WebView page = terms.findViewById(R.id.wv_terms_content);
        assertEquals("file:///android_asset/securedTransaction.html", shadowOf(page).getLastLoadedUrl());
        // The terms text must really be present in the bundled asset, not just named in the URL.
        assertTrue(new String(terms.getAssets().open("securedTransaction.html").readAllBytes(), StandardCharsets.UTF_8)
                .contains("担保交易条款"));
        ensure.findViewById(R.id.header_back_layout).performClick();
        assertTrue(ensure.isFinishing());
    }

    @Test
    public void wholesaleMarketShowsItsPageGoesBackAndReloads() {
        signIn("13800138000", "123456");
        MainAddhelpActivity help = Robolectric.buildActivity(MainAddhelpActivity.class).setup().get();
        ((LinearLayout) help.findViewById(R.id.which_market_ll)).getChildAt(0).performClick();
        // The market is opened with startActivityForResult, so it is read from the for-result
        // queue rather than through started().
        Intent intent = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(WholesaleMarketActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        // The URL carries the session token, uid 1001 and a random value, in that order.
        assertTrue(url, url.startsWith("https://shop.example/htmls/market.html?token="
                + SharedPrefsHelper.getString(app(), "tokens", "") + "&uid=1001&random="));

        WholesaleMarketActivity market = Robolectric.buildActivity(WholesaleMarketActivity.class, intent).setup().get();
        assertEquals("批发市场", ((TextView) market.findViewById(R.id.id_title)).getText().toString());
        WebView web = market.findViewById(R.id.id_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View reload = market.findViewById(R.id.id_home);
        // The same error, then finish, order as on the terms page hides the WebView and shows the
        // reload control.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reload.getVisibility());
        web.loadUrl("about:blank");
        reload.performClick();
        // Reload asks for the exact URL the screen was started with, random value included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());

        // While the WebView has history, back steps back once and keeps the screen open; with no
        // history, the same click finishes it.
        shadowOf(web).setCanGoBack(true);
        market.findViewById(R.id.id_content).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(market.isFinishing());
        shadowOf(web).setCanGoBack(false);
        market.findViewById(R.id.id_content).performClick();
        assertTrue(market.isFinishing());
    }

    @Test
    public void webPageTitleComesFromTheUrl() {
        signIn("13800138000", "123456");
        Intent intent = new Intent(app(), WholesaleMarketActivity.class)
                .putExtra("url", "https://shop.example/htmls/activity.html?id=1&title=%E6%98%A5%E5%AD%A3%E7%89%B9%E5%8D%96");
        WholesaleMarketActivity page = Robolectric.buildActivity(WholesaleMarketActivity.class, intent).setup().get();
        assertEquals("春季特卖", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
    }

    @Test
    public void buyGoodsShowsThePageTitle() {
        BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class).setup().get();
        WebView web = buy.findViewById(R.id.buy_goods_webview);
        // No extras are given, so the shop id that follows the prefix comes from whatever the
        // screen reads itself.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.shop.example/htmls/shop.html?shopid="));
        // The page title reported by the chrome client becomes the text of the reload button.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "小美的店");
        assertEquals("小美的店", ((Button) buy.findViewById(R.id.buy_goods_reload_btn)).getText().toString());
        buy.findViewById(R.id.buy_goods_return_btn).performClick();
        assertTrue(buy.isFinishing());
    }
}
