/*
 * Splits what follows a URL's first '?' on '&' into name/value entries; a later duplicate name
 * overwrites the earlier one, and null or '?'-less input gives an empty map.
 */
package com.cyrovo.core;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * The query parameters of url, values left encoded. "a://b?url=x&t=1" gives {url=x, t=1}.
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return map;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            // A pair such as "=x" fails this test and is stored whole as the name "=x" with the
            // value "".
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                map.put(pair, "");
            }
        }
        return map;
    }
}
