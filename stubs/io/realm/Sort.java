// Stand-in for Realm Java's Sort (Realm's runtime is native and does not load on the JVM; see Realm.java).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
