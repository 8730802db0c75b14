package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm's Realm class (shrunk name): one in-memory database for the whole process.
 * Objects are stored per class, in insertion order; a copy-or-update replaces the stored object
 * with the same primary key (the field marked {@link PrimaryKey}) and stores the objects it links
 * to as well. Writes need a write transaction on the calling thread.
 */
public class n0_2 extends a_2 {

    private static final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    private static final ThreadLocal<Boolean> inTransaction = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private static Realm defaultInstance;

    /** Runs code inside a write transaction. */
    public interface a_2 {
        void e(n0_2 realm);
    }

    n0_2() {
        super(new v0_2("default.realm"));
    }

    /** The default Realm. */
    public static synchronized n0_2 b0() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    public void beginTransaction() {
        o();
        if (inTransaction.get()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction.set(Boolean.TRUE);
    }

    public void commitTransaction() {
        o();
        if (!inTransaction.get()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction.set(Boolean.FALSE);
        k.advance();
    }

    /** Commits the write transaction. */
    public void p() {
        commitTransaction();
    }

    boolean isInTransaction() {
        return inTransaction.get();
    }

    void checkInTransaction() {
        if (!inTransaction.get()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Copies the object into the Realm, or updates the stored object with the same primary key,
     * together with the objects and lists of objects it links to.
     */
    public <E extends z0_2> E a0(E object) {
        o();
        checkInTransaction();
        Objects.requireNonNull(object, "Null objects cannot be copied into Realm.");
        synchronized (objects) {
            store(object, new IdentityHashMap<>());
        }
        return object;
    }

    private void store(Object object, IdentityHashMap<Object, Boolean> seen) {
        if (seen.put(object, Boolean.TRUE) != null) {
            return;
        }
        List<Object> stored = rowsOf(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = read(key, object);
            for (int index = 0; index < stored.size(); index++) {
                if (Objects.equals(read(key, stored.get(index)), value)) {
                    stored.remove(index);
                    break;
                }
            }
        } else {
            removeSame(stored, object);
        }
        stored.add(object);
        for (Field field : fieldsOf(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof z0_2) {
                store(value, seen);
            } else if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    if (element instanceof z0_2) {
                        store(element, seen);
                    }
                }
            }
        }
    }

    /** Removes the stored object from the Realm. */
    void remove(Object object) {
        o();
        checkInTransaction();
        synchronized (objects) {
            removeSame(rowsOf(object.getClass()), object);
        }
    }

    /** Removes every stored object. */
    void removeAll() {
        o();
        checkInTransaction();
        synchronized (objects) {
            objects.clear();
        }
    }

    /** Removes every stored object of the class. */
    void removeAll(Class<?> modelClass) {
        o();
        checkInTransaction();
        synchronized (objects) {
            objects.remove(modelClass);
        }
    }

    /** A snapshot of the stored objects of the class, subclasses included. */
    <E> List<E> all(Class<E> modelClass) {
        List<E> result = new ArrayList<>();
        synchronized (objects) {
            for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    for (Object object : entry.getValue()) {
                        result.add(modelClass.cast(object));
                    }
                }
            }
        }
        return result;
    }

    private static void removeSame(List<Object> stored, Object object) {
        for (int index = 0; index < stored.size(); index++) {
            if (stored.get(index) == object) {
                stored.remove(index);
                return;
            }
        }
    }

    private static List<Object> rowsOf(Class<?> modelClass) {
        return objects.computeIfAbsent(modelClass, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> modelClass) {
        for (Field field : fieldsOf(modelClass)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The value of the named field of a stored object. */
    static Object valueOf(Object object, String fieldName) {
        for (Field field : fieldsOf(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
