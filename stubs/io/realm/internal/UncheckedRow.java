/*
 * Reads and writes one row's cells in the in-memory Table by column key; the row is valid only
 * while its key remains in the table, and a missing integer reads as 0.
 */
package io.realm.internal;

/**
 * Stand-in for Realm's UncheckedRow: one row of an in-memory table, read and written by column
 * key.
 */
public final class UncheckedRow implements ca.k_2 {

    private final Table table;
    private final long objectKey;

    UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public boolean isValid() {
        return table.contains(objectKey);
    }

    @Override
    public long getLong(long columnKey) {
        Object value = table.get(columnKey, objectKey);
        return value == null ? 0L : (Long) value;
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.get(columnKey, objectKey);
    }

    @Override
    public void setNull(long columnKey) {
        table.set(columnKey, objectKey, null);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return table.get(columnKey, objectKey) == null;
    }

    @Override
    public long getLink(long columnKey) {
        return (Long) table.get(columnKey, objectKey);
    }

    @Override
    public void nullifyLink(long columnKey) {
        table.set(columnKey, objectKey, null);
    }

    @Override
    public void setLink(long columnKey, long targetKey) {
        table.set(columnKey, objectKey, targetKey);
    }

    @Override
    public OsList getModelList(long columnKey) {
        synchronized (table) {
            OsList list = (OsList) table.get(columnKey, objectKey);
            if (list == null) {
                list = new OsList();
                table.set(columnKey, objectKey, list);
            }
            return list;
        }
    }

    /** Deletes the row. */
    public void delete() {
        table.remove(objectKey);
    }
}
