// Stand-in for Realm Java's RealmQuery (Realm's runtime is native and does not load on the JVM; see Realm.java).
// Conditions add up (AND) on the query itself, as in Realm. A field name may go through links:
// "values.healthItemId" matches when any linked object matches. Strings compare case-sensitively.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object value);
    }

    private final Class<E> clazz;
    private final List<E> source;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz, List<E> source) {
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        values(clazz, fieldName, null);
        fields.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) {
                return same(v, value);
            }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, final Object value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) {
                return !same(v, value);
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return equalTo(fieldName, null);
    }

    public RealmQuery<E> contains(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) {
                return v instanceof String && value != null && ((String) v).contains(value);
            }
        });
    }

    public RealmQuery<E> in(String fieldName, final Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, new Condition() {
            public boolean matches(Object v) {
                for (Object value : values) {
                    if (same(v, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        values(clazz, fieldName, null);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public long count() {
        return findAll().size();
    }

    /**
     * The results are the rows that matched when this ran and never change afterwards; Realm's
     * RealmResults update themselves after later writes.
     */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E row : source) {
            if (row.isValid() && matches(row)) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            sort(rows, sortField, sortOrder);
        }
        return new RealmResults<>(clazz, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private boolean matches(E row) {
        for (int i = 0; i < conditions.size(); i++) {
            boolean any = false;
            for (Object value : values(clazz, fields.get(i), row)) {
                if (conditions.get(i).matches(value)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The values at a field path of a row (or only checks the path when row is null). */
    static List<Object> values(Class<?> clazz, String path, Object row) {
        List<Object> current = Collections.singletonList(row);
        for (String name : path.split("\\.")) {
            Field field = Realm.field(clazz, name);
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                Object value = object == null ? null : Realm.get(field, object);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else if (object != null) {
                    next.add(value);
                }
            }
            current = next;
            clazz = linkedClass(field);
        }
        return current;
    }

    private static Class<?> linkedClass(Field field) {
        if (field.getType() == RealmList.class) {
            java.lang.reflect.Type type = ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            return (Class<?>) type;
        }
        return field.getType();
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    /** Stable sort on one field; null sorts first in ascending order. */
    static <T> void sort(List<T> rows, final String fieldName, final Sort sortOrder) {
        if (rows.isEmpty()) {
            return;
        }
        final Field field = Realm.field(rows.get(0).getClass(), fieldName);
        Collections.sort(rows, new Comparator<T>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(T x, T y) {
                Object a = Realm.get(field, x);
                Object b = Realm.get(field, y);
                int result;
                if (a == null || b == null) {
                    result = a == null ? (b == null ? 0 : -1) : 1;
                } else if (a instanceof Number && b instanceof Number) {
                    result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                } else {
                    result = ((Comparable) a).compareTo(b);
                }
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
    }
}
