package com.dordevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab and message centre: the home page (banners and a slice of products), the seller's received total, and the
 * category table.
 */
final class Home {

    /** Products in one home page slice. */
    static final int PAGE_SIZE = 4;

    private Home() {
    }

    /**
     * /products/mainpage: the banners and the products on sale from offset {@code page} (0 when absent), PAGE_SIZE of
     * them in the stored order, each with its sales (quantities of its paid, shipped or finished orders). An offset
     * past the end of a non-empty list is answered "no more"; a page that is no number, "bad parameter".
     */
    static Map<String, Object> mainPage(StubServer s, Map<String, String> p) {
        int offset;
        try {
            offset = p.get("page") == null ? 0 : Integer.parseInt(p.get("page"));
        } catch (NumberFormatException e) {
            return StubServer.result(0, "参数错误", null);
        }
        if (offset < 0) {
            return StubServer.result(0, "参数错误", null);
        }
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonElement e : s.products) {
            JsonObject product = e.getAsJsonObject();
            if (!product.has("state") || "1".equals(product.get("state").getAsString())) {
                onSale.add(product);
            }
        }
        if (offset > 0 && offset >= onSale.size()) {
            return StubServer.result(0, "没有更多商品了", null);
        }
        List<Map<String, String>> products = new ArrayList<>();
        for (JsonObject product : onSale.subList(offset, Math.min(onSale.size(), offset + PAGE_SIZE))) {
            Map<String, String> cell = new LinkedHashMap<>();
            String proid = product.get("proid").getAsString();
            cell.put("proid", proid);
            cell.put("goods_name", product.get("goods_name").getAsString());
            cell.put("goods_icon", product.get("goods_icon").getAsString());
            cell.put("profit", product.get("profit").getAsString());
            cell.put("sales", String.valueOf(sales(s, proid)));
            products.add(cell);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("push", s.push);
        data.put("products", products);
        return StubServer.result(1, "ok", data);
    }

    /** Units of the product in its paid, shipped or finished orders. */
    static int sales(StubServer s, String proid) {
        int sales = 0;
        for (JsonElement e : s.orders) {
            JsonObject order = e.getAsJsonObject();
            String state = order.get("state").getAsString();
            if (proid.equals(order.get("proid").getAsString())
                    && (state.equals("1") || state.equals("2") || state.equals("3"))) {
                sales += Integer.parseInt(order.get("quantity").getAsString());
            }
        }
        return sales;
    }

    /** /ActiveMain/MyMng: the signed-in seller's received total, the income that Earnings shows. */
    static Map<String, Object> myMng(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalrecive", Money.money(Money.income(s, uid)));
        return StubServer.result(1, "ok", data);
    }

    /** /products/productCate: the category table. */
    static Map<String, Object> productCate(StubServer s, Map<String, String> p) {
        JsonArray categories = s.categories;
        return StubServer.result(1, "ok", categories);
    }
}
