package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its path, headers, query, and body (a form or a JSON object), with the caller's
 * user looked up in the store.
 */
public final class Call {
    public final String method;
    public final String path;
    /** The server's own address, ending with "/". */
    public final String baseUrl;
    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final JsonObject json;

    Call(HttpExchange exchange, Store store, String baseUrl) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.baseUrl = baseUrl;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath().substring(1);
        parsePairs(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (type != null && type.contains("json") && !body.isBlank()) {
            JsonElement parsed = JsonParser.parseString(body);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } else {
            json = new JsonObject();
            if (type != null && type.contains("form")) {
                parsePairs(body);
            }
        }
    }

    private void parsePairs(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body (empty when the request sent none). */
    public JsonObject json() {
        return json;
    }

    /** A parameter from the query, the form or the JSON body; null when absent or null. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return value;
    }

    public String require(String name, String message) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(message);
        }
        return value.trim();
    }

    public long longParam(String name, long fallback) throws ApiException {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException("参数 " + name + " 不是数字");
        }
    }

    /** The token of the authorization header, with or without "Bearer ". */
    public String token() {
        String auth = header("authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7);
        }
        return auth == null || auth.trim().isEmpty() ? null : auth.trim();
    }

    /**
     * The caller: by the authorization header, else by a "token" parameter, else by a "userId"
     * parameter. Refuses with code 401 when none names a user.
     */
    public Store.User user() throws ApiException {
        Store.User user = optionalUser();
        if (user == null) {
            throw new ApiException(401, "请先登录");
        }
        return user;
    }

    public Store.User optionalUser() {
        Store.User user = store.userByToken(token());
        if (user == null) {
            user = store.userByToken(param("token"));
        }
        if (user == null) {
            user = store.userById(param("userId"));
        }
        return user;
    }
}
