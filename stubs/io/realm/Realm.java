// Stand-in for io.realm.Realm: realm-android ships no JVM natives, so this is an in-memory store,
// one per process, shared by every Realm instance on every thread. Its rows are the model
// instances themselves, kept per class in insertion order and matched on upsert by the field
// carrying @PrimaryKey; fields are read by reflection (static, transient and @Ignore fields are not
// stored).
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Realm {

    /** Guards the tables below; every read and write of the store holds it. */
    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static final Set<RealmObject> STORED = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    /** As in Realm, one write transaction at most per thread, whatever instance opened it. */
    private static final ThreadLocal<Boolean> IN_TRANSACTION = ThreadLocal.withInitial(() -> false);

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Nothing to load: the store needs no native library or files. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    /** The store starts empty in every process, so there is nothing to open or migrate. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Throws IllegalStateException when this thread already has a transaction open, as Realm does.
     * Writes are not held back until commit and a failed transaction is not rolled back.
     */
    public void beginTransaction() {
        if (IN_TRANSACTION.get()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        IN_TRANSACTION.set(true);
    }

    public void commitTransaction() {
        IN_TRANSACTION.set(false);
    }

    public boolean isInTransaction() {
        return IN_TRANSACTION.get();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Inserts the object, or overwrites every stored field (nulls included) of the row with the
     * same primary key, keeping that row's instance so references to it see the new values. Linked
     * objects and list elements are saved the same way (an object without a primary key becomes a
     * new row each time) and null lists become empty ones. Returns the stored row; a stored object
     * is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (LOCK) {
            return (E) store(object, new IdentityHashMap<RealmObject, RealmObject>());
        }
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, null);
    }

    public void deleteAll() {
        synchronized (LOCK) {
            TABLES.clear();
            STORED.clear();
        }
    }

    /** The store lives as long as the process: closing an instance releases nothing. */
    public void close() {
    }

    // ---- the store ----

    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        List<RealmObject> table = TABLES.get(clazz);
        return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
    }

    private static RealmObject store(RealmObject object, Map<RealmObject, RealmObject> saved) {
        if (object == null) {
            return null;
        }
        RealmObject row = saved.get(object);
        if (row != null) {
            return row;
        }

        boolean wasStored = STORED.contains(object);
        row = wasStored ? object : rowWithKeyOf(object);
        if (row == null) {
            row = object;
            TABLES.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(row);
            STORED.add(row);
        } else if (row != object) {
            for (Field field : fields(object.getClass())) {
                write(row, field, read(object, field));
            }
        }
        saved.put(object, row);

        // Links and lists now point at stored rows. A row taken from an unsaved object gets lists
        // of its own, and a stored one gets a new list only when its content changes, so a list
        // another thread is reading is never modified.
        for (Field field : fields(row.getClass())) {
            Object value = read(row, field);
            if (RealmObject.class.isAssignableFrom(field.getType())) {
                write(row, field, store((RealmObject) value, saved));
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<RealmObject> list = new RealmList<>();
                boolean changed = !wasStored || value == null;
                if (value != null) {
                    for (Object element : new ArrayList<>((List<?>) value)) {
                        RealmObject storedElement = store((RealmObject) element, saved);
                        changed |= storedElement != element;
                        if (storedElement != null) {
                            list.add(storedElement);
                        }
                    }
                }
                if (changed) {
                    write(row, field, list);
                }
            }
        }
        return row;
    }

    private static RealmObject rowWithKeyOf(RealmObject object) {
        Field key = primaryKey(object.getClass());
        List<RealmObject> table = TABLES.get(object.getClass());
        if (key == null || table == null) {
            return null;
        }
        Object value = keyValue(read(object, key));
        for (RealmObject row : table) {
            if (Objects.equals(keyValue(read(row, key)), value)) {
                return row;
            }
        }
        return null;
    }

    /** Keys of any integer type compare by value. */
    private static Object keyValue(Object value) {
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    /** Does nothing for an object that is not stored. */
    static void delete(RealmObject object) {
        synchronized (LOCK) {
            if (!STORED.remove(object)) {
                return;
            }
            List<RealmObject> table = TABLES.get(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }

            // As in Realm, links to the deleted row read null and lists drop it.
            for (List<RealmObject> rows : TABLES.values()) {
                for (RealmObject row : rows) {
                    for (Field field : fields(row.getClass())) {
                        Object value = read(row, field);
                        if (value == object) {
                            write(row, field, null);
                        } else if (value instanceof RealmList) {
                            RealmList<Object> list = new RealmList<>();
                            for (Object element : (RealmList<?>) value) {
                                if (element != object) {
                                    list.add(element);
                                }
                            }
                            if (list.size() != ((RealmList<?>) value).size()) {
                                write(row, field, list);
                            }
                        }
                    }
                }
            }
        }
    }

    /** The stored fields of a model class. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object row, Field field, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
