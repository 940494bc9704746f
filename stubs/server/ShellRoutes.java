// Part of the server stand-in (see Server.java): the endpoints of the shell part's jobs.
package server;

final class ShellRoutes {
    static void register(Store store) {
    }
}
