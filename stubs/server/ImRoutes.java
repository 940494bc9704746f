// Part of the server stand-in (see Server.java): the endpoints of the im part's jobs.
package server;

final class ImRoutes {
    static void register(Store store) {
    }
}
