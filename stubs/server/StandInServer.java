// Stand-in for the app's outside servers, run on this machine: the image-classify token and
// endpoints, the plant-help articles, the unread-message count, the phone-login server and the
// agreement web pages (/agreement/NAME).
// Own code (JDK HttpServer + Gson). Answers are computed from each request and from
// standin-data.json beside this file; nothing is canned.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * All paths hang off one base URL ({@link #BASE_URL}); see {@link #handle} for the routes.
 * Settings: -Dstandin.host (127.0.0.1), -Dstandin.port (8787), -Dstandin.data (the JSON file).
 */
public final class StandInServer {
    public static final String HOST = System.getProperty("standin.host", "127.0.0.1");
    public static final int PORT = Integer.getInteger("standin.port", 8787);
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";
    static final String CLASSIFY = "/rest/2.0/image-classify/", MULTI = "v1/multi_object_detect";
    static final long TOKEN_SECONDS = 3600, CODE_GAP_MS = 60_000, CODE_LIFE_MS = 300_000;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    // Kept in the JVM's system properties, so every Robolectric sandbox (each loads its own copy of
    // this class) shares the one running server and its state.
    private static final Map<String, Long> tokens = shared("standin.tokens"); // token -> expiry ms
    private static final Map<String, long[]> codes = shared("standin.codes"); // phone -> {code, issued ms}
    // The number-verification stand-in's one-use tokens (token -> phone), and the numbers logged in.
    private static final Map<String, String> carrierTokens = shared("standin.pnsTokens");
    private static final Map<String, Long> logins = shared("standin.logins"); // phone -> login ms
    private static HttpServer server;
    private static String url;
    private static JsonObject data;

    private StandInServer() {
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> shared(String key) {
        return (Map<K, V>) System.getProperties().computeIfAbsent(key, k -> new ConcurrentHashMap<K, V>());
    }

    /** Starts the server once; later calls return the same base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) return url;
        data = JsonParser.parseString(Files.readString(dataFile())).getAsJsonObject();
        if (System.getProperties().get("standin.server") instanceof HttpServer running) {
            server = running;
            url = "http://" + HOST + ":" + running.getAddress().getPort() + "/";
            return url;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        s.createContext("/", StandInServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        System.getProperties().put("standin.server", s);
        server = s;
        url = "http://" + HOST + ":" + s.getAddress().getPort() + "/";
        log("listening on " + url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        System.getProperties().remove("standin.server");
        server = null;
    }

    static Path dataFile() throws FileNotFoundException {
        String p = System.getProperty("standin.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/standin-data.json");
            if (Files.exists(f)) return f;
        }
        throw new FileNotFoundException("stubs/server/standin-data.json (set -Dstandin.data)");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        Object out;
        int status = 200;
        try {
            switch (path) {
                case "/baidubce/token": out = token(q.get("pkg")); break;
                case "/api/allthings/article": out = articles(); break;
                case "/api/allthings/article/detail": out = article(q.get("articleId")); break;
                case "/api/allthings/image": send(ex, 200, "image/png", picture(q.getOrDefault("seed", ""))); return;
                case "/api/message/unread": out = unread(); break;
                case "/login/oneKeyLogin": out = oneKeyLogin(json(body)); break;
                case "/login/requestVerify": out = requestVerify(json(body)); break;
                case "/login/verifyLogin": out = verifyLogin(json(body)); break;
                default:
                    if (path.startsWith("/agreement/")) {
                        JsonObject page = data.getAsJsonObject("agreements").getAsJsonObject(path.substring(11));
                        send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", agreement(page));
                        return;
                    }
                    String kind = path.startsWith(CLASSIFY) ? path.substring(CLASSIFY.length()) : "";
                    // Multi-object boxes are named with the general labels.
                    JsonArray labels = data.getAsJsonObject("labels").getAsJsonArray(kind.equals(MULTI) ? "v2/advanced_general" : kind);
                    if (labels != null) {
                        out = classify(kind, labels, q, form(new String(body, StandardCharsets.UTF_8)));
                    } else {
                        status = 404;
                        out = ret(404, null);
                    }
            }
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            status = 500;
            out = ret(500, null);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // ---- identify: token and classification ----

    static Object token(String pkg) {
        if (pkg == null || pkg.isBlank()) return ret(400, null);
        // Any non-blank pkg gets a random token, and no key or secret is checked, unlike the real
        // image-classify token service, which asks for the caller's API key and secret; the token
        // lasts an hour and is kept only in the shared map.
        String t = "24." + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(t, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        log("token for " + pkg + ": " + t);
        return ret(200, map("access_token", t, "expires_in", TOKEN_SECONDS));
    }

    /**
     * Unlike the real service, nothing here recognises what the picture shows: labels are ranked
     * only by how close their stored colour is to the picture's colours. Each label row is read as
     * name, red, green, blue, and then a string at index 4 (the root keyword or the calorie
     * value). For example, a colour 80 away from a label gives exp(-0.5), about 0.6065.
     */
    static Object classify(String kind, JsonArray labels, Map<String, String> q, Map<String, String> f) {
        Long expiry = tokens.get(q.getOrDefault("access_token", ""));
        if (expiry == null || expiry < System.currentTimeMillis()) return error(110, "Access token invalid or no longer valid");
        String b64 = f.get("image");
        if (b64 == null || b64.isBlank()) return error(216100, "invalid param: image");
        BufferedImage img;
        try {
            // '+' sent unencoded arrives as ' '; the MIME decoder skips the line breaks Android adds.
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64.replace(' ', '+'))));
        } catch (IOException | IllegalArgumentException e) {
            img = null;
        }
        if (img == null) return error(216201, "image format error");
        int w = img.getWidth(), h = img.getHeight(), gw = Math.min(64, w), gh = Math.min(64, h);
        int[][] px = new int[gw * gh][];
        for (int y = 0; y < gh; y++)
            for (int x = 0; x < gw; x++) {
                int c = img.getRGB(x * w / gw, y * h / gh);
                px[y * gw + x] = new int[]{c >> 16 & 255, c >> 8 & 255, c & 255};
            }
        List<Map<String, Object>> result = new ArrayList<>();
        if (kind.equals(MULTI)) {
            // Boxes are found by flood-filling the grid cells whose colour is more than 60 away
            // from the mean border colour, rather than by detecting objects. A picture with no
            // such region of at least 4 cells (or 1% of the grid) gets a single box over the whole
            // image.
            for (int[] box : objects(px, gw, gh, border(px, gw, gh))) {
                JsonArray best = null;
                double bestSim = -1;
                for (JsonElement l : labels) {
                    double s = similarity(new int[]{box[4], box[5], box[6]}, l.getAsJsonArray());
                    if (s > bestSim) { bestSim = s; best = l.getAsJsonArray(); }
                }
                int left = box[0] * w / gw, top = box[1] * h / gh;
                result.add(map("name", best.get(0).getAsString(), "score", round(bestSim), "location",
                        map("left", left, "top", top, "width", (box[2] + 1) * w / gw - left, "height", (box[3] + 1) * h / gh - top)));
            }
        } else {
            double[][] dominant = dominantColours(px, border(px, gw, gh));
            List<Object[]> scored = new ArrayList<>();
            for (JsonElement e : labels) {
                JsonArray l = e.getAsJsonArray();
                double s = 0;
                for (double[] d : dominant) s += d[3] * similarity(new int[]{(int) d[0], (int) d[1], (int) d[2]}, l);
                scored.add(new Object[]{l, s});
            }
            // Each score is the sum of the three dominant colours' similarities, weighted by their
            // shares, so it is at most 1. The scores do not add up to 1 across labels, and there
            // are never more than five results.
            scored.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
            for (Object[] o : scored.subList(0, Math.min(5, scored.size()))) {
                JsonArray l = (JsonArray) o[0];
                String name = l.get(0).getAsString();
                double score = round((double) o[1]);
                if (kind.equals("v2/advanced_general")) result.add(map("keyword", name, "root", l.get(4).getAsString(), "score", score));
                else if (kind.equals("v2/dish")) result.add(map("name", name, "probability", score, "has_calorie", true, "calorie", l.get(4).getAsString()));
                else result.add(map("name", name, "score", score));
            }
        }
        Map<String, Object> m = map("log_id", RANDOM.nextInt(Integer.MAX_VALUE), "result_num", result.size(), "result", result);
        log(kind + " " + w + "x" + h + " -> " + GSON.toJson(result));
        return m;
    }

    /**
     * Up to three colours covering most pixels: {red, green, blue, share}, by 64 coarse bins. Pixels
     * unlike the background count more, so the subject outweighs its surroundings.
     */
    static double[][] dominantColours(int[][] px, int[] bg) {
        double[][] bins = new double[64][5];
        double total = 0;
        for (int[] p : px) {
            double[] b = bins[(p[0] >> 6) * 16 + (p[1] >> 6) * 4 + (p[2] >> 6)];
            double weight = 1 + distance(p, bg) / 40;
            b[0] += p[0]; b[1] += p[1]; b[2] += p[2]; b[3]++; b[4] += weight;
            total += weight;
        }
        List<double[]> list = new ArrayList<>();
        for (double[] b : bins) if (b[3] > 0) list.add(new double[]{b[0] / b[3], b[1] / b[3], b[2] / b[3], b[4] / total});
        list.sort((a, b) -> Double.compare(b[3], a[3]));
        return list.subList(0, Math.min(3, list.size())).toArray(new double[0][]);
    }

    /**
     * Regions that differ from the background colour, largest first, at
     * most five: {x0, y0, x1, y1, red, green, blue} in grid cells. The whole picture when none.
     */
    static List<int[]> objects(int[][] px, int gw, int gh, int[] bg) {
        boolean[] fg = new boolean[px.length];
        for (int i = 0; i < px.length; i++) fg[i] = distance(px[i], bg) > 60;
        List<int[]> found = new ArrayList<>();
        int[] stack = new int[px.length];
        for (int start = 0; start < px.length; start++) {
            if (!fg[start]) continue;
            int[] r = {gw, gh, -1, -1, 0, 0, 0, 0}; // box, colour sums, area
            int sp = 0;
            stack[sp++] = start;
            fg[start] = false;
            while (sp > 0) {
                int i = stack[--sp], x = i % gw, y = i / gw;
                r[0] = Math.min(r[0], x); r[1] = Math.min(r[1], y); r[2] = Math.max(r[2], x); r[3] = Math.max(r[3], y);
                for (int c = 0; c < 3; c++) r[4 + c] += px[i][c];
                r[7]++;
                int[] next = {x > 0 ? i - 1 : -1, x < gw - 1 ? i + 1 : -1, y > 0 ? i - gw : -1, y < gh - 1 ? i + gw : -1};
                for (int j : next) if (j >= 0 && fg[j]) { fg[j] = false; stack[sp++] = j; }
            }
            if (r[7] >= Math.max(4, px.length / 100)) found.add(r);
        }
        if (found.isEmpty()) {
            int[] all = {0, 0, gw - 1, gh - 1, 0, 0, 0, px.length};
            for (int[] p : px) for (int c = 0; c < 3; c++) all[4 + c] += p[c];
            found.add(all);
        }
        found.sort((a, b) -> b[7] - a[7]);
        List<int[]> out = new ArrayList<>();
        for (int[] r : found.subList(0, Math.min(5, found.size())))
            out.add(new int[]{r[0], r[1], r[2], r[3], r[4] / r[7], r[5] / r[7], r[6] / r[7]});
        return out;
    }

    /** The background colour: the mean of the border cells. */
    static int[] border(int[][] px, int gw, int gh) {
        long[] sum = new long[3];
        int n = 0;
        for (int y = 0; y < gh; y++)
            for (int x = 0; x < gw; x++)
                if (x == 0 || y == 0 || x == gw - 1 || y == gh - 1) {
                    for (int i = 0; i < 3; i++) sum[i] += px[y * gw + x][i];
                    n++;
                }
        return new int[]{(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
    }

    static double similarity(int[] rgb, JsonArray label) {
        double d = distance(rgb, new int[]{label.get(1).getAsInt(), label.get(2).getAsInt(), label.get(3).getAsInt()});
        return Math.exp(-d * d / (2 * 80 * 80));
    }

    static double distance(int[] a, int[] b) {
        return Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + Math.pow(a[2] - b[2], 2));
    }

    static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    static Map<String, Object> error(long code, String msg) {
        return map("log_id", RANDOM.nextInt(Integer.MAX_VALUE), "error_code", code, "error_msg", msg);
    }

    // ---- plant help ----

    static Object articles() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            list.add(map("id", a.get("id").getAsLong(), "title", a.get("title").getAsString(),
                    "summary", a.get("summary").getAsString(), "coverImageUrl", imageUrl(a.get("cover").getAsString())));
        }
        return ret(200, list);
    }

    static Object article(String id) {
        long want;
        try {
            want = Long.parseLong(String.valueOf(id));
        } catch (NumberFormatException e) {
            return ret(400, null);
        }
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsLong() != want) continue;
            List<Object> items = new ArrayList<>();
            for (JsonElement i : a.getAsJsonArray("contentList")) {
                int type = i.getAsJsonObject().get("type").getAsInt();
                String content = i.getAsJsonObject().get("content").getAsString();
                items.add(map("type", type, "content", type == 2 ? imageUrl(content) : content));
            }
            return ret(200, map("articleId", want, "title", a.get("title").getAsString(), "contentList", items));
        }
        return ret(404, null);
    }

    static String imageUrl(String seed) {
        return url + "api/allthings/image?seed=" + seed;
    }

    /** A PNG drawn from the seed: a two-colour gradient with a leaf shape. */
    static byte[] picture(String seed) throws IOException {
        int hash = seed.hashCode();
        Color a = Color.getHSBColor((hash & 255) / 255f, 0.45f, 0.9f), b = a.darker().darker();
        BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, a, 480, 270, b));
        g.fillRect(0, 0, 480, 270);
        g.setColor(new Color(60, 140, 60));
        g.fillOval(140 + (hash >>> 8 & 63), 60, 200, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- messages ----

    /** Messages in the data; none is read (the message screens are not in the app). */
    static Object unread() {
        return ret(200, map("unread", data.getAsJsonArray("messages").size()));
    }

    // ---- phone login ----

    /** Logs in the number the carrier issued the token for; a token works once. */
    static Object oneKeyLogin(JsonObject b) {
        // The access token is looked up only in the shared map and removed on use, unlike a real
        // one-key login, which asks the carrier to turn the token into a phone number.
        String phone = carrierTokens.remove(str(b, "accessToken"));
        return phone == null ? loginMessage(401, "invalid access token") : loggedIn(phone);
    }

    static Object loggedIn(String phone) {
        logins.put(phone, System.currentTimeMillis());
        log("logged in " + phone);
        return loginMessage(200, "ok");
    }

    /** The number last logged in at or after the time (ms), if any. */
    public static String loggedInSince(long since) {
        return logins.entrySet().stream().filter(e -> e.getValue() >= since)
                .max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** Issues a 6-digit code for the number, at most one a minute (401 "H4002" when sooner). */
    static Object requestVerify(JsonObject b) {
        String phone = str(b, "phoneNumber").replaceAll("\\D", "");
        if (phone.length() < 6) return loginMessage(401, "invalid phone number");
        long now = System.currentTimeMillis();
        long[] last = codes.get(phone);
        if (last != null && now - last[1] < CODE_GAP_MS) return loginMessage(401, "H4002");
        long code = 100000 + RANDOM.nextInt(900000);
        codes.put(phone, new long[]{code, now});
        // The code is only printed to the console log and nothing is sent to the phone, so a
        // caller can read it from the log or from the shared codes map.
        log("verification code for " + phone + ": " + code);
        return loginMessage(200, "ok");
    }

    /** Logs in with the code last issued for the number, within its lifetime; a code works once. */
    static Object verifyLogin(JsonObject b) {
        String phone = str(b, "phoneNumber").replaceAll("\\D", "");
        long[] issued = codes.get(phone);
        if (issued == null || System.currentTimeMillis() - issued[1] > CODE_LIFE_MS
                || !String.valueOf(issued[0]).equals(str(b, "verifyCode").trim())) {
            return loginMessage(401, "wrong or expired code");
        }
        codes.remove(phone);
        return loggedIn(phone);
    }

    static Object loginMessage(int code, String info) {
        return map("message", map("code", code, "messageInfo", info));
    }

    /** An agreement page (title and paragraphs) as HTML; a missing one says so. */
    static byte[] agreement(JsonObject page) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        String title = page == null ? "Not found" : page.get("title").getAsString();
        html.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        if (page != null) {
            for (JsonElement p : page.getAsJsonArray("text")) html.append("<p>").append(p.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- plumbing ----

    static Map<String, Object> ret(int code, Object result) {
        Map<String, Object> m = map("ret", code, "serverTime", System.currentTimeMillis());
        if (result != null) m.put("result", result);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void log(String s) {
        System.out.println("[stand-in server] " + s);
    }
}
