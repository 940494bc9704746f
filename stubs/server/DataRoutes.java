// Part of the server stand-in (see Server.java): the endpoints of the data part's jobs.
package server;

final class DataRoutes {
    static void register(Store store) {
    }
}
