package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's generated proxy of app.model.Product (shrunk name): a product linked from
 * another row. Its row in the in-memory "Item" table holds the product id; the product itself is
 * kept whole in the Realm's object store, where a detached copy is taken from.
 */
public class r3_2 extends app.model.Product implements io.realm.internal.c_2 {

    public static final OsObjectSchemaInfo j;
    public r3_2.a_2 g;
    public m0_2<app.model.Product> h;

    static {
        long[] properties = new long[1];
        properties[0] = Property.nativeCreatePersistedProperty("id", "", Property.a(RealmFieldType.STRING, false), true, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "Item", false, null);
        OsObjectSchemaInfo.a(info.a, properties, new long[0]);
        j = info;
    }

    public r3_2() {
        l6();
        this.h.b();
    }

    /** Column keys of Item. */
    public static final class a_2 extends ca.c_2 {
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            super(1, true);
            this.e = this.a("id", "id", schemaInfo.a("Item"));
        }

        @Override
        public final void b(ca.c_2 rawSrc, ca.c_2 rawDst) {
            ((a_2) rawDst).e = ((a_2) rawSrc).e;
        }
    }

    /** Stores the product and returns the proxy of its Item row, made when missing. */
    public static app.model.Product pc(n0_2 realm, r3_2.a_2 columnInfo, app.model.Product object, boolean update,
            Map<z0_2, io.realm.internal.c_2> cache, Set<y_2> imports) {
        if (object instanceof io.realm.internal.c_2 && ((io.realm.internal.c_2) object).H9().d == realm) {
            return object;
        }
        io.realm.internal.c_2 cached = cache.get(object);
        if (cached != null) {
            return (app.model.Product) cached;
        }
        realm.a0(object);
        Table table = realm.p.h(app.model.Product.class);
        long key = table.findFirstString(columnInfo.e, object.getId());
        if (key == -1L) {
            OsObjectBuilder builder = new OsObjectBuilder(table, imports);
            builder.P(columnInfo.e, object.getId());
            key = builder.U().getObjectKey();
        }
        app.model.Product proxy = realm.q(app.model.Product.class, key, false, Collections.<String>emptyList());
        cache.put(object, (io.realm.internal.c_2) proxy);
        return proxy;
    }

    /** The stored product with the proxy's id; null past maxDepth or for null. */
    public static app.model.Product qc(app.model.Product realmObject, int currentDepth, int maxDepth,
            Map<z0_2, io.realm.internal.c_2.a_2<z0_2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        String id = realmObject.getId();
        for (app.model.Product stored : n0_2.b0().all(app.model.Product.class)) {
            if (!(stored instanceof io.realm.internal.c_2) && id != null && id.equals(stored.getId())) {
                return stored;
            }
        }
        return null;
    }

    @Override
    public void l6() {
        if (this.h != null) {
            return;
        }
        io.realm.a_2.b_2 context = io.realm.a_2.o.get();
        this.g = (r3_2.a_2) context.c;
        this.h = new m0_2<>(this);
        this.h.d = context.a;
        this.h.c = context.b;
        this.h.e = context.d;
        this.h.f = context.e;
    }

    @Override
    public m0_2<?> H9() {
        return h;
    }

    @Override
    public String getId() {
        h.d.o();
        return h.c.getString(g.e);
    }

    @Override
    public String getProductId() {
        return getId();
    }
}
