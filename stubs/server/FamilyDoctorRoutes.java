// Part of the server stand-in (see Server.java): the endpoints of the family doctor part's jobs.
package server;

final class FamilyDoctorRoutes {
    static void register(Store store) {
    }
}
