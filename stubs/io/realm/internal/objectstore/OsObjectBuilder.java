package io.realm.internal.objectstore;

import io.realm.internal.OsList;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.c_2;
import io.realm.x0_2;
import io.realm.y_2;
import io.realm.z0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's OsObjectBuilder: collects cell values by column key, then creates a row
 * or updates the row with the same primary key in an in-memory table.
 */
public final class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new HashMap<>();

    public OsObjectBuilder(Table table, Set<y_2> flags) {
        this.table = table;
    }

    /** Integer cell. */
    public void v(long columnKey, int value) {
        values.put(columnKey, (long) value);
    }

    /** String cell. */
    public void P(long columnKey, String value) {
        values.put(columnKey, value);
    }

    /** Null cell. */
    public void D(long columnKey) {
        values.put(columnKey, null);
    }

    /** Link to a stored object. */
    public void E(long columnKey, z0_2 object) {
        values.put(columnKey, object == null ? null : ((c_2) object).H9().c.getObjectKey());
    }

    /** List of links to stored objects. */
    public void F(long columnKey, x0_2<?> objects) {
        OsList list = new OsList();
        if (objects != null) {
            for (Object object : (List<?>) objects) {
                list.addKey(((c_2) object).H9().c.getObjectKey());
            }
        }
        values.put(columnKey, list);
    }

    /** Updates the row with the same primary key, or creates it. */
    public void a0() {
        long keyColumn = table.primaryKeyColumn();
        long existing = -1L;
        if (keyColumn >= 0 && values.get(keyColumn) instanceof Long) {
            existing = table.h(keyColumn, (Long) values.get(keyColumn));
        } else if (keyColumn >= 0 && values.get(keyColumn) instanceof String) {
            existing = table.findFirstString(keyColumn, (String) values.get(keyColumn));
        }
        if (existing == -1L) {
            U();
            return;
        }
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            write(table.t(existing), value.getKey(), value.getValue());
        }
    }

    /** Creates a row from the collected values. */
    public UncheckedRow U() {
        UncheckedRow row = table.t(table.addRow());
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            write(row, value.getKey(), value.getValue());
        }
        return row;
    }

    private static void write(UncheckedRow row, long columnKey, Object value) {
        if (value == null) {
            row.setNull(columnKey);
        } else if (value instanceof String) {
            row.setString(columnKey, (String) value);
        } else if (value instanceof OsList) {
            OsList target = row.getModelList(columnKey);
            target.I();
            OsList source = (OsList) value;
            for (int index = 0; index < source.W(); index++) {
                target.addKey(source.getKey(index));
            }
        } else {
            row.setLong(columnKey, (Long) value);
        }
    }
}
