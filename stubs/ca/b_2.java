package ca;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's ColumnIndices (shrunk name): the column info of each model class, made
 * once per schema.
 */
public final class b_2 {

    private final io.realm.g1_2 schema;
    private final Map<Class<?>, c_2> infos = new HashMap<>();

    public b_2(io.realm.g1_2 schema) {
        this.schema = schema;
    }

    public synchronized c_2 a(Class<?> modelClass) {
        c_2 info = infos.get(modelClass);
        if (info == null) {
            info = schema.columnInfoOf(modelClass);
            infos.put(modelClass, info);
        }
        return info;
    }
}
