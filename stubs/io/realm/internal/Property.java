package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's Property: the persisted properties a proxy's schema declares, kept in
 * memory and referred to by handle.
 */
public final class Property {

    private static final List<Property> created = new ArrayList<>();

    public final String name;
    public final int type;
    public final boolean primaryKey;
    public final String linkedClassName;

    private Property(String name, int type, boolean primaryKey, String linkedClassName) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.linkedClassName = linkedClassName;
    }

    /** The type code of a field type; required fields get the plain code, optional ones a flag. */
    public static int a(RealmFieldType fieldType, boolean required) {
        return fieldType.ordinal() + (required ? 0 : 64);
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        return add(new Property(name, type, isPrimaryKey, null));
    }

    public static long nativeCreatePersistedLinkProperty(String name, String publicName, int type, String linkedClassName) {
        return add(new Property(name, type, false, linkedClassName));
    }

    private static long add(Property property) {
        synchronized (created) {
            created.add(property);
            return created.size() - 1;
        }
    }

    static Property get(long handle) {
        synchronized (created) {
            return created.get((int) handle);
        }
    }
}
