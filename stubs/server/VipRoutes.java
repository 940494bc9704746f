// Part of the server stand-in (see Server.java): the endpoints of the vip part's jobs.
package server;

final class VipRoutes {
    static void register(Store store) {
    }
}
