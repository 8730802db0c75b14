package ca;

import io.realm.internal.OsObjectSchemaInfo;

/**
 * Stand-in for Realm's ColumnInfo (shrunk name): the column keys of one model class, looked up
 * by property name in its schema.
 */
public abstract class c_2 {

    public final int columnCount;
    public final boolean mutable;

    public c_2(int columnCount, boolean mutable) {
        this.columnCount = columnCount;
        this.mutable = mutable;
    }

    /** The column key of the property. */
    public long a(String javaName, String internalName, OsObjectSchemaInfo schemaInfo) {
        return schemaInfo.columnKey(internalName);
    }

    /** Copies the column keys of src into dst. */
    public abstract void b(c_2 src, c_2 dst);
}
