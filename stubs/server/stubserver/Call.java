/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): one HTTP request with
 * its parsed parts, and the answers the handlers give (JSON, the Bertha API error envelope, HTML,
 * redirects, 204).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    /** Ends a handler early with an answer already chosen. */
    static final class Answer extends RuntimeException {
        final int status;
        final String contentType;
        final String body;
        final String location;

        Answer(int status, String contentType, String body, String location) {
            super(null, null, false, false);
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }
    }

    final String method;
    /** The path as sent, still percent-encoded (the web payment page lives under "/"). */
    final String rawPath;
    /** Decoded path segments without the leading empty one: "/pois/7" gives [pois, 7]. */
    final List<String> segments;
    final Map<String, String> query;
    final String body;
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.rawPath = exchange.getRequestURI().getRawPath();
        List<String> parts = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                // In a path '+' is itself, not a space.
                parts.add(decode(part.replace("+", "%2B")));
            }
        }
        this.segments = parts;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.body = readAll(exchange.getRequestBody());
    }

    boolean is(String method, String... path) {
        if (!this.method.equals(method) || segments.size() != path.length) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!path[i].equals("*") && !path[i].equals(segments.get(i))) {
                return false;
            }
        }
        return true;
    }

    String segment(int index) {
        return segments.get(index);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    String bearerToken() {
        String value = header("Authorization");
        if (value == null || !value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = value.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /** The origin the client reached this server at, e.g. "http://127.0.0.1:8765". */
    String origin() {
        String host = header("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    /** The request body as a JSON object; a body that is not one is a 400. */
    Map<String, Object> jsonBody() {
        try {
            Map<String, Object> map = Json.object(Json.parse(body));
            if (map != null) {
                return map;
            }
        } catch (Json.ParseException e) {
            // answered below
        }
        throw error(400, "bad_request", "The body must be a JSON object", null);
    }

    Map<String, String> formBody() {
        return parseForm(body);
    }

    String requiredQuery(String name) {
        String value = query.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw error(400, "bad_request", "Query parameter '" + name + "' is missing", null);
        }
        return value;
    }

    double requiredDouble(String name) {
        String value = requiredQuery(name);
        try {
            double d = Double.parseDouble(value);
            if (!Double.isNaN(d) && !Double.isInfinite(d)) {
                return d;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw error(400, "bad_request", "Query parameter '" + name + "' is no number", null);
    }

    // --- answers -----------------------------------------------------------------------------

    static Answer json(int status, Object value) {
        return new Answer(status, "application/json; charset=UTF-8", Json.write(value), null);
    }

    static Answer noContent() {
        return new Answer(204, null, null, null);
    }

    /** The Bertha API error body: {"error": {"code", "message", "error_subcode"}}. */
    static Answer error(int status, String code, String message, String subcode) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("error_subcode", subcode);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", error);
        return json(status, envelope);
    }

    /** The PumpnGo (JSON:API) error body: {"errors": [{"status", "code", "title"}]}. */
    static Answer apiErrors(int status, String code, String title) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", String.valueOf(status));
        error.put("code", code);
        error.put("title", title);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errors", Arrays.asList(error));
        return new Answer(status, "application/vnd.api+json; charset=UTF-8", Json.write(envelope), null);
    }

    static Answer html(int status, String html) {
        return new Answer(status, "text/html; charset=UTF-8", html, null);
    }

    static Answer text(int status, String text) {
        return new Answer(status, "text/plain; charset=UTF-8", text, null);
    }

    static Answer redirect(String location) {
        return new Answer(302, null, null, location);
    }

    void send(Answer answer) throws IOException {
        if (answer.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        }
        if (answer.location != null) {
            exchange.getResponseHeaders().set("Location", answer.location);
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        byte[] bytes = answer.body == null ? new byte[0] : answer.body.getBytes(StandardCharsets.UTF_8);
        boolean noBody = answer.status == 204 || method.equals("HEAD");
        exchange.sendResponseHeaders(answer.status, noBody ? -1 : bytes.length);
        if (!noBody) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    // --- helpers ------------------------------------------------------------------------------

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** Decodes a query or form value, where '+' stands for a space. */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
