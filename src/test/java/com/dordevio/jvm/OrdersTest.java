/*
 * Drives the seller's order screens under Robolectric against the inherited stub server and checks
 * every on-screen effect against that server's order JSON. Helpers build OrderManagerActivity
 * either directly or from the message centre's tile. They treat a cleared loadingDialog field as
 * the sign that a request has finished, and find rows by rendering each adapter position afresh.
 * count and order read server.orders directly, so expected list sizes follow the seeded or
 * test-made orders rather than fixed numbers. Tests that change state either use seeded orders by
 * id or a fresh seller built by sellerWithOrders.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.jvm.activity.MainMessagecenterActivity;
import com.dordevio.jvm.activity.OrderDetailsActivity;
import com.dordevio.jvm.activity.OrderManagerActivity;
import com.dordevio.jvm.adapter.FailedOrderAdapter;
import com.dordevio.jvm.adapter.OrderButtonsAdapter;
import com.dordevio.jvm.adapter.OrderCloseAdapter;
import com.dordevio.jvm.adapter.OrderSuccessAdapter;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.parser.Order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders: the four order lists, close, ship, revoke, and order details, through the screens against the stub server.
 * Each test acts on its own orders: seeded ones (close 8002, ship 8004, revoke 8003) or those of a seller it makes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    /**
     * Uid of the seeded seller that signing in with the seeded mobile yields; tab counts and the
     * details URL's token and uid are checked against it.
     */
    private static final String SELLER = "1001";

    /** The order list screen as the message centre's order tile starts it, with its first tab loaded. */
    private static OrderManagerActivity ordersFromMessageCentre() {
        MainMessagecenterActivity centre = Robolectric.buildActivity(MainMessagecenterActivity.class).setup().get();
        // The click only records the intent in the shadow, so the target is asserted and the
        // screen is built from that same intent, carrying any extras it holds.
        centre.findViewById(R.id.linearLayout_OrderManager_messageCenter).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(OrderManagerActivity.class.getName(), intent.getComponent().getClassName());
        OrderManagerActivity orders = Robolectric.buildActivity(OrderManagerActivity.class, intent).setup().get();
        // loadingDialog going back to null marks the first tab's request as done; reading the
        // adapter before that could see an empty or stale list.
        waitFor(() -> orders.loadingDialog == null);
        return orders;
    }

    /**
     * Same as ordersFromMessageCentre but started with a bare intent, for tests that don't care
     * how the screen is reached.
     */
    private static OrderManagerActivity orders() {
        OrderManagerActivity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        waitFor(() -> orders.loadingDialog == null);
        return orders;
    }

    private static void openTab(Activity orders, int tab) {
        orders.findViewById(tab).performClick();
        // A tab click starts a load, so this waits on the same loadingDialog signal; afterwards
        // the list holds the new tab's data. The cast requires orders to be an
        // OrderManagerActivity.
        waitFor(() -> ((OrderManagerActivity) orders).loadingDialog == null);
    }

    private static ListView list(Activity orders) {
        return orders.findViewById(R.id.list_order);
    }

    /** The row of the shown list with this title and model (as the seller sees them). */
    private static View row(Activity orders, String title, String model) {
        ListView list = list(orders);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each position is rendered with no convertView, so a new row is built and its texts
            // read directly rather than from whatever the ListView has laid out.
            View row = list.getAdapter().getView(i, null, list);
            // The spec view shows the model after a fixed prefix, so an empty model matches the
            // prefix alone; with duplicate title and model pairs the first row wins.
            if (text(row, R.id.order_listview_name).equals(title) && text(row, R.id.order_listview_spec).equals("规格：" + model)) {
                return row;
            }
        }
        // Null means no such row; tests use it to assert that a closed or revoked order has left
        // the list.
        return null;
    }

    private static JsonObject order(String orderid) {
        for (JsonElement e : server.orders) {
            // Returns the live JsonObject inside server.orders, so addProperty on the result
            // changes what the server answers next; an unknown id fails the test instead of
            // returning null.
            if (e.getAsJsonObject().get("orderid").getAsString().equals(orderid)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderid);
    }

    private static int count(String seller, String... states) {
        int count = 0;
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            // An order counts when its seller matches and its state is any one of states; e.g.
            // count(SELLER, "1", "2") gives the second tab's expected size, which merges both
            // states.
            if (o.get("seller_uid").getAsString().equals(seller) && Arrays.asList(states).contains(o.get("state").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(String question) {
        // The dialog may appear after the click returns, so this waits until a dialog with a title
        // view exists; it then checks the question and presses the first button, which the tests
        // below show to be the one that carries out the action.
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.title) != null);
        assertEquals(question, ((TextView) latestDialog().findViewById(R.id.title)).getText().toString());
        latestDialog().findViewById(R.id.triple_first_btn).performClick();
    }

    @Test
    public void fourTabsLoadAndShowTheSellersOrders() {
        signIn("13800138000", "123456");
        OrderManagerActivity orders = ordersFromMessageCentre();
        // The first tab lists state "0" orders through OrderCloseAdapter, and its size must match
        // the server's count for this seller.
        assertTrue(list(orders).getAdapter() instanceof OrderCloseAdapter);
        assertEquals(count(SELLER, "0"), list(orders).getAdapter().getCount());
        assertEquals(View.GONE, orders.findViewById(R.id.ll_empty).getVisibility());
        View unpaid = row(orders, "纯棉连衣裙", "S");
        // An unpaid row shows quantity with an x prefix, price and freight with two decimals, the
        // other party's mobile, and the right-hand button that closes the trade.
        assertEquals("x1", text(unpaid, R.id.order_listview_quantity));
        assertEquals("99.00", text(unpaid, R.id.order_listview_price));
        assertEquals("10.00", text(unpaid, R.id.order_listview_freight));
        assertEquals("13700137001", text(unpaid, R.id.manager_shop_mobile));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.order_listview_button_right).getVisibility());

        // The selected tab's text takes titleColor while the tab left behind goes back to
        // tab_text_normal.
        int highlight = orders.getResources().getColor(R.color.titleColor);
        openTab(orders, R.id.relativeLayout2);
        assertTrue(list(orders).getAdapter() instanceof OrderButtonsAdapter);
        assertEquals(count(SELLER, "1", "2"), list(orders).getAdapter().getCount());
        assertEquals(highlight, ((TextView) orders.findViewById(R.id.tab_text_2)).getCurrentTextColor());
        assertEquals(orders.getResources().getColor(R.color.tab_text_normal),
                ((TextView) orders.findViewById(R.id.tab_text_1)).getCurrentTextColor());
        View shipped = row(orders, "纯棉连衣裙", "S");
        assertEquals("已发货", text(shipped, R.id.order_status));
        // A shipped order's row hides the left button, the one the ship test uses to open the ship
        // dialog.
        assertEquals(View.GONE, shipped.findViewById(R.id.order_listview_button_left).getVisibility());

        openTab(orders, R.id.relativeLayout3);
        assertEquals(count(SELLER, "3"), list(orders).getAdapter().getCount());
        assertEquals("交易成功", text(row(orders, "手工蜂蜜", ""), R.id.order_status));
        assertEquals(highlight, ((TextView) orders.findViewById(R.id.tab_text_3)).getCurrentTextColor());

        openTab(orders, R.id.relativeLayout4);
        assertEquals(count(SELLER, "-1"), list(orders).getAdapter().getCount());
        assertEquals("交易失败", text(row(orders, "真皮钱包", ""), R.id.order_status));

        // Returning to the first tab swaps the adapter back at once; the type is checked without
        // waiting for the load.
        orders.findViewById(R.id.relativeLayout1).performClick();
        assertTrue(list(orders).getAdapter() instanceof OrderCloseAdapter);
        orders.findViewById(R.id.backLayout).performClick();
        assertTrue(orders.isFinishing());
    }

    /** A row showing an order in this state with a picture, then (recycled) a type "1" paid order with no icon. */
    private static ArrayList<Order> shownThenRecycled(String state) {
        ArrayList<Order> rows = new ArrayList<>();
        // Each triple is state, type and icon path; the second entry's empty icon means the
        // recycled row must clear the earlier picture itself.
        for (String[] o : new String[][] {{state, "0", "/upload/red.png"}, {"1", "1", ""}}) {
            Order order = new Order();
            order.setState(o[0]);
            order.setType(o[1]);
            order.setGoods_icon(o[2]);
            rows.add(order);
        }
        return rows;
    }

    @Test
    public void aRecycledRowShowsNeitherTheStatusNorThePictureOfItsFormerOrder() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // One adapter per tab, each given a first row in the state that tab lists.
        BaseAdapter[] adapters = {new OrderCloseAdapter(screen, shownThenRecycled("0")),
                new OrderButtonsAdapter(screen, shownThenRecycled("2")),
                new OrderSuccessAdapter(screen, shownThenRecycled("3")), new FailedOrderAdapter(screen, shownThenRecycled("-1"))};
        for (BaseAdapter adapter : adapters) {
            View row = adapter.getView(0, null, null);
            ImageView image = row.findViewById(R.id.order_listview_image);
            // A known drawable is set as the picture so identity can be compared after the row is
            // rebound.
            ColorDrawable picture = new ColorDrawable(0xffff0000);
            image.setImageDrawable(picture);
            // Passing row as convertView makes the adapter rebind that view to position 1; the old
            // drawable must be replaced and any status text blanked.
            adapter.getView(1, row, null);
            assertNotSame(picture, image.getDrawable());
            // Not every adapter's layout has a status view, so the text check runs only where one
            // exists.
            if (row.findViewById(R.id.order_status) != null) {
                assertEquals("", text(row, R.id.order_status));
            }
        }
    }

    /** A newly registered seller, signed in, with this many unpaid orders (titles 商品0, 商品1, ...). */
    private static String sellerWithOrders(String mobile, int unpaid) {
        String uid = newSeller(mobile);
        for (int i = 0; i < unpaid; i++) {
            // Copying seeded order 8001 keeps every field the rows render; each copy then gets id
            // uid-index, the new seller and state "0". E.g. unpaid 12 adds uid-0 to uid-11, titled
            // 商品0 to 商品11.
            JsonObject o = order("8001").deepCopy();
            o.addProperty("orderid", uid + "-" + i);
            o.addProperty("seller_uid", uid);
            o.addProperty("state", "0");
            o.addProperty("title", "商品" + i);
            server.orders.add(o);
        }
        return uid;
    }

    @Test
    public void pullUpLoadsTheNextPagePullDownReloadsAnEmptyTabShowsItsView() {
        String uid = sellerWithOrders("13711110009", 12);
        OrderManagerActivity orders = orders();
        // The first page holds 10 of the 12 unpaid orders.
        assertEquals(10, list(orders).getAdapter().getCount());

        // The list sits two levels inside a ScrollView, which is scrolled to its end before the
        // upward pull.
        ScrollView scroll = (ScrollView) list(orders).getParent().getParent();
        scroll.scrollTo(0, 100000);
        // A negative distance pulls up; the next page appends the remaining 2, so position 11
        // shows 商品11.
        pull(orders.findViewById(R.id.refresh_view), -1000);
        waitFor(() -> list(orders).getAdapter().getCount() == 12);
        assertEquals("商品11", text(list(orders).getAdapter().getView(11, null, list(orders)), R.id.order_listview_name));

        // The buyer closed the first order meanwhile: pull down shows the first page as it is now.
        order(uid + "-0").addProperty("state", "-1");
        scroll.scrollTo(0, 0);
        // The main looper is idled for 4 seconds so work posted by the earlier pull has run before
        // the next pull starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        pull(orders.findViewById(R.id.refresh_view), 1000);
        // Pull down reloads page one from scratch: 商品0 is now state -1 and drops out, so 商品10
        // moves into the first 10.
        waitFor(() -> orders.loadingDialog == null && list(orders).getAdapter().getCount() == 10);
        assertNull(row(orders, "商品0", "S"));
        assertNotNull(row(orders, "商品10", "S"));

        // The new seller has no paid or shipped orders, so the second tab shows ll_empty and hides
        // the list.
        openTab(orders, R.id.relativeLayout2);
        assertEquals(0, list(orders).getAdapter().getCount());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, list(orders).getVisibility());
    }

    @Test
    public void serverRefusalAndFailedRequestsGiveTheirToasts() {
        String uid = sellerWithOrders("13711110010", 1);
        OrderManagerActivity orders = orders();
        // The order was closed meanwhile (by the buyer): the server refuses and the row stays.
        View row = row(orders, "商品0", "S");
        order(uid + "-0").addProperty("state", "-1");
        row.findViewById(R.id.order_listview_button_right).performClick();
        confirm("确定要关闭该交易吗？");
        // The toast text is the server's refusal, and the row must still be there afterwards.
        waitFor(() -> orders.loadingDialog == null && "只能关闭未付款的订单".equals(toast()));
        assertNotNull(row(orders, "商品0", "S"));

        // Requests now go to a /down base path, and the third tab's load must end in the net_error
        // toast.
        AppConstants.apiUrl = "http://127.0.0.1:" + port + "/down";
        openTab(orders, R.id.relativeLayout3);
        assertEquals(app().getString(R.string.net_error), toast());

        // apiUrl is a static field, so it is restored before the next step, or that step would use
        // the broken base too.
        AppConstants.apiUrl = "http://127.0.0.1:" + port;
        // With the stored token replaced by "stale", a new screen's first load must show the
        // expired-login toast.
        SharedPrefsHelper.putString(app(), "tokens", "stale");
        orders();
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void closeAnUnpaidTrade() {
        signIn("13800138000", "123456");
        OrderManagerActivity orders = orders();
        // Taken before the close so the wait can see the list shrink by exactly one.
        int before = list(orders).getAdapter().getCount();
        row(orders, "手工蜂蜜", "").findViewById(R.id.order_listview_button_right).performClick();
        confirm("确定要关闭该交易吗？");
        waitFor(() -> orders.loadingDialog == null && list(orders).getAdapter().getCount() == before - 1);
        assertEquals("操作成功", toast());
        assertNull(row(orders, "手工蜂蜜", ""));
        // The server now holds the order as state "-1", which is why the fourth tab lists it.
        assertEquals("-1", order("8002").get("state").getAsString());
        openTab(orders, R.id.relativeLayout4);
        assertNotNull(row(orders, "手工蜂蜜", ""));
    }

    @Test
    public void shipAPaidOrderWithItsExpressCompanyAndNumber() {
        signIn("13800138000", "123456");
        OrderManagerActivity orders = orders();
        openTab(orders, R.id.relativeLayout2);
        row(orders, "真皮钱包", "").findViewById(R.id.order_listview_button_left).performClick();
        Dialog dialog = latestDialog();
        // The dialog is taken first, then the looper is idled so work the dialog posts has run
        // before its views are used.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirm checks the company first and the number second, each with its own toast.
        assertEquals("请选择物流公司", toast());

        dialog.findViewById(R.id.expresscompanyname_relative).performClick();
        // The company list is the content view of the latest PopupWindow; choosing item 2 puts its
        // name in the dialog and closes the popup.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView companies = (ListView) popup.getContentView();
        companies.performItemClick(companies.getAdapter().getView(2, null, companies), 2, 2);
        assertEquals("中通快递", ((TextView) dialog.findViewById(R.id.expresscompanyname)).getText().toString());
        assertTrue(!popup.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写物流号", toast());

        ((EditText) dialog.findViewById(R.id.invoice_number)).setText("ZT123456789");
        ConnectivityManager network = (ConnectivityManager) orders.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = network.getActiveNetworkInfo();
        // With no active network, confirm shows net_error_tip and dismisses the dialog; the saved
        // network info is put back so the next attempt can reach the server.
        shadowOf(network).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app().getString(R.string.net_error_tip), toast());
        assertTrue(!dialog.isShowing());
        shadowOf(network).setActiveNetworkInfo(active);

        // The failed attempt dismissed the dialog, so it is reopened from the row and filled in
        // again.
        row(orders, "真皮钱包", "").findViewById(R.id.order_listview_button_left).performClick();
        dialog = latestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.expresscompanyname_relative).performClick();
        companies = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        companies.performItemClick(companies.getAdapter().getView(2, null, companies), 2, 2);
        ((EditText) dialog.findViewById(R.id.invoice_number)).setText("ZT123456789");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> orders.loadingDialog == null && "操作成功".equals(toast()));
        JsonObject stored = order("8004");
        // The server keeps state "2" with the company code zhongtong and the number, and the
        // reloaded row shows as shipped without its left button.
        assertEquals("2", stored.get("state").getAsString());
        assertEquals("zhongtong", stored.get("expresscom").getAsString());
        assertEquals("ZT123456789", stored.get("express_num").getAsString());
        View row = row(orders, "真皮钱包", "");
        assertEquals("已发货", text(row, R.id.order_status));
        assertEquals(View.GONE, row.findViewById(R.id.order_listview_button_left).getVisibility());
    }

    @Test
    public void revokeAPaidTrade() {
        signIn("13800138000", "123456");
        OrderManagerActivity orders = orders();
        openTab(orders, R.id.relativeLayout2);
        int before = list(orders).getAdapter().getCount();
        // The middle button revokes a paid trade after the same kind of confirmation as closing.
        row(orders, "纯棉连衣裙", "M").findViewById(R.id.order_listview_button_mid).performClick();
        confirm("确定要撤销该交易吗？");
        waitFor(() -> orders.loadingDialog == null && list(orders).getAdapter().getCount() == before - 1);
        assertNull(row(orders, "纯棉连衣裙", "M"));
        // The revoked order becomes state "-1" on the server and moves to the fourth tab.
        assertEquals("-1", order("8003").get("state").getAsString());
        openTab(orders, R.id.relativeLayout4);
        assertNotNull(row(orders, "纯棉连衣裙", "M"));
    }

    @Test
    public void orderDetailsLoadTheOrderPageReloadAfterAnErrorAndGoBack() {
        signIn("13800138000", "123456");
        OrderManagerActivity orders = orders();
        openTab(orders, R.id.relativeLayout3);
        row(orders, "手工蜂蜜", "").findViewById(R.id.order_listview_button).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The third tab's row button starts the details screen with the order id as the orderid
        // extra.
        assertEquals("8006", intent.getStringExtra("orderid"));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        WebView web = details.findViewById(R.id.webView1);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView URL carries the order id, the seller's current server-side token and the
        // uid.
        assertEquals("https://www.shop.example/htmls/order.html?orderid=8006&token=" + server.tokens.get(SELLER)
                + "&uid=" + SELLER, url);
        // The query parameters are copied into a map and passed with the path to server.answer,
        // rendering the page the WebView would get so its product, status and buyer text can be
        // checked.
        Map<String, String> p = new HashMap<>();
        for (String name : Uri.parse(url).getQueryParameterNames()) {
            p.put(name, Uri.parse(url).getQueryParameter(name));
        }
        String page = (String) server.answer(Uri.parse(url).getPath(), p);
        assertTrue(page, page.contains("手工蜂蜜") && page.contains("交易成功") && page.contains("张伟"));

        View reload = details.findViewById(R.id.close_layout);
        // An error followed by onPageFinished makes the screen hide the WebView and show
        // close_layout as its reload view.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reload.getVisibility());
        // The shadow is told to run the client's success callbacks on the next load, so the reload
        // ends with the page shown again; the reload must request the same URL.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());

        details.findViewById(R.id.backLayout).performClick();
        assertTrue(details.isFinishing());
    }
}
