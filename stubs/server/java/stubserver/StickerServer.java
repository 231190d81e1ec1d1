/*
 * Stand-in for the app's backend (app.net.ApiService, base path /api/sticker/), which can't be had here.
 * A small HTTP server on 127.0.0.1 written from the app's callers: accounts and tokens, user info,
 * paged media lists from data/media.json, per-user like/praise operations and suggestions, the
 * server config and the ad-info log. Image and video URLs point back at this server, which serves solid-colour
 * placeholder PNGs and a placeholder MP4. Membership stays unpaid unless a test calls setMember.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StickerServer {

    public static final String BASE = "/api/sticker/";
    static final int OK = 100, BAD_REQUEST = 400, NO_TOKEN = 401, NOT_FOUND = 404;

    /** A media item of the catalogue. kind: 0 video wallpaper, 1 image wallpaper, 2 picture, 3/4 dynamic/static skin. */
    static class Item {
        String id, name, type, atlas;
        int kind, w, h;
    }

    static class User {
        String id, key;
        boolean visitor, member;
        /** Operated item id to the resource type sent with the operation, oldest first. */
        final LinkedHashMap<String, Integer> likes = new LinkedHashMap<>(), praises = new LinkedHashMap<>();
        /** The bodies of user/addSuggestion, oldest first. */
        final List<Map<String, Object>> suggestions = new ArrayList<>();
    }

    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Map<String, Object>> homeTabs;
    private final Map<String, Object> config;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>(); // "device:ID" / "wx:CODE" -> user id
    private final Map<String, String> tokens = new HashMap<>(); // token -> user id
    private final List<Map<String, Object>> adInfos = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastUserId = 10000;

    private StickerServer(int port) throws IOException {
        Map<String, Object> data;
        try (InputStream in = StickerServer.class.getResourceAsStream("/stubserver/media.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        }
        homeTabs = (List<Map<String, Object>>) data.get("homeTabs");
        config = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.get("config")).entrySet()) {
            config.put(e.getKey(), e.getValue() instanceof Number ? (Object) ((Number) e.getValue()).intValue() : e.getValue());
        }
        for (Map<String, Object> group : (List<Map<String, Object>>) data.get("groups")) {
            int count = ((Number) group.get("count")).intValue();
            for (int n = 1; n <= count; n++) {
                Item item = new Item();
                item.id = group.get("id") + "-" + n;
                item.name = group.get("name") + " " + n;
                item.kind = ((Number) group.get("kind")).intValue();
                // a tab or category id; items outside those carry their kind, as operation lists do
                item.type = group.containsKey("type") ? (String) group.get("type") : "" + item.kind;
                item.atlas = (String) group.get("atlas");
                item.w = ((Number) group.get("w")).intValue();
                item.h = ((Number) group.get("h")).intValue();
                items.put(item.id, item);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(BASE, this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StickerServer start(int port) {
        try {
            return new StickerServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The only way a membership becomes paid: a test's own call. */
    public synchronized void setMember(String userId, boolean member) {
        User user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        user.member = member;
    }

    /** Changes one field of the config that system/getSwitch returns. */
    public synchronized void setConfigValue(String key, Object value) {
        config.put(key, value);
    }

    /** What adStatistic/initAdinfo has received, oldest first. */
    public synchronized List<Map<String, Object>> adInfos() {
        return new ArrayList<>(adInfos);
    }

    /** What user/addSuggestion has received from this user, oldest first. */
    public synchronized List<Map<String, Object>> suggestions(String userId) {
        return new ArrayList<>(users.get(userId).suggestions);
    }

    public static void main(String[] args) throws InterruptedException {
        StickerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
        System.out.println("Stub sticker server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object content;
                synchronized (this) {
                    content = answer(path, exchange, params(exchange));
                }
                reply.put("code", OK);
                reply.put("message", "ok");
                if (content != null) {
                    reply.put("content", content);
                }
            } catch (Refused refused) {
                reply.put("code", refused.code);
                reply.put("message", refused.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, HttpExchange exchange, Map<String, Object> p) throws Refused {
        String host = "http://" + host(exchange) + BASE + "files/";
        switch (path) {
            case "wx/login":
                return login(p);
            case "system/getSwitch":
                require(p, "type");
                return config;
            case "adStatistic/initAdinfo":
                adInfos.add(p);
                return null;
            case "user/getInfo":
                return userInfo(user(exchange, true), host);
            case "user/deleteMyself":
                deleteUser(user(exchange, true));
                return null;
            case "user/addOperation":
                addOperation(user(exchange, true), p);
                return null;
            case "user/addSuggestion":
                user(exchange, true).suggestions.add(p);
                return null;
            case "user/selOperationList": {
                User user = user(exchange, true);
                int op = num(p, "operationType");
                Map<String, Integer> done = op < 2 ? user.likes : user.praises;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Integer> e : done.entrySet()) {
                    Map<String, Object> json = itemJson(items.get(e.getKey()), user, host);
                    json.put("type", "" + e.getValue());
                    list.add(0, json);
                }
                return page(list, p);
            }
            case "play/selHomeResourcesTab":
                user(exchange, false);
                return homeTabs;
            case "play/getAtlas": {
                User user = user(exchange, false);
                Map<String, Map<String, Object>> atlases = new LinkedHashMap<>();
                for (Item item : items.values()) {
                    if (item.atlas != null) {
                        Map<String, Object> atlas = atlases.computeIfAbsent(item.atlas, name -> {
                            Map<String, Object> a = new LinkedHashMap<>();
                            a.put("category_name", name);
                            a.put("list", new ArrayList<>());
                            return a;
                        });
                        ((List<Object>) atlas.get("list")).add(itemJson(item, user, host));
                    }
                }
                return new ArrayList<>(atlases.values());
            }
            case "play/getHomeResources":
                return page(select(2, require(p, "type"), user(exchange, false), host), p);
            case "play/getResources":
                return page(select(num(p, "resourcesType"), str(p, "type"), user(exchange, false), host), p);
            case "play/selWxSkin":
                return page(select(3 + num(p, "resourcesType"), null, user(exchange, false), host), p);
            default:
                throw new Refused(NOT_FOUND, "no such endpoint: " + path);
        }
    }

    private Map<String, Object> login(Map<String, Object> p) throws Refused {
        String code = str(p, "code");
        boolean visitor = code == null || code.isEmpty();
        String key = visitor ? "device:" + require(p, "deviceId") : "wx:" + code;
        User user = users.get(accounts.get(key));
        if (user == null) {
            user = new User();
            user.id = "" + ++lastUserId;
            user.key = key;
            user.visitor = visitor;
            users.put(user.id, user);
            accounts.put(key, user.id);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("authorization", token);
        info.put("userId", user.id);
        return info;
    }

    private Map<String, Object> userInfo(User user, String host) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("visitor", user.visitor);
        info.put("memberStatus", user.member ? "1" : "0");
        if (!user.visitor) {
            info.put("nikeName", "微信用户" + user.id);
            info.put("iconPath", host + "u" + user.id + ".png");
        }
        return info;
    }

    private void deleteUser(User user) {
        users.remove(user.id);
        accounts.remove(user.key);
        tokens.values().removeIf(user.id::equals);
    }

    private void addOperation(User user, Map<String, Object> p) throws Refused {
        String id = require(p, "resourcesId");
        int op = num(p, "operationType");
        int resourcesType = num(p, "resourcesType");
        if (!items.containsKey(id)) {
            throw new Refused(NOT_FOUND, "no such resource: " + id);
        }
        if (op < 0 || op > 3) {
            throw new Refused(BAD_REQUEST, "unknown operationType: " + op);
        }
        Map<String, Integer> done = op < 2 ? user.likes : user.praises;
        done.remove(id);
        if (op % 2 == 0) {
            done.put(id, resourcesType);
        }
    }

    /** The items of one kind (and, when given, one tab or category id), as the app reads them. */
    private List<Map<String, Object>> select(int kind, String type, User user, String host) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.kind == kind && item.atlas == null && (type == null || type.equals(item.type))) {
                list.add(itemJson(item, user, host));
            }
        }
        return list;
    }

    private Map<String, Object> itemJson(Item item, User user, String host) {
        int likes = 0, praises = 0;
        for (User u : users.values()) {
            likes += u.likes.containsKey(item.id) ? 1 : 0;
            praises += u.praises.containsKey(item.id) ? 1 : 0;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", item.id);
        json.put("name", item.name);
        json.put("title", item.name);
        json.put("type", item.type);
        json.put("categoryName", item.atlas);
        // a video wallpaper's imgUrl is the video itself: the app plays, downloads and applies it
        json.put("imgUrl", host + item.id + (item.kind == 0 ? ".mp4" : ".png"));
        json.put("smallUrl", host + item.id + ".png");
        json.put("visitUrl", host + item.id + ".png");
        if (item.kind == 0 || item.kind == 3) {
            json.put("movUrl", host + item.id + ".mp4");
        }
        json.put("imgWidth", "" + item.w);
        json.put("imgHeight", "" + item.h);
        json.put("likeCount", "" + likes);
        json.put("praiseCount", "" + praises);
        json.put("isVip", "0");
        json.put("isLike", user != null && user.likes.containsKey(item.id));
        json.put("isPraise", user != null && user.praises.containsKey(item.id));
        return json;
    }

    /** One page of a list: {list, lastPage}; page is 1-based. */
    private Map<String, Object> page(List<Map<String, Object>> all, Map<String, Object> p) throws Refused {
        int page = num(p, "page");
        int size = num(p, "pageSize");
        if (page < 1 || size < 1) {
            throw new Refused(BAD_REQUEST, "page and pageSize start at 1");
        }
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, to));
        data.put("lastPage", to >= all.size());
        return data;
    }

    /** The user of the request's token; a token that names no user is refused, a missing one too when required. */
    private User user(HttpExchange exchange, boolean required) throws Refused {
        String token = exchange.getRequestHeaders().getFirst("authorization");
        if (token == null || token.isEmpty()) {
            if (required) {
                throw new Refused(NO_TOKEN, "please log in");
            }
            return null;
        }
        User user = users.get(tokens.get(token));
        if (user == null) {
            throw new Refused(NO_TOKEN, "unknown token, please log in again");
        }
        return user;
    }

    private static String require(Map<String, Object> p, String key) throws Refused {
        String value = str(p, key);
        if (value == null || value.isEmpty()) {
            throw new Refused(BAD_REQUEST, key + " is missing");
        }
        return value;
    }

    private static int num(Map<String, Object> p, String key) throws Refused {
        try {
            return Integer.parseInt(require(p, key));
        } catch (NumberFormatException e) {
            throw new Refused(BAD_REQUEST, key + " is not a number");
        }
    }

    private static String str(Map<String, Object> p, String key) {
        Object value = p.get(key);
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return "" + ((Number) value).longValue();
        }
        return value == null ? null : value.toString();
    }

    /** Query parameters and the body (JSON object or form fields) in one map. */
    private Map<String, Object> params(HttpExchange exchange) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        addForm(p, exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            p.putAll(gson.<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() { }.getType()));
        } else {
            addForm(p, text);
        }
        return p;
    }

    private static void addForm(Map<String, Object> p, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + port();
    }

    /** Placeholders: NAME.png is a solid rectangle in a colour of its own, NAME.mp4 a stub MP4 header. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        String id = name.substring(0, Math.max(0, name.lastIndexOf('.')));
        boolean known = items.containsKey(id) || id.matches("u\\d+");
        if (!known || !(name.endsWith(".png") || name.endsWith(".mp4") && items.containsKey(id))) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        synchronized (files) {
            bytes = files.get(name);
            if (bytes == null) {
                bytes = name.endsWith(".mp4") ? mp4() : png(id);
                files.put(name, bytes);
            }
        }
        send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp4", bytes);
    }

    private byte[] png(String id) throws IOException {
        Item item = items.get(id);
        BufferedImage image = new BufferedImage(item != null ? item.w : 120, item != null ? item.h : 120, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MP4 file-type box alone: a placeholder that downloads and copies like a video. */
    private static byte[] mp4() {
        return new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
