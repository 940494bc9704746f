// Stand-in for Realm Java's RealmList (Realm's runtime is native and does not load on the JVM; see Realm.java).
// A plain list: Realm.copyToRealm stores its RealmObject elements in their own tables.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }
}
