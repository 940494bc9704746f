package com.cyrovo.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A query string in the order the keys were set; a key may repeat. Values are URL-encoded; further
 * "&k=v" pairs go on through builder().
 */
public class Parameters {
    private final List<String> mPairs = new ArrayList<>();

    public Parameters set(String key, String value) {
        mPairs.add(key + "=" + Uri.encode(value));
        return this;
    }

    public Parameters set(String key, int value) {
        return set(key, String.valueOf(value));
    }

    public Parameters set(String key, long value) {
        return set(key, String.valueOf(value));
    }

    public Parameters set(String key, boolean value) {
        return set(key, String.valueOf(value));
    }

    /**
     * One "key=value" pair per element (e.g. uids[]=1&uids[]=2); nothing for a null or empty array.
     */
    public Parameters set(String key, int[] values) {
        if (values != null) {
            for (int value : values) {
                set(key, value);
            }
        }
        return this;
    }

    /**
     * "k1=v1&k2=v2", or "" when nothing was set.
     */
    public String build() {
        return builder().toString();
    }

    public StringBuilder builder() {
        StringBuilder query = new StringBuilder();
        for (String pair : mPairs) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(pair);
        }
        return query;
    }
}
