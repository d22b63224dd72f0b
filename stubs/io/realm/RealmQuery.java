// Stand-in for io.realm.RealmQuery (realm-android ships no JVM natives): filters the rows of the
// in-memory store (or of a RealmList) by their fields. As in Realm, conditions in a row are ANDed
// and or() starts a new alternative, so a.b.or().c means (a AND b) OR c; numbers are compared by
// value whatever their boxed type; results keep insertion order unless sorted.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<E> source;
    /** Alternatives joined by or(), each a list of conditions joined by AND. */
    private final List<List<Condition>> alternatives = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    /**
     * Rows of clazz in the store, or the elements of source when it is given (clazz may then be
     * null).
     */
    RealmQuery(Class<E> clazz, List<E> source) {
        this.clazz = clazz;
        this.source = source;
        alternatives.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, v -> v instanceof Number && compareNumbers((Number) v, value) < 0);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        if (clazz != null) {
            Realm.field(clazz, fieldName);
        }
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (E row : source != null ? new ArrayList<>(source) : Realm.rows(clazz)) {
                if (row != null && matches(row)) {
                    rows.add(row);
                }
            }
            if (sortField != null) {
                // A stable sort: equal values keep their insertion order. Nulls come first when
                // ascending, as in Realm.
                Comparator<E> comparator = (a, b) -> compareValues(value(a, sortField), value(b, sortField));
                Collections.sort(rows, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
            }
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return findAll().first(null);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        // Like Realm, a field the model does not store is an error (checked per row for lists).
        if (clazz != null) {
            Realm.field(clazz, fieldName);
        }
        alternatives.get(alternatives.size() - 1).add(new Condition(fieldName, test));
        return this;
    }

    private boolean matches(E row) {
        for (List<Condition> conditions : alternatives) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.test.test(value(row, condition.fieldName))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static Object value(Object row, String fieldName) {
        Field field = Realm.field(row.getClass(), fieldName);
        return Realm.read(row, field);
    }

    /** A null value matches only a null field, as equalTo(field, null) does in Realm. */
    private static boolean sameNumber(Object fieldValue, Number value) {
        if (value == null || fieldValue == null) {
            return value == fieldValue;
        }
        return fieldValue instanceof Number && compareNumbers((Number) fieldValue, value) == 0;
    }

    /** The app queries and sorts whole-number fields only. */
    private static int compareNumbers(Number a, Number b) {
        return Long.compare(a.longValue(), b.longValue());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    private static class Condition {
        final String fieldName;
        final Predicate<Object> test;

        Condition(String fieldName, Predicate<Object> test) {
            this.fieldName = fieldName;
            this.test = test;
        }
    }
}
