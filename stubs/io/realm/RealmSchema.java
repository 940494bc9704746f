// Stand-in for Realm Java's RealmSchema (Realm's runtime is native and does not load on the JVM; see Realm.java).
// The in-memory store reads fields from the Java classes, so the schema only records the fields a
// migration adds, and refuses a field added twice, as Realm does.
package io.realm;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = create(className);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }

    public static class RealmObjectSchema {
        private final Set<String> fields = new LinkedHashSet<>();

        public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
            if (!fields.add(fieldName)) {
                throw new IllegalArgumentException("Field already exists: " + fieldName);
            }
            return this;
        }
    }
}
