package com.dordevio.stub;

import static com.dordevio.stub.StubServer.escape;
import static com.dordevio.stub.StubServer.html;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The "More" tab's endpoints and the web pages the app shows: feedback comments (kept in seed "comments"), the
 * terms pages built from seed "pages", and the wholesale market page listing the products marked iswsmarket "1".
 */
final class More {

    private More() {
    }

    /** user/addComment: uid, token, comment. Stores {uid, comment, time} and answers code 1; else code 0 + msg. */
    static Map<String, Object> addComment(StubServer s, Map<String, String> p) {
        String uid = s.uidOf(p);
        if (uid == null) {
            return StubServer.expired();
        }
        String comment = p.get("comment");
        if (comment == null || comment.trim().isEmpty()) {
            return StubServer.result(0, "请填写您的意见信息！", null);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("uid", uid);
        stored.addProperty("comment", comment.trim());
        stored.addProperty("time", System.currentTimeMillis() / 1000);
        s.seed.getAsJsonArray("comments").add(stored);
        return StubServer.result(1, "提交成功", null);
    }

    /** htmls/{name}.html: the page of seed "pages" under name, as HTML. */
    static String page(StubServer s, String name) {
        JsonObject page = s.seed.getAsJsonObject("pages").getAsJsonObject(name);
        StringBuilder body = new StringBuilder();
        for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) {
            body.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        return html(page.get("title").getAsString(), body.toString());
    }

    /** htmls/market.html?token&uid: the wholesale goods for a live session, else a sign-in notice. */
    static String market(StubServer s, Map<String, String> p) {
        if (s.uidOf(p) == null) {
            return html("批发市场", "<p>登录已失效，请重新登录</p>");
        }
        StringBuilder body = new StringBuilder("<ul>");
        JsonArray products = s.products;
        for (JsonElement e : products) {
            JsonObject product = e.getAsJsonObject();
            if ("1".equals(product.get("iswsmarket").getAsString())) {
                body.append("<li><a href=\"product.html?proid=").append(product.get("proid").getAsString())
                        .append("\">").append(escape(product.get("goods_name").getAsString())).append("</a> ￥")
                        .append(product.get("price").getAsString()).append("</li>");
            }
        }
        return html("批发市场", body.append("</ul>").toString());
    }

}
