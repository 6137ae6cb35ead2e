/*
 * Tests the money screens against the inherited in-memory server and computes every expected
 * figure from server.orders and server.seed rather than hard-coding it, so the checks stay right
 * whatever rows other tests have added. The helpers rebuild income and balance the same way the
 * server holds them, create fresh sellers with finished orders on chosen days, and open activities
 * from the intents the screens started, asserting the target first. The jobs follow user journeys,
 * each reaching a screen the way a user would and handing results back with receiveResult. The
 * later tests cover validation, chart scaling, paging, broken answers and the SMS code countdown.
 */
package com.dordevio.jvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.jvm.activity.BindingAlipayActivity;
import com.dordevio.jvm.activity.EarningsActivity;
import com.dordevio.jvm.activity.MainMessagecenterActivity;
import com.dordevio.jvm.activity.MainMoreActivity;
import com.dordevio.jvm.activity.MyaccountActivity;
import com.dordevio.jvm.activity.PaymentDetailsActivity;
import com.dordevio.jvm.activity.WithdrawDepositActivity;
import com.dordevio.jvm.activity.WriteSecurityCodeActivity;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.widget.LineChartView;
import com.dordevio.jvm.widget.PasswordInputView;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Money: earnings and chart, payment details, withdrawal, Alipay binding with its SMS code, my account.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AppTestSupport {

    /**
     * The counter starts at the nanoTime remainder and rises with each use, so generated mobiles
     * and Alipay accounts differ between runs and within one run.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));

    // ---- helpers ----

    private static BigDecimal amount(JsonObject o) {
        // Price times quantity plus freight, computed from strings with BigDecimal to avoid binary
        // rounding; for example price 12.00, quantity 1 and freight 0.00 give 12.00.
        return new BigDecimal(o.get("price").getAsString()).multiply(new BigDecimal(o.get("quantity").getAsString()))
                .add(new BigDecimal(o.get("freight").getAsString()));
    }

    /** Income of the seller's finished orders, as the server holds them now. */
    private static BigDecimal income(String uid) {
        // Only orders of this seller in state "3" count, which is the state newSeller gives every
        // order it creates; all other states are ignored.
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("seller_uid").getAsString()) && "3".equals(o.get("state").getAsString())) {
                sum = sum.add(amount(o));
            }
        }
        return sum;
    }

    private static BigDecimal balance(String uid) {
        // The balance is income minus every withdrawal recorded for this uid in the seed, so a new
        // withdrawal row lowers it at once.
        BigDecimal balance = income(uid);
        for (JsonElement e : server.seed.getAsJsonArray("withdrawals")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                balance = balance.subtract(new BigDecimal(e.getAsJsonObject().get("cash").getAsString()));
            }
        }
        return balance;
    }

    private static String money(BigDecimal v) {
        // Rounds half up to two places; toPlainString avoids exponent form. For example 12.5 gives
        // "12.50" and 560 gives "560.00".
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String bound(String uid) {
        // Returns the first bound account for the uid, or null when none is bound.
        for (JsonElement e : server.seed.getAsJsonArray("alipays")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject().get("account").getAsString();
            }
        }
        return null;
    }

    /** An account as the withdrawal shows it: first 3 and last 4 characters, the rest starred. */
    private static String mask(String account) {
        // For an 11-character account "abcdefghijk" this gives "abc****hijk". Inputs shorter than
        // 7 characters would throw.
        return account.substring(0, 3) + "*".repeat(account.length() - 7) + account.substring(account.length() - 4);
    }

    /** A new seller, signed in, with one finished order per amount (one a day, oldest first, ending at day). */
    private static String newSeller(LocalDate day, String... prices) {
        // A fixed prefix plus the counter padded to four digits gives a mobile no earlier test has
        // used.
        String mobile = String.format("1985551%04d", NEXT.incrementAndGet());
        String uid = newSeller(mobile);
        for (int i = 0; i < prices.length; i++) {
            JsonObject o = new JsonObject();
            // "9", then the uid, then the index keeps order ids unique per seller.
            o.addProperty("orderid", "9" + uid + i);
            o.addProperty("seller_uid", uid);
            o.addProperty("buyer_uid", "2101");
            o.addProperty("title", "测试商品");
            o.addProperty("quantity", "1");
            o.addProperty("price", prices[i]);
            o.addProperty("freight", "0.00");
            o.addProperty("state", "3");
            // Order i is dated (n - 1 - i) days before day, at local noon. With four prices the
            // orders fall on day-3, day-2, day-1 and day, so the last price is the newest. Noon
            // keeps the local date the same when the seconds are converted back.
            long t = day.minusDays(prices.length - 1 - i).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            o.addProperty("createtime", String.valueOf(t));
            o.addProperty("goods_icon", "/upload/red.png,/upload/blue.png");
            server.orders.add(o);
        }
        return uid;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the intent's target first makes a wrong navigation fail with a class name
        // instead of a later cast or lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static EarningsActivity earnings() {
        // Reaches earnings through the message centre's earnings row, so that navigation is
        // checked on every use.
        MainMessagecenterActivity centre = Robolectric.buildActivity(MainMessagecenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_earnings).performClick();
        return open(EarningsActivity.class, shadowOf(centre).getNextStartedActivity());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField only looks at the object's own class, not its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant, with no modifier keys.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void noNetwork(Activity a) {
        // With no active network info the app sees no connection.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // ---- jobs ----

    @Test
    public void earningsShowsTheTotalsAndChartAndLeadsToDetails() throws Exception {
        // signIn returns the server's user map, whose "uid" keys all later lookups.
        String uid = (String) signIn("13800138000", "123456").get("uid");
        EarningsActivity earnings = earnings();
        // The balance shows "0.00" until the answer arrives, so its change marks the end of
        // loading.
        waitFor(() -> !text(earnings, R.id.amount_text).equals("0.00"));
        assertEquals(money(income(uid)), text(earnings, R.id.total_text));
        assertEquals(money(income(uid)), text(earnings, R.id.order_text));
        // Profit is expected as "0.00" even though income is not zero.
        assertEquals("0.00", text(earnings, R.id.profit_text));
        assertEquals(money(balance(uid)), text(earnings, R.id.amount_text));

        LineChartView chart = earnings.findViewById(R.id.line_chart_view);
        // The chart keeps seven day labels. The last must be the newest finished order's local
        // date as month, a dot and the day, without leading zeros; for example month 3, day 5
        // gives "3.5".
        java.util.List<?> labels = (java.util.List<?>) field(chart, "labels");
        assertEquals(7, labels.size());
        long newest = 0;
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("seller_uid").getAsString()) && "3".equals(o.get("state").getAsString())) {
                newest = Math.max(newest, o.get("createtime").getAsLong());
            }
        }
        LocalDate last = Instant.ofEpochSecond(newest).atZone(ZoneId.systemDefault()).toLocalDate();
        assertEquals(last.getMonthValue() + "." + last.getDayOfMonth(), labels.get(6));
        // Draws into an offscreen bitmap sized like the chart to run its drawing with loaded data;
        // only the absence of an exception is checked.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        // A tap anywhere on the chart, here at (1,1), opens payment details, just like the layout
        // below it.
        touch(chart, MotionEvent.ACTION_DOWN, 1, 1);
        touch(chart, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(PaymentDetailsActivity.class.getName(),
                shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
        earnings.findViewById(R.id.earnings_layout).performClick();
        assertEquals(PaymentDetailsActivity.class.getName(),
                shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
        earnings.findViewById(R.id.iv_back).performClick();
        assertTrue(earnings.isFinishing());
    }

    @Test
    public void withdrawalIsRecordedAndLowersTheShownBalance() {
        String uid = (String) signIn("13800138000", "123456").get("uid");
        EarningsActivity earnings = earnings();
        waitFor(() -> !text(earnings, R.id.amount_text).equals("0.00"));
        earnings.findViewById(R.id.withdraw_btn).performClick();
        // Peeking keeps the intent for receiveResult, while get consumes it to read request code
        // 1.
        Intent started = shadowOf(earnings).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(earnings).getNextStartedActivityForResult().requestCode);
        WithdrawDepositActivity withdraw = open(WithdrawDepositActivity.class, started);
        EditText cash = withdraw.findViewById(R.id.id_withdraw_amount);
        waitFor(() -> cash.getText().length() > 0);
        BigDecimal before = balance(uid);
        // The amount field comes prefilled with the whole balance, and the bound account is shown
        // masked.
        assertEquals(money(before), cash.getText().toString());
        assertEquals(mask(bound(uid)), text(withdraw, R.id.id_alipay_number));

        int records = server.seed.getAsJsonArray("withdrawals").size();
        // "12.5" is taken as 12.50. compareTo is used below because BigDecimal.equals also
        // compares scale.
        cash.setText("12.5");
        withdraw.findViewById(R.id.id_withdaw).performClick();
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertEquals(records + 1, server.seed.getAsJsonArray("withdrawals").size());
        assertEquals(0, before.subtract(new BigDecimal("12.50")).compareTo(balance(uid)));
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // Passes the withdrawal's result back as the earnings screen's activity result, which must
        // reload and show the lowered balance.
        shadowOf(earnings).receiveResult(started, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        assertEquals(money(before.subtract(new BigDecimal("12.50"))), text(earnings, R.id.amount_text));
    }

    @Test
    public void paymentDetailsListPullsDownToReloadAndUpForMore() {
        LocalDate day = LocalDate.of(2025, 11, 20);
        // Twelve finished orders of 1.00 to 12.00, one a day, with 12.00 on day itself.
        newSeller(day, "1.00", "2.00", "3.00", "4.00", "5.00", "6.00", "7.00", "8.00", "9.00", "10.00", "11.00", "12.00");
        EarningsActivity earnings = earnings();
        earnings.findViewById(R.id.earnings_layout).performClick();
        PaymentDetailsActivity details = open(PaymentDetailsActivity.class, shadowOf(earnings).getNextStartedActivity());
        ListView list = details.findViewById(R.id.list_payment);
        // The first load brings ten rows, newest first.
        waitFor(() -> list.getAdapter().getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_cus_contacts)).getText().toString());
        long noon = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The date column shows the order time as yyyy-MM-dd in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(noon * 1000)),
                ((TextView) row.findViewById(R.id.tv_cus_quantity)).getText().toString());
        assertEquals("+12.00", ((TextView) row.findViewById(R.id.tv_cus_mobile)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.ll_payment_empty).getVisibility());

        PullToRefreshLayout refresh = details.findViewById(R.id.refresh_view);
        // Pulls further than the header height so the gesture counts as a refresh.
        int pull = app().getResources().getDimensionPixelSize(R.dimen.pull_head_height) + 40;
        ScrollView scroll = (ScrollView) refresh.getChildAt(1);
        // Lets pending main-looper work settle before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At the bottom, a negative pull loads the next page: twelve rows in all, still newest
        // first, so 1.00 ends up at index 11.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(refresh, -pull);
        waitFor(() -> list.getAdapter().getCount() == 12);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cus_mobile);
        assertEquals("+12.00", first.getText().toString());
        assertEquals("+1.00", ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.tv_cus_mobile)).getText().toString());

        // Runs four seconds of delayed main-looper work left by the previous load before pulling
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        scroll.scrollTo(0, 0);
        // From the top, a downward pull reloads the first page, so the count drops back to ten.
        pull(refresh, pull);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("+12.00", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_cus_mobile)).getText().toString());
    }

    @Test
    public void paymentDetailsWithoutIncomeShowTheEmptyView() {
        // No prices gives the seller no orders at all, and the empty view must show with an empty
        // adapter.
        newSeller(LocalDate.of(2025, 11, 20));
        PaymentDetailsActivity details = Robolectric.buildActivity(PaymentDetailsActivity.class).setup().get();
        waitFor(() -> details.findViewById(R.id.ll_payment_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) details.findViewById(R.id.list_payment)).getAdapter().getCount());
    }

    @Test
    public void bindingAlipayWithTheSmsCodeShowsInTheWithdrawal() {
        String uid = (String) signIn("13800138000", "123456").get("uid");
        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        waitFor(() -> ((EditText) withdraw.findViewById(R.id.id_withdraw_amount)).getText().length() > 0);
        // The payment-details row on the withdrawal screen opens the binding screen for a result.
        withdraw.findViewById(R.id.id_payment_details).performClick();
        Intent toBinding = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        BindingAlipayActivity binding = open(BindingAlipayActivity.class, toBinding);
        View submit = binding.findViewById(R.id.binding_alipay_bt_submit);
        // The checks run in order: name, then ID card, then Alipay account. A failed check toasts,
        // the name field ends up focused, and nothing starts until all three are filled.
        submit.performClick();
        assertEquals("请填写您的真实姓名！", toast());
        assertTrue(binding.findViewById(R.id.binding_alipay_et_name).isFocused());
        ((EditText) binding.findViewById(R.id.binding_alipay_et_name)).setText("陈明");
        submit.performClick();
        assertEquals("请填写您的身份证号！", toast());
        ((EditText) binding.findViewById(R.id.binding_alipay_et_idcard)).setText("110101199001011234");
        submit.performClick();
        assertEquals("请填写您的支付宝账号！", toast());
        assertNull(shadowOf(binding).getNextStartedActivityForResult());
        // A fresh account per run keeps the final bound-account check meaningful.
        String account = "alipay" + NEXT.incrementAndGet() + "@mail.cn";
        ((EditText) binding.findViewById(R.id.binding_alipay_et_alipay)).setText(account);
        submit.performClick();
        Intent toCode = shadowOf(binding).getNextStartedActivityForResult().intent;
        // The account passes on to the code screen as an extra.
        assertEquals(account, toCode.getStringExtra("account"));

        // Removing any earlier code makes the wait below prove that opening the code screen sent a
        // new one.
        server.codes.remove("13800138000");
        WriteSecurityCodeActivity code = open(WriteSecurityCodeActivity.class, toCode);
        assertEquals("填写验证码", text(code, R.id.id_title));
        // The signed-in mobile is shown with its middle four digits starred.
        assertEquals("138****8000", text(code, R.id.id_account));
        waitFor(() -> server.codes.containsKey("13800138000"));
        ((EditText) code.findViewById(R.id.id_code)).setText(server.codes.get("13800138000"));
        code.findViewById(R.id.id_bind_submit).performClick();
        waitFor(code::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(account, bound(uid));

        // Results travel back down the chain: the code screen's result finishes the binding
        // screen, whose own result makes the withdrawal screen show the new account masked.
        shadowOf(binding).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(binding.isFinishing());
        shadowOf(withdraw).receiveResult(toBinding, shadowOf(binding).getResultCode(), shadowOf(binding).getResultIntent());
        assertEquals(mask(account), text(withdraw, R.id.id_alipay_number));
    }

    @Test
    public void myAccountShowsTheServiceNumberToCallOrCopy() {
        signIn("13800138000", "123456");
        MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
        more.findViewById(R.id.rl_myaccount).performClick();
        MyaccountActivity account = open(MyaccountActivity.class, shadowOf(more).getNextStartedActivity());
        // The phone shown is the signed-in account's mobile.
        assertEquals("13800138000", text(account, R.id.phone_textview));
        assertEquals("客服电话：400-000-0000", text(account, R.id.tv_callCSMobile));

        account.findViewById(R.id.tv_callCSMobile).performClick();
        // The number opens a dialog whose first button dials and whose second copies; the dialog
        // is opened again for each choice.
        TextView call = ShadowDialog.getLatestDialog().findViewById(R.id.first_btn);
        assertEquals("拨打电话", call.getText().toString());
        call.performClick();
        Intent dial = shadowOf(account).getNextStartedActivity();
        // ACTION_CALL starts the call, not just the dialer, with the bare number as tel data.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        account.findViewById(R.id.tv_callCSMobile).performClick();
        TextView copy = ShadowDialog.getLatestDialog().findViewById(R.id.second_btn);
        assertEquals("复制号码", copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare number, without the label around it.
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        account.findViewById(R.id.ll_back).performClick();
        assertTrue(account.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void chartScaleTakesTheLastDayIntoAccount() throws Exception {
        // Four orders of 10, 20, 30 and 500 total 560.00, with the 500 falling on the last day.
        newSeller(LocalDate.of(2025, 11, 20), "10.00", "20.00", "30.00", "500.00");
        EarningsActivity earnings = earnings();
        waitFor(() -> text(earnings, R.id.total_text).equals("560.00"));
        // The scale must reach 600 so the last day's 500 fits; the delta of 0 requires an exact
        // match.
        assertEquals(600.0, (Double) field(earnings.findViewById(R.id.line_chart_view), "maxValue"), 0);
    }

    @Test
    public void withdrawalChecksTheAmountHereAndAtTheServer() {
        String uid = (String) signIn("13800138000", "123456").get("uid");
        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        EditText cash = withdraw.findViewById(R.id.id_withdraw_amount);
        waitFor(() -> cash.getText().length() > 0);
        View submit = withdraw.findViewById(R.id.id_withdaw);
        int records = server.seed.getAsJsonArray("withdrawals").size();
        // A single space counts as empty, and focus returns to the amount field.
        cash.setText(" ");
        submit.performClick();
        assertEquals("请填写提现金额！", toast());
        assertTrue(cash.isFocused());
        // Text, zero and a negative number all fail locally with the same message and never reach
        // the server.
        for (String bad : new String[] {"abc", "0", "-3"}) {
            cash.setText(bad);
            submit.performClick();
            assertEquals("请填写有效金额！", toast());
        }
        // One more than the balance passes the local checks but is refused by the server. The
        // screen stays open and no withdrawal is recorded.
        cash.setText(money(balance(uid).add(BigDecimal.ONE)));
        submit.performClick();
        waitFor(() -> "提现金额超出可提现余额".equals(toast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(records, server.seed.getAsJsonArray("withdrawals").size());

        // A new seller with one 50.00 order has no Alipay account bound. The field stays empty,
        // and the server refuses until one is bound.
        newSeller(LocalDate.of(2025, 11, 20), "50.00");
        WithdrawDepositActivity unbound = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        EditText amount = unbound.findViewById(R.id.id_withdraw_amount);
        waitFor(() -> "50.00".equals(amount.getText().toString()));
        assertEquals("", text(unbound, R.id.id_alipay_number));
        unbound.findViewById(R.id.id_withdaw).performClick();
        waitFor(() -> "请先绑定支付宝账号".equals(toast()));
        // Without a network the screen answers locally. The record count is unchanged across every
        // attempt in this test.
        noNetwork(unbound);
        unbound.findViewById(R.id.id_withdaw).performClick();
        assertEquals(app().getString(R.string.message_no_network), toast());
        assertEquals(records, server.seed.getAsJsonArray("withdrawals").size());
    }

    @Test
    public void emptyOrBrokenAnswersCloseTheLoadingDialogAndSaySo() {
        signIn("13800138000", "123456");
        // Appending "/broken" moves every request under a prefix the test server answers from
        // server.files, so a fixed body can be served.
        AppConstants.apiUrl += "/broken";
        server.files.put("/broken/user/ViewDetailList", "null".getBytes());
        // create() alone suffices because loading starts in onCreate; the cleared loadingDialog
        // field shows the failure path closed it.
        PaymentDetailsActivity details = Robolectric.buildActivity(PaymentDetailsActivity.class).create().get();
        waitFor(() -> details.loadingDialog == null);
        assertEquals(app().getString(R.string.toast_request_fail), toast());
        // Both a JSON null and a truncated object must close the dialog and show the network
        // failure message.
        for (String body : new String[] {"null", "{"}) {
            server.files.put("/broken/trade/WithDrawPage", body.getBytes());
            // Clearing toasts makes the wait stop only on this round's toast.
            ShadowToast.reset();
            WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).create().get();
            waitFor(() -> withdraw.loadingDialog == null && toast() != null);
            assertEquals(app().getString(R.string.network_fail), toast());
        }
    }

    @Test
    public void codeScreenNeedsFourDigitsTheRightCodeAndResendsAfterAMinute() {
        String uid = (String) signIn("13800138000", "123456").get("uid");
        String before = bound(uid);
        // Carries the same three extras the binding screen passes on, for an account that differs
        // from the bound one.
        Intent intent = new Intent(app(), WriteSecurityCodeActivity.class).putExtra("fullname", "陈明")
                .putExtra("identification", "110101199001011234").putExtra("account", "other@mail.cn");
        WriteSecurityCodeActivity code = Robolectric.buildActivity(WriteSecurityCodeActivity.class, intent).setup().get();
        // Opening the screen sends a code.
        waitFor(() -> server.codes.containsKey("13800138000"));
        // One second later the countdown text shows and the resend button is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(code, R.id.id_time_tips).endsWith("秒后可以重新发送"));
        assertEquals(View.GONE, code.findViewById(R.id.id_resend_code).getVisibility());
        // A separate input view is laid out at 400 by 100 and drawn offscreen to run its drawing
        // code.
        PasswordInputView made = new PasswordInputView(code);
        made.layout(0, 0, 400, 100);
        made.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));

        EditText input = code.findViewById(R.id.id_code);
        View submit = code.findViewById(R.id.id_bind_submit);
        String sent = server.codes.get("13800138000");
        // Three digits keep submit disabled; any four enable it.
        input.setText(sent.substring(0, 3));
        assertFalse(submit.isEnabled());
        // Picks a four-digit code that cannot match the one sent.
        input.setText(sent.equals("0000") ? "1111" : "0000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(code.isFinishing());
        // A wrong code leaves the bound account unchanged.
        assertEquals(before, bound(uid));

        // After 61 seconds the minute has run out, so resend shows and the countdown hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_resend_code).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.id_time_tips).getVisibility());
        // Removing the old code makes the wait prove that resend sent a new one, after which the
        // countdown shows again.
        server.codes.remove("13800138000");
        code.findViewById(R.id.id_resend_code).performClick();
        waitFor(() -> server.codes.containsKey("13800138000"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_time_tips).getVisibility());
    }
}
