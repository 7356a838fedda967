// Stand-in for the car-rental app's server: the yc-api endpoints the app calls, its images (/image-server/) and pages (/file-server/).
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Keeps the server's state in memory, seeded from seed.json beside it, and computes every reply from
 * that state and the request. Replies are {status, message, data}: 1 success, 3 no data, 10 a pre-authorisation
 * must be released first, 10086 unknown token, 0 any other error. The token travels in the "token" header.
 * Start it with main(port), or in-process with start(0) (a free port, returned) and stop().
 */
public class StandInServer {
    static final String TOKEN_HEADER = "token";
    static final String SEED = "/server/seed.json";
    static final int PAGE = 10;

    private static StandInServer running;

    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), day = new SimpleDateFormat("yyyy-MM-dd");
    private static final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> api = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private int seq;

    interface Api { Object call(Req r) throws Exception; }

    /** A failed call: its status and message go to the app. */
    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** A successful reply with its own message. */
    static class Msg {
        final String message; final Object data;
        Msg(String message, Object data) { this.message = message; this.data = data; }
    }

    /** A request: its params (query, form, multipart text parts or the top level of a JSON body), JSON body and files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        String get(String key) { String v = p.get(key); return v == null ? "" : v.trim(); }
    }

    public static synchronized int start(int port) throws IOException {
        stop();
        running = new StandInServer(port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/yc-api/ ; run the app with -Dyclc.host=127.0.0.1:" + port);
    }

    private StandInServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream(SEED), StandardCharsets.UTF_8)) {
            db = walk(new JsonParser().parse(in), this::seedDate).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> f : db.remove("files").getAsJsonObject().entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        JsonArray beans = db.remove("orders").getAsJsonArray();
        for (JsonElement e : beans) {
            JsonObject bean = e.getAsJsonObject(), order = newOrder(bean, find("members", "memberNo", s(bean, "memberNo")));
            for (String k : "orderNo orderStatus payStatus carPlateNo isComments isGeneration refundStatus returnAmount invoiced depositStatus".split(" "))
                if (bean.has(k)) order.add(k, bean.get(k));
            all("orders").add(order);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        byte[] out = null;
        synchronized (this) {
            if (path.startsWith("/yc-api/")) {
                JsonObject reply = reply(path.substring("/yc-api/".length()), ex);
                if (reply != null) out = gson.toJson(walk(reply, v -> v.matches("/(image|file)-server/.*") ? "http://" + ex.getRequestHeaders().getFirst("Host") + v : v)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/image-server/")) {
                out = files.get(path.substring("/image-server/".length()));
            } else if (path.startsWith("/file-server/") && db.getAsJsonObject("pages").has(path.substring("/file-server/".length()))) {
                out = db.getAsJsonObject("pages").get(path.substring("/file-server/".length())).getAsString().getBytes(StandardCharsets.UTF_8);
            }
            if (!path.startsWith("/yc-api/")) type = String.valueOf(URLConnection.guessContentTypeFromName(path)) + (path.endsWith(".html") ? ";charset=UTF-8" : "");
        }
        if (out == null) System.out.println("404 " + path);
        ex.getResponseHeaders().set("Content-Type", out == null ? "text/plain" : type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { if (out != null) o.write(out); }
    }

    private JsonObject reply(String name, HttpExchange ex) throws IOException {
        Api call = api.get(name);
        if (call == null) return null;
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = readAll(ex.getRequestBody());
        JsonObject env = new JsonObject();
        try {
            form(ex.getRequestURI().getRawQuery(), r);
            if (contentType.toLowerCase().startsWith("multipart/")) multipart(raw, contentType, r);
            else if (contentType.toLowerCase().contains("json")) {
                r.body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            } else form(new String(raw, StandardCharsets.UTF_8), r);
            Object d = call.call(r);
            env.addProperty("status", 1);
            env.addProperty("message", d instanceof Msg ? ((Msg) d).message : "操作成功");
            env.add("data", gson.toJsonTree(d instanceof Msg ? ((Msg) d).data : d));
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("status", 0);
            env.addProperty("message", "服务器错误：" + e);
        }
        return env;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] raw, String contentType, Req r) {
        String boundary = "--" + contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            byte[] body = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (file.find()) {
                r.parts.put(name.group(1), body);
                r.p.put(name.group(1), file.group(1));
            } else r.p.put(name.group(1), new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Applies f to every string in the tree, in place. */
    private static JsonElement walk(JsonElement e, Function<String, String> f) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(walk(m.getValue(), f));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, walk(e.getAsJsonArray().get(i), f));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(f.apply(e.getAsString()));
        return e;
    }

    /** Seed dates are written relative to today: "@+2 10:00:00" is the day after tomorrow at 10, "@-3" three days ago. */
    private String seedDate(String v) {
        Matcher m = Pattern.compile("@([+-]\\d+)(.*)").matcher(v);
        return m.matches() ? day.format(new Date(System.currentTimeMillis() + Long.parseLong(m.group(1)) * 86400000L)) + m.group(2) : v;
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray all(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> rows(String name) {
        return StreamSupport.stream(all(name).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The member's rows, newest first. */
    private Stream<JsonObject> mine(String name, JsonObject member) {
        List<JsonObject> list = rows(name).filter(o -> s(o, "memberNo").equals(s(member, "memberNo"))).collect(Collectors.toList());
        Collections.reverse(list);
        return list.stream();
    }

    private JsonObject find(String name, String key, String value) {
        return rows(name).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private JsonObject mineOne(String name, JsonObject member, String key, String value, String what) {
        return mine(name, member).filter(o -> s(o, key).equals(value)).findFirst().orElseThrow(() -> new Fail(0, what + "不存在"));
    }

    private JsonObject member(Req r) {
        JsonObject m = r.token == null || r.token.isEmpty() ? null : find("members", "memberNo", tokens.get(r.token));
        if (m == null) throw new Fail(10086, "登录已失效，请重新登录");
        return m;
    }

    private JsonObject config() { return db.getAsJsonObject("appConfig"); }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) { return num(s(o, key)); }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; }
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format("%.2f", v); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray array(Stream<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private JsonArray page(Req r, Stream<JsonObject> rows) {
        int n = Math.max(1, (int) num(r.get("pageNo")));
        JsonArray a = array(rows.skip((n - 1L) * PAGE).limit(PAGE));
        if (a.size() == 0 && n == 1) throw new Fail(3, "暂无数据");
        return a;
    }

    private String id(String prefix) { return prefix + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + (++seq); }

    private Date date(String v) {
        try { return time.parse(v); } catch (ParseException e) {
            try { return day.parse(v); } catch (ParseException e2) { return null; }
        }
    }

    private Date plusDays(Date d, int n) { return new Date(d.getTime() + n * 86400000L); }

    private static String md5(String v) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(0, "验证码错误");
        codes.remove(phone);
    }

    private JsonObject nearestCity(String lat, String lon) {
        return rows("cities").min((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon))).orElse(null);
    }

    private static double dist(JsonObject o, String lat, String lon) {
        return lat.isEmpty() ? 0 : Math.pow(d(o, "latitude") - num(lat), 2) + Math.pow(d(o, "longitude") - num(lon), 2);
    }

    // ---------------------------------------------------------------- members

    private JsonObject memberView(JsonObject m, String token) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.remove("alipayUserId");
        v.remove("freeze");
        if (m.has("freeze")) v.addProperty("authorizationState", 3); // a pre-authorisation to release (Ac_Setting)
        v.addProperty("token", token);
        v.addProperty("couponNum", coupons(m).count());
        v.addProperty("deposit", round(deposits(m).mapToDouble(x -> d(x, "deposit")).sum()));
        return v;
    }

    private Stream<JsonObject> coupons(JsonObject m) {
        String now = time.format(new Date());
        return mine("coupons", m).filter(c -> !c.get("used").getAsBoolean() && s(c, "endTime").compareTo(now) >= 0);
    }

    /** Deposits the member has paid and not yet got back, from the orders. */
    private Stream<JsonObject> deposits(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        mine("orders", m).filter(o -> s(o, "orderStatus").matches("[0-6]")).forEach(o -> {
            if (d(o, "payStatus") == 1 && d(o, "depositPayType") == 2 && d(o, "deposit") > 0 && d(o, "depositStatus") != 1)
                out.add(obj("orderNo", s(o, "orderNo"), "deposit", money(d(o, "deposit")), "depositType", "租车押金"));
            JsonObject dto = o.getAsJsonObject("orderIllegalDto");
            if (d(dto, "illegalPayStatus") == 1 && d(dto, "illegalDepositStatus") != 1)
                out.add(obj("orderNo", s(o, "orderNo"), "deposit", money(d(dto, "illegalDeposit")), "depositType", "违章押金"));
        });
        return out.stream();
    }

    private int censor(JsonObject m) {
        return s(m, "imgIdcardFront").isEmpty() || s(m, "imgDrivingOriginals").isEmpty() ? 0 : 1;
    }

    // ---------------------------------------------------------------- cars and stores

    private double dayPrice(JsonObject model, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int w = c.get(Calendar.DAY_OF_WEEK);
        return d(model, w == Calendar.SATURDAY || w == Calendar.SUNDAY ? "weekendPrice" : "price");
    }

    /** Rental days: whole days, plus one when the hours left over exceed the config's dayTime. */
    private int days(Date from, Date to) {
        long hours = (to.getTime() - from.getTime() + 3599999) / 3600000;
        return (int) Math.max(1, hours / 24 + (hours % 24 > d(config(), "dayTime") ? 1 : 0));
    }

    private Date from(Req r, String key) {
        Date d = date(r.get(key));
        return d != null ? d : new Date();
    }

    private Date to(Req r, String key, Date from) {
        Date d = date(r.get(key));
        return d != null && d.after(from) ? d : plusDays(from, 2);
    }

    /** The stores a search covers: the given one, else those of the city nearest the point, else all. */
    private List<JsonObject> stores(String storeNo, String lat, String lon) {
        if (!storeNo.isEmpty()) return rows("stores").filter(st -> s(st, "storeId").equals(storeNo)).collect(Collectors.toList());
        String city = lat.isEmpty() ? "" : s(nearestCity(lat, lon), "cityCode");
        return rows("stores").filter(st -> city.isEmpty() || s(st, "cityCode").equals(city)).collect(Collectors.toList());
    }

    /** Cars of the model in those stores, less the orders that hold one during [from, to). */
    private int stock(String modelId, List<JsonObject> stores, Date from, Date to) {
        Set<String> ids = stores.stream().map(st -> s(st, "storeId")).collect(Collectors.toSet());
        int cars = stores.stream().mapToInt(st -> (int) d(st.getAsJsonObject("cars"), modelId)).sum();
        long busy = rows("orders").filter(o -> s(o, "carModelId").equals(modelId) && ids.contains(s(o, "startParkNo"))
                && s(o, "orderStatus").matches("[0-3]") && date(s(o, "takeTime")).before(to) && date(s(o, "alsoTime")).after(from)).count();
        return (int) (cars - busy);
    }

    private JsonObject carRow(JsonObject model, Req r) {
        Date from = from(r, "sTime"), to = to(r, "eTime", from);
        JsonObject c = model.deepCopy();
        double min = Double.MAX_VALUE;
        for (int i = 0; i < days(from, to); i++) min = Math.min(min, dayPrice(model, plusDays(from, i)));
        c.addProperty("carStartPrice", min);
        c.addProperty("modelCount", stock(s(model, "modelId"), stores(r.get("stroeNo"), r.get("lat"), r.get("lon")), from, to));
        return c;
    }

    /** Periods of a long lease: 0 is the deposit, 1..months the monthly rent. */
    private static JsonArray terms(double deposit, double rent, int months) {
        JsonArray a = new JsonArray();
        for (int i = 0; i <= months; i++) a.add(obj("periodsNum", i, "cost", i == 0 ? deposit : round(rent)));
        return a;
    }

    private JsonObject longRow(JsonObject model, Req r) {
        String id = s(model, "modelId"), city = r.get("cityId"), store = r.get("storeId");
        int months = Math.max(1, (int) num(r.get("tenancy")));
        double rent = d(model, "rent"), deposit = d(model, "deposit"), discount = d(model, "discount");
        JsonObject c = model.deepCopy();
        c.addProperty("carStartPrice", round(rent * discount));
        c.addProperty("discountRent", round(rent * discount));
        c.addProperty("dayNum", months * 30);
        c.add("beforeDiscountList", terms(deposit, rent, months));
        c.add("afterDiscountList", terms(deposit, rent * discount, months));
        int cars = rows("stores").filter(st -> (city.isEmpty() || s(st, "cityCode").equals(city)) && (store.isEmpty() || s(st, "storeId").equals(store)))
                .mapToInt(st -> (int) d(st.getAsJsonObject("cars"), id)).sum();
        long leased = rows("longOrders").filter(o -> s(o, "modelId").equals(id) && (city.isEmpty() || s(o, "cityId").equals(city))
                && s(o, "longOrderStatus").matches("[1-57]")).count();
        c.addProperty("remainingCar", cars - leased);
        return c;
    }

    private JsonObject shop(String storeId) {
        JsonObject st = find("stores", "storeId", storeId);
        if (st == null) return null;
        st = st.deepCopy();
        st.remove("cars");
        return st;
    }

    // ---------------------------------------------------------------- orders

    /** A short-rent order from the bean the app sends (amounts as sent). */
    private JsonObject newOrder(JsonObject b, JsonObject member) {
        JsonObject o = b.deepCopy(), model = find("models", "modelId", s(b, "carModelId"));
        JsonObject take = find("stores", "storeId", s(b, "startParkNo")), back = find("stores", "storeId", s(b, "terminalParkNo"));
        o.addProperty("authNo", s(b, "orderNo"));
        o.addProperty("orderNo", id("DD"));
        o.addProperty("memberNo", s(member, "memberNo"));
        for (String k : "orderAmount payAmount carRentalAmount deposit downPayment carVehicleRental".split(" ")) o.addProperty(k, num(s(b, k)));
        o.addProperty("orderStatus", d(o, "payAmount") > 0 ? 1 : 0);
        o.addProperty("payStatus", 0);
        o.addProperty("modelName", s(model, "modelName"));
        o.addProperty("carModelInfo", s(model, "carInfo"));
        o.addProperty("url", "/image-server/" + s(model, "url"));
        o.addProperty("lease", (int) num(s(b, "orderDuration")));
        o.addProperty("takeTime", s(b, "appointmentTakeTime"));
        o.addProperty("alsoTime", s(b, "appointmentReturnTime"));
        o.addProperty("takeAddress", s(b, "startParkName").isEmpty() ? s(take, "storeName") : s(b, "startParkName"));
        o.addProperty("alsoAddress", s(b, "terminalParkName").isEmpty() ? s(back, "storeName") : s(b, "terminalParkName"));
        o.addProperty("takeLon", s(b, "startParkLot").isEmpty() ? d(take, "longitude") : d(b, "startParkLot"));
        o.addProperty("takeLat", s(b, "startParkLat").isEmpty() ? d(take, "latitude") : d(b, "startParkLat"));
        o.addProperty("alsoLon", s(b, "terminalParkLot").isEmpty() ? d(back, "longitude") : d(b, "terminalParkLot"));
        o.addProperty("alsoLat", s(b, "terminalParkLat").isEmpty() ? d(back, "latitude") : d(b, "terminalParkLat"));
        o.addProperty("isDoor", (int) d(b, "isTakeCarDoor"));
        o.addProperty("isBackDoor", (int) d(b, "isBackCarDoor"));
        o.addProperty("discount", d(member, "levelDiscount"));
        JsonArray fees = new JsonArray();
        if (b.has("listOrderCharge")) for (JsonElement e : b.getAsJsonArray("listOrderCharge"))
            if ("0".equals(s(e.getAsJsonObject(), "isSelect")) || "1".equals(s(e.getAsJsonObject(), "isSelected"))) fees.add(e);
        o.add("feeList", fees);
        o.add("forRenewalList", new JsonArray());
        for (String k : "isComments:2 isForRenewal:1 forRenewalStatus:1 forRenewalDay:0 forRenewalCost:0 forRenewalFee:0 isGeneration:0 refundStatus:0 depositStatus:0".split(" "))
            o.addProperty(k.split(":")[0], Integer.parseInt(k.split(":")[1]));
        o.addProperty("forRenewal", (int) d(config(), "forRenewal"));
        o.addProperty("carPlateNo", "");
        o.add("orderIllegalDto", obj("deposit", d(o, "deposit"), "carRentalAmount", d(o, "carRentalAmount"), "paymentMethod", 0, "depositStatus", 0,
                "illegalDeposit", d(config(), "illegalDeposit"), "illegalPayStatus", 0, "illegalPaymentMethod", 0, "illegalReturnDeposit", 0,
                "illegalDepositStatus", 0, "illegalPayType", "0"));
        return o;
    }

    private JsonObject order(Req r, JsonObject m) { return mineOne("orders", m, "orderNo", r.get("orderNo"), "订单"); }

    private static void need(boolean ok, String message) { if (!ok) throw new Fail(0, message); }

    private void payFromBalance(JsonObject m, double amount) {
        need(d(m, "balance") >= amount, "零钱余额不足");
        m.addProperty("balance", round(d(m, "balance") - amount));
    }

    /** A paid order gets a car of its pick-up city. */
    private void paid(JsonObject o) {
        o.addProperty("payStatus", 1);
        o.addProperty("orderStatus", 2);
        JsonObject store = find("stores", "storeId", s(o, "startParkNo"));
        JsonObject city = store == null ? nearestCity(s(o, "takeLat"), s(o, "takeLon")) : find("cities", "cityCode", s(store, "cityCode"));
        o.addProperty("carPlateNo", s(city, "plate") + "·" + String.format("%05d", 10000 + random.nextInt(90000)));
    }

    /** The string (or WeChat bean) the app hands to the payment SDK for method 1 Alipay, 2 WeChat, 7 UnionPay; logged unpaid. */
    private Object payString(JsonObject m, String orderNo, String orderType, String method, double amount) throws Exception {
        need(amount > 0, "支付金额有误");
        String payNo = id("PAY");
        JsonObject pay = db.getAsJsonObject("pay");
        all("payments").add(obj("payNo", payNo, "memberNo", s(m, "memberNo"), "orderNo", orderNo, "orderType", orderType, "paymentMethod", method, "amount", amount, "paid", false));
        switch (method) {
            case "2":
                String nonce = UUID.randomUUID().toString().replace("-", ""), stamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The prepayid is "wx" plus this stub's own pay number. The sign is an uppercase
                // MD5 of appid, nonce, pay number and timestamp joined together. WeChat Pay
                // instead issues the prepay id itself and signs the sorted key=value string with
                // the merchant key. The WeChat service would therefore not recognise this payment.
                return obj("appid", s(pay, "wxAppId"), "partnerid", s(pay, "wxPartnerId"), "prepayid", "wx" + payNo, "packageStr", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", stamp, "sign", md5(s(pay, "wxAppId") + nonce + payNo + stamp));
            case "7":
                // The UnionPay transaction number is built from the current milliseconds and the
                // sequence counter. The real UnionPay number is issued by UnionPay's backend.
                return String.valueOf(System.currentTimeMillis()) + String.format("%08d", seq);
            case "1":
                String biz = gson.toJson(obj("out_trade_no", payNo, "total_amount", money(amount), "subject", "订单" + orderNo, "product_code", "QUICK_MSECURITY_PAY"));
                String q = "app_id=" + s(pay, "alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(time.format(new Date()), "UTF-8") + "&version=1.0";
                // The sign is an MD5 hex of the query string, although sign_type names RSA2.
                // Alipay checks an RSA2 signature (SHA256withRSA, made with the app's private key)
                // over these parameters.
                return q + "&sign=" + md5(q);
            default:
                throw new Fail(0, "不支持的支付方式");
        }
    }

    // ---------------------------------------------------------------- long rent

    private JsonObject longOrder(Req r, JsonObject m, String key) { return mineOne("longOrders", m, "longOrderNo", r.get(key), "订单"); }

    /** A long order with its bills, price lists, amount due and buttons worked out from its terms. */
    private JsonObject longView(JsonObject lo) {
        JsonObject v = lo.deepCopy();
        v.remove("returnInfo");
        v.remove("changeInfo");
        double rent = d(lo, "rent"), deposit = d(lo, "deposit"), after = round(rent * d(lo, "discount")), paidTotal = 0, due = 0;
        int months = (int) d(lo, "tenancyTerm"), paidTerms = (int) d(lo, "paidTerms");
        JsonArray bills = new JsonArray();
        for (int i = 0; i <= months; i++) {
            double amount = i == 0 ? deposit : after;
            bills.add(obj("BILL_ID", s(lo, "longOrderNo") + "-" + i, "termsNo", i, "payStatus", i <= paidTerms ? 1 : 0,
                    "beforeDiscountAmount", i == 0 ? deposit : rent, "afterDiscountAmount", amount));
            if (i <= paidTerms) paidTotal += amount; else if (i <= 1) due += amount;
        }
        v.add("discountList", bills);
        v.add("beforeDiscountList", terms(deposit, rent, months));
        v.add("afterDiscountList", terms(deposit, after, months));
        v.addProperty("totalCost", round(paidTotal));
        v.addProperty("downPayment", round(deposit + after));
        v.addProperty("amountPaid", round(due));
        JsonArray buttons = new JsonArray();
        buttons.add(obj("key", 1, "value", "查看详情"));
        if (d(lo, "longOrderStatus") == 1 && due > 0) buttons.add(obj("key", 2, "value", "去支付"));
        if (d(lo, "longOrderStatus") == 1) buttons.add(obj("key", 3, "value", "取消订单"));
        v.add("buttonList", buttons);
        return v;
    }

    private Stream<JsonObject> longOrders(Req r, JsonObject m) {
        String key = r.get("params");
        return mine("longOrders", m).filter(o -> key.isEmpty() || Stream.of("longOrderNo", "memberName", "memberPhone", "carInfo", "modelName", "carNo")
                .anyMatch(k -> s(o, k).contains(key)));
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String name, Api call) { api.put(name, call); }

    private void routes() {
        // -- start-up and home
        on("app/appConfig/initAppConfig.do", r -> {
            JsonObject c = config().deepCopy();
            c.add("listCitys", all("cities"));
            c.add("cityListVo", nearestCity(r.get("lat"), r.get("lon")));
            return c;
        });
        on("app/home/getHomeAdvertData.do", r -> all("banners"));
        on("app/home/getCity.do", r -> {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            rows("cities").forEach(c -> byLetter.computeIfAbsent(s(c, "letter"), k -> new JsonArray()).add(c));
            return array(byLetter.entrySet().stream().map(e -> obj(e.getKey(), e.getValue())));
        });
        on("app/home/getHomeCarModelData.do", r -> {
            boolean lease = "1".equals(r.get("type"));
            return array(rows("models").filter(m -> d(m, lease ? "rent" : "price") > 0).map(m -> lease ? longRow(m, r) : carRow(m, r)));
        });
        on("app/home/underwayOrder.do", r -> {
            String[] text = {"您的订单正在排车", "您有一笔订单待支付", "您的订单待取车", "您的订单用车中"};
            JsonObject o = mine("orders", member(r)).filter(x -> s(x, "orderStatus").matches("[0-3]")).findFirst().orElseThrow(() -> new Fail(3, "暂无进行中的订单"));
            return obj("text", text[(int) d(o, "orderStatus")], "color", "#FF6A00", "orderNo", s(o, "orderNo"));
        });
        on("app/message/unreadCount.do", r -> mine("messages", member(r)).filter(x -> d(x, "readStatus") == 0).count());
        on("app/carInfo/getDifferentCity.do", r -> {
            String a = r.get("cityId").replace("null", ""), b = r.get("citySecondId").replace("null", "");
            if (a.isEmpty() || b.isEmpty() || a.equals(b)) return null;
            for (JsonElement pair : db.getAsJsonArray("differentCity"))
                if (pair.getAsJsonArray().contains(new JsonPrimitive(a)) && pair.getAsJsonArray().contains(new JsonPrimitive(b))) return null;
            throw new Fail(0, s(find("cities", "cityCode", a), "cityName") + "取车暂不支持在" + s(find("cities", "cityCode", b), "cityName") + "还车");
        });
        on("app/home/NewProjectVersion.do", r -> db.get("version"));

        // -- log-in and member
        on("app/member/sendVerificationCode.do", r -> {
            String phone = r.get("phone");
            need(phone.matches("1\\d{10}"), "手机号码格式不正确");
            boolean signed = false;
            for (JsonElement salt : db.getAsJsonArray("signSalts")) signed |= md5(phone + r.get("time") + salt.getAsString()).equalsIgnoreCase(r.get("sign"));
            need(signed, "签名校验失败");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return new Msg("验证码已发送", null);
        });
        on("app/member/login.do", r -> {
            String type = r.get("type"), phone = r.get("phone");
            JsonObject m;
            String third = type.equals("1") ? "openId" : "alipayUserId";
            if (type.equals("1") || type.equals("2")) {
                need(!r.get("code").isEmpty(), "授权失败");
                m = find("members", third, r.get("code"));
                if (m == null && phone.isEmpty()) return obj("phone", "", "openId", type.equals("1") ? r.get("code") : "");
            } else if (type.equals("3")) {
                m = find("members", "phone", phone);
                need(m != null && !s(m, "password").isEmpty() && s(m, "password").equals(r.get("psw")), "手机号或密码错误");
            } else m = null;
            if (m == null) { // SMS log-in, or binding a phone to a WeChat/Alipay account (Ac_BindPhone)
                checkCode(phone, r.get("veCode"));
                m = find("members", "phone", phone);
                if (m == null) {
                    m = db.getAsJsonObject("newMember").deepCopy();
                    m.addProperty("memberNo", id("M"));
                    m.addProperty("phone", phone);
                    all("members").add(m);
                }
                if (!type.equals("0")) m.addProperty(third, r.get("code"));
            }
            if (!r.get("clientId").isEmpty()) m.addProperty("clientId", r.get("clientId"));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(m, "memberNo"));
            return memberView(m, token);
        });
        on("app/member/updatePass.do", r -> {
            String phone = r.get("phone");
            JsonObject m = find("members", "phone", phone);
            need(m != null, "该手机号尚未注册");
            if (r.get("type").equals("1")) {
                checkCode(phone, r.get("veCode"));
                verifiedPhones.add(phone);
                return new Msg("验证成功", null);
            }
            need(verifiedPhones.contains(phone), "请先验证手机号");
            verifiedPhones.remove(phone);
            m.addProperty("password", r.get("psw"));
            return new Msg("密码设置成功", null);
        });
        // This auth string carries no sign. Alipay's SDK auth info for
        // alipay.open.auth.sdk.code.get is signed with the app's RSA key.
        on("app/member/authorizationLogin.do", r -> "apiname=com.alipay.account.auth&app_id=" + s(db.getAsJsonObject("pay"), "alipayAppId")
                + "&method=alipay.open.auth.sdk.code.get&auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + id("AUTH"));
        on("app/member/memberInfo.do", r -> memberView(member(r), r.token));
        on("app/member/personalPro.do", r -> {
            JsonObject m = member(r), v = memberView(m, r.token);
            v.addProperty("realname", s(m, "realName"));
            v.addProperty("memberName", s(m, "realName"));
            v.addProperty("mobilePhone", s(m, "phone"));
            v.addProperty("driverNo", s(m, "drivingNo"));
            return v;
        });
        on("app/member/updateMemberBasic.do", r -> {
            JsonObject m = member(r);
            need(r.get("type").matches("[12]") && !r.get("info").isEmpty(), "修改内容有误");
            m.addProperty(r.get("type").equals("1") ? "nickName" : "imgAvatar", r.get("info"));
            return new Msg("修改成功", null);
        });
        on("app/file/upload.do", r -> {
            need(r.parts.containsKey("files"), "没有收到文件");
            String name = r.p.get("files"), folder = r.get("type").isEmpty() ? "member_doc" : r.get("type");
            String path = folder + "/" + id("") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(path, r.parts.get("files"));
            return new Msg("上传成功", path);
        });
        on("app/member/checkCard.do", r -> {
            JsonObject m = member(r);
            String front = r.get("idCardPhotoUrl"), back = r.get("idCardPhotoReverseUrl");
            need(files.containsKey(front) && files.containsKey(back), "请上传身份证正反面照片");
            m.addProperty("imgIdcardFront", front);
            m.addProperty("imgIdcardBack", back);
            String tail = s(m, "phone").substring(Math.max(0, s(m, "phone").length() - 4));
            if (s(m, "realName").isEmpty()) m.addProperty("realName", "会员" + tail);
            if (s(m, "idCard").isEmpty()) m.addProperty("idCard", "53010219900101" + tail);
            if (s(m, "validDate").isEmpty()) {
                SimpleDateFormat dots = new SimpleDateFormat("yyyy.MM.dd");
                m.addProperty("validDate", dots.format(new Date()) + "-" + dots.format(plusDays(new Date(), 3652)));
            }
            m.addProperty("censorStatus", censor(m));
            return new Msg("身份证认证成功", obj("memberName", s(m, "realName"), "idCard", s(m, "idCard"), "validDate", s(m, "validDate"), "censorStatus", censor(m)));
        });
        on("app/member/checkDrivingLicence.do", r -> {
            JsonObject m = member(r);
            String original = r.get("driverLicensePhotoUrl1"), copy = r.get("driverLicensePhotoUrl2");
            need(files.containsKey(original) && files.containsKey(copy), "请上传驾驶证正副页照片");
            m.addProperty("imgDrivingOriginals", original);
            m.addProperty("imgDrivingCopies", copy);
            if (s(m, "drivingNo").isEmpty()) m.addProperty("drivingNo", s(m, "idCard").isEmpty() ? "5301" + s(m, "phone") : s(m, "idCard"));
            if (s(m, "driverType").isEmpty()) m.addProperty("driverType", "C1");
            if (s(m, "timeDrivinglicence").isEmpty()) m.addProperty("timeDrivinglicence", day.format(plusDays(new Date(), 6 * 365)));
            m.addProperty("censorStatus", censor(m));
            return new Msg("驾驶证认证成功", obj("driverNo", s(m, "drivingNo"), "censorStatus", censor(m)));
        });

        // -- stores and cars
        on("app/store/getStoreDataNew.do", r -> {
            String city = r.get("cityCode"), key = r.get("storeName");
            JsonObject c = find("cities", "cityCode", city);
            need(c != null, "城市不存在");
            JsonArray out = new JsonArray();
            for (JsonElement area : c.getAsJsonArray("districts")) {
                JsonArray list = array(rows("stores").filter(st -> s(st, "cityCode").equals(city) && s(st, "areaName").equals(area.getAsString())
                        && (s(st, "storeName").contains(key) || s(st, "addrDetail").contains(key))).map(st -> shop(s(st, "storeId"))));
                if (list.size() > 0) out.add(obj("areaName", area.getAsString(), "storeCityListVo", list));
            }
            return out;
        });
        on("app/carInfo/querySelectCarListData.do", r -> {
            if (r.token != null && !r.token.isEmpty()) member(r);
            String label = r.get("operLabel");
            return page(r, rows("models").filter(m -> label.isEmpty() || label.equals("0") || s(m, "operLabel").equals(label)).map(m -> carRow(m, r)));
        });
        on("app/carInfo/getSelectCarModelData.do", r -> {
            if (r.token != null && !r.token.isEmpty()) member(r);
            JsonObject m = find("models", "modelId", r.get("modelId"));
            need(m != null, "车型不存在");
            Date from = from(r, "sTime"), to = to(r, "eTime", from);
            int n = days(from, to);
            JsonArray prices = new JsonArray();
            double sum = 0;
            for (int i = 0; i < n; i++) {
                double p = dayPrice(m, plusDays(from, i));
                sum += p;
                prices.add(obj("times", day.format(plusDays(from, i)), "price", String.valueOf((int) p), "isSelect", "1"));
            }
            String a = r.get("cityId"), b = r.get("citySecondId");
            Predicate<JsonObject> applies = c -> {
                String when = s(c, "when");
                return when.isEmpty() || when.equals("takeDoor") && r.get("isTakeCarDoor").equals("1") || when.equals("backDoor") && r.get("isBackCarDoor").equals("1")
                        || when.equals("otherCity") && !a.isEmpty() && !b.isEmpty() && !a.equals(b);
            };
            return obj("modelId", s(m, "modelId"), "averagePrice", round(sum / n), "depositFee", d(m, "depositFee"), "downPayment", s(m, "downPayment"),
                    "listPics", m.get("listPics"), "listConfig", m.get("listConfig"), "listServer", m.get("listServer"), "listPrices", prices,
                    "listOrderCharge", array(rows("charges").filter(applies)));
        });
        on("app/carInfo/queryLongCarModelList.do", r -> {
            if (r.token != null && !r.token.isEmpty()) member(r);
            String label = r.get("operating");
            String city = r.get("cityId");
            return page(r, rows("models").filter(m -> d(m, "rent") > 0 && (label.isEmpty() || label.equals("0") || s(m, "operLabel").equals(label))
                    && rows("stores").anyMatch(st -> (city.isEmpty() || s(st, "cityCode").equals(city)) && st.getAsJsonObject("cars").has(s(m, "modelId"))))
                    .map(m -> longRow(m, r)));
        });
        on("app/carInfo/queryLongCarModel.do", r -> {
            JsonObject m = find("models", "modelId", r.get("modelId"));
            need(m != null, "车型不存在");
            return obj("modelId", s(m, "modelId"), "modelName", s(m, "modelName"), "url", s(m, "url"), "brandName", s(m, "brandName"), "seriesName", s(m, "seriesName"),
                    "configId", s(m, "configId"), "color", s(m, "color"), "carTags", s(m, "carTags"), "modelInfo", s(m, "modelInfo"),
                    "listUrl", m.get("listPics"), "listConfig", m.get("listConfig"));
        });

        // -- short-rent orders
        on("app/orderday/memberCouponList.do", r -> page(r, coupons(member(r))));
        on("app/pay/fundAuthOrderAppFreeze.do", r -> {
            JsonObject m = member(r);
            if (m.has("freeze")) throw new Fail(10, "您需要解除芝麻信用免押金授权才能继续使用");
            String no = id("YS");
            m.add("freeze", obj("orderNo", no, "amount", num(r.get("amount"))));
            String biz = gson.toJson(obj("out_order_no", no, "out_request_no", no, "order_title", "租车押金预授权", "amount", money(num(r.get("amount"))), "product_code", "PRE_AUTH_ONLINE"));
            String auth = "app_id=" + s(db.getAsJsonObject("pay"), "alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&method=alipay.fund.auth.order.app.freeze&charset=utf-8&version=1.0";
            // The sign is again an MD5 hex of the string, which also has no sign_type. Alipay's
            // fund-auth freeze call expects an RSA signature.
            return new Msg(no, auth + "&sign=" + md5(auth));
        });
        on("app/pay/fundAuthOrderUnFreeze.do", r -> {
            JsonObject m = member(r);
            need(m.has("freeze"), "没有需要解除的免押金授权");
            m.remove("freeze");
            m.addProperty("authorizationState", 1);
            return new Msg("免押金授权已解除", null);
        });
        on("app/orderday/confirmOrder.do", r -> {
            JsonObject m = member(r), b = r.body, model = find("models", "modelId", s(b, "carModelId"));
            need(d(m, "censorStatus") == 1, "请先完成实名认证");
            need(model != null, "车型不存在");
            Date from = date(s(b, "appointmentTakeTime")), to = date(s(b, "appointmentReturnTime"));
            need(from != null && to != null && to.after(from), "取还车时间有误");
            need(stock(s(model, "modelId"), stores(s(b, "startParkNo"), s(b, "startParkLat"), s(b, "startParkLot")), from, to) > 0, "该车型在所选时间已租完");
            JsonObject coupon = null;
            if (!s(b, "couponId").isEmpty()) {
                coupon = coupons(m).filter(c -> s(c, "couponId").equals(s(b, "couponId"))).findFirst().orElseThrow(() -> new Fail(0, "优惠券不可用"));
                coupon.addProperty("used", true);
            }
            JsonObject o = newOrder(b, m);
            all("orders").add(o);
            return new Msg("下单成功", o);
        });
        on("app/custom/addCustom.do", r -> {
            JsonObject m = member(r);
            all("customs").add(obj("memberNo", s(m, "memberNo"), "customModelName", r.get("customModelName"), "phone", r.get("phone"), "time", time.format(new Date())));
            return new Msg("提交成功，我们会尽快与您联系", null);
        });
        on("app/pay/getOrderStr.do", r -> {
            JsonObject m = member(r);
            String method = r.get("paymentMethod");
            if (r.get("orderType").equals("C")) {
                need(!method.equals("3"), "零钱不能用于充值");
                return payString(m, id("CZ"), "C", method, num(r.get("trnasactionAmount")));
            }
            JsonObject o = order(r, m);
            need(d(o, "orderStatus") == 1, "该订单当前无需支付");
            if (!method.equals("3")) return payString(m, s(o, "orderNo"), "D", method, d(o, "payAmount"));
            payFromBalance(m, d(o, "payAmount"));
            // Only balance payments (method 3) mark an order paid here, through paid(). A payment
            // started through Alipay, WeChat or UnionPay is logged with paid false. This stub
            // never receives the payment service's notification, so such an order stays at status
            // 1.
            paid(o);
            return new Msg("零钱支付成功", null);
        });
        on("app/pay/longOrderPay.do", r -> {
            JsonObject m = member(r), order = longOrder(r, m, "orderNo"), lo = longView(order);
            need(d(lo, "amountPaid") > 0, "当前没有待支付的账单");
            if (!r.get("paymentMethod").equals("3")) return payString(m, s(lo, "longOrderNo"), "L", r.get("paymentMethod"), d(lo, "amountPaid"));
            payFromBalance(m, d(lo, "amountPaid"));
            order.addProperty("paidTerms", 1);
            return new Msg("零钱支付成功", null);
        });
        on("app/pay/illegalOrder.do", r -> {
            JsonObject m = member(r), o = order(r, m), dto = o.getAsJsonObject("orderIllegalDto");
            need(d(o, "orderStatus") == 4 && d(dto, "illegalPayStatus") != 1, "该订单当前无需支付违章押金");
            String method = r.get("paymentMethod");
            if (method.equals("4")) {
                dto.addProperty("illegalPayType", "1");
                return new Msg("请进行线下支付", null);
            }
            if (!method.equals("3")) return payString(m, s(o, "orderNo"), "W", method, d(dto, "illegalDeposit"));
            payFromBalance(m, d(dto, "illegalDeposit"));
            dto.addProperty("illegalPayStatus", 1);
            dto.addProperty("illegalPaymentMethod", 3);
            return new Msg("零钱支付成功", null);
        });
        on("app/orderday/list.do", r -> {
            String[] tabs = {"[0-9]", "1", "[02]", "3", "[45]", "[6-9]"};
            String tab = tabs[Math.max(0, Math.min(5, (int) num(r.get("orderStatus"))))];
            return page(r, mine("orders", member(r)).filter(o -> s(o, "orderStatus").matches(tab)));
        });
        on("app/orderday/orderDayDetail.do", r -> order(r, member(r)));
        on("app/orderday/cancelOrderDaypPrompt.do", r -> {
            JsonObject o = order(r, member(r));
            need(s(o, "orderStatus").matches("[0-2]"), "该订单当前不能取消");
            if (d(o, "payStatus") != 1) return new Msg("订单尚未支付，确定要取消吗？", null);
            double fee = cancelFee(o);
            return new Msg(fee > 0 ? "距取车时间不足24小时，取消将扣除一日租金" + money(fee) + "元，其余款项原路退回，确定要取消吗？" : "取消后已付款项将原路退回，确定要取消吗？", null);
        });
        on("app/orderday/cancelOrderDay.do", r -> {
            JsonObject m = member(r), o = order(r, m);
            need(s(o, "orderStatus").matches("[0-2]"), "该订单当前不能取消");
            if (d(o, "payStatus") == 1) {
                o.addProperty("orderStatus", 9);
                o.addProperty("returnAmount", money(d(o, "payAmount") - cancelFee(o)));
            } else o.addProperty("orderStatus", 7);
            mine("coupons", m).filter(c -> s(c, "couponId").equals(s(o, "couponId"))).forEach(c -> c.addProperty("used", false));
            if (m.has("freeze") && s(m.getAsJsonObject("freeze"), "orderNo").equals(s(o, "authNo"))) m.remove("freeze");
            return new Msg("取消成功", null);
        });
        on("app/orderday/comments.do", r -> {
            JsonObject m = member(r), o = mineOne("orders", m, "orderNo", r.get("bizNo"), "订单");
            need(d(o, "orderStatus") == 6 && d(o, "isComments") == 2, "该订单不能评价");
            o.addProperty("isComments", 1);
            all("comments").add(obj("memberNo", s(m, "memberNo"), "bizType", r.get("bizType"), "bizNo", r.get("bizNo"), "score", r.get("score"),
                    "content", r.get("content"), "commentsUrlOne", r.get("commentsUrlOne"), "time", time.format(new Date())));
            return new Msg("评价成功", null);
        });
        on("app/orderday/forRenewal.do", r -> {
            JsonObject m = member(r), o = order(r, m), model = find("models", "modelId", s(o, "carModelId"));
            need(d(o, "orderStatus") == 3 && d(o, "isForRenewal") == 1 && d(o, "forRenewalStatus") == 1, "该订单当前不能续租");
            int n = (int) num(r.get("day"));
            Date old = date(s(o, "alsoTime")), to = date(r.get("dateTime"));
            need(n > 0 && to != null && to.after(old), "续租时间有误");
            double cost = 0;
            for (int i = 0; i < n; i++) cost += dayPrice(model, plusDays(old, i)) * d(m, "levelDiscount");
            cost = round(cost);
            o.getAsJsonArray("forRenewalList").add(obj("id", "renewal", "name", "续租" + n + "天", "amount", money(cost), "isSelect", "0", "isSelected", "0",
                    "chargeType", "1", "ruleType", "0", "isExplain", "0"));
            o.addProperty("alsoTime", r.get("dateTime"));
            o.addProperty("forRenewalStatus", 2);
            o.addProperty("forRenewalDay", (int) d(o, "forRenewalDay") + n);
            o.addProperty("forRenewalTime", time.format(new Date()));
            o.addProperty("forRenewalCost", round(d(o, "forRenewalCost") + cost));
            o.addProperty("lease", (int) d(o, "lease") + n);
            o.addProperty("orderAmount", round(d(o, "orderAmount") + cost));
            o.addProperty("payAmount", round(d(o, "payAmount") + cost));
            return new Msg("续租成功", null);
        });
        on("app/orderday/dataSubmit.do", r -> {
            JsonObject o = order(r, member(r));
            boolean take = r.get("takeType").equals("2");
            need(take || r.get("takeType").equals("3"), "操作类型有误");
            need(d(o, "orderStatus") == (take ? 2 : 3), take ? "该订单当前不能取车" : "该订单当前不能还车");
            String prefix = take ? "take" : "return";
            o.addProperty(prefix + "Photos", r.get("url"));
            o.addProperty(prefix + "Consistent", r.get("isConsistent"));
            o.addProperty(prefix + "Note", r.get("maintenanceNote"));
            o.addProperty(take ? "actualTakeTime" : "actualReturnTime", time.format(new Date()));
            o.addProperty("orderStatus", take ? 3 : 4);
            return new Msg(take ? "取车成功，车门已打开" : "还车信息已提交", null);
        });

        // -- long rent
        on("app/carInfo/setRentalCarOrder.do", r -> {
            JsonObject m = member(r), c = r.body.deepCopy();
            c.addProperty("rentalCarNo", id("ZX"));
            c.addProperty("memberNo", s(m, "memberNo"));
            c.addProperty("processingState", 1);
            if (s(c, "cityName").isEmpty()) c.addProperty("cityName", s(find("cities", "cityCode", s(c, "cityId")), "cityName"));
            if (s(c, "estimatedDate").isEmpty()) c.addProperty("estimatedDate", s(c, "startTime"));
            all("consults").add(c);
            return new Msg("提交成功，客服将尽快与您联系", null);
        });
        on("app/carInfo/getLongPurposeList.do", r -> page(r, mine("consults", member(r))
                .filter(c -> r.get("rentalStatus").isEmpty() || s(c, "processingState").equals(r.get("rentalStatus")))));
        on("app/longOrder/queryLongOrderLIst.do", r -> {
            String status = r.get("longOrderStatus");
            return page(r, longOrders(r, member(r)).filter(o -> status.isEmpty() || status.equals("0") || s(o, "longOrderStatus").equals(status)).map(this::longView));
        });
        on("app/longOrder/longOrderNum.do", r -> {
            List<JsonObject> list = longOrders(r, member(r)).collect(Collectors.toList());
            JsonObject c = obj("qbNum", list.size());
            String[] keys = {"", "", "tdNum", "ycNum", "hcNum", "tcNum", "qxNum", "byNum", "wcNum"};
            for (int i = 2; i < keys.length; i++) {
                String st = String.valueOf(i);
                c.addProperty(keys[i], list.stream().filter(o -> s(o, "longOrderStatus").equals(st)).count());
            }
            return c;
        });
        on("app/longOrder/cancelLongOrder.do", r -> {
            JsonObject lo = longOrder(r, member(r), "orderNo");
            need(d(lo, "longOrderStatus") == 1, "该订单当前不能取消");
            lo.addProperty("longOrderStatus", 6);
            return new Msg("取消成功", null);
        });
        on("app/longOrder/queryLongOrder.do", r -> longView(longOrder(r, member(r), "longOrderNo")));
        on("app/longOrder/billFlow.do", r -> {
            JsonObject m = member(r);
            String bill = r.get("billId");
            int i = (int) num(r.get("termsNo"));
            JsonObject lo = mine("longOrders", m).filter(o -> bill.startsWith(s(o, "longOrderNo") + "-")).findFirst().orElseThrow(() -> new Fail(0, "账单不存在"));
            JsonObject row = null;
            for (JsonElement e : longView(lo).getAsJsonArray("discountList")) if (s(e.getAsJsonObject(), "BILL_ID").equals(bill)) row = e.getAsJsonObject();
            need(row != null, "账单不存在");
            Calendar c = Calendar.getInstance();
            c.setTime(date(s(lo, "startTime")));
            c.add(Calendar.MONTH, Math.max(0, i - 1));
            String start = day.format(c.getTime());
            c.add(Calendar.MONTH, 1);
            boolean paid = d(row, "payStatus") == 1;
            long overdue = paid || i == 0 ? 0 : Math.max(0, (System.currentTimeMillis() - date(start).getTime()) / 86400000L);
            return obj("overdue", overdue, "tenancyTime", i == 0 ? "押金" : start + "至" + day.format(c.getTime()), "payTime", paid ? start : "",
                    "payMethods", paid ? "支付宝" : "", "payStatus", paid ? 1 : 0, "rentPaid", paid ? d(row, "afterDiscountAmount") : 0,
                    "rentReceived", d(row, "afterDiscountAmount"));
        });
        on("app/longOrder/queryCarReturnInfo.do", r -> {
            JsonObject lo = longOrder(r, member(r), "longOrderNo"), info = lo.getAsJsonObject(r.get("type").equals("2") ? "changeInfo" : "returnInfo");
            if (info == null) throw new Fail(3, "暂无数据");
            JsonObject v = info.deepCopy();
            double payable = Stream.of("returnAmountActual", "illegalAmount", "dangerAmount", "deductionAmount", "arrearsAmount", "rentArrears").mapToDouble(k -> d(info, k)).sum();
            double refundable = d(lo, "deposit") + d(info, "rentRenturn");
            v.addProperty("deposit", d(lo, "deposit"));
            v.addProperty("totalAmountPayable", round(payable));
            v.addProperty("totalRefundableAmount", round(refundable));
            v.addProperty("refundAmount", round(refundable - payable));
            return v;
        });

        // -- violations, deposits, invoices, messages
        on("app/member/queryMemberCarIllegalData.do", r -> page(r, mine("illegals", member(r))));
        on("app/member/getMemberDepositList.do", r -> page(r, deposits(member(r))));
        on("app/invoice/mobileList.do", r -> page(r, mine("orders", member(r)).filter(o -> d(o, "orderStatus") == 6 && !s(o, "invoiced").equals("true"))
                .map(o -> obj("orderNo", s(o, "orderNo"), "payableAmount", money(d(o, "orderAmount") - d(o, "deposit")),
                        "actualTakeTime", String.valueOf(date(s(o, s(o, "actualTakeTime").isEmpty() ? "takeTime" : "actualTakeTime")).getTime()),
                        "actualReturnTime", String.valueOf(date(s(o, s(o, "actualReturnTime").isEmpty() ? "alsoTime" : "actualReturnTime")).getTime()),
                        "actualTakeParkName", s(o, "takeAddress"), "actualTerminalParkName", s(o, "alsoAddress")))));
        on("app/invoice/applyInvoice.do", r -> {
            JsonObject m = member(r), b = r.body.deepCopy();
            need(b.has("orderNos") && b.getAsJsonArray("orderNos").size() > 0, "请选择开票订单");
            double total = 0;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement no : b.getAsJsonArray("orderNos")) {
                JsonObject o = mineOne("orders", m, "orderNo", no.getAsString(), "订单");
                need(d(o, "orderStatus") == 6 && !s(o, "invoiced").equals("true"), "订单" + no.getAsString() + "不能开票");
                orders.add(o);
                total += d(o, "orderAmount") - d(o, "deposit");
            }
            orders.forEach(o -> o.addProperty("invoiced", true));
            b.addProperty("invoiceNo", id("FP"));
            b.addProperty("memberNo", s(m, "memberNo"));
            b.addProperty("payableAmount", money(total));
            b.addProperty("applyTime", time.format(new Date()));
            all("invoices").add(b);
            return new Msg("申请成功", obj("invoiceNo", s(b, "invoiceNo"), "payableAmount", money(total)));
        });
        on("app/message/getMessageList.do", r -> page(r, mine("messages", member(r))));
        on("app/message/details.do", r -> {
            JsonObject msg = mineOne("messages", member(r), "messageId", r.get("messageId"), "消息");
            msg.addProperty("readStatus", 1);
            return msg;
        });

        // -- rescue
        Function<JsonObject, JsonObject> rescueView = x -> {
            JsonObject v = x.deepCopy();
            v.add("rpbe", shop(s(x, "storeId")));
            return v;
        };
        on("app/rescue/getRescueList.do", r -> page(r, mine("rescues", member(r)).map(rescueView)));
        on("app/rescue/getOngiongOrder.do", r -> page(r, mine("orders", member(r)).filter(o -> d(o, "orderStatus") == 3)
                .map(o -> obj("carPlateNo", s(o, "carPlateNo"), "carNo", s(o, "carPlateNo"), "modelName", s(o, "modelName"), "carModelName", s(o, "modelName"),
                        "modelId", s(o, "carModelId"), "carModelNo", s(o, "carModelId"), "orderNo", s(o, "orderNo")))));
        on("app/rescue/getOngoingRescue.do", r -> rescueView.apply(mineOne("rescues", member(r), "rescueNo", r.get("rescueNo"), "救援单")));
        on("app/rescue/addRescue.do", r -> {
            JsonObject m = member(r), b = r.body;
            JsonObject o = mine("orders", m).filter(x -> d(x, "orderStatus") == 3 && s(x, "carPlateNo").equals(s(b, "carPlateNo"))).findFirst()
                    .orElseThrow(() -> new Fail(0, "该车辆不在您的租用中"));
            all("rescues").add(obj("rescueNo", id("JY"), "memberNo", s(m, "memberNo"), "orderNo", s(o, "orderNo"), "carPlateNo", s(o, "carPlateNo"),
                    "carAddress", s(b, "address"), "startTime", time.format(new Date()), "endTime", "", "rescueFaultName", s(b, "rescueDescribe"),
                    "rescueApplyStatus", 1, "rescueStatus", 1, "lon", s(b, "lon"), "lat", s(b, "lat"), "rescueHead", "", "rescueHeadPhone", "",
                    "userPhone", s(b, "userPhone").isEmpty() ? s(m, "phone") : s(b, "userPhone"), "storeId", s(o, "startParkNo"), "commentStatus", 1,
                    "rescueUrl", s(b, "rescueUrl"), "userName", s(b, "userName")));
            return new Msg("救援申请已提交", null);
        });
        on("app/rescue/rescueComments.do", r -> {
            JsonObject m = member(r), x = mineOne("rescues", m, "rescueNo", r.get("rescueNo"), "救援单");
            need(d(x, "rescueApplyStatus") == 3 && d(x, "commentStatus") == 1, "该救援单不能评价");
            x.addProperty("commentStatus", 2);
            all("comments").add(obj("memberNo", s(m, "memberNo"), "bizType", "rescue", "bizNo", r.get("rescueNo"), "serviceAttitude", r.get("serviceAttitude"),
                    "rescueAttitude", r.get("rescueAttitude"), "faultAttitude", r.get("faultAttitude"), "content", r.get("content"),
                    "commentsUrlOne", r.get("commentsUrlOne"), "time", time.format(new Date())));
            return new Msg("评价成功", null);
        });

        // -- travel guides
        on("app/tour/queryTourList.do", r -> page(r, rows("tours").filter(t -> r.get("LabelType").isEmpty() || s(t, "LabelType").equals(r.get("LabelType")))));
        on("app/tour/getTourDetails.do", r -> {
            JsonObject t = find("tours", "tourismNo", r.get("tourismNo"));
            need(t != null, "攻略不存在");
            return t;
        });
    }

    /** One day's rent is kept when a paid order is cancelled less than 24 hours before pick-up. */
    private double cancelFee(JsonObject o) {
        Date take = date(s(o, "takeTime"));
        return take != null && take.getTime() - System.currentTimeMillis() < 86400000L ? Math.min(d(o, "payAmount"), d(o, "carVehicleRental")) : 0;
    }
}
