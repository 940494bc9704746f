// Part of the server stand-in (see Server.java): the endpoints of the legacy part's jobs.
package server;

final class LegacyRoutes {
    static void register(Store store) {
    }
}
