// Stand-in for the app's backend (ContentApi.HOST, HOST2, HOST3 and HOST_IMAGE): one small HTTP
// server on 127.0.0.1 that keeps its state in memory and answers in the shape of the app's entity
// classes, {"error":0,"msg":...,"result":...}; error 2 means "not logged in".
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** One endpoint: computes the result from the request and the state, or throws Fail. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An answer with an error code other than 0. */
    public static class Fail extends Exception {
        final int error;

        public Fail(int error, String msg) {
            super(msg);
            this.error = error;
        }
    }

    /** One request: path, headers, JSON or form fields, and uploaded files. */
    public static class Call {
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final JSONObject body = new JSONObject();
        public final List<byte[]> files = new ArrayList<>();
        final Backend backend;

        Call(Backend backend, String path) {
            this.backend = backend;
            this.path = path;
        }

        public String str(String key) {
            String value = body.getString(key);
            return value == null ? "" : value;
        }

        public int num(String key) {
            String value = str(key);
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }

        /** The logged-in user's id, from the token header; error 2 when the token is unknown. */
        public int user() throws Fail {
            String token = headers.get("authoriz");
            if (token == null && headers.containsKey("authorization")) {
                token = headers.get("authorization").replace("Bearer ", "");
            }
            Integer id = token == null ? null : backend.sessions.get(token);
            if (id == null) {
                throw new Fail(2, "登录已失效");
            }
            return id;
        }
    }

    private static HttpServer server;
    private static volatile Backend current;
    private static String base;
    static String objectStore;

    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, byte[]> blobs = new HashMap<>();
    public final JSONObject data;
    public final Accounts accounts;
    public final Contacts contacts;
    public final Market market;
    public final Mine mine;
    public final Circle circle;
    public final Shop shop;
    public final ShopStats shopStats;
    public final Debts debts;

    public Backend() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accounts = new Accounts(this);
        contacts = new Contacts(this);
        market = new Market(this);
        mine = new Mine(this);
        circle = new Circle(this);
        shop = new Shop(this);
        shopStats = new ShopStats(this);
        debts = new Debts(this);
    }

    /** Keeps an uploaded file; answers its path, which GET then serves. */
    public String store(byte[] content) {
        String path = "/uploads/" + (blobs.size() + 1) + ".jpg";
        blobs.put(path, content);
        return path;
    }

    /** The running backend; its state is what the app sees. */
    public static Backend get() {
        return current;
    }

    /** Starts the server once, on a free loopback port, and points the app's host settings at it. */
    public static synchronized Backend start() throws IOException {
        if (server == null) {
            current = new Backend();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Backend::serve);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            objectStore = "http://127.0.0.1:" + ObjectStore.start();
        }
        for (String host : new String[]{"HOST", "HOST2", "HOST3", "HOST_IMAGE", "WX_API", "VOD"}) {
            System.setProperty("fiveseasons." + host, base);
        }
        return current;
    }

    /** Forgets all state. */
    public static synchronized Backend reset() {
        current = new Backend();
        return current;
    }

    public static String url(String path) {
        return base + path;
    }

    static Object ok(Object result) {
        JSONObject answer = new JSONObject();
        answer.put("error", 0);
        answer.put("msg", "成功");
        answer.put("result", result);
        return answer;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Backend backend = current;
        Call call = new Call(backend, exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(call.body, query);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.read(call, raw, type);
        } else if (raw.length > 0 && raw[0] == '{') {
            call.body.putAll(JSON.parseObject(new String(raw, StandardCharsets.UTF_8)));
        } else if (raw.length > 0) {
            readForm(call.body, new String(raw, StandardCharsets.UTF_8));
        }
        Object answer;
        int status = 200;
        synchronized (Backend.class) {
            Route route = backend.routes.get(call.path);
            if (route == null && backend.blobs.containsKey(call.path)) {
                answer = backend.blobs.get(call.path);
            } else if (route == null) {
                status = 404;
                answer = "no such path";
            } else {
                try {
                    answer = route.handle(call);
                } catch (Fail fail) {
                    JSONObject error = new JSONObject();
                    error.put("error", fail.error);
                    error.put("msg", fail.getMessage());
                    answer = error;
                } catch (Exception e) {
                    status = 500;
                    answer = String.valueOf(e);
                }
            }
        }
        System.out.println("backend: " + call.path + " " + call.body + " -> " + status);
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void readForm(JSONObject into, String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
