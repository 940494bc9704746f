// Part of the server stand-in (see Server.java): the endpoints of the childcare part's jobs.
package server;

final class ChildcareRoutes {
    static void register(Store store) {
    }
}
