package com.cyrovo.http;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sends an identical request (same path, parameters and body) only once while it is in flight:
 * later callers join it and all get its reply.
 */
public class HttpLinkLimiter {
    private static final Map<String, List<IHttpListener>> sInFlight = new HashMap<>();

    /**
     * Adds listener to the request; true when the same request was already in flight, so it must
     * not be sent again.
     */
    static synchronized boolean join(String key, Object content, IHttpListener listener) {
        String id = id(key, content);
        List<IHttpListener> listeners = sInFlight.get(id);
        if (listeners != null) {
            listeners.add(listener);
            return true;
        }
        listeners = new ArrayList<>();
        listeners.add(listener);
        sInFlight.put(id, listeners);
        return false;
    }

    /**
     * Ends the request: returns everyone waiting for its reply, or null when it was not limited.
     */
    public static synchronized List<IHttpListener> getListeners(String key, Object content) {
        return sInFlight.remove(id(key, content));
    }

    /**
     * Drops the requests whose path, parameters or body contain urlPart ("" drops all), as their
     * cancelled calls give no reply; the others keep their waiting listeners.
     */
    static synchronized void clear(String urlPart) {
        Iterator<String> ids = sInFlight.keySet().iterator();
        while (ids.hasNext()) {
            if (ids.next().contains(urlPart)) {
                ids.remove();
            }
        }
    }

    private static String id(String key, Object content) {
        if (content == null || content instanceof String) {
            return key + "|" + content;
        }
        try {
            return key + "|" + JSON.toJSONString(content);
        } catch (Exception e) {
            return key + "|" + content;
        }
    }
}
