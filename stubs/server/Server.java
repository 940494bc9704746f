// Stand-in for the app's servers (COMMON, SAAS, JAVA, BASE, IM, event, upgrade config), which can't
// be had: a small HTTP server on a free loopback port that keeps what the app sends (Store) and
// answers from what it holds, in the envelopes the app's response classes parse.
//
// Each <Area>Routes.register() adds its endpoints with calls like
//     Server.java("healthdata/getestimateconfig.json", call -> store.data("start", "estimateConfig"));
//     Server.saas("member/user_base_info/", call -> store.user(call.requireUser()));   // '/' at the end: prefix
// A handler returns the reply's data (wrapped in its family's success envelope), throws
// Server.fail(code, message) for the family's error envelope, or returns Server.raw(status, body)
// (Server.file(type, bytes) for a file).
// The path is what the app puts after the family's prefix (Config.JAVA_URL, SAAS_URL, ...). Lists
// only a server would fill go in the routes' own section of stubs/server/data.json, read with
// Server.store().data("<section>", "<key>").
// Tests: the server starts before the Application of every Robolectric test and its store is reset
// (src/test/java/com/cyrovo/health/testing/ServerPlugin); read what it holds with Server.store().
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    public static final String JAVA = "java", SAAS = "saas", COMMON = "common", BASE = "base",
            IM = "im", EVENT = "event", UPDATE_CONFIG = "update-config";

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply sent as it is: its status, content type and bytes. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A failure the family's error envelope carries (code and message). */
    public static final class Failure extends Exception {
        public final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Map<String, Handler>> ROUTES = new HashMap<>();
    private static final Store STORE = new Store();
    private static HttpServer sServer;
    private static String sUrl;

    private Server() {
    }

    /**
     * Starts the server once (later calls return its URL) and points the app at it through the
     * system property health.server, which com.cyrovo.core.Config reads when it loads.
     */
    public static synchronized String start() {
        if (sServer == null) {
            try {
                sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            sServer.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "server");
                t.setDaemon(true);
                return t;
            }));
            sServer.createContext("/", Server::serve);
            // started from a daemon thread, so its dispatcher thread is a daemon too and never
            // keeps the JVM alive
            Thread starter = new Thread(sServer::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sUrl = "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
            registerAll();
        }
        System.setProperty("health.server", sUrl);
        return sUrl;
    }

    public static String url() {
        return sUrl;
    }

    public static Store store() {
        return STORE;
    }

    private static void registerAll() {
        StartRoutes.register(STORE);
        AccountRoutes.register(STORE);
        ShellRoutes.register(STORE);
        RecordsRoutes.register(STORE);
        VipRoutes.register(STORE);
        ChildcareRoutes.register(STORE);
        WebRoutes.register(STORE);
        FamilyDoctorRoutes.register(STORE);
        DiscoveryRoutes.register(STORE);
        MineRoutes.register(STORE);
        ImRoutes.register(STORE);
        DataRoutes.register(STORE);
        LegacyRoutes.register(STORE);
    }

    public static void java(String path, Handler handler) {
        route(JAVA, path, handler);
    }

    public static void saas(String path, Handler handler) {
        route(SAAS, path, handler);
    }

    public static void common(String path, Handler handler) {
        route(COMMON, path, handler);
    }

    public static void base(String path, Handler handler) {
        route(BASE, path, handler);
    }

    /**
     * A path ending in '/' also answers every longer path under it (Call.tail holds the rest).
     */
    public static synchronized void route(String family, String path, Handler handler) {
        Map<String, Handler> routes = ROUTES.get(family);
        if (routes == null) {
            ROUTES.put(family, routes = new HashMap<>());
        }
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("route registered twice: " + family + "/" + path);
        }
    }

    public static Failure fail(String code, String message) {
        return new Failure(code, message);
    }

    /** A text reply (JSON or HTML when it reads as such). */
    public static Raw raw(int status, String body) {
        String text = body == null ? "" : body;
        return new Raw(status, text.startsWith("{") || text.startsWith("[") ? "application/json; charset=utf-8"
                : text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A file's bytes, sent with their content type. */
    public static Raw file(String type, byte[] bytes) {
        return new Raw(200, type, bytes);
    }

    /** The handler that answers family/path (tail[0]: what follows a prefix route), or null. */
    static synchronized Handler find(String family, String path, String[] tail) {
        Map<String, Handler> routes = ROUTES.get(family);
        if (routes == null) {
            return null;
        }
        Handler handler = routes.get(path);
        tail[0] = "";
        String best = null;
        if (handler == null) {
            for (String route : routes.keySet()) {
                if (route.endsWith("/") && path.startsWith(route) && (best == null || route.length() > best.length())) {
                    best = route;
                }
            }
            if (best != null) {
                handler = routes.get(best);
                tail[0] = path.substring(best.length());
            }
        }
        return handler;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int slash = full.indexOf('/');
        String family = slash < 0 ? full : full.substring(0, slash);
        String path = slash < 0 ? "" : full.substring(slash + 1);
        String[] tail = new String[1];
        Handler handler = find(family, path, tail);
        Raw reply;
        try {
            if (handler == null) {
                throw new Failure("404", "no route: " + full);
            }
            Call call = new Call(family, exchange.getRequestMethod(), path, tail[0],
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), read(exchange.getRequestBody()));
            Object result = handler.handle(call);
            reply = result instanceof Raw ? (Raw) result : raw(200, envelope(family, true, null, null, result));
        } catch (Failure f) {
            // a refusal comes in the error envelope its family's requests parse; a page or a
            // file gets the message as text
            boolean enveloped = handler != null && (JAVA.equals(family) || SAAS.equals(family) || COMMON.equals(family) || BASE.equals(family));
            reply = enveloped ? raw(200, envelope(family, false, f.code, f.getMessage(), null))
                    : raw(handler == null ? 404 : 400, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = raw(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /**
     * JAVA and COMMON: {"success","code","msg","data"}; SAAS: {"success","errCode","message","data"};
     * a BASE failure: the old API's {"Success","Code","Msg"} (its replies are that envelope's Data
     * part); other families send the data itself (a String as text, anything else as JSON).
     */
    static String envelope(String family, boolean success, String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (BASE.equals(family) && !success) {
            reply.put("Success", false);
            reply.put("Code", code);
            reply.put("Msg", message);
            return JSON.toJSONString(reply);
        }
        reply.put("success", success);
        if (SAAS.equals(family)) {
            reply.put("errCode", success ? "" : code);
            reply.put("message", success ? "" : message);
        } else if (JAVA.equals(family) || COMMON.equals(family)) {
            reply.put("code", success ? "0" : code);
            reply.put("msg", success ? "" : message);
        } else {
            return data instanceof String ? (String) data : JSON.toJSONString(data);
        }
        reply.put("data", data);
        return JSON.toJSONString(reply);
    }

    /** Every value of each key, in the order sent (a key may repeat, e.g. uids[]=1&uids[]=2). */
    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (!key.isEmpty()) {
                    key = URLDecoder.decode(key, "UTF-8");
                    if (!query.containsKey(key)) {
                        query.put(key, new ArrayList<String>());
                    }
                    query.get(key).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** The parsed JSON body, or null. */
    static Object parse(String text) {
        String t = text == null ? "" : text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JSON.parse(t);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    static JSONObject object(Object o) {
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    /** The server's time, as the app's servers write it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A whole number sent as text, 0 when there is none. */
    static long number(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
