/*
 * Robolectric tests of the customer screens, checked against what the stub server holds rather
 * than against fixed values. Expected rows are recomputed from the stub's buyers and orders under
 * its lock and compared with list rows built through the adapter. A tap is followed by reading the
 * next started intent from the shadow and building the target activity from it, because
 * Robolectric starts nothing by itself. Answers arrive on other threads, so every check after a
 * request waits through waitFor. Some tests change the stub's data, the stored session or the API
 * URL, and the shared setup puts back only the URL and the proxy.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.jvm.activity.CusDetialsCusRemarkActivity;
import com.dordevio.jvm.activity.CustomerDetailsActivity;
import com.dordevio.jvm.activity.CustomerManagementActivity;
import com.dordevio.jvm.activity.MainMessagecenterActivity;
import com.dordevio.jvm.activity.OrderDetailsActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.parser.CustomerMgm;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers: the list from the message centre, a customer's details and orders, contact, remark.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends AppTestSupport {

    /**
     * The seller uid the expected values are computed for; tests that sign in with the seeded
     * account assume that account is this seller.
     */
    private static final String SELLER = "1001";

    /** The customer list as the message centre opens it. */
    private static CustomerManagementActivity openList() {
        // The list is opened through the message centre's entry so it gets the same intent the app
        // sends. The click only records that intent, and the list activity is then built from it
        // by hand.
        MainMessagecenterActivity centre = Robolectric.buildActivity(MainMessagecenterActivity.class).setup().get();
        centre.findViewById(R.id.linearLayout_CustomerManagement_messageCenter).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(CustomerManagementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerManagementActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // A null convert view makes the adapter build a fresh row, so its texts can be read
        // without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** The seller's customers as the server holds them: {uid, contacts, mobile, order count, paid total}. */
    private static List<String[]> expectedCustomers(String seller) {
        // Rows follow the order of server.buyers, which the tests assume matches the list. A
        // buyer's count includes all its orders with this seller, but the total adds only orders
        // in state 1, 2 or 3, as price × quantity + freight. Buyers with no orders are left out.
        // Example: one order of 10 × 1 with 0 freight gives count "1" and total "10.00".
        List<String[]> rows = new ArrayList<>();
        // Locked on the server because its threads may change these lists while they answer
        // requests.
        synchronized (server) {
            for (JsonElement b : server.buyers) {
                String uid = b.getAsJsonObject().get("customer_uid").getAsString();
                int count = 0;
                double total = 0;
                for (JsonObject o : ordersOf(seller, uid)) {
                    count++;
                    if (o.get("state").getAsString().matches("[123]")) {
                        total += o.get("price").getAsDouble() * o.get("quantity").getAsDouble() + o.get("freight").getAsDouble();
                    }
                }
                if (count > 0) {
                    rows.add(new String[] {uid, b.getAsJsonObject().get("contacts").getAsString(),
                        b.getAsJsonObject().get("mobile").getAsString(), String.valueOf(count), String.format("%.2f", total)});
                }
            }
        }
        return rows;
    }

    private static List<JsonObject> ordersOf(String seller, String buyer) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server) {
            for (JsonElement e : server.orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("seller_uid").getAsString().equals(seller) && o.get("buyer_uid").getAsString().equals(buyer)) {
                    found.add(o);
                }
            }
        }
        // Sorted newest first by createtime, the order in which the details list is checked.
        found.sort((a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
        return found;
    }

    private static String storedRemark(String seller, String customer) {
        synchronized (server) {
            JsonObject remarks = server.seed.getAsJsonObject("remarks").getAsJsonObject(seller);
            // An empty string when the seller has no remarks at all or none for this customer.
            return remarks == null || !remarks.has(customer) ? "" : remarks.get(customer).getAsString();
        }
    }

    /** Opens the customer's details from the seeded seller's list by tapping the customer's row. */
    private static CustomerDetailsActivity openDetails(String customer) {
        signIn("13800138000", "123456");
        CustomerManagementActivity list = openList();
        ListView lv = list.findViewById(R.id.cst_lv);
        // Waits for the first page before choosing a row, since row views come from the adapter.
        waitFor(() -> lv.getAdapter().getCount() > 0);
        int position = 0;
        // The position is the customer's index among the expected rows. A customer missing from
        // them makes get throw once the index runs past the end.
        while (!expectedCustomers(SELLER).get(position)[0].equals(customer)) {
            position++;
        }
        lv.performItemClick(row(lv, position), position, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        int orders = ordersOf(SELLER, customer).size();
        // Returns only once the order list holds exactly as many rows as the stub has orders for
        // this seller and customer.
        waitFor(() -> ((ListView) details.findViewById(R.id.customer_details_order_lv)).getAdapter().getCount() == orders);
        return details;
    }

    @Test
    public void customerListShowsEachBuyerAndOpensTheirDetails() {
        signIn("13800138000", "123456");
        List<String[]> expected = expectedCustomers(SELLER);
        CustomerManagementActivity list = openList();
        ListView lv = list.findViewById(R.id.cst_lv);
        // The first page holds at most 10 customers.
        waitFor(() -> lv.getAdapter().getCount() == Math.min(expected.size(), 10));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = row(lv, i);
            assertEquals(expected.get(i)[1], text(row, R.id.tv_cus_contacts));
            assertEquals(expected.get(i)[2], text(row, R.id.tv_cus_mobile));
            assertEquals(expected.get(i)[3], text(row, R.id.tv_cus_quantity));
            assertEquals(expected.get(i)[4], text(row, R.id.tv_cus_totalprice));
        }
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        // Row 1 is tapped, so the seeded seller needs at least two customers.
        lv.performItemClick(row(lv, 1), 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row's data travels as a serialized CustomerMgm extra, and its quantity is the order
        // count as a string.
        CustomerMgm customer = (CustomerMgm) intent.getSerializableExtra("CustomerMgm");
        assertEquals(expected.get(1)[0], customer.getCustomer_uid());
        assertEquals(expected.get(1)[3], customer.getQuantity());

        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailsShowTheCustomerAndTheirOrdersAndOpenAnOrder() {
        CustomerDetailsActivity details = openDetails("2103");
        // The expected row is looked up by uid rather than by index.
        String[] customer = expectedCustomers(SELLER).stream().filter(c -> c[0].equals("2103")).findFirst().get();
        JsonObject address = null;
        synchronized (server) {
            for (JsonElement b : server.buyers) {
                if (b.getAsJsonObject().get("customer_uid").getAsString().equals("2103")) {
                    address = b.getAsJsonObject().getAsJsonObject("address");
                }
            }
        }
        assertEquals(customer[3], text(details, R.id.customer_details_quantity_tv));
        assertEquals(customer[4], text(details, R.id.customer_details_totalprice_tv));
        assertEquals(address.get("contacts").getAsString(), text(details, R.id.customer_details_customer_name_tv));
        assertEquals(address.get("mobile").getAsString(), text(details, R.id.customer_details_customer_phone_tv));
        // The location shows regionname and detail joined with nothing between them.
        assertEquals(address.get("regionname").getAsString() + address.get("detail").getAsString(),
                text(details, R.id.customer_details_customer_location_tv));
        String remark = storedRemark(SELLER, "2103");
        // When the stored remark is empty or only whitespace, the details screen shows a fixed
        // placeholder instead.
        assertEquals(remark.trim().isEmpty() ? "客户备注" : remark, text(details, R.id.customer_details_customer_remark_tv));

        List<JsonObject> orders = ordersOf(SELLER, "2103");
        ListView lv = details.findViewById(R.id.customer_details_order_lv);
        for (int i = 0; i < orders.size(); i++) {
            assertEquals(orders.get(i).get("title").getAsString(), text(row(lv, i), R.id.tv_orderlist_item_name));
        }
        // The first row is the newest order, given the sort in ordersOf.
        lv.performItemClick(row(lv, 0), 0, 0);
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orders.get(0).get("orderid").getAsString(), order.getStringExtra("orderid"));
        // The order screen learns through the type extra that it was opened from a customer.
        assertEquals("customer", order.getStringExtra("type"));

        details.findViewById(R.id.header_return_ll).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void phoneRowCallsOrCopiesTheNumber() {
        CustomerDetailsActivity details = openDetails("2101");
        // The phone row opens a dialog whose first button starts a call and whose second copies
        // the number, so the dialog is opened again for the second action.
        details.findViewById(R.id.customer_details_phone_ll).performClick();
        assertEquals("拨打电话", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.first_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.first_btn).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // ACTION_CALL places the call directly, with the number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getData().toString());

        details.findViewById(R.id.customer_details_phone_ll).performClick();
        assertEquals("复制号码", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.second_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-555-0100", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // Copying the number also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remarkIsSavedShownOnReturnAndLoadedAgain() {
        CustomerDetailsActivity details = openDetails("2102");
        // The editor is started for a result so that its saved text can come back to the details
        // screen.
        details.findViewById(R.id.customer_details_remark_ll).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CusDetialsCusRemarkActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("2102", started.intent.getStringExtra("customer_uid"));
        String before = text(details, R.id.customer_details_customer_remark_tv);
        // When the placeholder is showing, the editor receives an empty content rather than the
        // placeholder text.
        assertEquals(before.equals("客户备注") ? "" : before, started.intent.getStringExtra("content"));

        CusDetialsCusRemarkActivity editor = Robolectric.buildActivity(CusDetialsCusRemarkActivity.class, started.intent)
                .setup().get();
        TextView input = editor.findViewById(R.id.cus_remark_et_content);
        View save = editor.findViewById(R.id.cus_remark_bt_submit);
        // A remark of only whitespace keeps save disabled.
        input.setText("   ");
        assertFalse(save.isEnabled());
        // The nanoTime suffix makes the text differ between runs. The stub outlives each test, so
        // the stored-value check cannot pass on a remark saved earlier.
        String remark = "周末送货 " + System.nanoTime() % 1000;
        input.setText(remark);
        assertTrue(save.isEnabled());
        // Cancel clears the input and disables save but leaves the editor open.
        editor.findViewById(R.id.cus_remark_tv_cancel).performClick();
        assertEquals("", input.getText().toString());
        assertFalse(save.isEnabled());
        assertFalse(editor.isFinishing());
        input.setText(remark);
        save.performClick();
        // Saving finishes the editor only after the server has answered.
        waitFor(editor::isFinishing);
        assertEquals("保存成功", toast());
        // The stub now holds exactly the text that was typed.
        assertEquals(remark, storedRemark(SELLER, "2102"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Feeding the editor's own result intent to the details screen updates the remark text in
        // place.
        shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(remark, text(details, R.id.customer_details_customer_remark_tv));
        // A result with empty content brings the placeholder back.
        shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("content", ""));
        assertEquals("客户备注", text(details, R.id.customer_details_customer_remark_tv));

        // A fresh details screen reads the remark from the server, not from the previous screen.
        assertEquals(remark, text(openDetails("2102"), R.id.customer_details_customer_remark_tv));
    }

    /** Registers and signs in a new seller of our own (no customers yet); returns its uid. */
    private static String newSeller() {
        // Builds an 11-digit mobile from "133" and the microsecond clock modulo 10^8, padded to
        // eight digits. Example: nanoTime/1000 = 1234567890123 gives 13367890123.
        return newSeller("133" + String.format("%08d", System.nanoTime() / 1000 % 100000000));
    }

    /** Gives the seller a new buyer with one paid order. */
    private static void addCustomer(String seller, int n) {
        // The uid, which also serves as the order id, is "9", then the seller uid, then n in two
        // digits. Example: seller "1005" with n = 3 gives "9100503".
        String uid = "9" + seller + String.format("%02d", n);
        JsonObject address = new JsonObject();
        // Address fields the tests never check all get "1".
        for (String key : new String[] {"id", "region", "isDefault", "createtime", "updatetime"}) {
            address.addProperty(key, "1");
        }
        address.addProperty("uid", uid);
        address.addProperty("contacts", "客户" + n);
        address.addProperty("mobile", "1370000" + String.format("%04d", n));
        address.addProperty("regionname", "杭州市 西湖区");
        address.addProperty("detail", "文三路" + n + "号");
        JsonObject buyer = new JsonObject();
        buyer.addProperty("customer_uid", uid);
        buyer.addProperty("contacts", "客户" + n);
        buyer.addProperty("mobile", "1370000" + String.format("%04d", n));
        buyer.add("address", address);
        JsonObject order = new JsonObject();
        // State "1" counts toward the paid total, so each added customer shows one order and 10 ×
        // 1 + 0 = 10.00.
        String[][] fields = {{"orderid", uid}, {"seller_uid", seller}, {"buyer_uid", uid}, {"title", "茶叶"},
            {"quantity", "1"}, {"price", "10.00"}, {"freight", "0.00"}, {"state", "1"}, {"createtime", "1765000000"},
            {"goods_icon", "/upload/green.png"}};
        for (String[] field : fields) {
            order.addProperty(field[0], field[1]);
        }
        // Added under the server's lock, since its threads read these lists.
        synchronized (server) {
            server.buyers.add(buyer);
            server.orders.add(order);
        }
    }

    @Test
    public void emptyListShowsItsViewPullDownReloadsPullUpLoadsTheNextPage() {
        String seller = newSeller();
        CustomerManagementActivity list = openList();
        ListView lv = list.findViewById(R.id.cst_lv);
        View empty = list.findViewById(R.id.empty_view);
        // A seller without customers shows the empty view and hides the list.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lv.getVisibility());

        // Twelve customers are more than the 10-row first page, so a second page exists.
        for (int n = 1; n <= 12; n++) {
            addCustomer(seller, n);
        }
        PullToRefreshLayout layout = list.findViewById(R.id.refresh_view);
        // A long downward pull reloads from the first page, which now finds the added buyers.
        pull(layout, 1000);
        waitFor(() -> lv.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        // Rows keep the order in which the buyers were added.
        assertEquals("客户1", text(row(lv, 0), R.id.tv_cus_contacts));

        // Advances the main looper by three seconds so that delayed tasks left by the refresh run
        // before the next gesture.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The list sits two levels inside a ScrollView, which is scrolled to the end of its child
        // before the upward pull.
        ScrollView scroll = (ScrollView) lv.getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(layout, -1000);
        // Loading more appends the remaining two rows and keeps the first page.
        waitFor(() -> lv.getAdapter().getCount() == 12);
        assertEquals("客户1", text(row(lv, 0), R.id.tv_cus_contacts));
        assertEquals("客户11", text(row(lv, 10), R.id.tv_cus_contacts));
        assertEquals("客户12", text(row(lv, 11), R.id.tv_cus_contacts));
        // The twelfth row's total of 10.00 comes from its single paid order.
        assertEquals("10.00", text(row(lv, 11), R.id.tv_cus_totalprice));
    }

    @Test
    public void listDetailsAndRemarkShowTheServersRefusal() {
        signIn("13800138000", "123456");
        // The stub rejects this token, so the list request is refused and the session-expired
        // toast appears.
        SharedPrefsHelper.putString(app(), "tokens", "stale");
        // Built straight from its class, with no extras.
        Robolectric.buildActivity(CustomerManagementActivity.class).setup();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));

        signIn("13800138000", "123456");
        // A customer uid the stub does not know gets a not-found toast and no order rows.
        CustomerMgm stranger = new CustomerMgm();
        stranger.setCustomer_uid("9999");
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(app(), CustomerDetailsActivity.class).putExtra("CustomerMgm", stranger)).setup().get();
        waitFor(() -> "客户不存在".equals(toast()));
        assertEquals(0, ((ListView) details.findViewById(R.id.customer_details_order_lv)).getAdapter().getCount());

        // Kept so the later checks can prove that the refused saves changed nothing.
        String before = storedRemark(SELLER, "2101");
        Intent intent = new Intent(app(), CusDetialsCusRemarkActivity.class).putExtra("customer_uid", "2101")
                .putExtra("content", "");
        CusDetialsCusRemarkActivity editor = Robolectric.buildActivity(CusDetialsCusRemarkActivity.class, intent).setup().get();
        ((TextView) editor.findViewById(R.id.cus_remark_et_content)).setText("不会保存");
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the editor shows the network error at once, without sending a
        // request, so the toast is checked without waiting.
        shadowOf(network).setActiveNetworkInfo(null);
        editor.findViewById(R.id.cus_remark_bt_submit).performClick();
        assertEquals(app().getString(R.string.net_error_tip), toast());
        assertEquals(before, storedRemark(SELLER, "2101"));
        assertFalse(editor.isFinishing());

        // The network is back but the token is stale, so this time the request is sent and then
        // refused.
        shadowOf(network).setActiveNetworkInfo(connected);
        SharedPrefsHelper.putString(app(), "tokens", "stale");
        editor.findViewById(R.id.cus_remark_bt_submit).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(before, storedRemark(SELLER, "2101"));
        assertFalse(editor.isFinishing());

        // The suffix stays until the shared setup resets the URL before the next test.
        AppConstants.apiUrl += "/broken";
        // The stub serves the bytes "null" at that path, and the list reports this answer as a
        // request error.
        server.files.put("/broken/user/cstmmng", "null".getBytes());
        // The activity is only created, not started, and the request still goes out.
        CustomerManagementActivity broken = Robolectric.buildActivity(CustomerManagementActivity.class).create().get();
        // The loading dialog returning to null marks the request as handled.
        waitFor(() -> broken.loadingDialog == null);
        assertEquals(app().getString(R.string.request_error), toast());
    }
}
