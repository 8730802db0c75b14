package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm's OsSchemaInfo: the object schemas of the in-memory database by class name.
 */
public final class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> infos = new LinkedHashMap<>();

    public void add(OsObjectSchemaInfo info) {
        infos.put(info.className, info);
    }

    public OsObjectSchemaInfo a(String className) {
        OsObjectSchemaInfo info = infos.get(className);
        if (info == null) {
            throw new IllegalArgumentException("Class '" + className + "' not found in the schema.");
        }
        return info;
    }
}
