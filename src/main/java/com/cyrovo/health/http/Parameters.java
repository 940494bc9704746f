package com.cyrovo.health.http;

import android.net.Uri;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Builds a query string that allows repeated keys.
 */
public class Parameters {
    /**
     * An identity map keyed by fresh String instances keeps one entry per set call, even for equal
     * keys.
     */
    Map<String, String> mParameters = new IdentityHashMap<>();

    public Parameters set(String key, String value) {
        // a new key instance so the identity map keeps repeated keys
        String newKey = new String(key);
        mParameters.put(newKey, value);
        return this;
    }

    public Parameters set(String key, boolean value) {
        set(key, value ? "true" : "false");
        return this;
    }

    public Parameters set(String key, int value) {
        set(key, String.valueOf(value));
        return this;
    }

    /**
     * Values {1, 2} under "id" give two entries, "id=1" and "id=2".
     */
    public Parameters set(String key, int[] values) {
        for (int uid : values) {
            set(key, String.valueOf(uid));
        }
        return this;
    }

    /**
     * Entries are joined with '&', each value URL-encoded. The order is not defined, because
     * IdentityHashMap iteration order is unspecified.
     */
    public String build() {
        String parameters = new String();
        for (Map.Entry<String, String> entry : mParameters.entrySet()) {
            if (!parameters.isEmpty()) {
                parameters = parameters + "&";
            }
            parameters = parameters + entry.getKey() + "=" + Uri.encode(entry.getValue());
        }
        return parameters;
    }
}
