/*
 * Robolectric tests that drive the seller app's home tab, message centre, add-help screen and two
 * category pickers against the fake server held by AppTestSupport. They compare what each screen
 * shows or starts with the server's seeded products, orders, banners and categories. Each test
 * signs in, builds its activity, then uses the helpers below to render adapter cells, derive
 * expected values from server data and read the started intents. Tests that point
 * AppConstants.apiUrl at a /down path cover the failure toasts, and several advance the main
 * looper by fixed durations so timed banner scrolling and post-pull work can run.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.jvm.activity.CustomerManagementActivity;
import com.dordevio.jvm.activity.EarningsActivity;
import com.dordevio.jvm.activity.MainActivity;
import com.dordevio.jvm.activity.MainAddhelpActivity;
import com.dordevio.jvm.activity.MainHomeActivity;
import com.dordevio.jvm.activity.MainMessagecenterActivity;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.activity.NigaddtypesActivity;
import com.dordevio.jvm.activity.NiggoodsClassifyActivity;
import com.dordevio.jvm.activity.OrderManagerActivity;
import com.dordevio.jvm.activity.WholesaleMarketActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab (banners, products, pull to refresh and load more), message centre, add-help screen, category pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /** Signs the seeded seller in and opens Main. */
    private static MainActivity main() {
        // Signing in comes before the build so Main finds a stored session when it is created;
        // setup() then takes it through create, start and resume.
        signIn("13800138000", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home screen: Main's first tab. */
    private static MainHomeActivity home() {
        // Main hosts its tabs through a LocalActivityManager, so the home screen is read back as
        // its current child activity; this relies on home being the tab Main selects on start.
        return (MainHomeActivity) main().getLocalActivityManager().getCurrentActivity();
    }

    private static AdapterView<ListAdapter> grid(Activity home) {
        // Typed as an AdapterView so the tests can count the adapter's items and render any cell
        // on demand.
        return home.findViewById(R.id.product_grid_main);
    }

    /** The name shown in the product cell at the position. */
    private static String cellName(Activity home, int position) {
        // Builds the cell straight from the adapter with no view to recycle, so the position need
        // not be on screen.
        View cell = grid(home).getAdapter().getView(position, null, grid(home));
        return ((TextView) cell.findViewById(R.id.tv_cus_contacts)).getText().toString();
    }

    /** The products the server has on sale (state "1" or none), in its order. */
    private static List<JsonObject> onSale() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.products) {
            // A product counts as on sale when it has no state field or its state is the string
            // "1"; a state of "0" drops it. The server's order is kept because the tests compare
            // grid positions against it.
            if (!e.getAsJsonObject().has("state") || "1".equals(e.getAsJsonObject().get("state").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static float pastHead() {
        // Twice the pull header's height in pixels, so a drag of this size goes well past the
        // header; tests use it as a pull that triggers, and a quarter of it, half the header, as
        // one that must not. Positive values pull down, negative ones pull up.
        return app().getResources().getDimensionPixelSize(R.dimen.pull_head_height) * 2f;
    }

    private static ScrollView scroll(PullToRefreshLayout layout) {
        // The tests scroll this ScrollView to the top before a downward pull and to the bottom
        // before an upward one, so the drag is read as refresh or load more.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ScrollView) {
                return (ScrollView) layout.getChildAt(i);
            }
        }
        throw new AssertionError("no ScrollView");
    }

    private static Intent startedForResult(Activity activity, int requestCode) {
        // Each call consumes the next start-for-result, so successive calls see successive starts
        // in order; the request code is checked before the intent is returned.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void homeShowsBannersAndTheFirstSliceOfProducts() {
        MainHomeActivity home = home();
        // Captured before waiting for products, so it can later be checked to have been dismissed
        // once the grid fills.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.network_processing),
                ((TextView) loading.findViewById(R.id.dialog_msgtv)).getText().toString());
        List<JsonObject> onSale = onSale();
        // The first slice holds at most four products; with only two on sale the grid is expected
        // to hold two.
        int first = Math.min(4, onSale.size());
        waitFor(() -> grid(home).getAdapter().getCount() == first);
        assertFalse(loading.isShowing());
        JsonObject p0 = onSale.get(0);
        View cell = grid(home).getAdapter().getView(0, null, grid(home));
        assertEquals(p0.get("goods_name").getAsString(), ((TextView) cell.findViewById(R.id.tv_cus_contacts)).getText().toString());
        assertEquals(p0.get("profit").getAsString(), ((TextView) cell.findViewById(R.id.tv_gvshopinfo_price)).getText().toString());
        // Expected sales sum the quantity of every order for this product whose state is 1, 2 or
        // 3; orders of quantity 2 and 3 in those states plus one in state 4 make the cell show 5.
        int sales = 0;
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("proid").equals(p0.get("proid")) && o.get("state").getAsString().matches("[123]")) {
                sales += o.get("quantity").getAsInt();
            }
        }
        assertEquals(String.valueOf(sales), ((TextView) cell.findViewById(R.id.tv_gvshopinfo_quantity)).getText().toString());
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        ViewGroup dots = home.findViewById(R.id.indicator_layout);
        // One pager page and one indicator dot per banner, and only the dot of the current page is
        // enabled, so at start that is dot 0; the test needs at least two banners.
        assertEquals(server.push.size(), pager.getAdapter().getCount());
        assertEquals(server.push.size(), dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // two banners scroll by themselves
        // After 2000 ms of looper time the pager has advanced exactly once.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000 * (server.push.size() - 1))); // past the last
        // With three banners, the further 4000 ms moves the pager to 2 and then wraps it to 0, so
        // the auto-scroll cycles instead of stopping at the end.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isEnabled());
    }

    @Test
    public void swipingMovesTheDotAndATapOpensTheBannersPage() {
        MainHomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        ViewGroup dots = home.findViewById(R.id.indicator_layout);
        // Both the dots and the pager's page views appear only after the banner response, so the
        // swipe waits for them.
        waitFor(() -> dots.getChildCount() == server.push.size() && pager.getChildCount() > 0);
        pager.setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
        pager.getChildAt(0).performClick();
        Intent page = startedForResult(home, 1);
        assertEquals(WholesaleMarketActivity.class.getName(), page.getComponent().getClassName());
        // The URL is compared with banner 1's, the current item after the swipe, not banner 0's.
        assertEquals(server.push.get(1).getAsJsonObject().get("url").getAsString(), page.getStringExtra("url"));
    }

    @Test
    public void productTapOpensTheProductPage() {
        MainHomeActivity home = home();
        waitFor(() -> grid(home).getAdapter().getCount() > 0);
        JsonObject p0 = onSale().get(0);
        // A null view at position 0 still fires the grid's item listener for the first on-sale
        // product.
        grid(home).performItemClick(null, 0, 0);
        Intent page = startedForResult(home, 1);
        assertEquals(WholesaleMarketActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the product id, the token and id of user 1001, the product name
        // unencoded as title, and ism=1.
        assertEquals("https://shop.example/htmls/goods.html?pro_id=" + p0.get("proid").getAsString() + "&token="
                + server.tokens.get("1001") + "&uid=1001&title=" + p0.get("goods_name").getAsString() + "&ism=1",
                page.getStringExtra("url"));
    }

    @Test
    public void pullUpLoadsTheNextSliceAheadPullDownReloadsFromTheStart() {
        for (int i = onSale().size(); i < 6; i++) { // more than one slice, whatever other areas removed
            // Each added product copies the first one and overrides id, name and state so it
            // counts as on sale; the loop index keeps ids and names distinct.
            JsonObject own = server.products.get(0).getAsJsonObject().deepCopy();
            own.addProperty("proid", "299" + i);
            own.addProperty("goods_name", "首页测试商品" + i);
            own.addProperty("state", "1");
            server.products.add(own);
        }
        MainHomeActivity home = home();
        List<JsonObject> onSale = onSale();
        // At most two slices of four: with six on sale the grid ends at six, with ten it stops at
        // eight.
        int total = Math.min(8, onSale.size());
        waitFor(() -> grid(home).getAdapter().getCount() == 4);
        PullToRefreshLayout layout = home.findViewById(R.id.refresh_view);
        // Scrolling far past the end leaves the ScrollView at its bottom, so the upward drag reads
        // as load more.
        scroll(layout).scrollTo(0, 100000);
        pull(layout, -pastHead());
        waitFor(() -> grid(home).getAdapter().getCount() == total);
        // the next slice (offset = the count held) goes in ahead of the products already shown
        assertEquals(onSale.get(4).get("goods_name").getAsString(), cellName(home, 0));
        // The first slice now sits after the new products, starting at total - 4; with six on sale
        // that is position 2.
        assertEquals(onSale.get(0).get("goods_name").getAsString(), cellName(home, total - 4));
        // Lets 3100 ms of delayed main-looper work run before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // A third slice is tried only when the server has at most eight on sale; that pull must
        // bring nothing, show the end-of-list toast and leave the count unchanged.
        if (onSale.size() <= 8) {
            scroll(layout).scrollTo(0, 100000);
            pull(layout, -pastHead());
            waitFor(() -> "没有更多商品了".equals(toast()));
            assertEquals(total, grid(home).getAdapter().getCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
        scroll(layout).scrollTo(0, 0);
        pull(layout, pastHead());
        // A downward pull empties the grid at once, before the reloaded first slice arrives, and
        // the reload starts again from the first product.
        assertEquals(0, grid(home).getAdapter().getCount());
        waitFor(() -> grid(home).getAdapter().getCount() == 4);
        assertEquals(onSale.get(0).get("goods_name").getAsString(), cellName(home, 0));
    }

    @Test
    public void pullToRefreshFiresOncePerDragUntilFinished() {
        MainHomeActivity home = home();
        // The initial request has ended once the activity drops its dialog field, so it cannot
        // interfere with the replaced listener.
        waitFor(() -> home.loadingDialog == null);
        PullToRefreshLayout layout = home.findViewById(R.id.refresh_view);
        int[] calls = new int[2];
        layout.setOnRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls[0]++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls[1]++;
            }
        });
        // Both directions are marked finished before dragging, so each starts idle.
        layout.refreshFinish();
        layout.loadMoreFinish();
        scroll(layout).scrollTo(0, 0);
        pull(layout, pastHead() / 4);
        // Half a header height is too short to trigger a refresh.
        assertEquals(0, calls[0]);
        pull(layout, pastHead());
        pull(layout, pastHead());
        // The second full pull, before refreshFinish, does not fire again: one refresh per run
        // until it is finished.
        assertEquals(1, calls[0]);
        layout.refreshFinish();
        pull(layout, pastHead());
        // After refreshFinish the next full pull fires again.
        assertEquals(2, calls[0]);
        layout.refreshFinish();
        scroll(layout).scrollTo(0, 100000);
        pull(layout, -pastHead());
        pull(layout, -pastHead());
        assertEquals(1, calls[1]);
        layout.loadMoreFinish();
        pull(layout, -pastHead());
        assertEquals(2, calls[1]);
        // Upward pulls keep the same once-until-finished rule and never change the refresh count.
        assertEquals(2, calls[0]);
    }

    @Test
    public void aFailedHomeRequestShowsItsToast() {
        // The /down path on the test server serves as a failing endpoint for the home request.
        AppConstants.apiUrl = "http://127.0.0.1:" + port + "/down";
        MainHomeActivity home = home();
        waitFor(() -> app().getString(R.string.net_error).equals(toast()));
        // After the failure the dialog field is cleared and the grid stays empty.
        assertNull(home.loadingDialog);
        assertEquals(0, grid(home).getAdapter().getCount());
    }

    @Test
    public void messageCentreShowsTheReceivedTotalAndOpensItsTiles() {
        MainActivity main = main();
        main.findViewById(R.id.tab_btn_message).performClick();
        MainMessagecenterActivity centre = (MainMessagecenterActivity) main.getLocalActivityManager().getCurrentActivity();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            // Received total: for each order of seller 1001 in state 3, price times quantity plus
            // freight; 10.50 × 2 + 5 adds 26.00.
            if ("1001".equals(o.get("seller_uid").getAsString()) && "3".equals(o.get("state").getAsString())) {
                total = total.add(o.get("price").getAsBigDecimal().multiply(o.get("quantity").getAsBigDecimal())
                        .add(o.get("freight").getAsBigDecimal()));
            }
        }
        // setScale(2) without a rounding mode throws if the sum has more than two decimals;
        // toPlainString avoids exponent form, so 26 becomes "26.00".
        String expected = total.setScale(2).toPlainString();
        TextView title = centre.findViewById(R.id.message_center_title);
        waitFor(() -> expected.equals(title.getText().toString()));
        // The tile ids pair by index with the screens below, and each click must start the
        // matching activity.
        int[] tiles = {0x7f060070, 0x7f06006f, 0x7f06006d};
        Class<?>[] screens = {OrderManagerActivity.class, CustomerManagementActivity.class, EarningsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            centre.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void messageCentreWithoutNetworkOrSessionShowsItsToast() throws Exception {
        signIn("13800138000", "123456");
        // Overwriting the stored token after sign-in makes the session check fail, which must show
        // the session-expired toast.
        SharedPrefsHelper.putString(app(), "tokens", "expired");
        Robolectric.buildActivity(MainMessagecenterActivity.class).setup();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));

        signIn("13800138000", "123456");
        // With no active network info the screen sees no connection while it is created, so the
        // not-connected toast is already up right after setup.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainMessagecenterActivity centre = Robolectric.buildActivity(MainMessagecenterActivity.class).setup().get();
        assertEquals(app().getString(R.string.network_not_connected), toast());
        // The real sleep and the idle let pending work post back before the title is read; with no
        // data the total stays 0.00.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.00", ((TextView) centre.findViewById(R.id.message_center_title)).getText().toString());
    }

    @Test
    public void addHelpRowsOpenTheDistributionEditorAndTheMarket() {
        signIn("13800138000", "123456");
        MainAddhelpActivity help = Robolectric.buildActivity(MainAddhelpActivity.class).setup().get();
        int[] rows = {R.id.goods_distribution_ll, R.id.which_market_ll, R.id.goods_category_ll};
        for (int row : rows) {
            // Each row must hold six child views, and the taps below reach into them by index.
            assertEquals(6, ((ViewGroup) help.findViewById(row)).getChildCount());
        }
        String market = "https://shop.example/htmls/market.html?token=" + server.tokens.get("1001") + "&uid=1001&random=";
        ((ViewGroup) help.findViewById(R.id.goods_distribution_ll)).getChildAt(2).performClick();
        help.findViewById(R.id.main_bottom_addhelp_newlyincrease).performClick();
        // The row child and the separate button each start the distribution editor, so two starts
        // are read in order, each with a goodstype extra.
        for (int i = 0; i < 2; i++) {
            Intent editor = shadowOf(help).getNextStartedActivity();
            assertEquals(NewlyincreasedgoodsdistributionActivity.class.getName(), editor.getComponent().getClassName());
            assertTrue(editor.hasExtra("goodstype"));
        }
        ((ViewGroup) help.findViewById(R.id.goods_category_ll)).getChildAt(0).performClick();
        // Child 0 of the category row starts nothing.
        assertNull(shadowOf(help).getNextStartedActivity());
        ((ViewGroup) help.findViewById(R.id.which_market_ll)).getChildAt(3).performClick();
        help.findViewById(R.id.lab_goods_market).performClick();
        // Both market taps open the market page for result with code 1; the URL ends in random=
        // and digits, and Pattern.quote makes the prefix match literally.
        for (int i = 0; i < 2; i++) {
            Intent page = startedForResult(help, 1);
            assertEquals(WholesaleMarketActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches(java.util.regex.Pattern.quote(market) + "\\d+"));
        }
        help.findViewById(R.id.ll_cancel).performClick();
        // Cancel finishes the screen.
        assertTrue(help.isFinishing());
    }

    private static <T extends Activity> T picker(Class<T> type) {
        signIn("13800138000", "123456");
        // Both pickers take and return a three-slot string array under nigaddowngoods; slot 0
        // holds the category name and slot 2 its id, as assertPicked checks.
        Intent intent = new Intent(app(), type).putExtra("nigaddowngoods", new String[] {"", "", ""});
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertPicked(Activity picker, int i) {
        JsonObject category = server.categories.get(i).getAsJsonObject();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String[] picked = shadowOf(picker).getResultIntent().getStringArrayExtra("nigaddowngoods");
        assertEquals(category.get("category_name").getAsString(), picked[0]);
        assertEquals(category.get("category_id").getAsString(), picked[2]);
    }

    @Test
    public void categoryPickersShowTheCategoriesAndReturnTheTappedOne() {
        NiggoodsClassifyActivity grid = picker(NiggoodsClassifyActivity.class);
        AdapterView<ListAdapter> cells = grid.findViewById(R.id.grid_dnig_goodsclassify);
        // One cell per server category must appear.
        waitFor(() -> cells.getAdapter().getCount() == server.categories.size());
        View cell = cells.getAdapter().getView(1, null, cells);
        assertEquals(server.categories.get(1).getAsJsonObject().get("category_name").getAsString(),
                ((TextView) cell.findViewById(R.id.category_listview_item_text)).getText().toString());
        // Tapping the rendered cell at position 1 must finish the picker with RESULT_OK and
        // category 1 in the array.
        cells.performItemClick(cell, 1, 1);
        assertPicked(grid, 1);

        NigaddtypesActivity list = picker(NigaddtypesActivity.class);
        AdapterView<ListAdapter> rows = list.findViewById(R.id.list_dnig_addtypes);
        waitFor(() -> rows.getAdapter().getCount() == server.categories.size());
        rows.performItemClick(null, 2, 2);
        assertPicked(list, 2);
    }

    @Test
    public void categoryPickersBackAndFailedRequest() {
        NiggoodsClassifyActivity grid = picker(NiggoodsClassifyActivity.class);
        grid.findViewById(R.id.linear_header_backbtn).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // Back on the grid picker still reports RESULT_OK with the default name 未分类 in slot 0,
        // while back on the list picker cancels.
        assertEquals("未分类", shadowOf(grid).getResultIntent().getStringArrayExtra("nigaddowngoods")[0]);

        NigaddtypesActivity list = picker(NigaddtypesActivity.class);
        list.findViewById(R.id.linear_header_backbtn).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());

        // created only: the failed session check of onResume would show its own toast
        AppConstants.apiUrl = "http://127.0.0.1:" + port + "/down";
        Robolectric.buildActivity(NigaddtypesActivity.class, new Intent(app(), NigaddtypesActivity.class)).create();
        // With only create() run, error_server_request is the one toast expected, from the
        // category request to the failing endpoint.
        waitFor(() -> app().getString(R.string.error_server_request).equals(toast()));
    }
}
