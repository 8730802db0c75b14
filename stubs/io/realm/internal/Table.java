package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm's Table: the rows of one class in memory, each an array of cells by column
 * key (Long for integers and links, String, or OsList for lists), under an object key.
 */
public final class Table {

    final OsObjectSchemaInfo schema;
    private final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    public Table(OsObjectSchemaInfo schema) {
        this.schema = schema;
    }

    /** The class name of the table. */
    public String r() {
        return schema.className;
    }

    /** Key of the first row whose integer column holds the value, or -1. */
    public synchronized long h(long columnKey, long value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object cell = row.getValue()[(int) columnKey];
            if (cell instanceof Long && (Long) cell == value) {
                return row.getKey();
            }
        }
        return -1L;
    }

    /** Key of the first row whose string column holds the value, or -1. */
    public synchronized long findFirstString(long columnKey, String value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (value != null && value.equals(row.getValue()[(int) columnKey])) {
                return row.getKey();
            }
        }
        return -1L;
    }

    /** The row with this key. */
    public UncheckedRow t(long objectKey) {
        if (!contains(objectKey)) {
            throw new IllegalArgumentException("No row with key " + objectKey + " in " + r());
        }
        return new UncheckedRow(this, objectKey);
    }

    /** Sets the cell to null. */
    public void H(long columnKey, long objectKey, boolean isDefault) {
        set(columnKey, objectKey, null);
    }

    public void I(long columnKey, long objectKey, String value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void G(long columnKey, long objectKey, long value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    /** Links the cell to the row with the target key. */
    public void F(long columnKey, long objectKey, long targetKey, boolean isDefault) {
        set(columnKey, objectKey, targetKey);
    }

    /** The column key of the primary key property, or -1. */
    public long primaryKeyColumn() {
        for (int index = 0; index < schema.properties.size(); index++) {
            if (schema.properties.get(index).primaryKey) {
                return index;
            }
        }
        return -1L;
    }

    /** Adds an empty row and returns its key. */
    public synchronized long addRow() {
        long key = nextKey++;
        rows.put(key, new Object[schema.properties.size()]);
        return key;
    }

    synchronized boolean contains(long objectKey) {
        return rows.containsKey(objectKey);
    }

    synchronized void remove(long objectKey) {
        rows.remove(objectKey);
    }

    synchronized Object get(long columnKey, long objectKey) {
        return cells(objectKey)[(int) columnKey];
    }

    synchronized void set(long columnKey, long objectKey, Object value) {
        cells(objectKey)[(int) columnKey] = value;
    }

    private Object[] cells(long objectKey) {
        Object[] cells = rows.get(objectKey);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }
}
