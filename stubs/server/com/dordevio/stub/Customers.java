package com.dordevio.stub;

import static com.dordevio.stub.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customers' endpoints of the stub server. A buyer is a seller's customer when they have an order of that seller.
 * Remarks are kept per seller and customer in the seed's "remarks" object ({seller uid: {customer uid: remark}}).
 */
final class Customers {

    /** Rows of the customer list per page; pg is an offset into the list. */
    static final int PAGE_SIZE = 10;

    private Customers() {
    }

    /**
     * /user/cstmmng {uid, token, pg?}: one row per customer of the seller, in the order of the buyers, from pg on:
     * contacts, customer_uid, mobile, quantity (the number of the seller's orders of the buyer) and totalprice (the sum
     * of price × quantity + freight over those orders that are paid, shipped or finished, with two decimals).
     */
    static Map<String, Object> list(StubServer s, Map<String, String> p) {
        String seller = s.uidOf(p);
        if (seller == null) {
            return StubServer.expired();
        }
        int from;
        try {
            from = p.get("pg") == null || p.get("pg").isEmpty() ? 0 : Integer.parseInt(p.get("pg"));
        } catch (NumberFormatException e) {
            return StubServer.result(0, "页码错误", null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : s.buyers) {
            JsonObject buyer = e.getAsJsonObject();
            List<JsonObject> orders = orders(s, seller, buyer.get("customer_uid").getAsString());
            if (orders.isEmpty()) {
                continue;
            }
            double total = 0;
            for (JsonObject order : orders) {
                if ("1".equals(text(order, "state")) || "2".equals(text(order, "state")) || "3".equals(text(order, "state"))) {
                    total += Double.parseDouble(text(order, "price")) * Double.parseDouble(text(order, "quantity"))
                            + Double.parseDouble(text(order, "freight"));
                }
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("contacts", text(buyer, "contacts"));
            row.put("customer_uid", text(buyer, "customer_uid"));
            row.put("mobile", text(buyer, "mobile"));
            row.put("quantity", String.valueOf(orders.size()));
            row.put("totalprice", String.format("%.2f", total));
            rows.add(row);
        }
        List<Map<String, String>> page = new ArrayList<>(rows.subList(Math.min(Math.max(from, 0), rows.size()),
                Math.min(Math.max(from, 0) + PAGE_SIZE, rows.size())));
        return StubServer.result(1, "ok", page);
    }

    /**
     * /user/CustomerDetail {uid, token, customer_uid}: the customer's address, the seller's orders of the customer
     * (newest first: orderid, goods_name, goods_icon, state, time) and the seller's remark on the customer ("" when none).
     */
    static Map<String, Object> detail(StubServer s, Map<String, String> p) {
        String seller = s.uidOf(p);
        if (seller == null) {
            return StubServer.expired();
        }
        JsonObject buyer = StubServer.find(s.buyers, "customer_uid", p.get("customer_uid"));
        List<JsonObject> orders = buyer == null ? new ArrayList<>() : orders(s, seller, p.get("customer_uid"));
        if (orders.isEmpty()) {
            return StubServer.result(0, "客户不存在", null);
        }
        orders.sort((a, b) -> Long.compare(Long.parseLong(text(b, "createtime")), Long.parseLong(text(a, "createtime"))));
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject order : orders) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderid", text(order, "orderid"));
            row.put("goods_name", text(order, "title"));
            row.put("goods_icon", text(order, "goods_icon"));
            row.put("state", text(order, "state"));
            row.put("time", text(order, "createtime"));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("address", buyer.get("address"));
        data.put("list", list);
        JsonObject remarks = s.seed.getAsJsonObject("remarks").getAsJsonObject(seller);
        data.put("remark", remarks != null && remarks.has(p.get("customer_uid"))
                ? remarks.get(p.get("customer_uid")).getAsString() : "");
        return StubServer.result(1, "ok", data);
    }

    /** /user/customerRemark {uid, token, remark, customer_uid}: stores the seller's remark on a customer; "" clears it. */
    static Map<String, Object> remark(StubServer s, Map<String, String> p) {
        String seller = s.uidOf(p);
        if (seller == null) {
            return StubServer.expired();
        }
        if (p.get("remark") == null) {
            return StubServer.result(0, "缺少备注", null);
        }
        String customer = p.get("customer_uid");
        if (StubServer.find(s.buyers, "customer_uid", customer) == null || orders(s, seller, customer).isEmpty()) {
            return StubServer.result(0, "客户不存在", null);
        }
        JsonObject remarks = s.seed.getAsJsonObject("remarks");
        if (!remarks.has(seller)) {
            remarks.add(seller, new JsonObject());
        }
        if (p.get("remark").isEmpty()) {
            remarks.getAsJsonObject(seller).remove(customer);
        } else {
            remarks.getAsJsonObject(seller).addProperty(customer, p.get("remark"));
        }
        return StubServer.result(1, "保存成功", null);
    }

    /** The seller's orders of the buyer, in the order stored. */
    private static List<JsonObject> orders(StubServer s, String seller, String buyer) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.orders) {
            JsonObject order = e.getAsJsonObject();
            if (seller.equals(text(order, "seller_uid")) && buyer != null && buyer.equals(text(order, "buyer_uid"))) {
                found.add(order);
            }
        }
        return found;
    }


}
