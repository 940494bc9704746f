// Part of the server stand-in (see Server.java): the endpoints of the account part's jobs.
package server;

final class AccountRoutes {
    static void register(Store store) {
    }
}
