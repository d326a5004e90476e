// Stand-in for the app's backend server, used for tests and local runs.
// Small request/response types and JSON helpers shared by the handlers.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Thrown by handlers to answer with an error status and a {"message": ...} body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One incoming request; baseUrl is "http://" + the Host header, without a trailing slash. */
    record Request(String method, String path, Map<String, String> query, Headers headers,
                   byte[] body, String baseUrl) {

        String header(String name) {
            return headers.getFirst(name);
        }

        String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        /** The body as a JSON object; an empty body counts as {}. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // fall through
            }
            throw new Fail(400, "Invalid JSON body");
        }
    }

    record Response(int status, String contentType, byte[] body, Map<String, String> headers) {
        Response header(String name, String value) {
            Map<String, String> copy = new LinkedHashMap<>(headers);
            copy.put(name, value);
            return new Response(status, contentType, body, copy);
        }
    }

    static Response json(int status, Object value) {
        return bytes(status, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Response message(int status, String message) {
        return json(status, Map.of("message", message));
    }

    static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body, Map.of());
    }

    static Response noContent() {
        return new Response(204, null, new byte[0], Map.of());
    }

    /** The first of the given members that is present as a non-blank string, or null. */
    static String str(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && value.isJsonPrimitive()) {
                String text = value.getAsString().trim();
                if (!text.isEmpty()) return text;
            }
        }
        return null;
    }

    /** The first of the given members that holds a number (or a numeric string), or null. */
    static Integer integer(JsonObject object, String... names) {
        String text = str(object, names);
        if (text == null) return null;
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid number for " + names[0]);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.putIfAbsent(decode(key), decode(value));
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** The token from "Bearer <token>" (or a bare token), or null when the header is absent. */
    static String bearer(String header) {
        if (header == null || header.isBlank()) return null;
        String value = header.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) value = value.substring(7).trim();
        return value.isEmpty() ? null : value;
    }
}
