/*
 * Keeps the model classes, schemas and tables in static maps, so every instance of this stub
 * shares one in-memory table per model class, unlike Realm, where a schema's tables belong to its
 * own Realm file.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for Realm's RealmSchema (shrunk name): the row-backed model classes, each with its
 * proxy class, schema, column info and in-memory table.
 */
public class g1_2 {

    private static final Map<Class<?>, Class<?>> proxies = new HashMap<>();
    private static final Map<Class<?>, Function<OsSchemaInfo, ca.c_2>> columnInfos = new HashMap<>();
    private static final Map<Class<?>, Table> tables = new HashMap<>();
    private static final Map<Class<?>, OsObjectSchemaInfo> infos = new HashMap<>();
    private static final OsSchemaInfo schemaInfo = new OsSchemaInfo();

    static {
        register(model.ProductInfoGroup.class, r4_2.class, r4_2.j, r4_2.a_2::new);
        register(model.ProductInfo.class, t4_2.class, t4_2.j, t4_2.a_2::new);
        register(app.model.Product.class, r3_2.class, r3_2.j, r3_2.a_2::new);
    }

    /** Column infos by model class. */
    public final ca.b_2 g = new ca.b_2(this);

    private static void register(Class<?> modelClass, Class<?> proxyClass, OsObjectSchemaInfo info,
            Function<OsSchemaInfo, ca.c_2> columnInfo) {
        proxies.put(modelClass, proxyClass);
        schemaInfo.add(info);
        infos.put(modelClass, info);
        columnInfos.put(modelClass, columnInfo);
    }

    /** The table of the model class. */
    public Table h(Class<?> modelClass) {
        synchronized (tables) {
            Table table = tables.get(modelClass);
            if (table == null) {
                proxyOf(modelClass);
                table = new Table(infos.get(modelClass));
                tables.put(modelClass, table);
            }
            return table;
        }
    }

    /** Checks that the column infos can be looked up. */
    public void a() {
        if (g == null) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    public ca.c_2 columnInfoOf(Class<?> modelClass) {
        proxyOf(modelClass);
        return columnInfos.get(modelClass).apply(schemaInfo);
    }

    @SuppressWarnings("unchecked")
    <E> E newProxy(Class<E> modelClass) {
        try {
            return (E) proxyOf(modelClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> proxyOf(Class<?> modelClass) {
        Class<?> proxy = proxies.get(modelClass);
        if (proxy == null) {
            throw new IllegalArgumentException(modelClass.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return proxy;
    }
}
