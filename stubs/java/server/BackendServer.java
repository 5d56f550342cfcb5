// Stand-in for the app's backend: a small HTTP server for every ApiService path, state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
    public int minVersionCode = 2;
    public int spinsPerUser = 5;
    public int cardsPerUser = 5;
    public int quizzesPerUser = 3;
    public int waitMinutes = 30;

    private static final String SPIN = "SpinWheel";
    private static final String CARD = "ScratchCard";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> bySocialId = new HashMap<>();

    private static class User {
        int id;
        String token;
        String socialName;
        String socialImgurl;
        int coins;
        int quizzesLeft;
        final Map<String, Integer> left = new HashMap<>();
        final Map<String, String> luckyTokens = new HashMap<>();
        final Map<String, Integer> quizTokens = new HashMap<>();
        final Set<String> spent = new HashSet<>();
        final List<JsonObject> transactions = new ArrayList<>();
    }

    public BackendServer(int port) {
        data = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println(server.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject reply = answer(path.substring(path.lastIndexOf('/') + 1), form);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> f) {
        if (path.equals("userSignup")) {
            return signup(f);
        }
        User user = users.get(toInt(f.get("userId"), -1));
        if (user == null || !user.token.equals(f.get("securityToken"))) {
            return fail(401, "Invalid user or session, please sign in again.");
        }
        switch (path) {
            case "appOpen": return appOpen(user, f);
            case "getLuckyCoin": return getLuckyCoin(user, f);
            case "luckyCoinSubmit": return luckyCoinSubmit(user, f);
            case "quizCategory": return quizCategory(user);
            case "quizStart": return quizStart(user, f);
            case "quizSubmit": return quizSubmit(user, f);
            case "offerList": return offerList();
            case "offerDetails": return offerDetails(f);
            case "offerClicked": return offerClicked(f);
            case "walletData": return walletData();
            case "walletRedeem": return walletRedeem(user, f);
            case "userTransactions": return userTransactions(user);
            case "inviteData": return inviteData(user);
            default: return fail(404, "Unknown path " + path);
        }
    }

    private JsonObject signup(Map<String, String> f) {
        String socialId = f.getOrDefault("socialId", "");
        User user = bySocialId.get(socialId);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.token = newToken();
            user.quizzesLeft = quizzesPerUser;
            user.left.put(SPIN, spinsPerUser);
            user.left.put(CARD, cardsPerUser);
            users.put(user.id, user);
            bySocialId.put(socialId, user);
        }
        user.socialName = f.getOrDefault("socialName", "");
        user.socialImgurl = f.getOrDefault("socialImgurl", "");
        JsonObject r = ok();
        r.addProperty("userId", user.id);
        r.addProperty("securityToken", user.token);
        r.addProperty("socialName", user.socialName);
        r.addProperty("socialImgurl", user.socialImgurl);
        return r;
    }

    private JsonObject appOpen(User user, Map<String, String> f) {
        JsonObject r = ok();
        r.addProperty("forceUpdate", toInt(f.get("versionCode"), 0) < minVersionCode);
        r.addProperty("coin", user.coins);
        r.addProperty("amount", user.coins / 100.0);
        r.addProperty("currency", "INR");
        r.addProperty("transText", "100 coins make INR 1.0");
        r.addProperty("paycoinLimit", 1000);
        r.addProperty("fbLike", "https://rewards.example/facebook");
        r.addProperty("twLike", "https://rewards.example/twitter");
        r.addProperty("telLike", "https://rewards.example/telegram");
        r.addProperty("packAge", "com.quaretec.spinpay");
        r.addProperty("spinScratch", "true");
        return r;
    }

    private JsonObject getLuckyCoin(User user, Map<String, String> f) {
        String kind = f.getOrDefault("transName", "");
        if (!user.left.containsKey(kind)) {
            return fail(400, "Unknown game " + kind);
        }
        int left = user.left.get(kind);
        String token = newToken();
        user.luckyTokens.put(kind, token);
        JsonObject r = ok();
        r.addProperty("spinAllowed", left > 0);
        r.addProperty("waitTime", waitMinutes);
        r.addProperty("luckyToken", token);
        r.addProperty("spinScratch", left);
        r.addProperty("videoAds", false);
        return r;
    }

    /**
     * The app sends the kind in coinAmount, the token in transName and the coins won in luckytoken.
     * A wheel's token holds for each spin of its screen while spins are left; a card's credits once.
     */
    private JsonObject luckyCoinSubmit(User user, Map<String, String> f) {
        String kind = f.getOrDefault("coinAmount", "");
        String token = f.getOrDefault("transName", "");
        int coins = toInt(f.get("luckytoken"), -1);
        if (!user.left.containsKey(kind)) {
            return fail(400, "Unknown game " + kind);
        }
        int left = user.left.get(kind);
        boolean spin = kind.equals(SPIN);
        if (spin || !user.spent.contains(kind + token)) {
            if (!token.equals(user.luckyTokens.get(kind))) {
                return fail(400, "Invalid token, please try again.");
            }
            if (left <= 0) {
                return fail(400, "No " + (spin ? "spins" : "cards") + " left, please wait "
                        + waitMinutes + " minutes");
            }
            if (coins < 0) {
                return fail(400, "Invalid coins");
            }
            if (!spin) {
                user.spent.add(kind + token);
                user.luckyTokens.remove(kind);
            }
            user.left.put(kind, --left);
            user.coins += coins;
            record(user, kind, coins + " coins");
        }
        JsonObject r = ok();
        r.addProperty("spinScratch", left);
        return r;
    }

    private JsonObject quizCategory(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("questions");
            list.add(c);
        }
        JsonObject r = ok();
        r.addProperty("quizAllowed", user.quizzesLeft > 0);
        r.addProperty("waitTime", user.quizzesLeft > 0 ? 0 : waitMinutes);
        r.add("categories", list);
        return r;
    }

    private JsonObject quizStart(User user, Map<String, String> f) {
        JsonObject category = find("categories", "id", f.get("categoryId"));
        if (category == null) {
            return fail(404, "Category not found");
        }
        if (user.quizzesLeft <= 0) {
            return fail(400, "No quizzes left, please wait " + waitMinutes + " minutes");
        }
        String token = newToken();
        user.quizTokens.put(token, category.get("id").getAsInt());
        JsonObject r = ok();
        r.addProperty("quizToken", token);
        r.add("questsions", category.get("questions").deepCopy());
        return r;
    }

    /** A quiz counts against quizzesPerUser when it is submitted. */
    private JsonObject quizSubmit(User user, Map<String, String> f) {
        String token = f.getOrDefault("quizToken", "");
        JsonObject category = find("categories", "id", f.get("categoryId"));
        Integer bound = user.quizTokens.get(token);
        if (category == null || bound == null || bound != category.get("id").getAsInt()) {
            return fail(400, "Invalid or used quiz token");
        }
        if (user.quizzesLeft <= 0) {
            return fail(400, "No quizzes left, please wait " + waitMinutes + " minutes");
        }
        int right = Math.max(0, Math.min(toInt(f.get("rightAnswer"), 0), category.getAsJsonArray("questions").size()));
        user.quizTokens.remove(token);
        user.quizzesLeft--;
        user.coins += right * 5;
        record(user, "Quiz", right * 5 + " coins");
        return ok();
    }

    private JsonObject offerList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("offers")) {
            list.add(pick(e.getAsJsonObject(), "offerId", "offerAmount", "offerName", "payoutType", "offerType",
                    "imageUrl", "description"));
        }
        JsonObject r = ok();
        r.add("offers", list);
        return r;
    }

    private JsonObject offerDetails(Map<String, String> f) {
        JsonObject o = find("offers", "offerId", f.get("offerId"));
        if (o == null) {
            return fail(404, "Offer not found");
        }
        JsonObject r = ok();
        r.add("offer_details", pick(o, "offerAmount", "offerName", "packageName", "payoutType", "imageUrl",
                "description", "descriptionLoc", "instructions"));
        return r;
    }

    private JsonObject offerClicked(Map<String, String> f) {
        JsonObject o = find("offers", "offerId", f.get("offerId"));
        if (o == null) {
            return fail(404, "Offer not found");
        }
        if (!o.get("active").getAsBoolean()) {
            return fail(200, "This offer is no longer available");
        }
        JsonObject r = ok();
        r.add("actionType", o.get("actionType"));
        r.add("actionUrl", o.get("actionUrl"));
        return r;
    }

    private JsonObject walletData() {
        JsonArray values = new JsonArray();
        for (String v : new String[]{"Select Amount", "1", "5", "10", "20"}) {
            values.add(v);
        }
        JsonObject r = ok();
        r.addProperty("threshold", 1);
        r.addProperty("paytmOpt", true);
        r.addProperty("paypalOpt", true);
        r.add("payoutValues", values);
        r.addProperty("miniText", "Minimum withdraw is INR 1");
        r.addProperty("transText", "<b>100 coins = INR 1.0</b><br>Requests are paid within 7 days.");
        return r;
    }

    private JsonObject walletRedeem(User user, Map<String, String> f) {
        int amount = toInt(f.get("payoutCoin"), -1);
        if (amount <= 0) {
            return fail(400, "Please select a valid amount");
        }
        if (amount * 100 > user.coins) {
            return fail(400, "Insufficient balance");
        }
        String mode = f.getOrDefault("paymode", "");
        user.coins -= amount * 100;
        record(user, "Withdraw via " + mode, "-" + amount);
        JsonObject r = ok();
        r.addProperty("coin", String.valueOf(user.coins));
        r.addProperty("amount", String.valueOf(user.coins / 100.0));
        r.addProperty("showMsg", "Your withdraw request of INR " + amount + " to "
                + f.getOrDefault(mode.equalsIgnoreCase("Paypal") ? "payoutEmail" : "payoutNumber", "") + " is received.");
        return r;
    }

    /** Oldest first. */
    private JsonObject userTransactions(User user) {
        JsonArray list = new JsonArray();
        user.transactions.forEach(list::add);
        JsonObject r = ok();
        r.add("transactions", list);
        return r;
    }

    private JsonObject inviteData(User user) {
        JsonObject r = ok();
        r.addProperty("inviteText", "Join and earn rewards, use my code " + user.id);
        r.addProperty("inviteAmount", "10");
        r.addProperty("inviteTextUrl", "https://rewards.example/invite/" + user.id);
        r.addProperty("inviteFbUrl", "https://rewards.example/invite/fb/" + user.id);
        return r;
    }

    private void record(User user, String name, String amount) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject t = new JsonObject();
        t.addProperty("id", user.transactions.size() + 1);
        t.addProperty("amount", amount);
        t.addProperty("transName", name);
        t.addProperty("transDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        t.addProperty("transTime", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        user.transactions.add(t);
    }

    /** A copy of the given fields of a data entry. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, o.get(key).deepCopy());
        }
        return copy;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JsonObject find(String list, String key, String id) {
        int wanted = toInt(id, -1);
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == wanted) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject ok() {
        return fail(200, "Success");
    }

    private static JsonObject fail(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }
}
