/*
 * Stand-in for the app's outside servers, which cannot be had here: the Bertha main API
 * (lib/api/BerthaApi.kt, with the feature flags of lib/featureflags/remote/BerthaFeatureService.kt),
 * the PumpnGo pay-at-pump API (lib/pumpngo/api/PumpnGoApi.kt), the metrics service
 * (lib/metricsservice), the URL shortener (lib/urlshortener), the LDSSO legal-documents delivery
 * (ldsso/LDSSOService.java, ldsso/downloader/*) and the payment provider's and bank's web pages the
 * app's WebViews load. One plain JDK HTTP server on the loopback interface serves them all on one
 * origin, each under the path the app's code uses; the app is pointed at it with the Java system
 * property "bertha.server" (e.g. -Dbertha.server=http://127.0.0.1:8765).
 *
 * Everything is computed from in-memory state: stations from stubs/server/stations.json, accounts,
 * tokens, cards, fueling transactions, metrics counts, short links. Feature flags come from a
 * settings file (stubs/server/feature-flags.json by default), re-read on every request.
 *
 * In-process use (tests, start command):
 *     StubServer server = StubServer.start(0);            // 0 = any free port
 *     System.setProperty("bertha.server", server.baseUrl());
 *     ...
 *     server.stop();
 * Alone: java -cp <classes> stubserver.StubServer [port] [flags-file]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public final class StubServer {

    /** A polygon search may span this many degrees of latitude or longitude at most. */
    static final double MAX_POLYGON_SPAN_DEGREES = 1.0;

    private static final Map<String, Pattern> METRIC_PERIODS = new LinkedHashMap<>();

    static {
        METRIC_PERIODS.put("dau", Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$"));
        METRIC_PERIODS.put("wau", Pattern.compile("^\\d{4},\\d{2}$"));
        METRIC_PERIODS.put("mau", Pattern.compile("^\\d{4}-\\d{2}$"));
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final File flagsFile;
    private final Map<String, Boolean> flagOverrides = new LinkedHashMap<>();
    private final Stations stations;
    private final Accounts accounts = new Accounts();
    private final Fueling fueling;
    private final Map<String, Map<String, Integer>> metrics = new LinkedHashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, String> shortCodes = new HashMap<>();
    private final Map<String, UUID> devices = new HashMap<>();
    private volatile int legalRevision = 1;

    private StubServer(int port, File flagsFile, File stationsFile) throws IOException {
        this.flagsFile = flagsFile;
        this.stations = new Stations(stationsFile);
        this.fueling = new Fueling(stations, accounts, Long.getLong("stubserver.pumpingMillis", 3000L),
                Long.getLong("stubserver.paymentMillis", 1000L));
        for (String period : METRIC_PERIODS.keySet()) {
            metrics.put(period, new LinkedHashMap<String, Integer>());
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "stubserver");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        String host = loopback.getHostAddress();
        if (host.indexOf(':') >= 0) {
            host = "[" + host + "]";
        }
        this.baseUrl = "http://" + host + ":" + server.getAddress().getPort();
    }

    /**
     * Starts the server on the port (0 for any free one), with the flags file from the system
     * property "stubserver.flags", else stubs/server/feature-flags.json.
     */
    public static StubServer start(int port) throws IOException {
        return start(port, locate("stubserver.flags", "stubs/server/feature-flags.json"));
    }

    /** Starts the server on the port (0 for any free one) with its own feature-flags file. */
    public static StubServer start(int port, File flagsFile) throws IOException {
        return new StubServer(port, flagsFile, locate("stubserver.stations", "stubs/server/stations.json"));
    }

    /** Origin without trailing '/', e.g. "http://127.0.0.1:8765": the value for "bertha.server". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public File flagsFile() {
        return flagsFile;
    }

    /** Overrides one flag of the flags file until stop. */
    public synchronized void setFlag(String name, boolean enabled) {
        flagOverrides.put(name, enabled);
    }

    public synchronized void setLegalRevision(int revision) {
        legalRevision = revision;
    }

    public void setPumpingMillis(long millis) {
        fueling.pumpingMillis = millis;
    }

    public void setPaymentMillis(long millis) {
        fueling.paymentMillis = millis;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Stub server at " + server.baseUrl() + " (flags: " + server.flagsFile() + ")");
        System.out.println("Start the app with -Dbertha.server=" + server.baseUrl());
    }

    /** The file named by the property, else the relative path from the working directory or a parent. */
    private static File locate(String property, String relativePath) {
        String path = System.getProperty(property);
        if (path != null) {
            return new File(path);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, relativePath);
            if (file.isFile()) {
                return file;
            }
        }
        return new File(relativePath);
    }

    // --- dispatch -----------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Call call;
        try {
            call = new Call(exchange);
        } catch (IOException e) {
            exchange.close();
            return;
        }
        Call.Answer answer;
        try {
            synchronized (this) {
                // The JDK clock, not System.currentTimeMillis(), which Robolectric's instrumentation
                // replaces with its paused test clock when the server runs inside a test.
                answer = route(call, Clock.systemUTC().millis());
            }
        } catch (Call.Answer early) {
            answer = early;
        } catch (RuntimeException e) {
            answer = Call.error(500, "internal_error", String.valueOf(e), null);
        }
        call.send(answer);
    }

    private Call.Answer route(Call c, long now) {
        List<String> s = c.segments;
        String first = s.isEmpty() ? "" : s.get(0);
        if (c.rawPath.equals("/")) {
            return Pages.webPayment(c, accounts, stations, fueling, now);
        }
        switch (first) {
            case "auth": return auth(c, now);
            case "me": return me(c, now);
            case "filling_stations": return fillingStations(c, now);
            case "directions":
                if (c.is("GET", "directions")) {
                    return directions(c);
                }
                break;
            case "devices":
                if (c.is("POST", "devices")) {
                    return registerDevice(c, now);
                }
                break;
            case "flags":
                if (c.is("GET", "flags")) {
                    return flags(c);
                }
                break;
            case "pois":
            case "transactions":
                return pumpnGo(c, now);
            case "payment-methods":
                if (c.is("GET", "payment-methods")) {
                    return Pages.addCardForm(accounts, c.query, null, now);
                }
                if (c.is("POST", "payment-methods")) {
                    return Pages.addCard(accounts, c.formBody(), now);
                }
                break;
            case "3ds":
                return threeDs(c, now);
            case "metrics": return metrics(c);
            case "shorten":
                if (c.is("POST", "shorten")) {
                    return shorten(c);
                }
                break;
            case "s":
                if (c.is("GET", "s", "*")) {
                    String target = shortLinks.get(c.segment(1));
                    return target == null ? Call.text(404, "Unknown short link") : Call.redirect(target);
                }
                break;
            case "ldsso":
                return legal(c);
            default:
                break;
        }
        return Call.error(404, "not_found", "No endpoint " + c.method + " " + c.rawPath, null);
    }

    // --- Bertha API: auth and me --------------------------------------------------------------

    private Call.Answer auth(Call c, long now) {
        if (c.is("POST", "auth", "signup")) {
            Map<String, Object> user = requiredObject(c.jsonBody(), "user");
            Accounts.User created = accounts.signup(Json.string(user, "email"), Json.string(user, "password"),
                    Json.string(user, "first_name"), Json.string(user, "preferred_language"));
            return Call.json(201, accounts.issueTokens(created, now));
        }
        if (c.is("POST", "auth", "login")) {
            Map<String, Object> user = requiredObject(c.jsonBody(), "user");
            String email = Json.string(user, "email");
            String password = Json.string(user, "password");
            if (email == null || password == null) {
                throw Call.error(400, "bad_request", "E-mail address and password are needed", null);
            }
            return Call.json(200, accounts.issueTokens(accounts.login(email, password), now));
        }
        if (c.is("GET", "auth", "validate-password")) {
            Accounts.User user = accounts.authorized(c, now);
            if (!user.passwordMatches(c.requiredQuery("password"))) {
                throw Call.error(422, "unprocessable_entity", "The password is wrong", "password_is_invalid");
            }
            return Call.noContent();
        }
        if (c.is("DELETE", "auth", "logout")) {
            if (!accounts.logout(c.bearerToken())) {
                throw Call.error(401, "unauthorized", "The access token is unknown or already invalidated",
                        "invalid_token");
            }
            return Call.noContent();
        }
        throw Call.error(404, "not_found", "No endpoint " + c.method + " " + c.rawPath, null);
    }

    private Call.Answer me(Call c, long now) {
        if (c.is("GET", "me", "mpay", "device-information")) {
            return Pages.deviceInformation();
        }
        Accounts.User user = accounts.authorized(c, now);
        if (c.is("GET", "me")) {
            return Call.json(200, Accounts.toJson(user));
        }
        if (c.is("POST", "me", "name-updates")) {
            accounts.updateName(user, Json.string(requiredObject(c.jsonBody(), "name_update"), "first_name"));
            return Call.noContent();
        }
        if (c.is("POST", "me", "email-updates")) {
            Map<String, Object> update = requiredObject(c.jsonBody(), "email_update");
            accounts.updateEmail(user, Json.string(update, "email"), Json.string(update, "password"));
            return Call.noContent();
        }
        if (c.is("POST", "me", "password-updates")) {
            Map<String, Object> update = requiredObject(c.jsonBody(), "password_update");
            accounts.updatePassword(user, Json.string(update, "old_password"), Json.string(update, "new_password"));
            return Call.noContent();
        }
        if (c.is("GET", "me", "payment-tokens")) {
            return Call.json(200, Accounts.cardsJson(user));
        }
        if (c.is("DELETE", "me", "payment-tokens", "*")) {
            UUID id;
            try {
                id = UUID.fromString(c.segment(2));
            } catch (IllegalArgumentException e) {
                throw Call.error(400, "bad_request", "No payment token id: " + c.segment(2), null);
            }
            if (!accounts.deleteCard(user, id)) {
                throw Call.error(404, "not_found", "No payment token " + id, null);
            }
            return Call.noContent();
        }
        if (c.is("POST", "me", "fueling-sessions")) {
            String poiId = Json.string(requiredObject(c.jsonBody(), "fueling_session"), "poi_id");
            String token = fueling.openSession(user, poiId, c.requiredDouble("lat"), c.requiredDouble("lng"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("fueling_session_token", token);
            return Call.json(201, result);
        }
        throw Call.error(404, "not_found", "No endpoint " + c.method + " " + c.rawPath, null);
    }

    private static Map<String, Object> requiredObject(Map<String, Object> body, String key) {
        Map<String, Object> value = Json.object(body.get(key));
        if (value == null) {
            throw Call.error(400, "bad_request", "The body needs the object '" + key + "'", null);
        }
        return value;
    }

    // --- Bertha API: stations, directions, devices --------------------------------------------

    private Call.Answer fillingStations(Call c, long now) {
        ZonedDateTime time = ZonedDateTime.now(Stations.ZONE);
        if (c.is("GET", "filling_stations", "polygon")) {
            String[] parts = c.requiredQuery("within").split(",");
            if (parts.length < 6 || parts.length % 2 != 0) {
                throw Call.error(400, "bad_request", "'within' needs at least three lat,lng pairs", null);
            }
            double[] lats = new double[parts.length / 2];
            double[] lngs = new double[parts.length / 2];
            try {
                for (int i = 0; i < lats.length; i++) {
                    lats[i] = Double.parseDouble(parts[2 * i].trim());
                    lngs[i] = Double.parseDouble(parts[2 * i + 1].trim());
                }
            } catch (NumberFormatException e) {
                throw Call.error(400, "bad_request", "'within' holds a value that is no number", null);
            }
            if (span(lats) > MAX_POLYGON_SPAN_DEGREES || span(lngs) > MAX_POLYGON_SPAN_DEGREES) {
                throw Call.error(422, "unprocessable_entity", "The area is too large to search", "rect_size_too_big");
            }
            String fuelType = c.query.get("fuel_type");
            if (fuelType != null && !Stations.FUEL_TYPES.contains(fuelType)) {
                throw Call.error(400, "bad_request", "Unknown fuel type " + fuelType, null);
            }
            return page(stations.inPolygon(lats, lngs, fuelType), time);
        }
        if (c.is("GET", "filling_stations")) {
            List<Stations.Station> found = new ArrayList<>();
            for (String part : c.requiredQuery("ids").split(",")) {
                Stations.Station station = stations.byId(uuid(part.trim()));
                if (station != null && !found.contains(station)) {
                    found.add(station);
                }
            }
            return page(found, time);
        }
        if (c.is("GET", "filling_stations", "*")) {
            Stations.Station station;
            try {
                station = stations.byId(UUID.fromString(c.segment(1)));
            } catch (IllegalArgumentException e) {
                station = null;
            }
            if (station == null) {
                throw Call.error(404, "not_found", "No filling station " + c.segment(1), "filling_station_not_found");
            }
            return Call.json(200, stations.toJson(station, time));
        }
        throw Call.error(404, "not_found", "No endpoint " + c.method + " " + c.rawPath, null);
    }

    private static UUID uuid(String text) {
        try {
            return UUID.fromString(text);
        } catch (IllegalArgumentException e) {
            throw Call.error(400, "bad_request", "No filling station id: " + text, null);
        }
    }

    private Call.Answer page(List<Stations.Station> found, ZonedDateTime time) {
        List<Object> results = new ArrayList<>();
        for (Stations.Station station : found) {
            results.add(stations.toJson(station, time));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("results", results);
        return Call.json(200, page);
    }

    private static double span(double[] values) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (double v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return max - min;
    }

    private Call.Answer directions(Call c) {
        Geo.Route route = Geo.route(c.requiredDouble("lat_from"), c.requiredDouble("lng_from"),
                c.requiredDouble("lat_to"), c.requiredDouble("lng_to"));
        if (route == null) {
            throw Call.error(422, "unprocessable_entity", "No route between these points", "no_route_found");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("route_polyline", Geo.encodePolyline(route.points));
        result.put("duration_seconds", route.durationSeconds);
        result.put("distance_meters", route.distanceMeters);
        return Call.json(200, result);
    }

    private Call.Answer registerDevice(Call c, long now) {
        Map<String, Object> device = requiredObject(c.jsonBody(), "device");
        String token = Json.string(device, "token");
        if (token == null || token.trim().isEmpty() || Json.string(device, "locale") == null
                || !"fcm".equals(Json.string(device, "token_type"))) {
            throw Call.error(422, "unprocessable_entity", "The device needs a token, a locale and token_type fcm",
                    "device_is_invalid");
        }
        Accounts.User user = accounts.byToken(c.bearerToken(), now);
        devices.put(token, user == null ? null : user.id);
        return Call.noContent();
    }

    // --- feature flags ------------------------------------------------------------------------

    private Call.Answer flags(Call c) {
        c.requiredQuery("anonymous_actor");
        Map<String, Object> flags = new LinkedHashMap<>();
        try {
            Map<String, Object> file = Json.object(Json.parse(
                    new String(Files.readAllBytes(flagsFile.toPath()), StandardCharsets.UTF_8)));
            if (file == null) {
                throw new Json.ParseException("no JSON object");
            }
            for (Map.Entry<String, Object> entry : file.entrySet()) {
                if (entry.getValue() instanceof Boolean) {
                    flags.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (IOException | Json.ParseException e) {
            throw Call.error(500, "internal_error", "Flags file " + flagsFile + " unreadable: " + e.getMessage(), null);
        }
        flags.putAll(flagOverrides);
        return Call.json(200, flags);
    }

    // --- PumpnGo API --------------------------------------------------------------------------

    private Call.Answer pumpnGo(Call c, long now) {
        Accounts.User user = fueling.sessionUser(c);
        if (c.is("GET", "pois", "*")) {
            return Call.json(200, fueling.stationDetails(c.segment(1), now));
        }
        if (c.is("POST", "pois", "*", "transactions")) {
            Map<String, Object> data = requiredObject(c.jsonBody(), "data");
            Map<String, Object> attributes = Json.object(data.get("attributes"));
            Double lat = c.query.containsKey("lat") ? c.requiredDouble("lat") : null;
            Double lng = c.query.containsKey("lng") ? c.requiredDouble("lng") : null;
            Fueling.Transaction tx = fueling.startPumping(user, c.segment(1), Json.string(data, "id"),
                    Json.string(attributes, "pumpId"), lat, lng, now);
            return Call.json(201, fueling.toJson(tx, now));
        }
        if (c.is("GET", "transactions", "*")) {
            return Call.json(200, fueling.toJson(fueling.transaction(user, c.segment(1), now), now));
        }
        if (c.is("POST", "transactions", "*", "payment")) {
            Map<String, Object> body = c.jsonBody();
            String returnUrl = Json.string(body, "returnUrl");
            if (returnUrl == null || returnUrl.isEmpty()) {
                throw Call.apiErrors(400, "bad_request", "returnUrl is missing");
            }
            Fueling.Transaction tx = fueling.transaction(user, c.segment(1), now);
            fueling.startPayment(user, tx, returnUrl, Json.string(body, "deviceInformation"), c.origin(), now);
            return Call.json(200, fueling.toJson(tx, now));
        }
        throw Call.apiErrors(404, "not_found", "No endpoint " + c.method + " " + c.rawPath);
    }

    /** The bank's 3-D Secure page and its answer, which leads to the payment's return URL. */
    private Call.Answer threeDs(Call c, long now) {
        if (c.is("GET", "3ds", "*")) {
            return Pages.threeDs(fueling.rawTransaction(c.segment(1)), now, fueling);
        }
        if (c.is("GET", "3ds", "*", "complete")) {
            Fueling.Transaction tx = fueling.complete3ds(c.segment(1), "ok".equals(c.query.get("result")), now);
            if (tx == null) {
                return Call.text(404, "No open 3-D Secure confirmation");
            }
            return Call.redirect(tx.returnUrl);
        }
        return Call.text(404, "Not found");
    }

    // --- metrics and URL shortener ------------------------------------------------------------

    private Call.Answer metrics(Call c) {
        if (c.segments.size() != 2 || !METRIC_PERIODS.containsKey(c.segment(1))) {
            return Call.error(404, "not_found", "No endpoint " + c.method + " " + c.rawPath, null);
        }
        Map<String, Integer> counts = metrics.get(c.segment(1));
        if (c.method.equals("GET")) {
            return Call.json(200, counts);
        }
        if (!c.method.equals("POST")) {
            return Call.error(405, "method_not_allowed", "Use POST", null);
        }
        Map<String, Object> body = c.jsonBody();
        for (String field : new String[]{"actor", "platform", "appVersion", "countBy"}) {
            String value = Json.string(body, field);
            if (value == null || value.trim().isEmpty()) {
                throw Call.error(400, "bad_request", "'" + field + "' is missing", null);
            }
        }
        String countBy = Json.string(body, "countBy");
        if (!METRIC_PERIODS.get(c.segment(1)).matcher(countBy).matches()) {
            throw Call.error(400, "bad_request", "'countBy' does not fit " + c.segment(1), null);
        }
        Integer count = counts.get(countBy);
        counts.put(countBy, count == null ? 1 : count + 1);
        return Call.noContent();
    }

    private Call.Answer shorten(Call c) {
        String url = Json.string(c.jsonBody(), "url");
        URI uri;
        try {
            uri = url == null ? null : new URI(url);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null
                || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            throw Call.error(400, "bad_request", "'url' must be an http(s) URL", null);
        }
        String code = shortCodes.get(url);
        if (code == null) {
            code = Integer.toString(shortLinks.size() + 1, 36) + Accounts.randomToken().substring(0, 4);
            shortCodes.put(url, code);
            shortLinks.put(code, url);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("short_url", c.origin() + "/s/" + code);
        return Call.json(200, result);
    }

    // --- LDSSO legal documents ----------------------------------------------------------------

    /** ldsso/delivery/rest/{app}/status?revision=N and ldsso/delivery/rest/{app}/{TYPE}/{LANGUAGE}. */
    private Call.Answer legal(Call c) {
        List<String> s = c.segments;
        if (!c.method.equals("GET") || s.size() < 5 || !s.get(1).equals("delivery") || !s.get(2).equals("rest")) {
            return Call.text(404, "Not found");
        }
        if (s.size() == 5 && s.get(4).equals("status")) {
            try {
                Integer.parseInt(c.requiredQuery("revision"));
            } catch (NumberFormatException e) {
                return Call.text(400, "revision must be a number");
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("revision", legalRevision);
            status.put("consentNeeded", true);
            return Call.json(200, status);
        }
        if (s.size() == 6) {
            String html = Pages.legalDocument(s.get(4), s.get(5), legalRevision);
            if (html != null) {
                return Call.html(200, html);
            }
        }
        return Call.text(404, "No such document");
    }
}
