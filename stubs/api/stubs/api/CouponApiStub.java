/*
 * A stand-in for the coupon app's API server. It serves the endpoints of BaseController and
 * UserController (com.app.coupon_basket.api.controller) under /api/ on the loopback address, from
 * in-memory state loaded from a seed file (stubs/api/seed.json by default), and answers every call
 * from that state. It also serves any /img/ path as a tiny PNG, so seed image paths such as
 * "/img/flag-sa.png" become absolute URLs on this server. Tests can read back what it received
 * (requests()) and what it then holds (usageCount, isFavorite, pnsToken, feedback, coupon...).
 *
 * Run by hand: java -cp <classes>:<jackson jars> stubs.api.CouponApiStub [seed.json] [port]
 */
package stubs.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CouponApiStub {

    /** One request received under /api/: path is relative to /api/ (e.g. "coupons/list"). */
    public static final class Request {
        public final String method;
        public final String path;
        /** Header names are case-insensitive; repeated headers keep the first value. */
        public final Map<String, String> headers;
        /** Query and form values, URL-decoded (form values win over query values). */
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> headers, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.headers = Collections.unmodifiableMap(headers);
            this.params = Collections.unmodifiableMap(params);
        }

        public String header(String name) { return headers.get(name); }

        public String param(String name) { return params.get(name); }

        @Override
        public String toString() { return method + " " + path + " " + params; }
    }

    /** One coupons/feed_back call. */
    public static final class Feedback {
        public final int couponId;
        public final boolean valid;
        public final String udid;

        Feedback(int couponId, boolean valid, String udid) {
            this.couponId = couponId;
            this.valid = valid;
            this.udid = udid;
        }

        @Override
        public String toString() { return "Feedback{" + couponId + ", " + valid + ", " + udid + "}"; }
    }

    public static final Path DEFAULT_SEED = Paths.get("stubs/api/seed.json");

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter FORM_DATE =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);

    private final HttpServer server;
    private final String origin;
    // State: seed rows kept as JSON maps with the API's own keys.
    private final List<Map<String, Object>> constants;
    private final List<Map<String, Object>> ads;
    private final List<Map<String, Object>> coupons;
    private final List<Map<String, Object>> notifications;
    private final Map<String, Set<Integer>> favorites = new HashMap<>();
    private final Map<String, Set<Integer>> used = new HashMap<>();
    private final Map<String, String> pnsTokens = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private CouponApiStub(Path seedFile, int port) throws IOException {
        Map<String, Object> seed = JSON.readValue(Files.readAllBytes(seedFile), Map.class);
        constants = rows(seed, "constants");
        ads = rows(seed, "advertisements");
        coupons = rows(seed, "coupons");
        notifications = rows(seed, "notifications");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static CouponApiStub start() throws IOException { return start(DEFAULT_SEED); }

    public static CouponApiStub start(Path seedFile) throws IOException { return start(seedFile, 0); }

    public static CouponApiStub start(Path seedFile, int port) throws IOException {
        return new CouponApiStub(seedFile, port);
    }

    public static void main(String[] args) throws IOException {
        Path seed = args.length > 0 ? Paths.get(args[0]) : DEFAULT_SEED;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(start(seed, port).baseUrl());
    }

    public String baseUrl() { return origin + "/api/"; }

    public void stop() { server.stop(0); }

    // ---- readers for tests ----

    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    /** The latest request to path (relative to /api/, e.g. "coupons/use"), or null. */
    public synchronized Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    public synchronized int usageCount(int couponId) {
        Map<String, Object> c = find(coupons, couponId);
        return c == null ? -1 : num(c.get("i_usage_count"), 0);
    }

    public synchronized boolean isFavorite(String udid, int couponId) { return has(favorites, udid, couponId); }

    public synchronized boolean isUsed(String udid, int couponId) { return has(used, udid, couponId); }

    public synchronized String pnsToken(String udid) { return pnsTokens.get(udid); }

    public synchronized List<Feedback> feedback() { return new ArrayList<>(feedback); }

    /** A stored coupon as coupons/list would show it (without device flags), or null. */
    public synchronized Map<String, Object> coupon(int id) {
        Map<String, Object> c = find(coupons, id);
        return c == null ? null : couponJson(c, null);
    }

    /** The first stored coupon with exactly this s_name, or null. */
    public synchronized Map<String, Object> couponByName(String name) {
        for (Map<String, Object> c : coupons) {
            if (name.equals(c.get("s_name"))) return couponJson(c, null);
        }
        return null;
    }

    /** All stored coupons, including disabled and expired ones, in id order. */
    public synchronized List<Map<String, Object>> coupons() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : coupons) out.add(couponJson(c, null));
        return out;
    }

    /** A stored constant (country, market or setting) as constant/list shows it, or null. */
    public synchronized Map<String, Object> constant(int id) {
        Map<String, Object> c = find(constants, id);
        return c == null ? null : constantJson(c);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String uriPath = ex.getRequestURI().getPath();
            if (uriPath.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            if (!uriPath.startsWith("/api/")) {
                sendJson(ex, 404, error("Not found: " + uriPath));
                return;
            }
            String path = uriPath.substring("/api/".length()).replaceAll("^/+|/+$", "");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            Map<String, String> params = new LinkedHashMap<>();
            decodeInto(ex.getRequestURI().getRawQuery(), params);
            decodeInto(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Request req = new Request(ex.getRequestMethod(), path, headers, params);
            requests.add(req);

            Map<String, Object> body = route(req);
            if (body == null) {
                sendJson(ex, 404, error("No endpoint for " + req.method + " /api/" + path));
            } else {
                sendJson(ex, 200, body);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, error("Stub error: " + e));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(Request r) {
        String udid = r.header("X-Client-Device-UDID") == null ? "" : r.header("X-Client-Device-UDID");
        switch (r.method + " " + r.path) {
            case "GET constant/list": return constantList(r.param("s_key"));
            case "GET advertisements/list": return listResponse(visibleAds(), null);
            case "GET home/init": return homeInit();
            case "GET coupons/list": return couponList(r, udid);
            case "POST coupons/favorite": return toggleFavorite(r, udid);
            case "POST coupons/use": return useCoupon(r, udid);
            case "POST coupons/feed_back": return feedBack(r, udid);
            case "POST coupons/add": return addCoupon(r);
            case "GET notifications/list": return notificationList(r, udid);
            case "PUT user_devices/updatePnsToken": return updatePnsToken(r, udid);
            default: return null;
        }
    }

    // ---- endpoints ----

    private Map<String, Object> constantList(String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : constants) {
            String k = str(c.get("s_key"));
            boolean match = isBlank(key) ? k.startsWith("SETTING_") : k.equals(key);
            if (match && bool(c.get("b_enabled"))) out.add(constantJson(c));
        }
        return listResponse(out, null);
    }

    private Map<String, Object> homeInit() {
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("adds", visibleAds());
        home.put("markets", constantList("MARKETS").get("list"));
        Map<String, Object> res = ok("");
        res.put("object", home);
        return res;
    }

    private Map<String, Object> couponList(Request r, String udid) {
        int country = num(r.header("X-Client-Header-Country-Id"), 0);
        int orderBy = num(r.param("order_by"), 0);
        int marketId = num(r.param("i_market_id"), 0);
        int couponId = num(r.param("i_coupon_id"), 0);
        boolean onlyFavorites = "1".equals(r.param("i_favorite"));
        String search = isBlank(r.param("s_name")) ? null : r.param("s_name").trim().toLowerCase(Locale.ROOT);

        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            int id = num(c.get("pk_i_id"), 0);
            if (!isLive(c)) continue;
            if (country > 0 && !ids(c.get("s_countries_ids")).contains(country)) continue;
            if (marketId > 0 && num(c.get("fk_i_market_id"), 0) != marketId) continue;
            if (couponId > 0 && id != couponId) continue;
            if (onlyFavorites && !has(favorites, udid, id)) continue;
            if (search != null) {
                String text = (str(c.get("s_name")) + "\n" + str(c.get("s_details")) + "\n"
                        + str(market(c).get("s_name"))).toLowerCase(Locale.ROOT);
                if (!text.contains(search)) continue;
            }
            found.add(c);
        }
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(c -> num(c.get("pk_i_id"), 0));
        if (orderBy == 1) {
            Comparator<Map<String, Object>> byCreated = Comparator.comparing(c -> str(c.get("dt_created_date")));
            found.sort(byCreated.thenComparing(byId).reversed()); // newest first, later id first on ties
        } else if (orderBy == 2) {
            Comparator<Map<String, Object>> byUsage = Comparator.comparingInt(c -> num(c.get("i_usage_count"), 0));
            found.sort(byUsage.reversed().thenComparing(byId));
        } else {
            found.sort(byId);
        }
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : found) all.add(couponJson(c, udid));
        return paged(all, r);
    }

    private Map<String, Object> toggleFavorite(Request r, String udid) {
        Map<String, Object> c = find(coupons, num(r.param("i_coupon_id"), 0));
        if (c == null) return fail("الكوبون غير موجود", null);
        int id = num(c.get("pk_i_id"), 0);
        Set<Integer> set = deviceSet(favorites, udid);
        boolean nowFavorite = !set.remove(id);
        if (nowFavorite) set.add(id);
        List<Object> list = new ArrayList<>();
        list.add(couponJson(c, udid));
        return listResponse(list, nowFavorite ? "تمت الإضافة إلى المفضلة" : "تمت الإزالة من المفضلة");
    }

    private Map<String, Object> useCoupon(Request r, String udid) {
        Map<String, Object> c = find(coupons, num(r.param("i_coupon_id"), 0));
        if (c == null) return fail("الكوبون غير موجود", null);
        c.put("i_usage_count", num(c.get("i_usage_count"), 0) + 1);
        deviceSet(used, udid).add(num(c.get("pk_i_id"), 0));
        return ok("تم استخدام الكوبون");
    }

    private Map<String, Object> feedBack(Request r, String udid) {
        Map<String, Object> c = find(coupons, num(r.param("i_coupon_id"), 0));
        if (c == null) return fail("الكوبون غير موجود", null);
        String v = r.param("b_is_valid");
        if (!"1".equals(v) && !"0".equals(v)) {
            return fail("قيمة التقييم غير صحيحة", Collections.singletonMap("b_is_valid", "يجب أن تكون 1 أو 0"));
        }
        feedback.add(new Feedback(num(c.get("pk_i_id"), 0), "1".equals(v), udid));
        return ok("شكراً لك على ملاحظاتك");
    }

    private Map<String, Object> addCoupon(Request r) {
        Map<String, String> errors = new LinkedHashMap<>();
        Map<String, Object> market = null;
        String newMarketName = r.param("s_market_name");
        if (!isBlank(r.param("i_market_id"))) {
            market = find(constants, num(r.param("i_market_id"), 0));
            if (market == null || !"MARKETS".equals(market.get("s_key"))) {
                market = null;
                errors.put("i_market_id", "المتجر المختار غير موجود");
            }
        } else if (isBlank(newMarketName)) {
            errors.put(r.params.containsKey("s_market_name") ? "s_market_name" : "i_market_id", "يرجى اختيار المتجر أو كتابة اسمه");
        }
        for (String f : new String[]{"s_market_url", "s_code", "s_name", "s_details"}) {
            if (isBlank(r.param(f))) errors.put(f, "هذا الحقل مطلوب");
        }
        int discount = num(r.param("i_discount"), -1);
        if (discount < 1 || discount > 100) errors.put("i_discount", "نسبة الخصم يجب أن تكون رقماً من 1 إلى 100");
        List<Integer> countries = ids(r.param("s_countries_ids"));
        boolean countriesOk = !countries.isEmpty()
                && countries.size() == r.param("s_countries_ids").split(",", -1).length;
        for (Integer id : countries) {
            Map<String, Object> k = find(constants, id);
            if (k == null || !"COUNTRIES".equals(k.get("s_key"))) countriesOk = false;
        }
        if (!countriesOk) errors.put("s_countries_ids", "يرجى اختيار دول صحيحة");
        LocalDate expiry = null;
        try {
            expiry = LocalDate.parse(str(r.param("dt_expiry_date")).trim(), FORM_DATE);
            if (expiry.isBefore(LocalDate.now())) errors.put("dt_expiry_date", "تاريخ الصلاحية منتهٍ");
        } catch (RuntimeException e) {
            errors.put("dt_expiry_date", "تاريخ الصلاحية غير صحيح (dd-MM-yyyy)");
        }
        if (!str(r.param("s_user_email")).trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("s_user_email", "البريد الإلكتروني غير صحيح");
        }
        if (!errors.isEmpty()) return fail("يرجى تصحيح البيانات المدخلة", errors);

        if (market == null) {
            market = new LinkedHashMap<>();
            int id = nextId(constants);
            market.put("pk_i_id", id);
            market.put("s_key", "MARKETS");
            market.put("s_name", newMarketName.trim());
            market.put("s_extra_1", r.param("s_market_url").trim());
            market.put("s_extra_2", "/img/market-" + id + ".png");
            market.put("b_enabled", true);
            constants.add(market);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("pk_i_id", nextId(coupons));
        c.put("s_name", r.param("s_name").trim());
        c.put("s_details", r.param("s_details").trim());
        c.put("s_code", r.param("s_code").trim());
        c.put("i_discount", discount);
        c.put("i_usage_count", 0);
        c.put("dt_created_date", LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME));
        c.put("dt_expiry_date", expiry.toString());
        c.put("fk_i_market_id", market.get("pk_i_id"));
        c.put("s_countries_ids", joinIds(countries));
        c.put("s_market_url", r.param("s_market_url").trim());
        c.put("s_user_email", r.param("s_user_email").trim());
        c.put("b_enabled", true);
        coupons.add(c);
        Map<String, Object> res = ok("تم إرسال الكوبون بنجاح");
        res.put("object", couponJson(c, null));
        return res;
    }

    private Map<String, Object> notificationList(Request r, String udid) {
        List<Map<String, Object>> sorted = new ArrayList<>(notifications);
        Comparator<Map<String, Object>> byCreated = Comparator.comparing(n -> str(n.get("dt_created_date")));
        sorted.sort(byCreated.thenComparingInt(n -> num(n.get("pk_i_id"), 0)).reversed());
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> n : sorted) {
            Map<String, Object> j = new LinkedHashMap<>();
            for (String k : new String[]{"pk_i_id", "s_title", "s_message", "dt_created_date", "fk_i_coupon_id"}) {
                j.put(k, n.get(k));
            }
            List<Object> coupon = new ArrayList<>();
            Map<String, Object> c = find(coupons, num(n.get("fk_i_coupon_id"), 0));
            if (c != null) coupon.add(couponJson(c, udid));
            j.put("coupon", coupon);
            all.add(j);
        }
        return paged(all, r);
    }

    private Map<String, Object> updatePnsToken(Request r, String udid) {
        String token = r.header("X-Client-PNS-Token");
        pnsTokens.put(udid, token == null ? "" : token);
        return ok("تم تحديث رمز الإشعارات");
    }

    // ---- JSON views ----

    private Map<String, Object> constantJson(Map<String, Object> c) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("pk_i_id", c.get("pk_i_id"));
        j.put("s_key", c.get("s_key"));
        j.put("s_name", c.get("s_name"));
        j.put("s_extra_1", c.get("s_extra_1"));
        j.put("s_extra_2", absolute(c.get("s_extra_2")));
        j.put("b_enabled", bool(c.get("b_enabled")));
        int id = num(c.get("pk_i_id"), 0);
        boolean hasCoupons = false;
        for (Map<String, Object> k : coupons) {
            if (!isLive(k)) continue;
            if ("MARKETS".equals(c.get("s_key")) && num(k.get("fk_i_market_id"), 0) == id) hasCoupons = true;
            if ("COUNTRIES".equals(c.get("s_key")) && ids(k.get("s_countries_ids")).contains(id)) hasCoupons = true;
        }
        j.put("b_has_coupons", hasCoupons);
        return j;
    }

    /** udid null: no device flags (used by the test readers). */
    private Map<String, Object> couponJson(Map<String, Object> c, String udid) {
        Map<String, Object> m = market(c);
        int id = num(c.get("pk_i_id"), 0);
        Map<String, Object> j = new LinkedHashMap<>();
        for (String k : new String[]{"pk_i_id", "s_name", "s_details", "s_code", "i_discount", "i_usage_count",
                "dt_created_date", "dt_expiry_date", "fk_i_market_id"}) {
            j.put(k, c.get(k));
        }
        j.put("s_market_name", m.get("s_name"));
        j.put("s_market_url", c.get("s_market_url") != null ? c.get("s_market_url") : m.get("s_extra_1"));
        j.put("s_market_image", absolute(m.get("s_extra_2")));
        j.put("s_countries_ids", c.get("s_countries_ids"));
        j.put("b_enabled", bool(c.get("b_enabled")));
        if (udid != null) {
            j.put("b_favorite", has(favorites, udid, id));
            j.put("b_used", has(used, udid, id));
        }
        return j;
    }

    private List<Object> visibleAds() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : ads) {
            if (!bool(a.get("b_enabled"))) continue;
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("pk_i_id", a.get("pk_i_id"));
            j.put("s_name", a.get("s_name"));
            j.put("s_image", absolute(a.get("s_image")));
            j.put("s_url", a.get("s_url"));
            j.put("b_enabled", true);
            j.put("dt_created_date", a.get("dt_created_date"));
            j.put("fk_i_coupon_id", null);
            j.put("s_coupon_details", null);
            j.put("s_market_image", null);
            j.put("i_coupons_discount", 0);
            if (a.get("fk_i_coupon_id") != null) {
                Map<String, Object> c = find(coupons, num(a.get("fk_i_coupon_id"), 0));
                if (c == null || !isLive(c)) continue; // an ad for a gone coupon is not shown
                j.put("fk_i_coupon_id", c.get("pk_i_id"));
                j.put("s_coupon_details", c.get("s_details"));
                j.put("s_market_image", absolute(market(c).get("s_extra_2")));
                j.put("i_coupons_discount", c.get("i_discount"));
            }
            out.add(j);
        }
        return out;
    }

    // ---- envelope ----

    private static Map<String, Object> status(boolean success, int code, String message, Map<String, String> errors) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("success", success);
        s.put("code", code);
        s.put("message", message);
        s.put("errors", errors == null ? new LinkedHashMap<String, String>() : errors);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("status", s);
        return res;
    }

    private static Map<String, Object> ok(String message) { return status(true, 200, message, null); }

    private static Map<String, Object> fail(String message, Map<String, String> errors) {
        return status(false, 0, message, errors);
    }

    private static Map<String, Object> listResponse(List<Object> list, String message) {
        Map<String, Object> res = ok(message == null ? "" : message);
        res.put("list", list);
        return res;
    }

    private static Map<String, Object> paged(List<Object> all, Request r) {
        int perPage = Math.max(1, num(r.param("i_page_count"), 30));
        int page = Math.max(1, num(r.param("i_page_number"), 1));
        int from = (int) Math.min((long) (page - 1) * perPage, all.size());
        List<Object> items = new ArrayList<>(all.subList(from, Math.min(from + perPage, all.size())));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("i_items_on_page", items.size());
        p.put("i_current_page", page);
        p.put("i_total_objects", all.size());
        p.put("i_per_pages", perPage);
        p.put("i_total_pages", (all.size() + perPage - 1) / perPage);
        Map<String, Object> res = listResponse(items, null);
        res.put("pagination", p);
        return res;
    }

    private static Map<String, Object> error(String description) {
        return Collections.<String, Object>singletonMap("error_description", description);
    }

    private static void sendJson(HttpExchange ex, int code, Map<String, Object> body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Map<String, Object> seed, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object v = seed.get(key);
        if (v instanceof List) {
            for (Object o : (List<Object>) v) out.add(new LinkedHashMap<>((Map<String, Object>) o));
        }
        return out;
    }

    private boolean isLive(Map<String, Object> c) {
        if (!bool(c.get("b_enabled"))) return false;
        String expiry = str(c.get("dt_expiry_date"));
        return expiry.isEmpty() || !LocalDate.parse(expiry.substring(0, 10)).isBefore(LocalDate.now());
    }

    private Map<String, Object> market(Map<String, Object> coupon) {
        Map<String, Object> m = find(constants, num(coupon.get("fk_i_market_id"), 0));
        return m == null ? Collections.<String, Object>emptyMap() : m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, int id) {
        for (Map<String, Object> r : rows) {
            if (num(r.get("pk_i_id"), 0) == id) return r;
        }
        return null;
    }

    private static int nextId(List<Map<String, Object>> rows) {
        int max = 0;
        for (Map<String, Object> r : rows) max = Math.max(max, num(r.get("pk_i_id"), 0));
        return max + 1;
    }

    private String absolute(Object url) {
        String s = url == null ? null : url.toString();
        return s != null && s.startsWith("/") ? origin + s : s;
    }

    private static Set<Integer> deviceSet(Map<String, Set<Integer>> map, String udid) {
        Set<Integer> set = map.get(udid);
        if (set == null) map.put(udid, set = new HashSet<>());
        return set;
    }

    private static boolean has(Map<String, Set<Integer>> map, String udid, int id) {
        Set<Integer> set = map.get(udid == null ? "" : udid);
        return set != null && set.contains(id);
    }

    /** "1, 2,x" -> [1, 2]; entries that are not numbers are dropped. */
    private static List<Integer> ids(Object csv) {
        List<Integer> out = new ArrayList<>();
        for (String part : str(csv).split(",")) {
            int id = num(part, Integer.MIN_VALUE);
            if (id != Integer.MIN_VALUE) out.add(id);
        }
        return out;
    }

    private static String joinIds(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        return sb.toString();
    }

    private static int num(Object v, int fallback) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? fallback : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean bool(Object v) {
        return v instanceof Boolean ? (Boolean) v : v != null && ("1".equals(v.toString()) || "true".equals(v.toString()));
    }

    private static String str(Object v) { return v == null ? "" : v.toString(); }

    private static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }

    private static void decodeInto(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException e) {
                // skip a malformed pair
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
