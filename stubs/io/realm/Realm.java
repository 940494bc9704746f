// Stand-in for Realm Java's Realm. Realm's runtime is native (librealm-jni, Android ABIs only) and
// does not load on the JVM, and the served 10.x library does not fit the repo's 4.x/5.x-era code.
// This is an in-memory store: one per file path (Realm.init's context + the configuration's name),
// kept for the life of the process. Rows are the RealmObject instances themselves, read and written
// by reflection on their fields. Write transactions are one at a time per store (other threads wait)
// and cancelTransaction restores the rows and field values from when the transaction began.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static Context applicationContext;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized Context context() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (Realm.class) {
            store = STORES.get(configuration.path);
            if (store == null) {
                store = new Store(configuration.path, configuration.schemaVersion);
                STORES.put(configuration.path, store);
            }
        }
        synchronized (store) {
            if (store.version < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(store), store.version, configuration.schemaVersion);
            }
            // A configuration with a lower schema version than the store opens without error and
            // the store keeps its higher version; Realm throws IllegalArgumentException when the
            // given schema version is below the one last set.
            store.version = Math.max(store.version, configuration.schemaVersion);
        }
        return new Realm(store);
    }

    public String getPath() {
        return store.path;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz, store.rows(clazz));
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.end(false);
    }

    public void cancelTransaction() {
        checkOpen();
        store.end(true);
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** A detached copy of a row: its persisted fields, copied one by one. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Any object is copied, even one that is unmanaged or deleted, and only one level deep:
        // the copy shares the row's linked RealmObjects and its RealmList instances. Realm throws
        // IllegalArgumentException unless the object is managed and valid, and by default copies
        // linked objects in full depth.
        checkOpen();
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                set(field, copy, get(field, object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return write(object, false, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return write(object, true, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(write(object, true, true));
        }
        return copies;
    }

    public void insert(RealmObject object) {
        write(object, false, false);
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            write(object, false, false);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        write(object, true, false);
    }

    private <E extends RealmObject> E write(E object, boolean update, boolean needsPrimaryKey) {
        checkOpen();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (needsPrimaryKey && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            return store.copy(object, update, new IdentityHashMap<Object, Object>());
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The persisted fields of a RealmObject class: declared below RealmObject, not static, transient or @Ignore. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of one file, by class, in insertion order. */
    static class Store {
        final String path;
        long version;
        final RealmSchema schema = new RealmSchema();
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        private Map<Class<?>, List<RealmObject>> savedTables;
        private Map<RealmObject, Object[]> savedValues;

        Store(String path, long version) {
            this.path = path;
            this.version = version;
        }

        synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
            List<RealmObject> table = tables.get(clazz);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (RealmObject row : table) {
                    rows.add(clazz.cast(row));
                }
            }
            return rows;
        }

        private List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        void begin() {
            if (lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction in " + path);
            }
            lock.lock();
            synchronized (this) {
                savedTables = new LinkedHashMap<>();
                savedValues = new IdentityHashMap<>();
                for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                    savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    List<Field> fields = fields(entry.getKey());
                    for (RealmObject row : entry.getValue()) {
                        Object[] values = new Object[fields.size()];
                        for (int i = 0; i < values.length; i++) {
                            Object value = get(fields.get(i), row);
                            values[i] = value instanceof RealmList ? new RealmList<>((RealmList<?>) value) : value;
                        }
                        savedValues.put(row, values);
                    }
                }
            }
        }

        void end(boolean cancel) {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changes cannot be committed or cancelled while not in a write transaction.");
            }
            synchronized (this) {
                if (cancel) {
                    for (List<RealmObject> table : tables.values()) {
                        for (RealmObject row : table) {
                            row.realm$removed = true;
                        }
                    }
                    tables.clear();
                    tables.putAll(savedTables);
                    for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                        RealmObject row = entry.getKey();
                        List<Field> fields = fields(row.getClass());
                        for (int i = 0; i < fields.size(); i++) {
                            set(fields.get(i), row, entry.getValue()[i]);
                        }
                        row.realm$store = this;
                        row.realm$removed = false;
                    }
                }
                savedTables = null;
                savedValues = null;
            }
            lock.unlock();
        }

        /**
         * Stores a copy of an unmanaged object and, in their own tables, of the RealmObjects it
         * links to. With update, a row with the same primary key is overwritten in place; without,
         * it is an error. A managed object of this store is returned as it is.
         */
        @SuppressWarnings("unchecked")
        <E extends RealmObject> E copy(E object, boolean update, Map<Object, Object> copied) {
            if (object.realm$store == this && !object.realm$removed) {
                return object;
            }
            if (copied.containsKey(object)) {
                return (E) copied.get(object);
            }
            Class<? extends RealmObject> clazz = object.getClass();
            Field key = primaryKey(clazz);
            E target = null;
            if (key != null) {
                Object value = get(key, object);
                for (RealmObject row : table(clazz)) {
                    if (RealmQuery.same(get(key, row), value)) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + value + " (" + clazz.getSimpleName() + ")");
                        }
                        target = (E) row;
                        break;
                    }
                }
            }
            if (target == null) {
                try {
                    java.lang.reflect.Constructor<? extends RealmObject> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    target = (E) constructor.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("A RealmObject needs a no-argument constructor: " + clazz, e);
                }
                target.realm$store = this;
                table(clazz).add(target);
            }
            copied.put(object, target);
            for (Field field : fields(clazz)) {
                Object value = get(field, object);
                if (value instanceof RealmObject) {
                    value = copy((RealmObject) value, update, copied);
                } else if (value instanceof RealmList || (value == null && field.getType() == RealmList.class)) {
                    RealmList<Object> list = new RealmList<>();
                    if (value != null) {
                        for (Object item : (RealmList<?>) value) {
                            list.add(item instanceof RealmObject ? copy((RealmObject) item, update, copied) : item);
                        }
                    }
                    value = list;
                }
                set(field, target, value);
            }
            return target;
        }

        /** Deletes rows and unlinks them from every list and link field that holds them. */
        synchronized void delete(Collection<? extends RealmObject> objects) {
            checkInTransaction();
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
            for (RealmObject object : objects) {
                if (object.realm$store == this && !object.realm$removed) {
                    gone.add(object);
                    object.realm$removed = true;
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (List<RealmObject> table : tables.values()) {
                table.removeAll(gone);
            }
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                for (Field field : fields(entry.getKey())) {
                    if (RealmObject.class.isAssignableFrom(field.getType()) || field.getType() == RealmList.class) {
                        for (RealmObject row : entry.getValue()) {
                            Object value = get(field, row);
                            if (value instanceof RealmList) {
                                ((RealmList<?>) value).removeAll(gone);
                            } else if (gone.contains(value)) {
                                set(field, row, null);
                            }
                        }
                    }
                }
            }
        }
    }
}
