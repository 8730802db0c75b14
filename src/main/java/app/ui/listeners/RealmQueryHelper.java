/*
 * Static helper that calls o() on the first Realm, builds a RealmQuery for the model class on the
 * second, passes it the field name and parameter, and returns what d() gives.
 */
package app.ui.listeners;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class RealmQueryHelper {
    public static Object findFirst(Realm proxyReal, Realm psync, Class modelClass, String fieldName, String param) {
        proxyReal.o();
        RealmQuery query = new RealmQuery(psync, modelClass);
        query.b(fieldName, param);
        Object result = query.d();
        return result;
    }
}
