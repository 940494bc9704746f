// Part of the server stand-in (see Server.java): the data endpoints.
package server;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataRoutes {
    /** The bucket PutMonitor uploads the zipped logs to; the OSS client puts it first in the path. */
    static final String LOG_BUCKET = "thjk-app-log";

    static void register(final Store store) {
        // Tracking events: a JSON array of events posted to the environment's event URL
        // (Config.*_EVENT_API_URL). Each is kept with its environment in the list "events" (user 0);
        // "flag":1 tells EventLoader the batch is stored.
        for (final String env : new String[]{"dev", "sit", "qa", "uat", "pe"}) {
            Server.route(Server.EVENT, env + "/", call -> {
                if (!(call.body instanceof JSONArray)) {
                    return Server.raw(400, "{\"flag\":0}");
                }
                List<Map<String, Object>> events = store.list(0, "events");
                for (Object event : (JSONArray) call.body) {
                    Map<String, Object> kept = new LinkedHashMap<>(Server.object(event));
                    kept.put("env", env);
                    events.add(kept);
                }
                return Server.raw(200, "{\"flag\":1}");
            });
        }
        // Log upload: the OSS PutObject of a zipped log, kept in the list "logs" (user 0) with its
        // object name, size and body (as text: Call holds no raw bytes).
        Server.route(LOG_BUCKET, "android/", call -> {
            if (!"PUT".equals(call.method)) {
                return Server.raw(405, "");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("object", call.path);
            log.put("size", call.header("Content-Length"));
            log.put("body", call.text);
            store.list(0, "logs").add(log);
            return Server.raw(200, "");
        });
    }
}
