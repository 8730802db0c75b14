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
 * Stand-in for Realm's generated proxy of model.ProductInfo (shrunk name): a ProductInfo read
 * from and written to its row of the in-memory "ProductInfo" table.
 */
public class t4_2 extends model.ProductInfo implements io.realm.internal.c_2 {

    /**
     * Unlike Realm's generated proxy, this stub has only the managed copy (jc) and the detached
     * copy (kc): there is no creation from JSON, no insert or insertOrUpdate, and no toString,
     * equals or hashCode.
     */
    public static final OsObjectSchemaInfo j;
    public t4_2.a_2 g;
    public m0_2<model.ProductInfo> h;

    static {
        long[] properties = new long[3];
        properties[0] = Property.nativeCreatePersistedProperty("productInfoID", "", Property.a(RealmFieldType.INTEGER, true), true, false);
        properties[1] = Property.nativeCreatePersistedProperty("title", "", Property.a(RealmFieldType.STRING, false), false, false);
        properties[2] = Property.nativeCreatePersistedProperty("content", "", Property.a(RealmFieldType.STRING, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ProductInfo", false, null);
        OsObjectSchemaInfo.a(info.a, properties, new long[0]);
        j = info;
    }

    public t4_2() {
        this.h.b();
    }

    /** Column keys of ProductInfo. */
    public static final class a_2 extends ca.c_2 {
        public long e;
        public long f;
        public long g;

        public a_2(OsSchemaInfo schemaInfo) {
            super(3, true);
            OsObjectSchemaInfo info = schemaInfo.a("ProductInfo");
            this.e = this.a("productInfoID", "productInfoID", info);
            this.f = this.a("title", "title", info);
            this.g = this.a("content", "content", info);
        }

        @Override
        public final void b(ca.c_2 rawSrc, ca.c_2 rawDst) {
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /** Copies a ProductInfo into the realm, or updates the row with its id when update is set. */
    public static model.ProductInfo jc(n0_2 realm, t4_2.a_2 columnInfo, model.ProductInfo object, boolean update,
            Map<z0_2, io.realm.internal.c_2> cache, Set<y_2> imports) {
        // This returns the object unchanged only when it belongs to this same realm instance.
        // Realm's generated code instead returns it for any realm at the same path, and throws
        // IllegalArgumentException when the object's realm is on another thread.
        if (object instanceof io.realm.internal.c_2 && ((io.realm.internal.c_2) object).H9().d == realm) {
            return object;
        }
        io.realm.internal.c_2 cached = cache.get(object);
        if (cached != null) {
            return (model.ProductInfo) cached;
        }
        Table table = realm.p.h(model.ProductInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, imports);
        builder.v(columnInfo.e, object.getProductInfoID());
        builder.P(columnInfo.f, object.getTitle());
        builder.P(columnInfo.g, object.getContent());
        long key;
        if (update) {
            builder.a0();
            key = table.h(columnInfo.e, object.getProductInfoID());
        } else {
            key = builder.U().getObjectKey();
        }
        model.ProductInfo proxy = realm.q(model.ProductInfo.class, key, false, Collections.<String>emptyList());
        cache.put(object, (io.realm.internal.c_2) proxy);
        return proxy;
    }

    /** A detached copy; null past maxDepth or for null. */
    public static model.ProductInfo kc(model.ProductInfo realmObject, int currentDepth, int maxDepth,
            Map<z0_2, io.realm.internal.c_2.a_2<z0_2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.c_2.a_2<z0_2> cachedObject = cache.get(realmObject);
        model.ProductInfo copy;
        if (cachedObject == null) {
            copy = new model.ProductInfo();
            cache.put(realmObject, new io.realm.internal.c_2.a_2<>(currentDepth, copy));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (model.ProductInfo) cachedObject.b;
            }
            copy = (model.ProductInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        copy.setProductInfoID(realmObject.getProductInfoID());
        copy.setTitle(realmObject.getTitle());
        copy.setContent(realmObject.getContent());
        return copy;
    }

    @Override
    public void l6() {
        if (this.h != null) {
            return;
        }
        io.realm.a_2.b_2 context = io.realm.a_2.o.get();
        this.g = (t4_2.a_2) context.c;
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
    public int getProductInfoID() {
        h.d.o();
        return (int) h.c.getLong(g.e);
    }

    @Override
    public void setProductInfoID(int value) {
        if (!h.b) {
            throw p1_2.a(h.d, "Primary key field 'productInfoID' cannot be changed after object was created.");
        }
    }

    @Override
    public String getTitle() {
        h.d.o();
        return h.c.getString(g.f);
    }

    @Override
    public void setTitle(String value) {
        write(g.f, value);
    }

    @Override
    public String getContent() {
        h.d.o();
        return h.c.getString(g.g);
    }

    @Override
    public void setContent(String value) {
        write(g.g, value);
    }

    private void write(long columnKey, String value) {
        if (h.b && !h.e) {
            return;
        }
        h.d.o();
        if (value == null) {
            h.c.setNull(columnKey);
        } else {
            h.c.setString(columnKey, value);
        }
    }
}
