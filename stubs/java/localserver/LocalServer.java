/*
 * Stands in for the app's two backends that can't be had: the app backend (WmApiService, the
 * gj_app/ and user/ paths, https://app.api-host.example/) and the ad-config backend
 * (app.network.client.ApiService, the *.apphost.example hosts). One JDK HttpServer on 127.0.0.1
 * keeps users, tokens, coins, the day's tasks, sign-ins, withdrawals and bindings in memory, and lists
 * every request it took, feedback and device reports included (RECEIVED); rewards, withdrawal tiers,
 * the update and agreement config (localserver/app.json) and the channel switch and ad positions
 * (localserver/adconfig.json) are read from the data files.
 * The app reaches it through the JVM property laikan.server (WmApiConstants.getHost, HostProvider).
 * Start: java -cp build/app/target/classes:<gson-2.10.1.jar> localserver.LocalServer [port];
 * in-process: LocalServer.start(0) returns the base URL to put in laikan.server.
 * Where the app leaves a field open: boxUnlockAward is the time (epoch ms) the next box opens,
 * numberOfLimit counts the withdrawals left today per tier, doCash takes {code} (the tier), bindZfb
 * stores whatever fields it gets, and zero/v1/luck/load answers the LuckRelevantEntry as JSON text.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalServer implements HttpHandler {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Paths the app signs: these carry encryptedKey, sign, requestId and timestamp headers. */
    private static final Set<String> SIGNED = Set.of("/user/v1/bindWx", "/user/v1/bindZfb",
            "/user/v1/task/done", "/user/v1/task/doSign", "/user/v1/withdrawal/doCash", "/user/v1/withdrawal/list");

    private final JsonObject app = load("app.json");
    private final JsonObject ad = load("adconfig.json");
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    private static final class User {
        final String userId;
        final LocalDate created = LocalDate.now();
        String nick, pic, wxUnionid;
        boolean bindWx, bindZfb;
        Map<String, String> device, alipay;
        long coin;
        int signDays;
        LocalDate lastSign, dayOf;
        /** Lifetime values (firstAward, nextBox) and the day's counters and claims, keyed by DailyTaskBean field. */
        final Map<String, Long> life = new HashMap<>(), day = new HashMap<>();

        User(String userId) { this.userId = userId; }

        Map<String, Long> today() {
            if (!LocalDate.now().equals(dayOf)) { day.clear(); dayOf = LocalDate.now(); }
            return day;
        }
    }

    /** A request as this server took it: its path, headers and body. */
    public record Received(String path, Headers headers, String body) {}

    /** Every request the servers in this JVM took, oldest first. */
    public static final List<Received> RECEIVED = new CopyOnWriteArrayList<>();

    private record Withdrawal(User user, String amount, int status, String applyTime, String remark) {}

    /** A request the server turns down; answered with its code (5003 unless told) and the message. */
    private static final class Refused extends RuntimeException {
        final int code;
        Refused(String message) { this(5003, message); }
        Refused(int code, String message) { super(message); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("LocalServer listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts a server with fresh state on 127.0.0.1 (port 0 picks a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new LocalServer());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Retrofit sends "user//v1/..." as written; both forms reach the same answer.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        RECEIVED.add(new Received(path, exchange.getRequestHeaders(), sent));
        Object reply;
        synchronized (this) {
            try {
                reply = route(path, exchange.getRequestHeaders(), params(sent.trim(), exchange.getRequestURI().getRawQuery()));
            } catch (Refused refused) {
                reply = hg(refused.code, refused.getMessage(), null);
            } catch (RuntimeException badRequest) {
                reply = hg(400, "请求参数有误: " + badRequest.getMessage(), null);
            }
        }
        byte[] out = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Object route(String path, Headers headers, Map<String, String> p) {
        switch (path) {
            case "/gj_app/v1/configInfo/list.json": return wm(updateConfig(p));
            case "/gj_app/v1/feedback/add.json": return wm("反馈已提交，感谢您的建议");
            case "/gj_app/v1/protocol/config/getConfig.json": return wm(agreements(headers.getFirst("appSource")));
            case "/user/v1/loginByWx": return hg(200, "success", loginByWx(p));
            case "/launch/channelV1": return wm(Map.of("totalSwitch", ad.get("totalSwitch")));
            case "/zero/v1/luck/load": return wm(GSON.toJson(ad.get("luck")));
            case "/device/antian": return wm(Map.of("state", ad.get("antianState")));
            case "/track/adx/meta": return wm(adxMeta(p));
            // A device report, and the event and log-file uploads (AnalyticsTracker's app-log and
            // log hosts): taken as sent.
            case "/track/register", "/": return wm(p);
            default: break;
        }
        if (!path.startsWith("/user/")) return null;
        User u = usersByToken.get(headers.getFirst("token"));
        if (u == null) return hg(501, "登录已失效，请重新登录", null);
        if (SIGNED.contains(path)) {
            for (String name : new String[]{"encryptedKey", "sign", "requestId", "timestamp"}) {
                if (headers.getFirst(name) == null) return hg(400, "缺少签名参数 " + name, null);
            }
        }
        switch (path) {
            case "/user/v1/token": return hg(200, "success", u.userId);
            case "/user/v1/account/getUserAccount": return hg(200, "success", account(u));
            case "/user/v1/task/daily": return hg(200, "success", dailyTask(u));
            case "/user/v1/task/done": return hg(200, "success", taskDone(u, p));
            case "/user/v1/task/getSignRewardList": return hg(200, "success", signState(u));
            case "/user/v1/task/doSign": return hg(200, "success", doSign(u, p));
            case "/user/v1/withdrawal/numberOfLimit": return hg(200, "success", withdrawLimit(u));
            case "/user/v1/withdrawal/doCash": return hg(200, "success", doCash(u, p));
            case "/user/v1/withdrawal/list": return hg(200, "success", withdrawList(u, p));
            case "/user/v1/step/getBarrageLibrary": return hg(200, "success", barrage(u, p));
            case "/user/v1/bindWx": return hg(200, "success", bindWx(u, p));
            case "/user/v1/bindZfb":
                u.alipay = p;
                u.bindZfb = true;
                return hg(200, "success", true);
            default: return null;
        }
    }

    // ---- app backend ----

    private Map<String, Object> loginByWx(Map<String, String> p) {
        if (p.get("code") == null) throw new Refused("缺少微信授权码");
        JsonPrimitive device = new JsonPrimitive(String.valueOf(p.get("deviceId")));
        if (app.getAsJsonArray("riskRefusedDevices").contains(device)) throw new Refused(5000, "该用户已被风控拒绝");
        if (app.getAsJsonArray("disabledDevices").contains(device)) throw new Refused(5002, "该用户已被禁用");
        User u = usersByCode.computeIfAbsent(p.get("code"), code -> {
            User created = new User(String.valueOf(app.get("firstUserId").getAsLong() + usersByCode.size()));
            created.nick = app.get("nickPrefix").getAsString() + created.userId;
            created.pic = app.get("pic").getAsString();
            return created;
        });
        u.device = p;
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        return Map.of("token", token, "useDays", ChronoUnit.DAYS.between(u.created, LocalDate.now()) + 1, "userId", u.userId);
    }

    private Map<String, Object> account(User u) {
        return Map.of("coin", u.coin, "coinRMB", rmb(u.coin), "bindWx", u.bindWx, "isBindZfb", u.bindZfb,
                "nick", u.nick, "pic", u.pic);
    }

    /** Every task rule reports its counter, its claim and its requirement as DailyTaskBean fields. */
    private Map<String, Object> dailyTask(User u) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : app.getAsJsonObject("tasks").entrySet()) {
            JsonObject rule = entry.getValue().getAsJsonObject();
            if (rule.has("count")) bean.put(rule.get("count").getAsString(), u.today().getOrDefault(rule.get("count").getAsString(), 0L));
            if (rule.has("claim")) bean.put(rule.get("claim").getAsString(), claims(u, rule).getOrDefault(rule.get("claim").getAsString(), 0L));
            if (rule.has("require")) bean.put(rule.get("requireField").getAsString(), rule.get("require").getAsInt());
        }
        bean.put("boxUnlockAward", u.life.getOrDefault("nextBox", 0L));
        bean.put("maxAdVideoNumber", app.get("maxAdVideoNumber").getAsInt());
        bean.put("adVideoNumber", u.today().getOrDefault("adVideoNumber", 0L));
        return bean;
    }

    /**
     * With checkApp the app reports an event (an episode watched, an unlock, a box opened, an ad
     * reward): its coins are added and its counter counted. Without it, the app claims the task: once
     * (a day, or ever for lifetime rules) and only after the day's counter reached the requirement.
     */
    private Map<String, Object> taskDone(User u, Map<String, String> p) {
        JsonObject rule = app.getAsJsonObject("tasks").getAsJsonObject(String.valueOf(p.get("rewardType")));
        if (rule == null) throw new Refused("未知的奖励类型");
        long award;
        if (rule.has("coin") && (p.containsKey("checkApp") || !rule.has("claim"))) {
            if (rule.has("cooldownMs")) {
                long now = System.currentTimeMillis();
                if (now < u.life.getOrDefault("nextBox", 0L)) throw new Refused("宝箱还未到开启时间");
                u.life.put("nextBox", now + rule.get("cooldownMs").getAsLong());
            }
            if (rule.has("count")) u.today().merge(rule.get("count").getAsString(), 1L, Long::sum);
            award = rule.get("coin").getAsLong();
        } else {
            String claim = rule.get("claim").getAsString();
            if (claims(u, rule).getOrDefault(claim, 0L) != 0) throw new Refused("奖励已领取");
            if (rule.has("require") && u.today().getOrDefault(rule.get("count").getAsString(), 0L) < rule.get("require").getAsLong()) {
                throw new Refused("任务还未完成");
            }
            award = rule.get("claimCoin").getAsLong();
            claims(u, rule).put(claim, award);
        }
        countAdVideo(u, p);
        u.coin += award;
        return Map.of("awardCoin", award, "coin", u.coin, "coinRMB", rmb(u.coin));
    }

    private static Map<String, Long> claims(User u, JsonObject rule) {
        return rule.has("lifetime") ? u.life : u.today();
    }

    /** A reward that carries an ecpm came from a watched reward ad. */
    private static void countAdVideo(User u, Map<String, String> p) {
        if (p.containsKey("ecpm")) u.today().merge("adVideoNumber", 1L, Long::sum);
    }

    /** Seven-day run: dayCount days signed in a row, day is today's place in the run. */
    private Map<String, Object> signState(User u) {
        LocalDate today = LocalDate.now();
        boolean signed = today.equals(u.lastSign);
        boolean running = signed || today.minusDays(1).equals(u.lastSign) && u.signDays < 7;
        int dayCount = running ? u.signDays : 0;
        return Map.of("dayCount", dayCount, "signed", signed, "day", signed ? dayCount : dayCount + 1);
    }

    private Map<String, Object> doSign(User u, Map<String, String> p) {
        Map<String, Object> state = signState(u);
        if ((Boolean) state.get("signed")) throw new Refused("今天已经签到过了");
        u.signDays = (Integer) state.get("day");
        u.lastSign = LocalDate.now();
        int reward = app.getAsJsonArray("signRewards").get(u.signDays - 1).getAsInt();
        u.coin += reward;
        countAdVideo(u, p);
        return Map.of("coin", u.coin, "dayCount", u.signDays, "coinRMB", rmb(u.coin),
                "signReward", Map.of("rewardInt", reward, "rewardType", 1));
    }

    /** count is how many withdrawals of each tier are left today. */
    private Map<String, Object> withdrawLimit(User u) {
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("withdrawProducts")) {
            JsonObject product = element.getAsJsonObject();
            int code = product.get("code").getAsInt();
            numbers.add(Map.of("code", code, "count", product.get("dailyLimit").getAsLong() - u.today().getOrDefault("cash" + code, 0L)));
        }
        return Map.of("withdrawalProductNumbers", numbers);
    }

    /** Request field: code, the withdrawal tier (LimitNumbersBean.code). */
    private Map<String, Object> doCash(User u, Map<String, String> p) {
        JsonObject product = null;
        for (JsonElement element : app.getAsJsonArray("withdrawProducts")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(number(p.get("code")))) product = element.getAsJsonObject();
        }
        if (product == null) throw new Refused("提现档位不存在");
        String key = "cash" + product.get("code").getAsInt();
        if (u.today().getOrDefault(key, 0L) >= product.get("dailyLimit").getAsLong()) throw new Refused("今日该档位提现次数已用完");
        long cost = product.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(coinsPerYuan())).longValueExact();
        if (u.coin < cost) throw new Refused("金币余额不足");
        u.coin -= cost;
        u.today().merge(key, 1L, Long::sum);
        withdrawals.add(new Withdrawal(u, product.get("amount").getAsString(), 1, LocalDateTime.now().format(TIME), "提现成功"));
        return Map.of("status", 1);
    }

    /** The user's withdrawals, newest first, page by page (pageNum from 1). */
    private List<Map<String, Object>> withdrawList(User u, Map<String, String> p) {
        int pageNum = Integer.parseInt(number(p.getOrDefault("pageNum", "1")));
        int pageSize = Integer.parseInt(number(p.getOrDefault("pageSize", "10")));
        List<Map<String, Object>> own = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.user() == u) own.add(Map.of("amount", w.amount(), "status", w.status(), "applyTime", w.applyTime(), "remark", w.remark()));
        }
        int from = Math.min(own.size(), Math.max(0, (pageNum - 1) * pageSize));
        return own.subList(from, Math.min(own.size(), from + pageSize));
    }

    /** The latest count withdrawals of all users; user marks the asker's own. */
    private Map<String, Object> barrage(User u, Map<String, String> p) {
        int count = Integer.parseInt(number(p.getOrDefault("count", "10")));
        int barrageType = Integer.parseInt(number(p.getOrDefault("barrageType", "8")));
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0 && dataList.size() < count; i--) {
            Withdrawal w = withdrawals.get(i);
            dataList.add(Map.of("pic", w.user().pic, "nick", w.user().nick, "barrageType", barrageType,
                    "barrageValue", w.amount(), "barrageTime", w.applyTime(), "barrageValueType", 1, "user", w.user() == u));
        }
        return Map.of("dataList", dataList);
    }

    private Map<String, Object> bindWx(User u, Map<String, String> p) {
        String unionId = p.get("wxUnionid");
        for (User other : usersByCode.values()) {
            if (other != u && unionId != null && unionId.equals(other.wxUnionid)) throw new Refused("该微信已绑定其他账号");
        }
        u.wxUnionid = unionId;
        u.bindWx = true;
        return Map.of("nick", u.nick, "pic", u.pic);
    }

    /** The entry for the asked configKey and appSource, this channel's before the all-channel one. */
    private JsonObject updateConfig(Map<String, String> p) {
        JsonObject found = null;
        for (JsonElement element : app.getAsJsonArray("configs")) {
            JsonObject config = element.getAsJsonObject();
            if (!config.get("configKey").getAsString().equals(p.get("configKey"))
                    || p.get("appSource") != null && !config.get("appSource").getAsString().equals(p.get("appSource"))) continue;
            String channel = config.get("channelName").getAsString();
            if (channel.equals(p.get("channelName")) || channel.isEmpty() && found == null) {
                found = config.deepCopy();
                found.addProperty("configValue", GSON.toJson(config.get("configValue")));
            }
        }
        return found;
    }

    private List<Object> agreements(String appSource) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("agreements")) {
            if (appSource == null || appSource.equals(element.getAsJsonObject().get("appSource").getAsString())) list.add(element);
        }
        return list;
    }

    // ---- ad-config backend ----

    /** black when any reported value is on the data file's blacklist; the ids are sent back. */
    private Map<String, Object> adxMeta(Map<String, String> p) {
        Map<String, Object> bean = new LinkedHashMap<>();
        boolean black = false;
        for (JsonElement listed : ad.getAsJsonArray("blackDevices")) black |= p.containsValue(listed.getAsString());
        bean.put("black", black);
        for (String key : new String[]{"aid", "aidName", "adxId", "platform", "bizId"}) bean.put(key, p.getOrDefault(key, ""));
        return bean;
    }

    // ---- envelopes and helpers ----

    /** WmApiResult and XApiResult: code 200 is success. */
    private static Map<String, Object> wm(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("message", "success");
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> hg(int code, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("data", data);
        result.put("message", message);
        result.put("success", code == 200);
        return result;
    }

    private long coinsPerYuan() {
        return app.get("coinsPerYuan").getAsLong();
    }

    private String rmb(long coin) {
        return BigDecimal.valueOf(coin).divide(BigDecimal.valueOf(coinsPerYuan()), 2, RoundingMode.DOWN).toPlainString();
    }

    /** Gson sends a Map's Int as 1 and a Double as 1.0: the integral text of either. */
    private static String number(String value) {
        return value == null ? null : new BigDecimal(value).stripTrailingZeros().toPlainString();
    }

    /** The JSON body's top-level values as text, or the form fields, plus any query fields. */
    private static Map<String, String> params(String body, String query) {
        Map<String, String> p = new LinkedHashMap<>();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(body, p);
        }
        form(query, p);
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonObject load(String name) {
        try (InputStreamReader reader = new InputStreamReader(
                LocalServer.class.getResourceAsStream("/localserver/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("localserver/" + name, e);
        }
    }
}
