package com.dordevio.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: a small HTTP server on the JDK's com.sun.net.httpserver. It keeps its state in memory,
 * seeded from stubs/server/seed.json, answers by path whatever the host (absolute-form request lines included), takes
 * form or query parameters on GET and POST alike, and computes each answer from the request and its state.
 */
public class StubServer {

    /** Seconds a session lives. */
    public static final long SESSION_SECONDS = 7 * 24 * 3600;

    /** The whole seed as parsed; its arrays and objects are the live state that the fields below share. */
    public final JsonObject seed;
    public final JsonArray users;
    public final JsonArray shops;
    public final JsonArray releases;
    /** Products of every shop (proid, uid of the seller, fields as the app reads them, models, story). */
    public final JsonArray products;
    public final JsonArray categories;
    /** Home banners. */
    public final JsonArray push;
    /** Buyers with their addresses. */
    public final JsonArray buyers;
    /** Orders: seller_uid, buyer_uid, proid, state ("0" unpaid, "1" paid, "2" shipped, "3" finished, "-1" closed). */
    public final JsonArray orders;
    /** Stored files (seeded images and uploads) by the path they are served under. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Token of each user's current session, by uid; a later login replaces it. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Expiry (seconds) of each token. */
    public final Map<String, Long> expiries = new HashMap<>();
    /** The last verification code sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    private final String install;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public StubServer(String seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        users = seed.getAsJsonArray("users");
        shops = seed.getAsJsonArray("shops");
        releases = seed.getAsJsonArray("releases");
        products = seed.getAsJsonArray("products");
        categories = seed.getAsJsonArray("categories");
        push = seed.getAsJsonArray("push");
        buyers = seed.getAsJsonArray("buyers");
        orders = seed.getAsJsonArray("orders");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        install = seed.get("install").getAsString();
    }

    /** Starts on the loopback port given (0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/app/install")) {
                reply = install.getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (files.containsKey(path)) {
                reply = files.get(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.endsWith("/upload") && type(exchange).startsWith("multipart/form-data")) {
                reply = new Gson().toJson(upload(exchange)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = answer(path, params);
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (answer instanceof String) {
                    reply = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    reply = new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, reply);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String type(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type == null ? "" : type;
    }

    /**
     * Stores the multipart parts named fileData under new paths; user_id and token must be a live session. One file
     * answers {status:1, data:{url}}, several {status:1, data:[{url}...]} in the order sent.
     */
    private synchronized Map<String, Object> upload(HttpExchange exchange) throws IOException {
        String boundary = "--" + type(exchange).replaceFirst(".*boundary=", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> stored = new LinkedHashMap<>();
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(start + boundary.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            String name = head.replaceFirst("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                if (name.equals("fileData")) {
                    String file = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String url = "/upload/" + (files.size() + stored.size() + 1) + file.substring(Math.max(0, file.lastIndexOf('.')));
                    stored.put(url, part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1));
                }
            } else {
                fields.put(name, new String(part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            start = next;
        }
        Map<String, String> session = new HashMap<>();
        session.put("uid", fields.get("user_id"));
        session.put("token", fields.get("token"));
        Map<String, Object> result = new LinkedHashMap<>();
        if (uidOf(session) == null || stored.isEmpty()) {
            result.put("status", 0);
            result.put("msg", stored.isEmpty() ? "没有文件" : "登录已失效");
            return result;
        }
        files.putAll(stored);
        java.util.List<Map<String, String>> urls = new java.util.ArrayList<>();
        for (String url : stored.keySet()) {
            urls.add(Map.of("url", url));
        }
        result.put("status", 1);
        result.put("data", urls.size() == 1 ? urls.get(0) : urls);
        return result;
    }

    /** The answer to a path (a JSON object, or a String of HTML), or null for an unknown path. */
    public synchronized Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/check/version":
                return latestRelease();
            case "/auth/login":
                return login(p.get("mobile"), p.get("password"));
            case "/auth/SendVerifyCode":
                return sendCode(p.get("mobile"));
            case "/auth/reg":
                return register(p.get("mobile"), p.get("vcode"), p.get("password"));
            case "/auth/resetPwd":
                return resetPassword(p.get("mobile"), p.get("vcode"), p.get("password"));
            case "/auth/checkAuth":
                return uidOf(p) == null ? result(-1, "登录已失效", null) : result(1, "ok", null);
            case "/shop/isWang":
                return isWang(p);
            case "/products/ProductStory":
            case "/products/stdshow":
                return productStory(p);

            // Home and message centre
            case "/products/mainpage":
                return Home.mainPage(this, p);
            case "/ActiveMain/MyMng":
                return Home.myMng(this, p);
            case "/products/productCate":
                return Home.productCate(this, p);

            // Shop profile
            case "/shop/shopinfo":
                return Shop.info(this, p);
            case "/shop/ShopEdit":
                return Shop.edit(this, p);
            case "/products/rcmd":
                return Shop.recommend(this, p);
            case "/products/delProduct":
                return Shop.delete(this, p);
            case "/htmls/shoplist.html":
                return Shop.shopList(this, p);
            case "/htmls/shop.html":
                return Shop.shopPage(this, p);
            case "/htmls/goods.html":
                return Shop.goodsPage(this, p);

            // Goods publishing
            case "/products/createproduct":
                return Goods.createProduct(this, p);

            // Orders
            case "/orders/orderMng":
                return Orders.list(this, p);
            case "/orders/delorder":
                return Orders.close(this, p);
            case "/orders/sendorder":
                return Orders.ship(this, p);
            case "/orders/backorder":
                return Orders.revoke(this, p);
            case "/htmls/order.html":
                return Orders.page(this, p);

            // Customers
            case "/user/cstmmng":
                return Customers.list(this, p);
            case "/user/CustomerDetail":
                return Customers.detail(this, p);
            case "/user/customerRemark":
                return Customers.remark(this, p);

            // Money
            case "/user/ViewOwnIncome":
                return Money.viewOwnIncome(this, p);
            case "/user/ViewDetailList":
                return Money.viewDetailList(this, p);
            case "/trade/WithDrawPage":
                return Money.withDrawPage(this, p);
            case "/trade/WithDrawApply":
                return Money.withDrawApply(this, p);
            case "/user/Alipaybind":
                return Money.alipayBind(this, p);

            // More and web pages
            case "/user/addComment":
                return More.addComment(this, p);
            case "/htmls/system.html":
                return More.page(this, "system");
            case "/htmls/promanagement.html":
                return More.page(this, "promanagement");
            case "/htmls/privacy.html":
                return More.page(this, "privacy");
            case "/htmls/market.html":
                return More.market(this, p);

            default:
                return null;
        }
    }

    private JsonObject latestRelease() {
        JsonObject latest = null;
        for (JsonElement e : releases) {
            if (latest == null || e.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    private Map<String, Object> login(String mobile, String password) {
        JsonObject user = find(users, "mobile", mobile);
        if (user == null || !user.get("verified").getAsBoolean()) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile", mobile);
            return result(2, "请先验证手机号", data);
        }
        if (!user.get("password").getAsString().equals(password)) {
            return result(0, "密码错误", null);
        }
        return result(1, "登录成功", session(user));
    }

    private Map<String, Object> sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return result(0, "手机号格式不正确", null);
        }
        codes.put(mobile, String.format("%04d", random.nextInt(10000)));
        return result(1, "验证码已发送", null);
    }

    private Map<String, Object> register(String mobile, String code, String password) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return result(0, "验证码错误", null);
        }
        if (password == null || password.length() < 6) {
            return result(0, "密码不得少于6位", null);
        }
        codes.remove(mobile);
        JsonObject user = find(users, "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(1000 + users.size() + 1));
            user.addProperty("mobile", mobile);
            users.add(user);
        }
        user.addProperty("password", password);
        user.addProperty("verified", true);
        String uid = user.get("uid").getAsString();
        JsonObject shop = find(shops, "uid", uid);
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("shop_id", String.valueOf(500 + Integer.parseInt(uid) - 1000));
            shop.addProperty("uid", uid);
            shop.addProperty("shop_name", mobile.substring(7) + "的小店");
            shop.addProperty("is_wang", 0);
            shops.add(shop);
        }
        user.addProperty("shop_id", shop.get("shop_id").getAsString());
        Map<String, Object> data = session(user);
        data.put("cid", "");
        data.put("state", 1);
        return result(1, "注册成功", data);
    }

    private Map<String, Object> resetPassword(String mobile, String code, String password) {
        JsonObject user = find(users, "mobile", mobile);
        if (user == null) {
            return result(0, "该手机号未注册", null);
        }
        if (code == null || !code.equals(codes.get(mobile))) {
            return result(0, "验证码错误", null);
        }
        if (password == null || password.length() < 6) {
            return result(0, "密码不得少于6位", null);
        }
        codes.remove(mobile);
        user.addProperty("password", password);
        return result(1, "重置成功", null);
    }

    private Map<String, Object> isWang(Map<String, String> p) {
        String uid = uidOf(p);
        if (uid == null) {
            return expired();
        }
        JsonObject shop = find(shops, "uid", uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_wang", shop == null ? 0 : shop.get("is_wang").getAsInt());
        return result(1, "ok", data);
    }

    /** A product with its models as {products}, and its story (null when it has none) beside it. */
    private Map<String, Object> productStory(Map<String, String> p) {
        if (uidOf(p) == null) {
            return expired();
        }
        JsonObject product = find(products, "proid", p.get("pro_id"));
        if (product == null) {
            return result(0, "商品不存在", null);
        }
        JsonObject info = product.deepCopy();
        JsonElement story = info.remove("story");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", info);
        data.put("story", story);
        return result(1, "ok", data);
    }

    /** A new session for the user; the user's earlier token stops being current. */
    private Map<String, Object> session(JsonObject user) {
        String uid = user.get("uid").getAsString();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        long expire = System.currentTimeMillis() / 1000 + SESSION_SECONDS;
        tokens.put(uid, token.toString());
        expiries.put(token.toString(), expire);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tokens", token.toString());
        data.put("uid", uid);
        data.put("shop_id", user.has("shop_id") ? user.get("shop_id").getAsString() : "");
        data.put("expire_time", expire);
        return data;
    }

    /** The uid whose current, unexpired token the request carries (as uid and token), else null. */
    String uidOf(Map<String, String> p) {
        String uid = p.get("uid");
        String token = p.get("token");
        if (uid == null || token == null || !token.equals(tokens.get(uid))) {
            return null;
        }
        return expiries.get(token) > System.currentTimeMillis() / 1000 ? uid : null;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The answer to a request whose session is not live. */
    static Map<String, Object> expired() {
        return result(0, "登录已失效，请重新登录", null);
    }

    /** The field as a string, "" when absent or null. */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A plain HTML page with the title as its heading. */
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }

    /** Query parameters and url-encoded form fields together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return params;
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(body.toString(StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? args[0] : "stubs/server/seed.json");
        System.out.println("stub server on port " + stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }
}
