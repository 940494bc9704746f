// Stand-in for Realm Java's RealmMigration (Realm's runtime is native and does not load on the JVM; see Realm.java).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
