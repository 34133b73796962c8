/*
 * Stand-in for the app's three backend hosts (api.dealerportal.example, notify.example and
 * faq.dealerportal.example), which cannot be reached here. A small HTTP server on 127.0.0.1 that
 * answers every path WebRequestProcessor calls from an in-memory store, seeded from seed.json
 * beside it (test resources), computing each answer from the request, and serves the pictures the
 * store keeps, as the real hosts serve their media. Tests and the launcher start it in-process and
 * point the app at it with the system property "bigboss.server".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class BackendServer {

    /** The store: the seed's collections, changed in place by the requests that write. */
    public final JsonObject store;
    private final Map<String, BiFunction<JsonObject, Map<String, String>, JsonElement>> routes = new LinkedHashMap<>();
    private HttpServer http;
    private String base;

    public BackendServer() {
        store = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Routes.register(this);
    }

    /** Starts on a free loopback port, sets "bigboss.server" to it and returns the base URL. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("bigboss.server", base);
        return base;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Registers the answer for every path that ends with this suffix. */
    void route(String pathSuffix, BiFunction<JsonObject, Map<String, String>, JsonElement> handler) {
        routes.put(pathSuffix, handler);
    }

    /** The address this server serves the row's picture at, or "" when the row keeps none. */
    String pictureUrl(String tableName, JsonObject row) {
        return row.has("picture") ? base + "/media/" + tableName + "/" + text(row, "id") + ".png" : "";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            media(ex, path);
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        BiFunction<JsonObject, Map<String, String>, JsonElement> handler = null;
        for (Map.Entry<String, BiFunction<JsonObject, Map<String, String>, JsonElement>> e : routes.entrySet()) {
            if (path.endsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        int code;
        String answer;
        if (handler == null) {
            code = 404;
            answer = "{\"status\":\"failure\",\"message\":\"Unknown path " + path + "\"}";
        } else {
            synchronized (store) {
                answer = new Gson().toJson(handler.apply(body, query));
            }
            code = 200;
        }
        send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** GET /media/TABLE/ID.png: the PNG that row ID of that table keeps as base64 under "picture". */
    private void media(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String picture = "";
        if (parts.length == 4 && parts[3].endsWith(".png")) {
            synchronized (store) {
                JsonObject row = store.has(parts[2]) ? find(parts[2], "id", parts[3].substring(0, parts[3].length() - 4)) : null;
                picture = row == null ? "" : text(row, "picture");
            }
        }
        if (picture.isEmpty()) {
            send(ex, 404, "application/json; charset=utf-8",
                    ("{\"status\":\"failure\",\"message\":\"No picture at " + path + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Base64.getDecoder().decode(picture));
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    JsonObject find(String tableName, String field, String value) {
        for (JsonElement row : table(tableName)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows of a table whose field equals the value. */
    JsonArray filter(String tableName, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(tableName)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The next id of a table: one more than the largest numeric value of that field. */
    long nextId(String tableName, String field) {
        long max = 0;
        for (JsonElement row : table(tableName)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field)) {
                max = Math.max(max, Long.parseLong(o.get(field).getAsString().replaceAll("\\D", "0")));
            }
        }
        return max + 1;
    }

    static JsonObject answer(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
