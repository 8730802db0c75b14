package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's OsObjectSchemaInfo: the class name and ordered properties of one table,
 * kept in memory and referred to by handle.
 */
public final class OsObjectSchemaInfo {

    private static final List<OsObjectSchemaInfo> created = new ArrayList<>();

    /** Handle of this schema. */
    public final long a;
    final String className;
    final List<Property> properties = new ArrayList<>();

    public OsObjectSchemaInfo(String publicName, String className, boolean embedded, Object unused) {
        this.className = className;
        synchronized (created) {
            created.add(this);
            this.a = created.size() - 1;
        }
    }

    /** Adds the properties with these handles to the schema with this handle. */
    public static void a(long schemaHandle, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info;
        synchronized (created) {
            info = created.get((int) schemaHandle);
        }
        for (long handle : persistedProperties) {
            info.properties.add(Property.get(handle));
        }
    }

    public String getClassName() {
        return className;
    }

    /** The column key of the property: its position. */
    public long columnKey(String propertyName) {
        for (int index = 0; index < properties.size(); index++) {
            if (properties.get(index).name.equals(propertyName)) {
                return index;
            }
        }
        throw new IllegalArgumentException("Property '" + propertyName + "' not found in " + className);
    }
}
