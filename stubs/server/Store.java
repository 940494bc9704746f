// Part of the server stand-in (see Server.java): everything the server holds, in memory. Only JDK
// types cross its surface, so tests read it directly (Server.store()).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<Long, Map<String, Object>> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** Tokens once issued and no longer valid (revoked by a logout or a refresh). */
    private final java.util.Set<String> expired = new java.util.HashSet<>();
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();
    private JSONObject data;
    private long nextId;

    Store() {
        reset();
    }

    /** Forgets everything and reads data.json again. */
    public synchronized void reset() {
        accounts.clear();
        users.clear();
        tokens.clear();
        expired.clear();
        lists.clear();
        values.clear();
        nextId = 1000;
        File file = new File(System.getProperty("health.data", "stubs/server/data.json"));
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** A copy of data.json's section.key (a list, object or value), or null. */
    public synchronized Object data(String section, String key) {
        JSONObject part = data.getJSONObject(section);
        Object value = part == null ? null : part.get(key);
        return value == null ? null : JSON.parse(JSON.toJSONString(value));
    }

    /** The account signed in as login (e.g. a phone number), or null. */
    public synchronized Map<String, Object> account(String login) {
        return accounts.get(login);
    }

    /** A new account under login with a new user id ("id") and an empty user profile. */
    public synchronized Map<String, Object> addAccount(String login, Map<String, Object> fields) {
        Map<String, Object> account = new LinkedHashMap<>(fields);
        long id = nextId();
        account.put("id", id);
        account.put("login", login);
        accounts.put(login, account);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        users.put(id, user);
        return account;
    }

    /** The user's profile, or null. */
    public synchronized Map<String, Object> user(long id) {
        return users.get(id);
    }

    /** A new access token for userId (0: anonymous). */
    public synchronized String issueToken(long userId) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, userId);
        return token;
    }

    /** The user a token belongs to (0 when anonymous), or null for an unknown token. */
    public synchronized Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void revoke(String token) {
        if (tokens.remove(token) != null) {
            expired.add(token);
        }
    }

    /** Whether token was issued and then revoked (the app's login has expired). */
    public synchronized boolean expired(String token) {
        return expired.contains(token);
    }

    /** The user's list called name (created empty on first use); safe to change from any thread. */
    public synchronized List<Map<String, Object>> list(long userId, String name) {
        String key = userId + "/" + name;
        List<Map<String, Object>> list = lists.get(key);
        if (list == null) {
            lists.put(key, list = Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        }
        return list;
    }

    /** A free value under key (e.g. "sms/<phone>" for a verification code), or null. */
    public synchronized Object value(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** A copy of a shared list, taken under its lock, to read while other requests write it. */
    static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The first entry whose key holds the number value, or null. */
    static Map<String, Object> find(List<Map<String, Object>> list, String key, long value) {
        for (Map<String, Object> item : snapshot(list)) {
            Object v = item.get(key);
            if (v instanceof Number && ((Number) v).longValue() == value) {
                return item;
            }
        }
        return null;
    }
}
