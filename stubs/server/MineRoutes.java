// Part of the server stand-in (see Server.java): the endpoints of the mine part's jobs.
package server;

final class MineRoutes {
    static void register(Store store) {
    }
}
