// Stand-in for the servers the app talks to: the scenic-area server (URL calls under /api/ and the
// shop calls *.do under /shop/), the robot server (/shop/service.csw), the app's version-check server
// (/version/check) and WeChat's OAuth server (/sns/oauth2/access_token, /sns/userinfo).
// One small local HTTP server (JDK HttpServer on 127.0.0.1) that answers every call from the data
// files in stubs/resources/standin/ and serves the images, audio and pages that data names (/static/...,
// relative shop images under /shop/...). Comments, WeChat codes/tokens and logged-in users live in
// memory for as long as the server runs.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each port maps to one running instance in RUNNING: start reuses it and stop removes it before
 * halting the HTTP server and its daemon threads. Every request goes through dispatch, which
 * routes by path prefix to the scenic, shop, version or WeChat handler and writes the answer as
 * JSON. A null answer gives a 404 JSON body, and a thrown exception gives a 500 with the exception
 * text. Any other path goes to StaticFiles.
 */
public class StandInServer {
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Address of this server, e.g. http://127.0.0.1:18080 (for URLs the server makes itself). */
    final String base;
    private final int port;
    private final HttpServer server;
    private final ExecutorService executor;
    private final ScenicApi scenic;
    private final ShopApi shop;
    private final WeChatApi wechat;
    private final StaticFiles files;
    private final JsonArray versions;

    private StandInServer(int port) throws IOException {
        this.port = port;
        base = "http://127.0.0.1:" + port;
        scenic = new ScenicApi(this);
        shop = new ShopApi(this);
        wechat = new WeChatApi();
        versions = load("version.json").getAsJsonArray();
        files = new StaticFiles();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running on that port. */
    public static synchronized StandInServer start(int port) {
        StandInServer running = RUNNING.get(port);
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, running);
        }
        return running;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            RUNNING.remove(port);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
        new CountDownLatch(1).await();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            Map<String, String> form = params(ex);
            Object answer;
            if (path.startsWith("/api/")) {
                answer = scenic.answer(segments(path.substring(5)));
            } else if (path.startsWith("/shop/") && (path.endsWith(".do") || path.endsWith(".csw"))) {
                answer = shop.answer(path.substring(6), form);
            } else if (path.equals("/version/check")) {
                answer = version(form);
            } else if (path.startsWith("/sns/")) {
                answer = wechat.answer(path.substring(5), form);
            } else {
                StaticFiles.File file = files.get(URLDecoder.decode(path, "UTF-8"));
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type, file.body);
                }
                return;
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"success\":false,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = obj("success", false, "message", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** versionURL: the newest version in the data; update = posted VersionCode is older. */
    private JsonObject version(Map<String, String> form) {
        int sent = Integer.parseInt(form.get("VersionCode").trim());
        JsonObject newest = null;
        for (JsonElement v : versions) {
            if (newest == null || v.getAsJsonObject().get("VersionCode").getAsInt() > newest.get("VersionCode").getAsInt()) {
                newest = v.getAsJsonObject();
            }
        }
        return obj("success", true, "update", sent < newest.get("VersionCode").getAsInt(), "data", newest);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string and url-encoded form body together (the body wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        decodeInto(map, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            decodeInto(map, new String(body, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void decodeInto(Map<String, String> map, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String[] segments(String rawPath) throws IOException {
        String[] parts = rawPath.split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], "UTF-8");
        }
        return parts;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    /** Reads a data file from the class path (stubs/resources/standin/). */
    static JsonElement load(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Builds a JSON object from key/value pairs (values: JsonElement, String, Number, Boolean). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            JsonElement e;
            if (v instanceof JsonElement) {
                e = (JsonElement) v;
            } else if (v instanceof Number) {
                e = new JsonPrimitive((Number) v);
            } else if (v instanceof Boolean) {
                e = new JsonPrimitive((Boolean) v);
            } else {
                e = new JsonPrimitive(String.valueOf(v));
            }
            o.add((String) keyValues[i], e);
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The entry of a list whose "id" is the given id (as text), or null. */
    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page (1-based) of the items, in the shape the app's list screens read: [{"count","list"}]. */
    static JsonArray paged(Iterable<JsonElement> items, int page, int pageSize) {
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonElement e : items) {
            if (count >= (page - 1) * pageSize && count < page * pageSize) {
                list.add(e);
            }
            count++;
        }
        JsonArray result = new JsonArray();
        result.add(obj("count", count, "list", list));
        return result;
    }

    ScenicApi scenic() {
        return scenic;
    }
}
