// Part of the server stand-in (see Server.java): the endpoints of the discovery part's jobs.
package server;

final class DiscoveryRoutes {
    static void register(Store store) {
    }
}
