// Part of the server stand-in (see Server.java): one request as a route handler sees it.
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    /** The family (java, saas, common, base, ...), the HTTP method and the path after the family. */
    public final String family, method, path;
    /** For a prefix route ("a/b/"), what follows the prefix; "" for an exact route. */
    public final String tail;
    /** The decoded query parameters; of a repeated key, its last value (qs gives them all). */
    public final Map<String, String> query;
    private final Map<String, List<String>> values;
    /** The body as sent, and as text. */
    public final byte[] bytes;
    public final String text;
    /** The parsed JSON body (JSONObject or JSONArray), or null; for JAVA, the RequestObject's data. */
    public final Object body;
    /** For JAVA, the RequestObject's app_env. */
    public final String env;
    private final Headers headers;

    /** A request with a text body (e.g. one route asking another). */
    Call(String family, String method, String path, String tail, Map<String, List<String>> values, Headers headers, String text) {
        this(family, method, path, tail, values, headers, text.getBytes(StandardCharsets.UTF_8));
    }

    Call(String family, String method, String path, String tail, Map<String, List<String>> values, Headers headers, byte[] bytes) {
        this.family = family;
        this.method = method;
        this.path = path;
        this.tail = tail;
        this.values = values;
        this.query = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            query.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
        }
        this.headers = headers;
        this.bytes = bytes;
        this.text = new String(bytes, StandardCharsets.UTF_8);
        Object parsed = Server.parse(text);
        if (Server.JAVA.equals(family) && parsed instanceof JSONObject) {
            body = ((JSONObject) parsed).get("data");
            env = ((JSONObject) parsed).getString("app_env");
        } else {
            body = parsed;
            env = null;
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String q(String name) {
        return query.get(name);
    }

    /** Every value sent under name, in order (none: an empty list). */
    public List<String> qs(String name) {
        List<String> all = values.get(name);
        return all == null ? Collections.<String>emptyList() : all;
    }

    /** The body as an object (an empty one when it is none). */
    public JSONObject json() {
        return Server.object(body);
    }

    /** The access token the app sends with every request (anonymous or a user's). */
    public String token() {
        return header("accessToken");
    }

    /**
     * The logged-in user's id, or null (no token, unknown token, or an anonymous one). The older
     * screens' requests carry no access token: their user is the one their openID names (the
     * login's refresh token, AccountRoutes' "refresh/<token>").
     */
    public Long user() {
        Long id = token() != null ? Server.store().userOf(token()) : (Long) Server.store().value("refresh/" + header("openID"));
        return id == null || id == 0 ? null : id;
    }

    /**
     * The logged-in user's id; else the family's error envelope: for a revoked token, the code the
     * app refreshes its login on (SAAS AUTH0101, else T1002), otherwise "401".
     */
    public long requireUser() throws Server.Failure {
        Long id = user();
        if (id == null && Server.store().expired(token())) {
            throw Server.fail(Server.SAAS.equals(family) ? "AUTH0101" : "T1002", "登录已过期");
        }
        if (id == null) {
            throw Server.fail("401", "请先登录");
        }
        return id;
    }
}
