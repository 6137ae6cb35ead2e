package com.dordevio.stub;

import static com.dordevio.stub.StubServer.escape;
import static com.dordevio.stub.StubServer.html;
import static com.dordevio.stub.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The orders endpoints of the stub server: a seller's four order lists, closing an unpaid order, shipping a paid one,
 * revoking a paid or shipped one, and the order page. Order states: "0" unpaid, "1" paid, "2" shipped, "3" finished,
 * "-1" closed. Express companies (name and code) are the seed's "expresscoms".
 */
final class Orders {

    /** Rows per page of orders/orderMng. */
    static final int PAGE = 10;

    private Orders() {
    }

    /** orders/orderMng: uid, token, type (1 paid and shipped, 2 unpaid, 3 finished, 4 closed), pg = rows already shown. */
    static Map<String, Object> list(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        List<String> states = statesOf(p.get("type"));
        if (states == null) {
            return StubServer.result(0, "订单类型错误", null);
        }
        int offset;
        try {
            offset = p.get("pg") == null || p.get("pg").isEmpty() ? 0 : Integer.parseInt(p.get("pg"));
        } catch (NumberFormatException e) {
            return StubServer.result(0, "页码错误", null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        int index = 0;
        for (JsonElement e : s.orders) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(text(o, "seller_uid")) && states.contains(text(o, "state")) && index++ >= offset
                    && rows.size() < PAGE) {
                rows.add(row(s, o));
            }
        }
        return StubServer.result(1, "ok", rows);
    }

    private static List<String> statesOf(String type) {
        if ("1".equals(type)) {
            return Arrays.asList("1", "2");
        } else if ("2".equals(type)) {
            return Arrays.asList("0");
        } else if ("3".equals(type)) {
            return Arrays.asList("3", "4");
        } else if ("4".equals(type)) {
            return Arrays.asList("-1");
        }
        return null;
    }

    /** An order as the app's Order reads it; mobile is the buyer's. */
    private static Map<String, String> row(StubServer s, JsonObject o) {
        JsonObject buyer = StubServer.find(s.buyers, "customer_uid", text(o, "buyer_uid"));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("orderid", text(o, "orderid"));
        row.put("type", o.has("type") ? text(o, "type") : "0");
        row.put("state", text(o, "state"));
        row.put("proid", text(o, "proid"));
        row.put("styid", text(o, "styid"));
        row.put("title", text(o, "title"));
        row.put("model", text(o, "model"));
        row.put("quantity", text(o, "quantity"));
        row.put("price", text(o, "price"));
        row.put("freight", text(o, "freight"));
        row.put("createtime", text(o, "createtime"));
        row.put("mobile", buyer == null ? "" : text(buyer, "mobile"));
        row.put("goods_icon", text(o, "goods_icon"));
        return row;
    }

    /** orders/delorder: closes the seller's unpaid order. */
    static Map<String, Object> close(StubServer s, Map<String, String> p) {
        return move(s, p, Arrays.asList("0"), "只能关闭未付款的订单", "交易已关闭");
    }

    /** orders/backorder: revokes the seller's paid or shipped order. */
    static Map<String, Object> revoke(StubServer s, Map<String, String> p) {
        return move(s, p, Arrays.asList("1", "2"), "只能撤销已付款的订单", "交易已撤销");
    }

    private static Map<String, Object> move(StubServer s, Map<String, String> p, List<String> from, String refused,
            String done) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject order = ownOrder(s, uid, p.get("orderid"));
        if (order == null) {
            return StubServer.result(0, "订单不存在", null);
        }
        if (!from.contains(text(order, "state"))) {
            return StubServer.result(0, refused, null);
        }
        order.addProperty("state", "-1");
        return StubServer.result(1, done, null);
    }

    /** orders/sendorder: ships the seller's paid order with a known express company code and a tracking number. */
    static Map<String, Object> ship(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject order = ownOrder(s, uid, p.get("orderid"));
        if (order == null) {
            return StubServer.result(0, "订单不存在", null);
        }
        if (!"1".equals(text(order, "state"))) {
            return StubServer.result(0, "只能给已付款的订单发货", null);
        }
        if (StubServer.find(s.seed.getAsJsonArray("expresscoms"), "code", p.get("expresscom")) == null) {
            return StubServer.result(0, "请选择物流公司", null);
        }
        String number = p.get("express_num") == null ? "" : p.get("express_num").trim();
        if (number.isEmpty()) {
            return StubServer.result(0, "请填写物流号", null);
        }
        order.addProperty("expresscom", p.get("expresscom"));
        order.addProperty("express_num", number);
        order.addProperty("state", "2");
        return StubServer.result(1, "已发货", null);
    }

    /** htmls/order.html: the order page (orderid, token, uid), built from the stored order. */
    static String page(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return html("订单详情", "<p>登录已失效，请重新登录</p>");
        }
        JsonObject order = ownOrder(s, uid, p.get("orderid"));
        if (order == null) {
            return html("订单详情", "<p>订单不存在</p>");
        }
        JsonObject buyer = StubServer.find(s.buyers, "customer_uid", text(order, "buyer_uid"));
        JsonObject company = StubServer.find(s.seed.getAsJsonArray("expresscoms"), "code", text(order, "expresscom"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(escape(text(order, "title"))).append("</h2>");
        line(body, "订单号", text(order, "orderid"));
        line(body, "状态", stateName(text(order, "state")));
        line(body, "规格", text(order, "model"));
        line(body, "数量", text(order, "quantity"));
        line(body, "单价", text(order, "price"));
        line(body, "运费", text(order, "freight"));
        line(body, "下单时间", format.format(new Date(Long.parseLong(text(order, "createtime")) * 1000)));
        if (buyer != null) {
            JsonObject address = buyer.getAsJsonObject("address");
            line(body, "收货人", text(buyer, "contacts"));
            line(body, "电话", text(buyer, "mobile"));
            line(body, "地址", text(address, "regionname") + " " + text(address, "detail"));
        }
        if (!text(order, "express_num").isEmpty()) {
            line(body, "物流公司", company == null ? text(order, "expresscom") : text(company, "name"));
            line(body, "物流号", text(order, "express_num"));
        }
        return html("订单详情", body.toString());
    }

    private static String stateName(String state) {
        switch (state) {
            case "0":
                return "待付款";
            case "1":
                return "已付款";
            case "2":
                return "已发货";
            case "3":
            case "4":
                return "交易成功";
            case "-1":
                return "已关闭";
            default:
                return state;
        }
    }

    private static void line(StringBuilder body, String name, String value) {
        body.append("<p>").append(name).append("：").append(escape(value)).append("</p>");
    }

    private static JsonObject ownOrder(StubServer s, String uid, String orderid) {
        JsonObject order = StubServer.find(s.orders, "orderid", orderid);
        return order != null && uid.equals(text(order, "seller_uid")) ? order : null;
    }

}
