// Stand-in for Realm Java's RealmObject (Realm's runtime is native and does not load on the JVM; see Realm.java).
// A managed object is the instance kept in the in-memory store; setters on it change the stored row.
package io.realm;

public abstract class RealmObject {
    transient Realm.Store realm$store;
    transient boolean realm$removed;

    public final boolean isManaged() {
        return realm$store != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return !realm$removed;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$removed) {
            throw new IllegalStateException("Object is no longer valid to operate on.");
        }
        realm$store.delete(java.util.Collections.singletonList(this));
    }
}
