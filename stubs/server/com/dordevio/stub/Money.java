package com.dordevio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The money area's endpoints: income and its daily chart, payment details, withdrawal page and apply, Alipay binding.
 * A seller's income is price × quantity + freight summed over the seller's finished orders (state "3"); the balance
 * is that income less the seller's withdrawals (seed key "withdrawals"); bindings are kept under seed key "alipays".
 */
final class Money {

    /** Rows per page of payment details. */
    static final int PAGE = 10;
    /** Days the income chart shows. */
    static final int DAYS = 7;

    private Money() {
    }

    /** The seller's finished orders, newest first. */
    static List<JsonObject> finished(StubServer s, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.orders) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("seller_uid").getAsString()) && "3".equals(o.get("state").getAsString())) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
        return list;
    }

    /** What one order brought in: price × quantity + freight. */
    static BigDecimal amount(JsonObject order) {
        return new BigDecimal(order.get("price").getAsString()).multiply(new BigDecimal(order.get("quantity").getAsString()))
                .add(new BigDecimal(order.get("freight").getAsString()));
    }

    static BigDecimal income(StubServer s, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : finished(s, uid)) {
            sum = sum.add(amount(o));
        }
        return sum;
    }

    static BigDecimal balance(StubServer s, String uid) {
        BigDecimal balance = income(s, uid);
        for (JsonElement e : s.seed.getAsJsonArray("withdrawals")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                balance = balance.subtract(new BigDecimal(e.getAsJsonObject().get("cash").getAsString()));
            }
        }
        return balance;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static LocalDate day(JsonObject order) {
        return Instant.ofEpochSecond(order.get("createtime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** user/ViewOwnIncome: totals, and the daily income of the seven days up to the latest finished order. */
    static Map<String, Object> viewOwnIncome(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        List<JsonObject> orders = finished(s, uid);
        LocalDate last = orders.isEmpty() ? LocalDate.now() : day(orders.get(0));
        List<Map<String, String>> detail = new ArrayList<>();
        for (int i = DAYS - 1; i >= 0; i--) {
            LocalDate date = last.minusDays(i);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                if (day(o).equals(date)) {
                    sum = sum.add(amount(o));
                }
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("date", date.getMonthValue() + "." + date.getDayOfMonth());
            entry.put("totalprice", money(sum));
            detail.add(entry);
        }
        String income = money(income(s, uid));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", income);
        data.put("orderrecive", income);
        data.put("profitrecive", "0.00");
        data.put("amount", money(balance(s, uid)));
        data.put("detail", detail);
        return StubServer.result(1, "ok", data);
    }

    /** user/ViewDetailList: one row per finished order, newest first, a page from offset pg. */
    static Map<String, Object> viewDetailList(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        int pg;
        try {
            pg = p.get("pg") == null ? 0 : Integer.parseInt(p.get("pg"));
        } catch (NumberFormatException e) {
            return StubServer.result(0, "参数错误", null);
        }
        List<JsonObject> orders = finished(s, uid);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = Math.max(pg, 0); i < orders.size() && rows.size() < PAGE; i++) {
            JsonObject o = orders.get(i);
            JsonObject buyer = StubServer.find(s.buyers, "customer_uid", o.get("buyer_uid").getAsString());
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderid", o.get("orderid").getAsString());
            row.put("contacts", buyer == null ? "" : buyer.get("contacts").getAsString());
            row.put("price", money(amount(o)));
            row.put("time", o.get("createtime").getAsString());
            row.put("goods_icon", o.get("goods_icon").getAsString().split(",")[0]);
            rows.add(row);
        }
        return StubServer.result(1, "ok", rows);
    }

    static JsonObject binding(StubServer s, String uid) {
        return StubServer.find(s.seed.getAsJsonArray("alipays"), "uid", uid);
    }

    /** trade/WithDrawPage: the bound account ("" when none) and the balance. */
    static Map<String, Object> withDrawPage(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject binding = binding(s, uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("account", binding == null ? "" : binding.get("account").getAsString());
        data.put("amount", money(balance(s, uid)));
        return StubServer.result(1, "ok", data);
    }

    /** trade/WithDrawApply {cash}: a positive amount within the balance, to the bound account; recorded. */
    static Map<String, Object> withDrawApply(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        BigDecimal cash;
        try {
            cash = new BigDecimal(p.get("cash").trim());
        } catch (RuntimeException e) {
            return StubServer.result(0, "请填写有效金额！", null);
        }
        if (cash.signum() <= 0 || cash.scale() > 2) {
            return StubServer.result(0, "请填写有效金额！", null);
        }
        JsonObject binding = binding(s, uid);
        if (binding == null) {
            return StubServer.result(0, "请先绑定支付宝账号", null);
        }
        if (cash.compareTo(balance(s, uid)) > 0) {
            return StubServer.result(0, "提现金额超出可提现余额", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("cash", money(cash));
        record.addProperty("account", binding.get("account").getAsString());
        record.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        s.seed.getAsJsonArray("withdrawals").add(record);
        return StubServer.result(1, "提现申请已提交", null);
    }

    /** user/Alipaybind {fullname, identification, account, mobile, vcode}: the user's own mobile and its last code. */
    static Map<String, Object> alipayBind(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        for (String key : new String[] {"fullname", "identification", "account", "mobile", "vcode"}) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) {
                return StubServer.result(0, "请填写完整的绑定信息", null);
            }
        }
        JsonObject user = StubServer.find(s.users, "uid", uid);
        String mobile = p.get("mobile");
        if (user == null || !mobile.equals(user.get("mobile").getAsString())) {
            return StubServer.result(0, "手机号与账号不符", null);
        }
        if (!p.get("vcode").equals(s.codes.get(mobile))) {
            return StubServer.result(0, "验证码错误", null);
        }
        s.codes.remove(mobile);
        JsonObject binding = binding(s, uid);
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("uid", uid);
            s.seed.getAsJsonArray("alipays").add(binding);
        }
        binding.addProperty("fullname", p.get("fullname").trim());
        binding.addProperty("identification", p.get("identification").trim());
        binding.addProperty("account", p.get("account").trim());
        return StubServer.result(1, "绑定成功", null);
    }
}
