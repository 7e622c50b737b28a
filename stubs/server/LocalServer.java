/*
 * Stand-in for the app's own back ends: one small local server for runs and tests on this machine,
 * answering every endpoint the app's code calls plus the danmaku socket and the font/upload
 * services of the SDK stand-ins. It is not part of the app build (plain JDK, Java 17).
 *
 *   java stubs/server/LocalServer.java [port] [dataDir]     (from the repository root;
 *                                                          defaults 18080 and stubs/server/data)
 *
 * HTTP listens on 127.0.0.1:<port>, the danmaku socket on 127.0.0.1:<port+1>. The app is pointed at
 * it with the system property lockscreen.server=http://127.0.0.1:<port>. Data come from the JSON
 * files of dataDir (each says what it is in its "_about" member, never sent) and the small pictures
 * of dataDir/img (generated gradients and dots, no real photos); "{base}" in the data becomes
 * http://<Host of the request>. Likes, descriptions, users, upload tokens, uploads, published
 * contributions and received logs are kept in memory until the server stops.
 *
 * HTTP (q = query, f = form field; every host of the app shares this one namespace):
 *   GET  /wallpaper/category/1/               q time (s, 0 = newest), page_size -> images older than time
 *   GET  /wallpaper/category/1/tag/{id}/list/ q page, page_size    -> images of that tag
 *   GET  /photo/photography/list/             q page, page_size, tag ("0" = all)
 *   GET  /photo/userpicture/list/             q page, page_size, tag  (published contributions first)
 *   GET  /api/random/wallpapers/              q page_size          -> random draw
 *   POST /wallpaper/subscribe/                f tag_ids ("[1,3]")  -> images with one of the tags, shuffled
 *   GET  /wallpaper/tag/home/list/ | /wallpaper/tag/post/list/ | /wallpaper/tag/subscribe/list/
 *   POST /wallpaper/{id}/dig/                 f user_id, type (0 like, 1 dislike) -> {"digged","up_times"}
 *   GET  /wallpaper/{id}/desc/list/           q page, page_size    -> {"descs","has_next"}, newest first
 *   POST /wallpaper/{id}/desc/add/            f desc, user_id      -> {"id","message"}
 *   POST /wallpaper/desc/view/                f photo_desc_ids ("1,2") -> view_times counted
 *   POST /photo/auth/                         -> {"t":token};  POST /photo/publish/ f picture_url (an
 *                                             uploaded key), picture_desc, tags, user_id -> {"id","message"}
 *   GET  /promotion/v2/                       q position, page, page_size -> {"apps"}
 *   GET  /api/apps/app/daily4locker/          q end_timestamp (s), page_size -> {"apps"} older than it
 *   GET  /api/v2/kvservice/globalconfig/ | /common/app/update/ | /umeng/online_config/ -> config.json entries
 *   GET  /api/jokes/random/                   q page_size -> {"jokes"}
 *   GET  /api/user/{uid}/base/                -> user info;  POST /api/user/signup/ f platform, avatar,
 *                                             name, user_id, source -> the user, uid from 1001 on
 *   GET  /api/4/news/latest | /api/4/story/{id}               (Zhihu shapes)
 *   GET  /api/recommendation/apps/            q tab_name, channel, page, page_size -> {"apps","app_store","has_next"}
 *   POST /api/log/upload/                     f nice_log_upload, timestamp, user_id, signature -> {"result":true,..}
 *   GET  /fontsdk/fonts/ q cate_id;  GET /fontsdk/font/{key}.ttf      (font SDK stand-in)
 *   POST|PUT /upload/[key]  token (q or multipart field), key, file (multipart part "file" or the raw
 *                           body) -> {"key","hash","size"}; the file is then served at /img/{key}
 *   GET  /img/{path} (data pictures and uploads), /page/{any} (placeholder page), /_stub/state (counters),
 *        /apk/{any} | /download/{any} | {any}.apk (placeholder package file)
 *
 * Danmaku (TCP 127.0.0.1:<port+1>):
 *   1. The client sends one text line "HELLO <group> <uid>\n" (group as AppSettings2.getDanmakuGroup(),
 *      e.g. A:ALL or G:4; uid 0 when logged out); the server answers "OK <group>\n". A client that
 *      skips the line joins A:ALL as uid 0.
 *   2. Then the client sends the app's SenderMessage frames: byte 0 version, bytes 1-2 as the app's
 *      tasks fill them (the type 16/32/255 is read at byte 2, or at byte 1 if byte 2 holds none),
 *      bytes 3-18 the 16-byte token (the install UUID), bytes 19-20 the big-endian body length, the
 *      UTF-8 body, then '\n'. Type 16 (text "{text}", or "<uid>|<uuid>|{text}" for a reply) reaches
 *      every other client of the same group as a ReceiverMessage frame: 1, 0, 16, u16 length, UTF-8
 *      content "<senderUid>|<tokenHex>|<body>", '\n'. Type 32 (position "lat,lng") is kept; type 255
 *      (logout) closes the connection.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LocalServer implements HttpHandler {

    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final List<Path> FONT_DIRS = List.of(Paths.get("src/main/assets/fonts"), Paths.get("/usr/share/fonts/truetype/dejavu"));

    final Path data;
    final List<Map<String, Object>> wallpapers, tags, descs, jokes, daily, recommended, appStore, stories, fonts;
    final Map<String, Object> positions, config;
    final List<Map<String, Object>> published = new ArrayList<>();
    final Map<Long, Map<String, Object>> users = new HashMap<>();
    final Map<String, Long> signups = new HashMap<>();
    final Set<String> likes = new HashSet<>(), tokens = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final List<Client> clients = new CopyOnWriteArrayList<>();
    long nextDescId, nextWallpaperId = 1001, nextUid = 1001, logEntries;
    String base;

    LocalServer(Path data) throws IOException {
        this.data = data;
        wallpapers = list(load("wallpapers.json").get("wallpapers"));
        for (Map<String, Object> w : wallpapers) w.put("publish_at", noon((String) w.get("pub_time")));
        tags = list(load("tags.json").get("tags"));
        descs = list(load("descriptions.json").get("descs"));
        nextDescId = descs.stream().mapToLong(d -> num(d.get("id"))).max().orElse(0) + 1;
        jokes = list(load("jokes.json").get("jokes"));
        for (Map<String, Object> u : LocalServer.<Map<String, Object>>list(load("users.json").get("users"))) users.put(num(u.get("uid")), u);
        Map<String, Object> apps = load("apps.json");
        daily = list(apps.get("daily"));
        recommended = list(apps.get("recommendation"));
        appStore = list(apps.get("app_store"));
        positions = map(load("promotion.json").get("positions"));
        stories = list(load("news.json").get("stories"));
        config = load("config.json");
        fonts = list(load("fonts.json").get("fonts"));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        LocalServer server = new LocalServer(data);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", server);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ServerSocket danmaku = new ServerSocket(port + 1, 50, loopback);
        System.out.println("LocalServer: http://127.0.0.1:" + port + " danmaku 127.0.0.1:" + (port + 1)
                + " data " + data.toAbsolutePath());
        while (true) {
            Thread t = new Thread(server.new Client(danmaku.accept()));
            t.setDaemon(true);
            t.start();
        }
    }

    // ------------------------------------------------------------------ HTTP

    record Reply(int status, String type, byte[] body) { }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> parts = new HashMap<>();
            if (ctype.startsWith("application/x-www-form-urlencoded")) p.putAll(form(new String(body, UTF8)));
            if (ctype.startsWith("multipart/form-data")) parts = multipart(body, ctype);
            for (Map.Entry<String, byte[]> e : parts.entrySet())
                if (!e.getKey().equals("file")) p.put(e.getKey(), new String(e.getValue(), UTF8));
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
                reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), p, parts.getOrDefault("file", body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json", ("{\"message\":\"" + e + "\"}").getBytes(UTF8));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    Reply route(String method, String path, Map<String, String> p, byte[] file) throws IOException {
        String[] g;
        if ((g = match("/wallpaper/category/\\d+/tag/(\\d+)/list/", path)) != null) {
            long tag = Long.parseLong(g[0]);
            return images(page(filter(wallpapers, w -> hasTag(w, tag)), p, "images", 30));
        }
        if (match("/wallpaper/category/\\d+/", path) != null) {
            long time = lng(p, "time", 0);
            List<Map<String, Object>> older = filter(wallpapers, w -> time <= 0 || num(w.get("publish_at")) < time);
            older.sort(Comparator.comparing((Map<String, Object> w) -> num(w.get("publish_at"))).reversed());
            return images(page(older, p, "images", 30));
        }
        if (path.equals("/photo/photography/list/"))
            return images(page(filter(wallpapers, w -> inList(w, "photography") && tagParam(w, p)), p, "images", 30));
        if (path.equals("/photo/userpicture/list/")) {
            List<Map<String, Object>> all = new ArrayList<>(published);
            all.addAll(filter(wallpapers, w -> inList(w, "contribute")));
            return images(page(filter(all, w -> tagParam(w, p)), p, "images", 30));
        }
        if (path.equals("/api/random/wallpapers/")) {
            Map<String, Object> m = page(shuffled(allWallpapers()), p, "images", 30);
            m.put("has_next", true);
            return images(m);
        }
        if (path.equals("/wallpaper/subscribe/")) {
            Set<Long> wanted = ids(p.get("tag_ids"));
            List<Map<String, Object>> hits = filter(allWallpapers(), w -> wanted.stream().anyMatch(t -> hasTag(w, t)));
            return images(page(shuffled(hits.isEmpty() ? allWallpapers() : hits), p, "images", 30));
        }
        if (path.equals("/wallpaper/tag/home/list/"))
            return json(obj("base_url", base + "/img/", "tags", pick(tags, "id", "name", "en_name", "cover")));
        if (path.equals("/wallpaper/tag/post/list/"))
            return json(obj("tags", pick(tags, "id", "name")));
        if (path.equals("/wallpaper/tag/subscribe/list/")) {
            List<Map<String, Object>> l = pick(tags, "id", "name", "en_name", "color", "subscribe_bg");
            l.forEach(t -> { t.put("selected", false); t.put("sub_categories", List.of()); });
            return json(obj("base_url", base + "/img/", "tags", l));
        }
        if ((g = match("/wallpaper/(\\d+)/dig/", path)) != null) {
            long id = Long.parseLong(g[0]), uid = lng(p, "user_id", 0);
            Map<String, Object> w = wallpaper(id);
            if (w == null) return json(404, obj("digged", false, "message", "no wallpaper " + id));
            if ("1".equals(p.get("type"))) {
                w.put("down_times", num(w.get("down_times")) + 1);
                return json(obj("digged", false, "up_times", w.get("up_times")));
            }
            // A logged-in user's like counts once; anonymous likes (user 0) all count.
            boolean counted = uid == 0 || likes.add(uid + ":" + id);
            if (counted) w.put("up_times", num(w.get("up_times")) + 1);
            return json(obj("digged", counted, "up_times", w.get("up_times")));
        }
        if ((g = match("/wallpaper/(\\d+)/desc/list/", path)) != null) {
            long id = Long.parseLong(g[0]);
            List<Map<String, Object>> l = filter(descs, d -> num(d.get("wallpaper_id")) == id);
            l.sort(Comparator.comparing((Map<String, Object> d) -> num(d.get("id"))).reversed());
            return json(page(l, p, "descs", 40));
        }
        if ((g = match("/wallpaper/(\\d+)/desc/add/", path)) != null) {
            long id = Long.parseLong(g[0]), uid = lng(p, "user_id", 0);
            String text = p.getOrDefault("desc", "").trim();
            if (wallpaper(id) == null) return json(404, obj("message", "no wallpaper " + id));
            if (text.isEmpty()) return json(400, obj("message", "empty description"));
            Map<String, Object> d = obj("wallpaper_id", id, "id", nextDescId++, "description", text, "up_times", 0L,
                    "view_times", 0L, "format_created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "user_id", uid);
            d.putAll(author(uid));
            descs.add(d);
            return json(obj("id", d.get("id"), "message", "ok"));
        }
        if (path.equals("/wallpaper/desc/view/")) {
            Set<Long> seen = ids(p.get("photo_desc_ids"));
            List<Map<String, Object>> hit = filter(descs, d -> seen.contains(num(d.get("id"))));
            hit.forEach(d -> d.put("view_times", num(d.get("view_times")) + 1));
            return json(obj("viewed", hit.size(), "message", "ok"));
        }
        if (path.equals("/photo/auth/")) {
            String token = "tk-" + UUID.randomUUID();
            tokens.add(token);
            return json(obj("t", token));
        }
        if (path.equals("/photo/publish/")) {
            String key = p.getOrDefault("picture_url", "");
            if (!uploads.containsKey(key)) return json(400, obj("message", "picture_url was not uploaded: " + key));
            Set<String> words = new HashSet<>(List.of(p.getOrDefault("tags", "").split("[\\s,;:|\\[\\]{}\"#]+")));
            List<Object> tagIds = filter(tags, t -> words.contains(String.valueOf(t.get("id"))) || words.contains(t.get("name"))
                    || words.contains(t.get("en_name"))).stream().map(t -> t.get("id")).collect(Collectors.toList());
            Map<String, Object> user = author(lng(p, "user_id", 0));
            Map<String, Object> who = obj("user_photo", user.get("user_photo"), "user_name", user.get("user_name"));
            Map<String, Object> w = obj("id", nextWallpaperId++, "image_url", key, "description", p.getOrDefault("picture_desc", ""),
                    "description_en", "", "up_times", 0L, "pub_time", LocalDate.now().toString(),
                    "publish_at", System.currentTimeMillis() / 1000, "lists", List.of("contribute"), "tags", tagIds,
                    "photo_user", who, "desc_user", who);
            published.add(0, w);
            return json(obj("id", w.get("id"), "message", "ok"));
        }
        if (path.equals("/promotion/v2/")) {
            List<Map<String, Object>> l = list(positions.getOrDefault(p.getOrDefault("position", ""), List.of()));
            return json(page(l, p, "apps", Math.max(1, l.size())));
        }
        if (path.equals("/api/apps/app/daily4locker/")) {
            long end = lng(p, "end_timestamp", 0);
            List<Map<String, Object>> l = filter(daily, a -> end <= 0 || noon((String) a.get("recommended_date")) < end);
            l.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("recommended_date")).reversed());
            return json(page(l, p, "apps", 20));
        }
        if (path.equals("/api/v2/kvservice/globalconfig/")) return json(config.get("globalconfig"));
        if (path.equals("/common/app/update/")) return json(config.get("update"));
        if (path.equals("/umeng/online_config/")) return json(config.get("online"));
        if (path.equals("/api/jokes/random/")) return json(page(shuffled(jokes), p, "jokes", 20));
        if ((g = match("/api/user/(\\d+)/base/", path)) != null) {
            Map<String, Object> u = users.get(Long.parseLong(g[0]));
            if (u == null) return json(404, obj("message", "no user " + g[0]));
            Map<String, Object> info = new LinkedHashMap<>(u);
            info.put("avatar_url", u.get("image"));
            return json(info);
        }
        if (path.equals("/api/user/signup/")) {
            String platform = p.getOrDefault("platform", ""), openId = p.getOrDefault("user_id", "0");
            Long uid = signups.get(platform + ":" + openId);
            boolean created = uid == null;
            if (created) {
                uid = nextUid++;
                users.put(uid, obj("uid", uid, "gender", 0L, "vip", 0L, "birthday", "", "city", ""));
                signups.put(platform + ":" + openId, uid);
            }
            Map<String, Object> u = users.get(uid);
            u.putAll(obj("nickname", p.getOrDefault("name", ""), "image", p.getOrDefault("avatar", ""),
                    "platform", platform, "open_id", openId, "source", p.getOrDefault("source", "")));
            Map<String, Object> answer = new LinkedHashMap<>(u);
            answer.put("name", u.get("nickname"));
            answer.put("created", created);
            return json(answer);
        }
        if (path.equals("/api/4/news/latest"))
            return json(obj("date", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "stories", pick(stories, "id", "title", "images")));
        if ((g = match("/api/4/story/(\\d+)", path)) != null) {
            long id = Long.parseLong(g[0]);
            List<Map<String, Object>> l = filter(stories, s -> num(s.get("id")) == id);
            return l.isEmpty() ? json(404, obj("message", "no story " + id)) : json(l.get(0));
        }
        if (path.equals("/api/recommendation/apps/")) {
            Map<String, Object> m = page(recommended, p, "apps", 30);
            m.put("has_next", Boolean.TRUE.equals(m.get("has_next")) ? 1 : 0);
            m.put("app_store", appStore);
            return json(m);
        }
        if (path.equals("/api/log/upload/")) {
            String text = p.get("nice_log_upload");
            if (text == null) return json(400, obj("result", false, "message", "nice_log_upload missing"));
            long n = 1;
            try {
                Object parsed = Json.parse(text);
                if (parsed instanceof Collection) n = ((Collection<?>) parsed).size();
            } catch (RuntimeException notJson) { }
            logEntries += n;
            logs.add(obj("nice_log_upload", text, "timestamp", p.get("timestamp"), "user_id", p.get("user_id"), "signature", p.get("signature")));
            return json(obj("result", true, "received", n, "total", logEntries));
        }
        if (path.equals("/fontsdk/fonts/")) {
            String cate = p.get("cate_id");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : fonts) {
                Path ttf = fontFile(f);
                if (ttf == null || (cate != null && !list(f.get("cates")).contains(cate))) continue;
                String url = base + "/fontsdk/font/" + f.get("font_key") + ".ttf";
                l.add(obj("font_key", f.get("font_key"), "font_name", f.get("font_name"), "font_size", Files.size(ttf),
                        "download_url", url, "thumbnail_url", url));
            }
            return json(obj("fonts", l));
        }
        if ((g = match("/fontsdk/font/(.+)\\.ttf", path)) != null) {
            String key = g[0];
            List<Map<String, Object>> l = filter(fonts, f -> key.equals(f.get("font_key")) && fontFile(f) != null);
            return l.isEmpty() ? json(404, obj("message", "no font " + key)) : new Reply(200, "font/ttf", Files.readAllBytes(fontFile(l.get(0))));
        }
        if ((g = match("/upload/(.*)", path)) != null && (method.equals("POST") || method.equals("PUT"))) {
            if (!tokens.contains(p.get("token"))) return json(401, obj("error", "unknown upload token"));
            if (file.length == 0) return json(400, obj("error", "empty file"));
            String key = !g[0].isEmpty() ? g[0] : p.getOrDefault("key", "uploads/" + md5(file));
            uploads.put(key, file);
            return json(obj("key", key, "hash", md5(file), "size", file.length));
        }
        if ((g = match("/img/(.+)", path)) != null) {
            byte[] bytes = uploads.get(g[0]);
            Path f = data.resolve("img").resolve(g[0]).normalize();
            if (bytes == null && f.startsWith(data.resolve("img")) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
            return bytes == null ? json(404, obj("message", "no image " + g[0])) : new Reply(200, mime(g[0]), bytes);
        }
        if (path.startsWith("/page/"))
            return new Reply(200, "text/html; charset=utf-8", "<html><body><p>Local stub page.</p></body></html>".getBytes(UTF8));
        if (path.startsWith("/apk/") || path.startsWith("/download/") || path.endsWith(".apk"))
            return new Reply(200, "application/vnd.android.package-archive", ("Local stub package " + path + "\n").getBytes(UTF8));
        if (path.equals("/_stub/state"))
            return json(obj("users", users.size(), "published", published.size(), "uploads", uploads.size(),
                    "log_uploads", logs.size(), "log_entries", logEntries, "danmaku_clients", clients.size()));
        return json(404, obj("message", "no endpoint " + method + " " + path));
    }

    // ------------------------------------------------------------------ helpers of the routes

    Reply json(Object o) {
        return json(200, o);
    }

    Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(o).replace("{base}", base).getBytes(UTF8));
    }

    Reply images(Map<String, Object> page) {
        page.put("base_url", base + "/img/");
        return json(page);
    }

    /** One page of a list under key, by the 1-based q page and page_size; has_next tells whether more follow. */
    static Map<String, Object> page(List<?> all, Map<String, String> p, String key, int defaultSize) {
        int size = (int) Math.max(1, lng(p, "page_size", defaultSize)), page = (int) Math.max(1, lng(p, "page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        return obj(key, new ArrayList<>(all.subList(from, to)), "has_next", to < all.size());
    }

    List<Map<String, Object>> allWallpapers() {
        List<Map<String, Object>> all = new ArrayList<>(published);
        all.addAll(wallpapers);
        return all;
    }

    Map<String, Object> wallpaper(long id) {
        List<Map<String, Object>> l = filter(allWallpapers(), w -> num(w.get("id")) == id);
        return l.isEmpty() ? null : l.get(0);
    }

    Map<String, Object> author(long uid) {
        Map<String, Object> u = users.get(uid);
        return obj("user_name", u != null ? u.get("nickname") : "user" + uid, "user_photo", u != null ? u.get("image") : "{base}/img/u1.png");
    }

    static boolean hasTag(Map<String, Object> w, long tag) {
        return list(w.get("tags")).stream().anyMatch(t -> num(t) == tag);
    }

    static boolean inList(Map<String, Object> w, String name) {
        return list(w.get("lists")).contains(name);
    }

    static boolean tagParam(Map<String, Object> w, Map<String, String> p) {
        long tag = lng(p, "tag", 0);
        return tag == 0 || hasTag(w, tag);
    }

    static Path fontFile(Map<String, Object> font) {
        for (Path dir : FONT_DIRS) {
            Path f = dir.resolve((String) font.get("file"));
            if (Files.isRegularFile(f)) return f;
        }
        return null;
    }

    static long noon(String date) {
        return LocalDate.parse(date).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
    }

    static Set<Long> ids(String text) {
        Set<Long> ids = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) ids.add(Long.parseLong(m.group()));
        return ids;
    }

    static String[] match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) return null;
        String[] g = new String[m.groupCount()];
        for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
        return g;
    }

    static <T> List<T> filter(List<T> l, Predicate<T> keep) {
        return l.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    static <T> List<T> shuffled(List<T> l) {
        List<T> copy = new ArrayList<>(l);
        Collections.shuffle(copy);
        return copy;
    }

    static List<Map<String, Object>> pick(List<Map<String, Object>> l, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : keys) o.put(k, m.get(k));
            out.add(o);
        }
        return out;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object o) {
        return o == null ? new ArrayList<>() : (List<T>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    static long lng(Map<String, String> p, String key, long otherwise) {
        try {
            return Long.parseLong(p.get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    Map<String, Object> load(String name) throws IOException {
        return map(Json.parse(Files.readString(data.resolve(name))));
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, UTF8), URLDecoder.decode(v, UTF8));
            } catch (IllegalArgumentException notForm) {
                // a raw body sent with the form content type: not a field
            }
        }
        return m;
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String ctype) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (int at = s.indexOf(boundary), next; at >= 0; at = next) {
            next = s.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = s.substring(at + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = name.matcher(part.substring(0, split));
            if (m.find()) parts.put(m.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes), 0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b, int from, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < from + length; i++) s.append(String.format("%02x", b[i]));
        return s.toString();
    }

    static String mime(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".css") ? "text/css"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    // ------------------------------------------------------------------ danmaku

    /** One danmaku connection: the HELLO line, then SenderMessage frames until logout or close. */
    class Client implements Runnable {
        final Socket socket;
        String group = "A:ALL", uid = "0", position = "";

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                InputStream in = new BufferedInputStream(s.getInputStream());
                in.mark(1);
                int first = in.read();
                in.reset();
                if (first == 'H') {
                    String[] hello = readLine(in).trim().split("\\s+");
                    if (hello.length > 1) group = hello[1];
                    if (hello.length > 2) uid = hello[2];
                }
                clients.add(this);
                if (first == 'H') write(("OK " + group + "\n").getBytes(UTF8));
                System.out.println("danmaku: uid " + uid + " joined " + group);
                while (true) {
                    byte[] head = in.readNBytes(21);
                    if (head.length < 21) break;
                    byte[] body = in.readNBytes(((head[19] & 0xff) << 8) | (head[20] & 0xff));
                    in.read(); // the closing '\n'
                    int type = head[2] & 0xff;
                    if (type != 16 && type != 32 && type != 255) type = head[1] & 0xff;
                    if (type == 255) break;
                    if (type == 32) position = new String(body, UTF8);
                    if (type == 16) relay(uid + "|" + hex(head, 3, 16) + "|" + new String(body, UTF8));
                }
            } catch (IOException e) {
                System.out.println("danmaku: " + e);
            } finally {
                clients.remove(this);
                System.out.println("danmaku: uid " + uid + " left " + group);
            }
        }

        void relay(String content) {
            byte[] c = content.getBytes(UTF8), frame = new byte[c.length + 6];
            frame[0] = 1;
            frame[2] = 16;
            frame[3] = (byte) (c.length >> 8);
            frame[4] = (byte) c.length;
            System.arraycopy(c, 0, frame, 5, c.length);
            frame[frame.length - 1] = '\n';
            for (Client other : clients) {
                if (other == this || !other.group.equals(group)) continue;
                try {
                    other.write(frame);
                } catch (IOException e) {
                    System.out.println("danmaku: " + e);
                }
            }
        }

        synchronized void write(byte[] bytes) throws IOException {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        }

        String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0 && c != '\n'; ) line.write(c);
            return line.toString(UTF8);
        }
    }

    // ------------------------------------------------------------------ JSON

    /** Just enough JSON: objects (LinkedHashMap), arrays (ArrayList), strings, Long/Double, booleans, null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.space();
            if (j.i != text.length()) throw new IllegalArgumentException("JSON: text after the value at " + j.i);
            return v;
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                if (close('}')) return m;
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    m.put(key, value());
                    space();
                } while (next(',', '}'));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                if (close(']')) return l;
                do {
                    l.add(value());
                    space();
                } while (next(',', ']'));
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"})
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        boolean close(char end) {
            i++;
            space();
            if (s.charAt(i) != end) return false;
            i++;
            return true;
        }

        boolean next(char more, char end) {
            char c = s.charAt(i++);
            if (c != more && c != end) throw new IllegalArgumentException("JSON: expected '" + more + "' or '" + end + "' at " + (i - 1));
            return c == more;
        }

        void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("JSON: expected '" + c + "' at " + (i - 1));
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        /** Members whose name starts with '_' (the data files' "_about") are not written. */
        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                String sep = "";
                b.append('{');
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (String.valueOf(e.getKey()).startsWith("_")) continue;
                    b.append(sep);
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (o instanceof Collection) {
                String sep = "";
                b.append('[');
                for (Object v : (Collection<?>) o) {
                    b.append(sep);
                    write(v, b);
                    sep = ",";
                }
                b.append(']');
            } else if (o instanceof String) {
                quote((String) o, b);
            } else {
                b.append(o); // Number, Boolean or null
            }
        }

        static void quote(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
