// Stand-in for Realm Java's DynamicRealm (Realm's runtime is native and does not load on the JVM; see Realm.java).
// Handed to a RealmMigration when a store is opened with a higher schema version than it has.
package io.realm;

public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
