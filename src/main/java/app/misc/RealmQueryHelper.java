package app.misc;

import io.realm.e1_2;

/**
 * Applies {@code k} to a query with four keys in turn.
 */
public final class RealmQueryHelper {

    public static e1_2 filterByKeys(final e1_2 query, final String key0, final String key1,
                                           final String key2, final String key3) {
        // Keys are applied in order, key0 first and key3 last.
        return query
                .k(key0)
                .k(key1)
                .k(key2)
                .k(key3);
    }
}
