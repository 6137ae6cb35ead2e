package com.dordevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Goods publishing: products/createproduct creates a product of the signed-in seller, or updates the seller's product
 * pro_id, in the seed's products array (so that it shows in the shop and in /products/ProductStory).
 */
final class Goods {

    private Goods() {
    }

    /**
     * Fields: uid, token, iswsmarket ("1" distribution, "0" self-support), goods_name, goods_icon (comma-joined paths),
     * market_price, price, freight, instock, [pro_id], [category], [description], [model: JSON array of
     * {model, market_price, price, instock[, styid]}], [product_story: JSON {id?, title, content[], story_icon} or the
     * PC story text]. Answers {code:1, msg, data:{proid}}, or code 0 and what is wrong.
     */
    static Map<String, Object> createProduct(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        JsonObject old = null;
        if (p.get("pro_id") != null) {
            old = StubServer.find(s.products, "proid", p.get("pro_id"));
            if (old == null || !uid.equals(old.get("uid").getAsString())) {
                return StubServer.result(0, "商品不存在", null);
            }
        }
        String error = check(p);
        if (error != null) {
            return StubServer.result(0, error, null);
        }
        JsonObject category = null;
        if (p.get("category") != null) {
            category = StubServer.find(s.categories, "category_id", p.get("category"));
        }
        if (category == null && p.get("category") != null) {
            return StubServer.result(0, "类目不存在", null);
        }
        if (category == null && old == null) {
            return StubServer.result(0, "请选择产品类目", null);
        }
        JsonArray models;
        try {
            models = p.get("model") == null || p.get("model").isEmpty() ? new JsonArray()
                    : JsonParser.parseString(p.get("model")).getAsJsonArray();
            for (JsonElement e : models) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("model") || m.get("model").getAsString().isEmpty() || !number(m, "market_price")
                        || !number(m, "price") || !m.has("instock") || !m.get("instock").getAsString().matches("\\d+")) {
                    return StubServer.result(0, "型号信息不完整", null);
                }
            }
        } catch (RuntimeException e) {
            return StubServer.result(0, "型号信息格式错误", null);
        }
        JsonElement story = old == null ? com.google.gson.JsonNull.INSTANCE : old.get("story");
        if (p.get("product_story") != null) {
            story = story(s, p.get("product_story"), story);
        }

        JsonObject product = old != null ? old : new JsonObject();
        String proid = old != null ? old.get("proid").getAsString() : String.valueOf(nextId(s.products, "proid", 2001));
        product.addProperty("proid", proid);
        product.addProperty("uid", uid);
        product.addProperty("goods_name", p.get("goods_name"));
        product.addProperty("goods_icon", p.get("goods_icon"));
        product.addProperty("market_price", p.get("market_price"));
        product.addProperty("price", p.get("price"));
        product.addProperty("profit", String.format("%.2f",
                Double.parseDouble(p.get("market_price")) - Double.parseDouble(p.get("price"))));
        product.addProperty("freight", p.get("freight"));
        product.addProperty("instock", p.get("instock"));
        if (category != null) {
            product.addProperty("category", category.get("category_id").getAsString());
            product.addProperty("category_name", category.get("category_name").getAsString());
        }
        if (p.get("description") != null || old == null) {
            product.addProperty("description", p.get("description") == null ? "" : p.get("description"));
        }
        product.addProperty("iswsmarket", p.get("iswsmarket"));
        if (old == null) {
            product.addProperty("is_pceditor", "0");
        }
        int styid = nextStyid(s);
        JsonArray stored = new JsonArray();
        for (JsonElement e : models) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            String given = m.has("styid") ? m.get("styid").getAsString() : null;
            boolean kept = false;
            if (old != null && given != null) {
                for (JsonElement o : old.getAsJsonArray("model")) {
                    kept |= given.equals(o.getAsJsonObject().get("styid").getAsString());
                }
            }
            row.addProperty("model", m.get("model").getAsString());
            row.addProperty("market_price", m.get("market_price").getAsString());
            row.addProperty("price", m.get("price").getAsString());
            row.addProperty("instock", m.get("instock").getAsString());
            row.addProperty("styid", kept ? given : String.valueOf(styid++));
            row.addProperty("proid", proid);
            stored.add(row);
        }
        product.add("model", stored);
        product.addProperty("has_model", stored.size() > 0 ? "1" : "0");
        product.add("story", story);
        if (old == null) {
            product.addProperty("is_recom", "0");
            product.addProperty("state", "1");
            product.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
            s.products.add(product);
        }
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("proid", proid);
        return StubServer.result(1, old == null ? "发布成功" : "修改成功", data);
    }

    /** The first missing or malformed field's message, or null. */
    private static String check(Map<String, String> p) {
        if (!"0".equals(p.get("iswsmarket")) && !"1".equals(p.get("iswsmarket"))) {
            return "商品类型不正确";
        }
        if (p.get("goods_icon") == null || p.get("goods_icon").isEmpty()) {
            return "请添加商品图片";
        }
        if (p.get("goods_name") == null || p.get("goods_name").trim().isEmpty()) {
            return "请填写商品名称";
        }
        if (!positive(p.get("market_price"))) {
            return "产品售价不正确";
        }
        if (!number(p.get("price")) || Double.parseDouble(p.get("price")) > Double.parseDouble(p.get("market_price"))) {
            return "分销价不正确";
        }
        if (!number(p.get("freight"))) {
            return "运费不正确";
        }
        if (p.get("instock") == null || !p.get("instock").matches("\\d+")) {
            return "库存值不正确";
        }
        return null;
    }

    /**
     * The story to store: from the app's JSON {id?, title, content[], story_icon} (story_content is the content list as a
     * JSON string, the editors' form), keeping the id of the story it replaces; any other text is a PC story, kept as
     * text.
     */
    private static JsonElement story(StubServer s, String text, JsonElement old) {
        JsonObject sent;
        try {
            sent = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(text);
        }
        JsonObject story = new JsonObject();
        String id = old != null && old.isJsonObject() ? old.getAsJsonObject().get("id").getAsString()
                : String.valueOf(nextStoryId(s));
        story.addProperty("id", id);
        story.addProperty("story_title", sent.has("title") ? sent.get("title").getAsString() : "");
        story.addProperty("story_icon", sent.has("story_icon") && !sent.get("story_icon").isJsonNull()
                ? sent.get("story_icon").getAsString() : "");
        story.addProperty("story_content", sent.has("content") && !sent.get("content").isJsonNull()
                ? sent.get("content").toString() : "");
        return story;
    }

    private static int nextId(JsonArray array, String key, int first) {
        int next = first;
        for (JsonElement e : array) {
            next = Math.max(next, Integer.parseInt(e.getAsJsonObject().get(key).getAsString()) + 1);
        }
        return next;
    }

    private static int nextStyid(StubServer s) {
        int next = 3001;
        for (JsonElement e : s.products) {
            next = Math.max(next, nextId(e.getAsJsonObject().getAsJsonArray("model"), "styid", next));
        }
        return next;
    }

    private static int nextStoryId(StubServer s) {
        int next = 4001;
        for (JsonElement e : s.products) {
            JsonElement story = e.getAsJsonObject().get("story");
            if (story != null && story.isJsonObject()) {
                next = Math.max(next, Integer.parseInt(story.getAsJsonObject().get("id").getAsString()) + 1);
            }
        }
        return next;
    }

    private static boolean number(JsonObject o, String key) {
        return o.has(key) && number(o.get(key).getAsString());
    }

    private static boolean number(String text) {
        try {
            return text != null && Double.parseDouble(text) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean positive(String text) {
        return number(text) && Double.parseDouble(text) > 0;
    }
}
