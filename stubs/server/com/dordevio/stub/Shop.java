package com.dordevio.stub;

import static com.dordevio.stub.StubServer.escape;
import static com.dordevio.stub.StubServer.html;
import static com.dordevio.stub.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop profile's endpoints: the seller's shop (shopinfo, ShopEdit), recommending and deleting products (own ones,
 * or agency listings: a distributor's listing of another seller's product, kept under the seed's "agencies"), and the
 * shop pages as HTML built from the state (shoplist.html for the seller, shop.html and goods.html for buyers).
 */
final class Shop {

    /** The shop fields the app reads, each "" when the shop has none. */
    private static final String[] FIELDS = {"shop_name", "icon", "iconbg", "sec_trade", "nc_cancel", "wechat", "qq",
        "weibo", "shop_ann", "shop_contact", "score"};

    private Shop() {
    }

    /** POST shop/shopinfo {uid, token}: the session's shop. */
    static Map<String, Object> info(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject shop = StubServer.find(s.shops, "uid", uid);
        if (shop == null) {
            return StubServer.result(0, "店铺不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", text(shop, "shop_id"));
        data.put("uid", uid);
        data.put("shop_id", text(shop, "shop_id"));
        for (String field : FIELDS) {
            data.put(field, text(shop, field));
        }
        data.put("shop_url", "http://www.shop.example/htmls/shop.html?shopid=" + text(shop, "shop_id"));
        return StubServer.result(1, "ok", data);
    }

    /**
     * POST shop/ShopEdit {uid, token, shop_name, icon, iconbg, nc_cancel?, wechat?, shop_ann?, shop_contact?}: name,
     * icon and signboard are required, the images must be stored files; fields sent replace the shop's.
     */
    static Map<String, Object> edit(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject shop = StubServer.find(s.shops, "uid", uid);
        if (shop == null) {
            return StubServer.result(0, "店铺不存在", null);
        }
        String name = p.get("shop_name") == null ? "" : p.get("shop_name").trim();
        if (name.isEmpty()) {
            return StubServer.result(0, "请输入店名", null);
        }
        if (p.get("icon") == null || !s.files.containsKey(p.get("icon"))) {
            return StubServer.result(0, "请添加店铺图标", null);
        }
        if (p.get("iconbg") == null || !s.files.containsKey(p.get("iconbg"))) {
            return StubServer.result(0, "请添加店铺店招", null);
        }
        shop.addProperty("shop_name", name);
        for (String field : new String[] {"icon", "iconbg", "nc_cancel", "wechat", "shop_ann", "shop_contact"}) {
            if (p.get(field) != null) {
                shop.addProperty(field, p.get(field));
            }
        }
        return StubServer.result(1, "保存成功", null);
    }

    /**
     * The product (type 1, the uid's own) or agency listing (type 2, the uid's listing of pro_id, and of agencyid and
     * otherid when given) that a request names, or else the error answer.
     */
    private static Object target(StubServer s, Map<String, String> p, String uid) {
        String proid = p.get("pro_id");
        JsonObject product = StubServer.find(s.products, "proid", proid);
        if (product == null) {
            return StubServer.result(0, "商品不存在", null);
        }
        if ("1".equals(p.get("type"))) {
            return uid.equals(text(product, "uid")) ? product : StubServer.result(0, "这不是您店铺的商品", null);
        }
        if ("2".equals(p.get("type"))) {
            for (JsonElement e : s.seed.getAsJsonArray("agencies")) {
                JsonObject listing = e.getAsJsonObject();
                if (uid.equals(text(listing, "uid")) && proid.equals(text(listing, "proid"))
                        && (p.get("agencyid") == null || p.get("agencyid").equals(text(listing, "agencyid")))
                        && (p.get("otherid") == null || p.get("otherid").equals(text(listing, "otherid")))) {
                    return listing;
                }
            }
            return StubServer.result(0, "您没有代销该商品", null);
        }
        return StubServer.result(0, "参数错误", null);
    }

    /** POST products/rcmd {is_rcmd=1, type, pro_id, uid, token}: marks the product or listing recommended. */
    static Map<String, Object> recommend(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        if (!"1".equals(p.get("is_rcmd"))) {
            return StubServer.result(0, "参数错误", null);
        }
        Object target = target(s, p, uid);
        if (!(target instanceof JsonObject)) {
            return error(target);
        }
        JsonObject item = (JsonObject) target;
        if ("1".equals(text(item, "is_recom"))) {
            return StubServer.result(0, "已在推荐中", null);
        }
        item.addProperty("is_recom", "1");
        return StubServer.result(1, "推荐成功", null);
    }

    /** POST products/delProduct {type, pro_id, otherid?, agencyid?, uid, token}: removes the product or listing. */
    static Map<String, Object> delete(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        Object target = target(s, p, uid);
        if (!(target instanceof JsonObject)) {
            return error(target);
        }
        if ("1".equals(p.get("type"))) {
            s.products.remove((JsonObject) target);
        } else {
            s.seed.getAsJsonArray("agencies").remove((JsonObject) target);
        }
        return StubServer.result(1, "删除成功", null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> error(Object answer) {
        return (Map<String, Object>) answer;
    }

    private static boolean onSale(JsonObject product) {
        return !product.has("state") || "1".equals(text(product, "state"));
    }

    private static String item(JsonObject product, String href, String extra) {
        String icon = text(product, "goods_icon").split(",")[0];
        return "<li><a href=\"" + escape(href) + "\"><img src=\"http://203.0.113.10:9999" + escape(icon) + "\">"
                + escape(text(product, "goods_name")) + " ￥" + escape(text(product, "price")) + extra + "</a></li>";
    }

    /** GET htmls/shoplist.html?shopid&amp;uid&amp;token: the seller's own shop with links to manage each product. */
    static String shopList(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        JsonObject shop = StubServer.find(s.shops, "shop_id", p.get("shopid"));
        if (uid == null || shop == null || !uid.equals(text(shop, "uid"))) {
            return html("店铺", "<p>登录已失效，请重新登录</p>");
        }
        StringBuilder list = new StringBuilder();
        for (JsonElement e : s.products) {
            JsonObject product = e.getAsJsonObject();
            if (uid.equals(text(product, "uid")) && onSale(product)) {
                String recom = "1".equals(text(product, "is_recom")) ? "1" : "0";
                list.append(item(product, "http://www.shop.example/htmls/goods.html?pro_id=" + text(product, "proid")
                        + "&is_rcmd=" + recom, "1".equals(recom) ? " 推荐" : ""));
            }
        }
        for (JsonElement e : s.seed.getAsJsonArray("agencies")) {
            JsonObject listing = e.getAsJsonObject();
            JsonObject product = StubServer.find(s.products, "proid", text(listing, "proid"));
            if (uid.equals(text(listing, "uid")) && product != null && onSale(product)) {
                String recom = "1".equals(text(listing, "is_recom")) ? "1" : "0";
                list.append(item(product, "http://www.shop.example/htmls/goods.html?pro_id=" + text(product, "proid")
                        + "&otherid=" + text(listing, "otherid") + "&agencyid=" + text(listing, "agencyid")
                        + "&is_rcmd=" + recom, " 代销" + ("1".equals(recom) ? " 推荐" : "")));
            }
        }
        return html(text(shop, "shop_name"), "<h1>" + escape(text(shop, "shop_name")) + "</h1><ul>" + list + "</ul>");
    }

    /** GET htmls/shop.html?shopid: the shop as buyers see it. */
    static String shopPage(StubServer s, Map<String, String> p) {
        JsonObject shop = StubServer.find(s.shops, "shop_id", p.get("shopid"));
        if (shop == null) {
            return html("店铺", "<p>店铺不存在</p>");
        }
        String uid = text(shop, "uid");
        StringBuilder list = new StringBuilder();
        for (JsonElement e : s.products) {
            JsonObject product = e.getAsJsonObject();
            if (uid.equals(text(product, "uid")) && onSale(product)) {
                list.append(item(product, "goods.html?pro_id=" + text(product, "proid"), ""));
            }
        }
        for (JsonElement e : s.seed.getAsJsonArray("agencies")) {
            JsonObject listing = e.getAsJsonObject();
            JsonObject product = StubServer.find(s.products, "proid", text(listing, "proid"));
            if (uid.equals(text(listing, "uid")) && product != null && onSale(product)) {
                list.append(item(product, "goods.html?pro_id=" + text(product, "proid") + "&otherid="
                        + text(listing, "otherid") + "&agencyid=" + text(listing, "agencyid"), ""));
            }
        }
        return html(text(shop, "shop_name"), "<h1>" + escape(text(shop, "shop_name")) + "</h1><p>"
                + escape(text(shop, "shop_ann")) + "</p><ul>" + list + "</ul>");
    }

    /** GET htmls/goods.html?pro_id[&amp;otherid&amp;agencyid]: a product's page. */
    static String goodsPage(StubServer s, Map<String, String> p) {
        JsonObject product = StubServer.find(s.products, "proid", p.get("pro_id"));
        if (product == null || !onSale(product)) {
            return html("商品", "<p>商品不存在</p>");
        }
        String seller = p.get("agencyid") == null ? text(product, "uid") : null;
        for (JsonElement e : s.seed.getAsJsonArray("agencies")) {
            JsonObject listing = e.getAsJsonObject();
            if (text(listing, "agencyid").equals(p.get("agencyid")) && text(listing, "proid").equals(p.get("pro_id"))) {
                seller = text(listing, "uid");
            }
        }
        JsonObject shop = seller == null ? null : StubServer.find(s.shops, "uid", seller);
        if (shop == null) {
            return html("商品", "<p>商品不存在</p>");
        }
        StringBuilder images = new StringBuilder();
        for (String icon : text(product, "goods_icon").split(",")) {
            if (!icon.isEmpty()) {
                images.append("<img src=\"http://203.0.113.10:9999").append(escape(icon)).append("\">");
            }
        }
        return html(text(product, "goods_name"), "<h1>" + escape(text(product, "goods_name")) + "</h1>" + images
                + "<p>￥" + escape(text(product, "price")) + " 原价￥" + escape(text(product, "market_price"))
                + "</p><p><a href=\"shop.html?shopid=" + escape(text(shop, "shop_id")) + "\">"
                + escape(text(shop, "shop_name")) + "</a></p>");
    }
}
