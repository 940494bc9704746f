// Part of the server stand-in (see Server.java): the endpoints of the records part's jobs.
package server;

final class RecordsRoutes {
    static void register(Store store) {
    }
}
