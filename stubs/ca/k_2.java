package ca;

import io.realm.internal.OsList;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's Row (shrunk name): one row of an in-memory table, read and written by
 * column key.
 */
public interface k_2 {
    Table getTable();

    long getObjectKey();

    boolean isValid();

    long getLong(long columnKey);

    String getString(long columnKey);

    void setNull(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    boolean isNullLink(long columnKey);

    long getLink(long columnKey);

    void nullifyLink(long columnKey);

    void setLink(long columnKey, long targetKey);

    OsList getModelList(long columnKey);
}
