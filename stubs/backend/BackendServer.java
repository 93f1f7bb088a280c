// Stand-in for the app maker's backend, which is not reachable: a small JDK HTTP server on 127.0.0.1:8088 (and
// HTTPS on 127.0.0.2:8088 for the config host) answering the endpoints the app's own request classes and the
// framework stand-in call. Config rows, ad placements, free-use limits and products come from stubs/data; users,
// tokens, used quotas, feedback, orders and devices are kept in memory. Payment is never confirmed.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    public static final int PORT = 8088;
    private static final String BASE = "http://api.vendor.example:" + PORT;

    /** configKey -> row {configKey, configValue, adType, payType, remark}, from stubs/data/config.json. */
    public static Map<String, Map<String, String>> CONFIG;
    /** product_code -> free uses per user (maxNum), from stubs/data/functions.properties. */
    public static Map<String, Long> MAX_NUM;

    private static boolean started;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TONE = Pattern.compile("/tones/(\\d+)\\.wav");
    private static final Pattern PAGE = Pattern.compile("/pages/([a-z]+)\\.html");

    private final JsonObject ads = json("ads.json").getAsJsonObject();
    private final JsonArray products = json("products.json").getAsJsonArray();
    private final Map<String, User> accounts = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Long, Func> funcs = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> feedback = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private long nextFuncId = 1, nextOrder = 1;

    private static class User {
        String nickName = "", avatar = "", userType = "0", endDate = "";
    }

    private static class Func {
        long id, useNum;
        User user;
        String code;
    }

    private static class Order {
        String outTradeNo, prepayid, payTime, status = "unpaid";
        JsonObject product;
        User user;
    }

    /** Starts the server once per JVM; a server already started (other class loader or BindException) is reused. */
    public static synchronized void ensureStarted() {
        if (started) return;
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (BackendServer.class.getClassLoader() != system) {
            // Under Robolectric each sandbox has its own copy of this class: let the class path's copy run the
            // one server, and share its maps (JDK types) so CONFIG / MAX_NUM changes reach it.
            try {
                Class<?> c = Class.forName(BackendServer.class.getName(), true, system);
                c.getMethod("ensureStarted").invoke(null);
                CONFIG = cast(c.getField("CONFIG").get(null));
                MAX_NUM = cast(c.getField("MAX_NUM").get(null));
                started = true;
                return;
            } catch (ReflectiveOperationException e) {
                // not on the system class path: run it from this copy
            }
        }
        try {
            CONFIG = new ConcurrentHashMap<>();
            for (JsonElement e : json("config.json").getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(f -> row.put(f.getKey(), f.getValue().getAsString()));
                CONFIG.put(row.get("configKey"), row);
            }
            Properties max = new Properties();
            try (Reader r = reader("functions.properties")) {
                max.load(r);
            }
            MAX_NUM = new ConcurrentHashMap<>();
            max.stringPropertyNames().forEach(k -> MAX_NUM.put(k, Long.parseLong(max.getProperty(k).trim())));
            BackendServer backend = new BackendServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            // The config host (127.0.0.2 in stubs/hosts) speaks TLS with stubs/backend/backend.p12, which the
            // test JVM trusts (javax.net.ssl.trustStore in the pom).
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.2", PORT), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            for (HttpServer s : new HttpServer[]{server, tls}) {
                s.createContext("/", backend::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread inherits the daemon flag of the thread calling start().
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
        } catch (BindException e) {
            // another test class in this JVM already serves the port
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/backend/backend.p12"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static Reader reader(String name) throws IOException {
        File f = new File(System.getProperty("user.dir"), "stubs/data/" + name);
        return new InputStreamReader(new FileInputStream(f), UTF_8);
    }

    private static JsonElement json(String name) {
        try (Reader r = reader(name)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            Matcher tone = TONE.matcher(path), page = PAGE.matcher(path);
            File pageFile = page.matches() ? new File(System.getProperty("user.dir"), "stubs/data/pages/" + page.group(1) + ".html") : null;
            JsonObject answer = api(ex.getRequestMethod() + " " + path, p, ex.getRequestHeaders().getFirst("token"));
            if (answer != null) {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(UTF_8));
            } else if (tone.matches()) {
                send(ex, 200, "audio/wav", wav(440 + (int) (Long.parseLong(tone.group(1)) % 5) * 110));
            } else if (pageFile != null && pageFile.isFile()) {
                send(ex, 200, "text/html;charset=UTF-8", Files.readAllBytes(pageFile.toPath()));
            } else if (path.equals("/pay/h5")) {
                String state = payState(p.get("out_trade_no"));
                send(ex, state == null ? 404 : 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"></head><body><p>"
                        + (state == null ? "订单不存在" : "订单 " + p.get("out_trade_no") + " 未支付") + "</p></body></html>").getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String payState(String outTradeNo) {
        Order o = orders.get(nz(outTradeNo));
        return o == null ? null : o.status;
    }

    /** The JSON endpoints; null when the route is none of them. */
    private synchronized JsonObject api(String route, Map<String, String> p, String token) {
        User user = tokens.get(nz(token));
        switch (route) {
            case "GET /api/config/list": {
                Map<String, String> row = CONFIG.get(nz(p.get("config_key")));
                return answer("0", "success", row == null ? Collections.emptyList() : Collections.singletonList(row));
            }
            case "POST /api/ad/platform": {
                JsonElement ad = ads.get(nz(p.get("adsense_code")));
                return ad == null ? answer("1", "广告位不存在", null) : answer("0", "success", ad);
            }
            case "POST /api/user/login": {
                String account = nz(p.get("login_account"));
                if (account.isEmpty()) return answer("1", "登录账号不能为空", null);
                User u = accounts.computeIfAbsent(account, a -> new User());
                if (!nz(p.get("nick_name")).isEmpty()) u.nickName = p.get("nick_name");
                if (!nz(p.get("avatar")).isEmpty()) u.avatar = p.get("avatar");
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, u);
                return answer("0", "success", Collections.singletonMap("token", newToken));
            }
            case "POST /api/user/info":
                if (user == null) return answer("1", "登录已失效，请重新登录", null);
                return answer("0", "success", map("userType", user.userType, "endDate", user.endDate,
                        "avatar", user.avatar, "nickName", user.nickName));
            case "POST /api/user/logoff":
                if (user == null) return answer("1", "登录已失效，请重新登录", null);
                accounts.values().remove(user);
                tokens.values().removeIf(u -> u == user);
                funcs.values().removeIf(f -> f.user == user);
                return answer("0", "注销成功", null);
            case "POST /api/user/function": {
                if (user == null) return answer("1", "请先登录", null);
                String code = nz(p.get("product_code"));
                if (MAX_NUM.get(code) == null) return answer("1", "功能不存在", null);
                Func f = funcs.values().stream().filter(x -> x.user == user && x.code.equals(code)).findFirst().orElse(null);
                if (f == null) {
                    f = new Func();
                    f.id = nextFuncId++;
                    f.user = user;
                    f.code = code;
                    funcs.put(f.id, f);
                }
                return answer("0", "success", func(f));
            }
            case "POST /api/user/function/use": {
                if (user == null) return answer("1", "请先登录", null);
                Func f = funcs.get(num(p.get("func_id"), -1));
                if (f == null || f.user != user || MAX_NUM.get(f.code) == null) return answer("1", "功能不存在", null);
                long n = num(p.get("use_num"), 1);
                if (n < 0 || f.useNum + n > MAX_NUM.get(f.code)) return answer("1", "免费次数已用完", func(f));
                f.useNum += n;
                return answer("0", "success", func(f));
            }
            case "POST /api/feedback/add": {
                if (nz(p.get("feed_back")).trim().isEmpty()) return answer("1", "反馈内容不能为空", null);
                if (nz(p.get("phone_num")).trim().isEmpty()) return answer("1", "联系方式不能为空", null);
                Map<String, String> row = map("phone", p.get("phone_num"), "createTime", TIME.format(LocalDateTime.now()),
                        "opinion", p.get("feed_back"), "reply", "");
                feedback.computeIfAbsent(nz(p.get("imei")), k -> new ArrayList<>()).add(0, row);
                return answer("0", "反馈成功", null);
            }
            case "GET /api/feedback/list": {
                List<Map<String, String>> rows = feedback.getOrDefault(nz(p.get("imei")), Collections.emptyList());
                JsonObject o = new JsonObject();
                o.addProperty("code", "0");
                o.addProperty("msg", "ok");
                o.addProperty("total", String.valueOf(rows.size()));
                o.add("rows", GSON.toJsonTree(page(rows, p)));
                return o;
            }
            case "POST /api/product/list":
                return answer("0", "success", products);
            case "POST /api/order/add": {
                if (user == null) return answer("1", "请先登录", null);
                JsonObject product = null;
                for (JsonElement e : products) {
                    if (e.getAsJsonObject().get("productId").getAsString().equals(p.get("product_id"))) product = e.getAsJsonObject();
                }
                if (product == null) return answer("1", "商品不存在", null);
                Order o = new Order();
                o.outTradeNo = "CT" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + (nextOrder++);
                o.prepayid = "pp" + UUID.randomUUID().toString().replace("-", "");
                o.product = product;
                o.user = user;
                orders.put(o.outTradeNo, o);
                Map<String, Object> data = new LinkedHashMap<>(map("outTradeNo", o.outTradeNo, "prepayid", o.prepayid,
                        "mwebUrl", "1".equals(p.get("pay_type")) ? BASE + "/pay/h5?out_trade_no=" + o.outTradeNo : "",
                        "payDomain", BASE));
                data.put("productId", product.get("productId"));
                data.put("status", o.status);
                return answer("0", "success", data);
            }
            case "POST /api/order/notify": {
                Order o = orders.get(nz(p.get("outTradeNo")));
                for (Order x : orders.values()) {
                    if (o == null && x.prepayid.equals(p.get("prepayid"))) o = x;
                }
                if (o == null) return answer("1", "订单不存在", null);
                return answer("0", "success", map("outTradeNo", o.outTradeNo, "status", o.status));
            }
            case "POST /api/order/succ/list": {
                List<Map<String, String>> paid = new ArrayList<>();
                for (Order o : orders.values()) {
                    if ("paid".equals(o.status)) {
                        paid.add(0, map("nickName", o.user.nickName, "productName", o.product.get("name").getAsString(), "payTime", o.payTime));
                    }
                }
                return answer("0", "success", page(paid, p));
            }
            case "POST /api/device/add": {
                String imei = nz(p.get("imei"));
                if (imei.isEmpty()) return answer("1", "设备标识不能为空", null);
                devices.merge(imei, 1, Integer::sum);
                return answer("0", "success", map("imei", imei, "count", devices.get(imei)));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> func(Func f) {
        return map("id", f.id, "maxNum", MAX_NUM.get(f.code), "useNum", f.useNum);
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        long index = Math.max(1, num(p.get("page_index"), 1)), size = Math.max(1, num(p.get("page_size"), 10));
        int from = (int) Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), from + size)));
    }

    private static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(nz(s).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Query string plus body: a JSON object's plain fields, else an url-encoded form (UTF-8). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            });
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A 0.3 s sine beep: 8 kHz, mono, 16-bit PCM WAV. */
    private static byte[] wav(int hz) {
        int rate = 8000, n = rate * 3 / 10;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }
}
