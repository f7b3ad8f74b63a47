/*
 * API replacement: a stand-in for the app's REST server, which can't be had here. It answers every
 * endpoint of the app's data/remote/RemoteServices.kt from its own data file (api-data.json) with
 * the JSON keys the app's models read. Search, filters, paging, one-time codes, tokens and orders
 * are worked out from each request; payment is a billing stand-in whose page always says unpaid.
 * Tests start and stop it in-process (new ApiServer().start(8080) ... stop()); a person runs it
 * with `mvn -q -pl stubs/api compile exec:java` (see README). It listens on this machine only.
 */
package com.lanrafen.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Db db;
    private final byte[] placeholder;
    private final byte[] video = silence(5);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger lastUserId = new AtomicInteger();
    private final AtomicInteger lastOrderId = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public ApiServer() {
        try (InputStream data = ApiServer.class.getResourceAsStream("/api-data.json");
             InputStream png = ApiServer.class.getResourceAsStream("/placeholder.png")) {
            db = GSON.fromJson(new InputStreamReader(data, UTF_8), Db.class);
            placeholder = png.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (User u : db.users) {
            users.put(u.email, u);
            lastUserId.set(Math.max(lastUserId.get(), u.id));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ApiServer().start(port);
        System.out.println("API replacement listening on http://localhost:" + port + "/ (Ctrl+C stops it)");
    }

    /** Listens on the loopback address of this machine. */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The one-time code waiting for this email, or null (the server also prints it). */
    public String codeFor(String email) {
        return codes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** Billing stand-in: no request can pay an order, only a test's own call. */
    public void markPaid(int orderId) {
        orders.get(orderId).paid = true;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "localhost:" + server.getAddress().getPort();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            reply = route(ex.getRequestMethod(), path, q, "http://" + host + "/", auth);
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> q, String base, String auth) {
        // Every .mp4 path under play gets the same five seconds of silent A-law WAV, sent as
        // audio/wav. This holds whatever the id or quality in the path. The real server would send
        // the video file that the path names.
        if (path.startsWith("api/media/gallery/play/") && path.endsWith(".mp4")) return new Reply(200, "audio/wav", video);
        // Any other gallery path gets the same placeholder PNG, whatever id or file name it
        // carries. So every thumb, cover and title image of every media looks the same here.
        if (path.startsWith("api/media/gallery/")) return new Reply(200, "image/png", placeholder);
        Matcher m;
        if (path.equals("api/auth/register")) return post(method, () -> register(q));
        if (path.equals("api/auth/login/tv")) return post(method, () -> login(q));
        if (path.equals("api/auth/otp/verify/tv")) return post(method, () -> verify(q));
        if (path.equals("api/order")) return post(method, () -> order(q, auth));
        if ((m = match("api/pay/(\\d+)", path)) != null) { int id = Integer.parseInt(m.group(1)); return post(method, () -> pay(id, q, auth, base)); }
        if (!method.equals("GET")) return error(405, "use GET");
        if (path.equals("api/media-sliders")) return ok(sliders());
        if (path.equals("api/category/tv")) return ok(categories(q));
        if (path.equals("api/media")) return ok(mediaPage(q, base));
        if ((m = match("api/media/([^/]+)", path)) != null) return detail(m.group(1), base);
        if (path.equals("api/page")) return ok(sections(q));
        if (path.equals("api/page/section")) return sectionContent(q, base);
        if ((m = match("api/tv/mediaSeason/(\\d+)/episodes", path)) != null) return episodesV2(Integer.parseInt(m.group(1)), q);
        if ((m = match("api/mediaSeason/episodes/(\\d+)", path)) != null) return episodes(Integer.parseInt(m.group(1)), q);
        if (path.equals("api/subscription/public-plans")) return ok(plans());
        if (path.equals("api/faq")) return ok(faq(q));
        if ((m = match("api/site-config/([a-z_]+)/list", path)) != null && db.texts.containsKey(m.group(1))) return ok(texts(m.group(1), q));
        if ((m = match("pay/(\\d+)", path)) != null) return paymentPage(Integer.parseInt(m.group(1)));
        return error(404, "no such endpoint");
    }

    // region media

    private List<Object> sliders() {
        List<Object> list = new ArrayList<>();
        for (Slider s : db.sliders) {
            Media media = media(s.media_id);
            Map<String, Object> item = obj("id", media.id, "slider_id", s.id, "priority", s.id, "imdb_rate", media.imdb,
                    "year_production", media.year, "seasonCount", seasons(media).size(),
                    "category", categoriesOf(media), "gallery", galleryObjects(media));
            item.put("detail", each(media.titles, flag -> obj("language", language(flag), "media_id", media.id,
                    "title", media.titles.get(flag), "summery", in(media.summaries, flag), "description", in(media.descriptions, flag))));
            list.add(item);
        }
        return list;
    }

    private List<Object> categories(Map<String, String> q) {
        String lang = q.getOrDefault("language", "en");
        String parent = q.getOrDefault("parent_id", "");
        List<Object> list = new ArrayList<>();
        for (Category c : db.categories) {
            // every category is top-level here, so only an empty parent_id lists them
            if (!parent.isEmpty()) continue;
            // In this stub, priority repeats the category id. is_active, haveChildren and type are
            // fixed values, the same for every category, since the data file's categories hold
            // only id, slug and names.
            list.add(obj("id", c.id, "name", in(c.names, lang), "slug", c.slug, "priority", c.id,
                    "is_active", true, "haveChildren", false, "type", obj("id", 1, "name", "media")));
        }
        return list;
    }

    private Map<String, Object> mediaPage(Map<String, String> q, String base) {
        String title = q.getOrDefault("title", "").trim().toLowerCase(Locale.ROOT);
        String category = q.get("categories_id");
        List<Object> found = new ArrayList<>();
        for (Media media : db.media) {
            if (category != null && !media.categories.contains(intOr(category, -1))) continue;
            if (!title.isEmpty() && media.titles.values().stream().noneMatch(t -> t.toLowerCase(Locale.ROOT).contains(title))) continue;
            found.add(listItem(media, base));
        }
        int page = intOr(q.get("page"), 1), perPage = intOr(q.get("per_page"), 20);
        Map<String, Object> result = obj("data", slice(found, page, perPage));
        result.putAll(counters(found.size(), page, perPage));
        return result;
    }

    private Reply detail(String id, String base) {
        Media media = media(intOr(id, -1));
        if (media == null) return error(404, "no media " + id);
        // media_type has id 1 for every media. Only its name varies: "TV" for type tv, otherwise
        // the data file's type string as it stands.
        Map<String, Object> data = obj("id", media.id, "imdb_rate", media.imdb, "year_production", media.year,
                "live_url", media.live_url == null ? "" : base + media.live_url, "seasonCount", seasons(media).size(),
                "media_type", obj("id", 1, "name", media.type.equals("tv") ? "TV" : media.type),
                "category", categoriesOf(media), "gallery", galleryObjects(media));
        data.put("detail", each(media.titles, flag -> obj("language", language(flag), "title", media.titles.get(flag),
                "summery", in(media.summaries, flag), "description", in(media.descriptions, flag))));
        List<Object> seasons = new ArrayList<>();
        for (Season s : seasons(media)) {
            seasons.add(obj("id", s.id, "media_id", media.id,
                    "detail", each(s.titles, flag -> obj("language", language(flag), "title", s.titles.get(flag)))));
        }
        data.put("season", seasons);
        return ok(data);
    }

    /** The shape of a media in lists (/api/media and section rows): plain strings for gallery kinds. */
    private Map<String, Object> listItem(Media media, String base) {
        List<Object> gallery = new ArrayList<>();
        for (Object[] g : gallery(media)) {
            if (g[1].equals("image") && g[6] == null) gallery.add(obj("id", g[0], "type", g[1], "image_type", g[2], "name", g[3]));
        }
        return obj("id", media.id, "imdb_rate", media.imdb, "year_production", media.year,
                "live_url", media.live_url == null ? null : base + media.live_url,
                "category", each(media.categories, id -> obj("id", id, "slug", category(id).slug)),
                "detail", each(media.titles, flag -> obj("flag", flag, "title", media.titles.get(flag),
                        "summery", in(media.summaries, flag), "description", in(media.descriptions, flag))),
                "gallery", gallery);
    }

    /** Rows of {id, type, image_type, name, quality, media_video_type_id, language flag}. */
    private List<Object[]> gallery(Media media) {
        int g = media.id * 10;
        // Every media gets the same five image rows, whatever the data file holds. Their ids are
        // the media id × 10 plus 1, 2, 3, 6 and 7, so media 4 gets 41, 42, 43, 46 and 47. Only the
        // media's type then decides whether two video rows follow.
        List<Object[]> list = new ArrayList<>(List.of(
                new Object[]{g + 1, "image", "thumb-vertical", "thumb.png", null, 0, null},
                new Object[]{g + 2, "image", "cover-horizontal", "cover-h.png", null, 0, null},
                new Object[]{g + 3, "image", "cover-vertical", "cover-v.png", null, 0, null},
                new Object[]{g + 6, "image", "typeGraph", "title-fa.png", null, 0, "fa"},
                new Object[]{g + 7, "image", "typeGraph", "title-en.png", null, 0, "en"}));
        if (!media.type.equals("tv")) { // a film's own videos (type 1), a series' trailers (type 3)
            boolean film = media.type.equals("film");
            String name = media.id + (film ? "" : "-trailer");
            list.add(new Object[]{g + 4, "video", null, name + "-480.mp4", "480", film ? 1 : 3, null});
            list.add(new Object[]{g + 5, "video", null, name + "-360.mp4", "360", film ? 1 : 3, null});
        }
        return list;
    }

    /** The shape of a gallery in details and sliders: kinds as {id, name} objects. */
    private List<Object> galleryObjects(Media media) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : gallery(media)) {
            // The type and image_type objects carry id 1 for every kind. Only their names tell an
            // image from a video or one cover from another, and a video's empty image_type name
            // stands in for null.
            Map<String, Object> item = obj("id", g[0], "media_id", media.id, "type", obj("id", 1, "name", g[1]),
                    "image_type", obj("id", 1, "name", g[2] == null ? "" : g[2]), "name", g[3], "quality", g[4],
                    "media_video_type_id", g[5]);
            if (g[6] != null) item.put("language", language((String) g[6]));
            list.add(item);
        }
        return list;
    }

    private List<Object> categoriesOf(Media media) {
        return each(media.categories, id -> obj("id", id, "language",
                each(category(id).names, flag -> obj("language", language(flag), "name", category(id).names.get(flag)))));
    }

    // endregion

    // region sections and episodes

    private Map<String, Object> sections(Map<String, String> q) {
        String lang = q.getOrDefault("language", "en");
        List<Object> list = new ArrayList<>();
        for (Page p : db.pages) {
            if (p.menu) list.add(obj("name", p.name, "title", in(p.titles, lang)));
        }
        return obj("sections", slice(list, intOr(q.get("page"), 1), 20));
    }

    private Reply sectionContent(Map<String, String> q, String base) {
        String name = q.getOrDefault("name", ""), lang = q.getOrDefault("language", "en");
        Page page = db.pages.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
        if (page == null) return error(404, "no section " + name);
        List<Object> rows = new ArrayList<>();
        for (Row row : page.rows) {
            rows.add(obj("id", row.id, "section_detail", List.of(obj("flag", lang, "title", in(row.titles, lang))),
                    "media", each(row.media, id -> listItem(media(id), base))));
        }
        return ok(obj("data", rows));
    }

    private Reply episodesV2(int seasonId, Map<String, String> q) {
        Season season = season(seasonId);
        if (season == null) return error(404, "no season " + seasonId);
        String lang = q.getOrDefault("language", "en");
        int page = intOr(q.get("page"), 1), perPage = intOr(q.get("per_page"), 20);
        List<Object> list = new ArrayList<>();
        for (int n : numbers(season, page, perPage)) {
            int id = season.id * 1000 + n;
            // imdb_rate and published_date are the same fixed values for every episode, though the
            // app's episode models read each episode's own. The title is the language's
            // episode_titles entry formatted with the episode number n.
            list.add(obj("id", id, "media_seasons_id", season.id, "title", String.format(in(db.episode_titles, lang), n),
                    "imdb_rate", "7.5", "published_date", "2024-01-01",
                    "main_video", List.of(obj("id", id * 10 + 1, "name", "e" + n + "-480.mp4", "quality", "480"),
                            obj("id", id * 10 + 2, "name", "e" + n + "-360.mp4", "quality", "360")),
                    "thumb", obj("id", id * 10 + 3)));
        }
        return ok(obj("episodes", list, "pagination", counters(season.episodes, page, perPage)));
    }

    private Reply episodes(int seasonId, Map<String, String> q) {
        Season season = season(seasonId);
        if (season == null) return error(404, "no season " + seasonId);
        List<Object> list = new ArrayList<>();
        for (int n : numbers(season, intOr(q.get("page"), 1), 20)) {
            int id = season.id * 1000 + n;
            // As in the paged episode list, the rate and date are fixed. Each episode's gallery
            // holds just one thumb image and one 480 video, with media video type 3, whatever the
            // season.
            list.add(obj("id", id, "imdb_rate", "7.5", "published_date", "2024-01-01",
                    "detail", each(db.episode_titles, flag -> obj("language", language(flag), "title", String.format(db.episode_titles.get(flag), n))),
                    "gallery", List.of(obj("id", id * 10 + 3, "type", obj("name", "image"), "image_type", obj("name", "thumb-horizontal")),
                            obj("id", id * 10 + 1, "name", "e" + n + "-480.mp4", "type", obj("name", "video"), "quality", "480", "media_video_type_id", 3))));
        }
        return ok(list);
    }

    /** Episode numbers (from 1) on one page of a season. */
    private static List<Integer> numbers(Season season, int page, int perPage) {
        List<Integer> list = new ArrayList<>();
        for (int n = (page - 1) * perPage + 1; n <= Math.min(season.episodes, page * perPage); n++) list.add(n);
        return list;
    }

    // endregion

    // region texts and plans

    private List<Object> plans() {
        return each(db.plans, p -> obj("id", p.id,
                "details", each(p.titles, flag -> obj("language", language(flag), "title", p.titles.get(flag), "description", in(p.descriptions, flag))),
                "prices", each(p.prices, price -> obj("id", price.id, "price", price.price, "is_active", true, "currency", obj("symbol", price.symbol)))));
    }

    private Map<String, Object> faq(Map<String, String> q) {
        List<Object> list = each(db.faq, f -> obj("id", f.id,
                "detail", each(f.questions, flag -> obj("language", language(flag), "title", f.questions.get(flag), "description", in(f.answers, flag)))));
        int page = intOr(q.get("page"), 1);
        Map<String, Object> result = obj("data", slice(list, page, 10));
        result.putAll(counters(list.size(), page, 10));
        return result;
    }

    /** One entry per language; language_id (fa 1, ar 2, en 3, fr 4) keeps only that language. */
    private List<Object> texts(String name, Map<String, String> q) {
        Map<String, String> texts = db.texts.get(name);
        String only = q.containsKey("language_id") ? db.languages.stream()
                .filter(l -> l.id == intOr(q.get("language_id"), -1)).map(l -> l.flag).findFirst().orElse("") : null;
        List<Object> list = new ArrayList<>();
        texts.forEach((flag, text) -> { if (only == null || only.equals(flag)) list.add(obj("language_flag", flag, "text", text)); });
        return list;
    }

    // endregion

    // region accounts, orders and payment

    private Reply register(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) return error(400, "email is not valid", "email");
        if (users.containsKey(email)) return error(409, "email is already registered", "email");
        User user = new User();
        user.id = lastUserId.incrementAndGet();
        user.email = email;
        user.name = email.substring(0, email.indexOf('@'));
        users.put(email, user);
        sendCode(email);
        return ok(obj("id", user.id, "email", email));
    }

    /** auth_type is accepted whatever its value: there is one kind of code here. */
    private Reply login(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        if (!users.containsKey(email)) return error(404, "no account for " + email, "email");
        sendCode(email);
        return ok(obj("send", true));
    }

    private void sendCode(String email) {
        String code = String.format("%05d", random.nextInt(100_000)); // the app's code field takes 5 digits
        codes.put(email, code);
        System.out.println("[API replacement] one-time code for " + email + ": " + code);
    }

    private Reply verify(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        String code = q.getOrDefault("code", "").trim();
        if (code.isEmpty() || !code.equals(codes.get(email))) return error(401, "wrong code", "code");
        codes.remove(email);
        User user = users.get(email);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, email);
        return ok(obj("token", token, "profile", obj("id", user.id, "name", user.name, "email", user.email, "mobile", user.mobile)));
    }

    /** The email of the caller's "Bearer <token>", or null. */
    private String caller(String auth) {
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    private Reply order(Map<String, String> q, String auth) {
        String email = caller(auth);
        if (email == null) return error(401, "sign in first");
        if (!"subscribe".equals(q.get("type"))) return error(400, "unknown order type", "type");
        Price price = db.plans.stream().flatMap(p -> p.prices.stream())
                .filter(p -> p.id == intOr(q.get("related_id"), -1)).findFirst().orElse(null);
        if (price == null) return error(404, "no price " + q.get("related_id"), "related_id");
        Order order = new Order();
        order.id = lastOrderId.incrementAndGet();
        order.email = email;
        order.priceId = price.id;
        orders.put(order.id, order);
        return ok(obj("id", order.id, "type", "subscribe", "related_id", price.id, "price", price.price, "status", "unpaid"));
    }

    private Reply pay(int id, Map<String, String> q, String auth, String base) {
        String email = caller(auth);
        if (email == null) return error(401, "sign in first");
        Order order = orders.get(id);
        if (order == null || !order.email.equals(email)) return error(404, "no order " + id + " of yours");
        order.success = q.get("success");
        order.cancel = q.get("cancel");
        return ok(base + "pay/" + id);
    }

    private Reply paymentPage(int id) {
        Order order = orders.get(id);
        String body = order == null ? "<h1>No such order</h1>"
                : "<h1>Order " + id + "</h1><p>Status: " + (order.paid ? "paid" : "unpaid") + "</p>"
                + "<p>No payment can be made here: this page is the billing stand-in of the API replacement.</p>";
        return new Reply(order == null ? 404 : 200, "text/html; charset=utf-8",
                ("<!doctype html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + body + "</body></html>").getBytes(UTF_8));
    }

    // endregion

    // region helpers

    private Media media(int id) {
        return db.media.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    private Category category(int id) {
        return db.categories.stream().filter(c -> c.id == id).findFirst().orElseThrow();
    }

    private Season season(int id) {
        return db.media.stream().flatMap(m -> seasons(m).stream()).filter(s -> s.id == id).findFirst().orElse(null);
    }

    private static List<Season> seasons(Media media) {
        return media.seasons == null ? List.of() : media.seasons;
    }

    private Map<String, Object> language(String flag) {
        Language l = db.languages.stream().filter(x -> x.flag.equals(flag)).findFirst().orElseThrow();
        return obj("id", l.id, "flag", l.flag, "name", l.name, "rtl", l.rtl);
    }

    /** The text in lang, else in English. */
    private static String in(Map<String, String> texts, String lang) {
        return texts == null ? null : texts.getOrDefault(lang, texts.get("en"));
    }

    private interface Maker<T> { Object make(T t); }

    private static <T> List<Object> each(Iterable<T> items, Maker<T> maker) {
        List<Object> list = new ArrayList<>();
        for (T t : items) list.add(maker.make(t));
        return list;
    }

    private static <T> List<Object> each(Map<T, ?> map, Maker<T> maker) {
        return each(map.keySet(), maker);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static List<Object> slice(List<Object> all, int page, int perPage) {
        int from = Math.min(all.size(), (page - 1) * perPage);
        return all.subList(from, Math.min(all.size(), from + perPage));
    }

    private static Map<String, Object> counters(int total, int page, int perPage) {
        return obj("page", page, "per_page", perPage, "last_page", Math.max(1, (total + perPage - 1) / perPage), "total", total);
    }

    private static int intOr(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return map;
    }

    /** Seconds of silent A-law WAV (8 kHz mono): what every video link plays here (and the player's tests). */
    public static byte[] silence(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(UTF_8)).putInt(36 + size).put("WAVEfmt ".getBytes(UTF_8)).putInt(16)
                .putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(UTF_8)).putInt(size);
        while (wav.hasRemaining()) wav.put((byte) 0xD5); // A-law's zero level
        return wav.array();
    }

    private static Reply post(String method, Supplier<Reply> action) {
        return method.equals("POST") ? action.get() : error(405, "use POST");
    }

    private static Reply ok(Object data) {
        return json(200, obj("success", true, "message", "", "data", data));
    }

    private static Reply error(int status, String message, String... fields) {
        Map<String, Object> body = obj("success", false, "message", message);
        if (fields.length > 0) body.put("errors", obj(fields[0], List.of(message)));
        return json(status, body);
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    // endregion

    // region the data file and the state kept in memory

    private static final class Db {
        List<Language> languages;
        List<Category> categories;
        List<Media> media;
        Map<String, String> episode_titles;
        List<Slider> sliders;
        List<Page> pages;
        List<Plan> plans;
        Map<String, Map<String, String>> texts;
        List<Faq> faq;
        List<User> users;
    }

    private static final class Language { int id; int rtl; String flag; String name; }
    private static final class Category { int id; String slug; Map<String, String> names; }
    private static final class Season { int id; int episodes; Map<String, String> titles; }
    private static final class Slider { int id; int media_id; }
    private static final class Row { int id; Map<String, String> titles; List<Integer> media; }
    private static final class Page { String name; boolean menu; Map<String, String> titles; List<Row> rows; }
    private static final class Price { int id; String price; String symbol; }
    private static final class Plan { int id; Map<String, String> titles; Map<String, String> descriptions; List<Price> prices; }
    private static final class Faq { int id; Map<String, String> questions; Map<String, String> answers; }
    private static final class User { int id; String email; String name; String mobile; }

    private static final class Media {
        int id;
        int year;
        String type;
        String imdb;
        String live_url;
        List<Integer> categories;
        Map<String, String> titles;
        Map<String, String> summaries;
        Map<String, String> descriptions;
        List<Season> seasons;
    }

    private static final class Order {
        int id;
        int priceId;
        String email;
        String success;
        String cancel;
        volatile boolean paid;
    }

    // endregion
}
