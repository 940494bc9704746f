// Part of the server stand-in (see Server.java): what the app asks for while it starts: the server
// time and the splash screen's prefetches (record editors, sleep / low-glucose options, estimate
// config), served from the "start" section of data.json.
package server;

final class StartRoutes {
    static void register(final Store store) {
        // Config.TIME_GET + "time": the time as plain "yyyy-MM-dd HH:mm:ss"
        Server.base("time", call -> Server.now());
        Server.java("healthdata/getqueryallappeditor.json", call -> store.data("start", "recordEditors"));
        // type 1: sleep quality options, type 2: low blood sugar symptoms
        Server.java("healthdata/getsleepandhypoglycemia.json", call -> {
            int type = call.json().getIntValue("type");
            if (type != 1 && type != 2) {
                throw Server.fail("400", "unknown type " + type);
            }
            return store.data("start", type == 1 ? "sleepQualities" : "hypoglycemiaSymptoms");
        });
        Server.java("healthdata/getestimateconfig.json", call -> store.data("start", "estimateConfig"));
    }
}
