// Stand-in for Realm Java's RealmResults (Realm's runtime is native and does not load on the JVM; see Realm.java).
// The rows found when the query ran; rows deleted through these results leave them.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, new ArrayList<>(rows));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmQuery.values(clazz, fieldName, null);
        List<E> sorted = new ArrayList<>(rows);
        RealmQuery.sort(sorted, fieldName, sortOrder);
        return new RealmResults<>(clazz, sorted);
    }

    /** Returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        rows.get(0).realm$store.delete(rows);
        rows.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        rows.get(location).deleteFromRealm();
        rows.remove(location);
    }
}
