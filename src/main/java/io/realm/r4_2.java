/*
 * Maps ProductInfoGroup objects onto rows of the "ProductInfoGroup" table, which has six columns:
 * integer id and position, string content and title, a link to an "Item" row and a list of
 * "ProductInfo" rows. The static block builds the table schema. a_2 resolves the six column keys.
 * Each accessor reads or writes its column through the row held in h, using the key held in g. jc
 * copies a detached object into a realm, or updates the row with the same id, and recurses into
 * linked objects through r3_2 and t4_2. kc goes the other way and builds detached copies down to a
 * depth limit; both thread a cache through their recursion so a source object already in it is not
 * copied again.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class r4_2 extends model.ProductInfoGroup implements io.realm.internal.c_2 {

    /**
     * Built once in the static block and held statically, so every instance shares the same
     * description of the table's six columns.
     */
    public static final OsObjectSchemaInfo j;
    /**
     * Column keys for this table, taken by l6 from slot c of the thread-local context; every
     * accessor indexes the row with one of its fields.
     */
    public r4_2.a_2 g;
    /**
     * Per-proxy state filled by l6: d receives the realm, c the row, e the context's boolean and f
     * its exclude-field list; b switches the setters onto their table-level path.
     */
    public m0_2<model.ProductInfoGroup> h;
    /**
     * View of the productInfos column, created on the first Z7 call and returned by later calls
     * instead of a new one.
     */
    public x0_2<model.ProductInfo> i;

    // Schema of the "ProductInfoGroup" table
    static {
        // Six persisted columns and no computed ones; a_2 looks up each of these same names, so a
        // column added here also needs a key field and lookup there.
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // Only this column passes true as the fourth argument; s9 calls it the primary key, and jc
        // finds existing rows by matching its value.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("productInfoGroupID", "", Property.a(integerType, true), true, false);
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[1] = Property.nativeCreatePersistedProperty("content", "", Property.a(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("position", "", Property.a(integerType, true), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("title", "", Property.a(stringType, false), false, false);
        // Link columns name their target table: a single link to "Item" here and, next, a list of
        // "ProductInfo" rows.
        persistedProperties[4] = Property.nativeCreatePersistedLinkProperty("product", "", Property.a(RealmFieldType.OBJECT, false),
                "Item");
        persistedProperties[5] = Property.nativeCreatePersistedLinkProperty("productInfos", "", Property.a(RealmFieldType.LIST, false),
                "ProductInfo");
        // The finished schema is built under the table name "ProductInfoGroup", the same name a_2
        // asks the realm schema for.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "ProductInfoGroup", false, null);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        j = schemaInfo;
    }

    /**
     * Dereferences h, so h must already be non-null here; within this class only l6 assigns it,
     * from the thread-local context that jc fills right before each new r4_2().
     */
    public r4_2() {
        this.h.b();
    }

    /**
     * Holds the native key of each column, found by name in the realm's schema for
     * "ProductInfoGroup": e is the id, f content, g position, h title, i product and j
     * productInfos.
     */
    public static final class a_2 extends ca.c_2 {

        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;

        public a_2(OsSchemaInfo schemaInfo) {
            super(6, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ProductInfoGroup");
            this.e = this.a("productInfoGroupID", "productInfoGroupID", objectSchemaInfo);
            this.f = this.a("content", "content", objectSchemaInfo);
            this.g = this.a("position", "position", objectSchemaInfo);
            this.h = this.a("title", "title", objectSchemaInfo);
            this.i = this.a("product", "product", objectSchemaInfo);
            this.j = this.a("productInfos", "productInfos", objectSchemaInfo);
        }

        @Override
        public final void b(ca.c_2 rawSrc, ca.c_2 rawDst) {
            final r4_2.a_2 src = (r4_2.a_2) rawSrc;
            final r4_2.a_2 dst = (r4_2.a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
        }
    }

    /**
     * Returns this realm's copy of object: the object itself if it is already a proxy of the same
     * realm file, a cached copy if one exists, or else a new or updated row. With update set and a
     * row whose id equals object.z3(), every column of that row is overwritten through
     * OsObjectBuilder; otherwise a new row is inserted. cache maps each source object to its copy,
     * so a second reference to the same object, or a reference cycle, yields that copy rather than
     * a second row.
     */
    public static model.ProductInfoGroup jc(n0_2 realm, r4_2.a_2 columnInfo, model.ProductInfoGroup object, boolean update, Map<z0_2, io.realm.internal.c_2> cache, Set<y_2> imports) {
        if (object instanceof io.realm.internal.c_2 && !c1_2.hc(object)) {
            final io.realm.internal.c_2 realmObjectProxy = (io.realm.internal.c_2) object;
            if (realmObjectProxy.H9().d != null) {
                final io.realm.a_2 otherRealm = realmObjectProxy.H9().d;
                // A proxy whose realm has a different h value is rejected with
                // IllegalArgumentException; one whose realm has the same path i.c is already
                // managed here and comes back unchanged.
                if (otherRealm.h != realm.h) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.i.c.equals(realm.i.c)) {
                    return object;
                }
            }
        }

        final ThreadLocal threadLocalContext = io.realm.a_2.o;
        final io.realm.a_2.b_2 threadLocalObjectContext = (io.realm.a_2.b_2) threadLocalContext.get();
        // An object already copied earlier in this call chain returns that earlier copy at once.
        final io.realm.internal.c_2 realmObjectSource = cache.get(object);
        if (realmObjectSource != null) {
            return (model.ProductInfoGroup) realmObjectSource;
        }

        boolean canUpdate;
        model.ProductInfoGroup realmObject;
        if (update) {
            Table table = realm.p.h(model.ProductInfoGroup.class);
            // Looks up the row whose id column equals object.z3(); -1 means there is no such row.
            // For example, update=true with id 7 missing sets canUpdate to false, and the object
            // is inserted instead.
            long rowIndex = table.h(columnInfo.e, object.z3());
            if (rowIndex != -1L) {
                r4_2 existingProxy;
                try {
                    UncheckedRow row = table.t(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // These context fields are filled right before new r4_2() and are the values
                    // l6 copies into h; the finally block clears them even if creation throws.
                    threadLocalObjectContext.a = realm;
                    threadLocalObjectContext.b = row;
                    threadLocalObjectContext.c = columnInfo;
                    threadLocalObjectContext.d = false;
                    threadLocalObjectContext.e = excludeFields;
                    existingProxy = new r4_2();
                    // Cached before the builder runs, so recursive copies that reach this same
                    // object reuse the proxy of the row just found.
                    cache.put(object, existingProxy);
                } finally {
                    threadLocalObjectContext.a();
                }
                canUpdate = update;
                realmObject = existingProxy;
            } else {
                canUpdate = false;
                realmObject = null;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        // Update path: writes every column of the found row in one builder pass; linked objects
        // are copied or updated first, always with update passed as true.
        if (canUpdate) {
            final Table table = realm.p.h(model.ProductInfoGroup.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, imports);
            builder.v(columnInfo.e, object.z3());
            builder.P(columnInfo.f, object.V0());
            builder.v(columnInfo.g, object.a1());
            builder.P(columnInfo.h, object.d());

            app.model.Product realmGetterProductItem = object.C0();
            // A null product clears the link column; a cached product reuses its copy, and any
            // other product is copied through r3_2.pc.
            if (realmGetterProductItem == null) {
                builder.D(columnInfo.i);
            } else {
                app.model.Product productItem = (app.model.Product) cache.get(realmGetterProductItem);
                if (productItem != null) {
                    builder.E(columnInfo.i, productItem);
                } else {
                    long productColKey = columnInfo.i;
                    g1_2 schema = realm.p;
                    // schema.a() is called before every schema.g lookup in this method.
                    schema.a();
                    r3_2.a_2 columnInfoProduct = (r3_2.a_2) schema.g.a(app.model.Product.class);
                    builder.E(productColKey, r3_2.pc(realm, columnInfoProduct, realmGetterProductItem, true, cache, imports));
                }
            }

            x0_2<model.ProductInfo> realmGetterProductInfosList = object.Z7();
            if (realmGetterProductInfosList != null) {
                // Built from copies, so each element is an object of this realm before the builder
                // stores the list in the column.
                x0_2<model.ProductInfo> realmProductInfosList = new x0_2<>();
                for (int index = 0; index < realmGetterProductInfosList.size(); index++) {
                    model.ProductInfo realmGetterProductInfosContextItem = realmGetterProductInfosList.get(index);
                    model.ProductInfo productInfosItem = (model.ProductInfo) cache.get(realmGetterProductInfosContextItem);
                    if (productInfosItem != null) {
                        realmProductInfosList.add(productInfosItem);
                    } else {
                        g1_2 schema = realm.p;
                        schema.a();
                        t4_2.a_2 columnInfoProductInfos = (t4_2.a_2) schema.g.a(model.ProductInfo.class);
                        realmProductInfosList.add(t4_2.jc(realm, columnInfoProductInfos, realmGetterProductInfosContextItem, true, cache, imports));
                    }
                }
                builder.F(columnInfo.j, realmProductInfosList);
            } else {
                // A null source list goes to n_2.a with the column key, instead of an empty list
                // going to builder.F.
                n_2.a(builder, columnInfo.j);
            }

            // Writes the collected column values; realmObject is still the proxy that was created
            // for the found row.
            builder.a0();
        } else {
            final io.realm.internal.c_2 cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (model.ProductInfoGroup) cachedCopy;
            } else {
                final Table table = realm.p.h(model.ProductInfoGroup.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, imports);
                // Only the four scalar columns go through the builder here; the product link and
                // the list are set afterwards through the new proxy's own setters.
                builder.v(columnInfo.e, object.z3());
                builder.P(columnInfo.f, object.V0());
                builder.v(columnInfo.g, object.a1());
                builder.P(columnInfo.h, object.d());

                // builder.U() returns the new row, which the proxy created next wraps.
                UncheckedRow row = builder.U();
                final io.realm.a_2.b_2 objectContext = (io.realm.a_2.b_2) threadLocalContext.get();
                g1_2 schema = realm.p;
                schema.a();
                ca.c_2 productInfoGroupColumnInfo = schema.g.a(model.ProductInfoGroup.class);
                List<String> excludeFields = Collections.emptyList();
                objectContext.a = realm;
                objectContext.b = row;
                objectContext.c = productInfoGroupColumnInfo;
                objectContext.d = false;
                objectContext.e = excludeFields;
                r4_2 realmObjectCopy = new r4_2();
                realmObject = realmObjectCopy;
                objectContext.a();
                // Cached before the links are set, so a linked object that refers back to this one
                // finds this copy instead of inserting another row.
                cache.put(object, realmObjectCopy);

                app.model.Product realmGetterProductItem = object.C0();
                if (realmGetterProductItem == null) {
                    realmObjectCopy.o0(null);
                } else {
                    app.model.Product productItem = (app.model.Product) cache.get(realmGetterProductItem);
                    if (productItem != null) {
                        realmObjectCopy.o0(productItem);
                    } else {
                        g1_2 productSchema = realm.p;
                        productSchema.a();
                        r3_2.a_2 columnInfoProduct = (r3_2.a_2) productSchema.g.a(app.model.Product.class);
                        // Passes the caller's update flag on, whereas the update path above always
                        // passes true.
                        realmObjectCopy.o0(r3_2.pc(realm, columnInfoProduct, realmGetterProductItem, update, cache, imports));
                    }
                }

                x0_2<model.ProductInfo> realmGetterProductInfosList = object.Z7();
                if (realmGetterProductInfosList != null) {
                    // Z7 returns the new row's list, which is cleared and then refilled in the
                    // source list's order.
                    x0_2<model.ProductInfo> realmProductInfosList = realmObjectCopy.Z7();
                    realmProductInfosList.clear();
                    for (int index = 0; index < realmGetterProductInfosList.size(); index++) {
                        model.ProductInfo realmGetterProductInfosContextItem = realmGetterProductInfosList.get(index);
                        model.ProductInfo productInfosItem = (model.ProductInfo) cache.get(realmGetterProductInfosContextItem);
                        if (productInfosItem != null) {
                            realmProductInfosList.add(productInfosItem);
                        } else {
                            g1_2 productInfoSchema = realm.p;
                            productInfoSchema.a();
                            t4_2.a_2 columnInfoProductInfos = (t4_2.a_2) productInfoSchema.g.a(model.ProductInfo.class);
                            realmProductInfosList.add(t4_2.jc(realm, columnInfoProductInfos, realmGetterProductInfosContextItem, update, cache, imports));
                        }
                    }
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds a detached ProductInfoGroup from a managed one and copies links only down to
     * maxDepth. cache maps each managed object to its copy, with field a holding the depth the
     * copy was made at and b the copy itself. A copy made at the same or a shallower depth is
     * returned as it is. One made deeper is reused but refilled from currentDepth, because its own
     * links may have been cut off by the limit. Example with maxDepth 1: the root at depth 0 gets
     * its product and its productInfos copied at depth 1, while a ProductInfoGroup reached at
     * depth 1 gets a null productInfos list.
     */
    public static model.ProductInfoGroup kc(model.ProductInfoGroup realmObject, int currentDepth, int maxDepth, Map<z0_2, io.realm.internal.c_2.a_2<z0_2>> cache) {
        // Beyond the limit, or for a null source, null is returned, so the parent's link or list
        // slot becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.c_2.a_2<z0_2> cachedObject = cache.get(realmObject);
        model.ProductInfoGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new model.ProductInfoGroup();
            cache.put(realmObject, new io.realm.internal.c_2.a_2<>(currentDepth, unmanagedObject));
        } else {
            // For example, a copy cached at depth 2 and reached again at depth 1 is refilled, and
            // its recorded depth drops to 1.
            if (currentDepth >= cachedObject.a) {
                return (model.ProductInfoGroup) cachedObject.b;
            }
            unmanagedObject = (model.ProductInfoGroup) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        n0_2 objectRealm = (n0_2) ((io.realm.internal.c_2) realmObject).H9().d;

        unmanagedObject.s9(realmObject.z3());

        unmanagedObject.L0(realmObject.V0());

        unmanagedObject.c0(realmObject.a1());

        unmanagedObject.c(realmObject.d());

        int nextDepth = currentDepth + 1;
        // The product link goes to r3_2.qc at nextDepth, which gets the same maxDepth and cache.
        unmanagedObject.o0(r3_2.qc(realmObject.C0(), nextDepth, maxDepth, cache));

        // At maxDepth the list is set to null rather than to an empty list; at any lower depth it
        // is a new list of copies in the source order.
        if (currentDepth == maxDepth) {
            unmanagedObject.zb(null);
        } else {
            x0_2<model.ProductInfo> managedProductInfosList = realmObject.Z7();
            x0_2<model.ProductInfo> unmanagedProductInfosList = new x0_2<>();
            unmanagedObject.zb(unmanagedProductInfosList);
            int size = managedProductInfosList.size();
            for (int index = 0; index < size; index++) {
                unmanagedProductInfosList.add(t4_2.kc(managedProductInfosList.get(index), nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    @Override
    public void l6() {
        if (this.h != null) {
            return;
        }

        final io.realm.a_2.b_2 threadLocalRealmObjectContext = (io.realm.a_2.b_2) io.realm.a_2.o.get();
        this.g = (r4_2.a_2) threadLocalRealmObjectContext.c;

        this.h = new m0_2<model.ProductInfoGroup>(this);
        this.h.d = threadLocalRealmObjectContext.a;
        this.h.c = threadLocalRealmObjectContext.b;
        this.h.e = threadLocalRealmObjectContext.d;
        this.h.f = threadLocalRealmObjectContext.e;
    }

    @Override
    public int z3() {
        // Every getter calls o() on the realm before touching the row.
        h.d.o();
        // Stored as a long and narrowed to int, so values outside the int range wrap.
        return (int) h.c.getLong(g.e);
    }

    @Override
    public void s9(int value) {
        // Throws unless h.b is set; with h.b set it returns without writing, so within this class
        // the id reaches a row only through OsObjectBuilder in jc.
        if (!h.b) {
            throw p1_2.a(h.d, "Primary key field 'productInfoGroupID' cannot be changed after object was created.");
        }
    }

    @Override
    public String V0() {
        h.d.o();
        return h.c.getString(g.f);
    }

    @Override
    public void L0(String value) {
        // With h.b set, the write is dropped when h.e is false and otherwise goes through the
        // table with true as the last argument; without h.b it goes straight to the row after o().
        // In both paths null is stored as null.
        if (h.b) {
            if (!h.e) {
                return;
            }
            final ca.k_2 row = h.c;
            if (value == null) {
                row.getTable().H(g.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(g.f, row.getObjectKey(), value, true);
            return;
        }
        h.d.o();
        if (value == null) {
            h.c.setNull(g.f);
            return;
        }
        h.c.setString(g.f, value);
    }

    @Override
    public int a1() {
        h.d.o();
        return (int) h.c.getLong(g.g);
    }

    @Override
    public void c0(int value) {
        // Takes the same two paths as L0; the int is widened to long, so c0(-1) stores -1 and a1
        // reads -1 back.
        if (h.b) {
            if (!h.e) {
                return;
            }
            final ca.k_2 row = h.c;
            row.getTable().G(g.g, row.getObjectKey(), value, true);
            return;
        }
        h.d.o();
        h.c.setLong(g.g, value);
    }

    @Override
    public String d() {
        h.d.o();
        return h.c.getString(g.h);
    }

    @Override
    public void c(String value) {
        // Takes the same two paths and null handling as L0, for the title column g.h.
        if (h.b) {
            if (!h.e) {
                return;
            }
            final ca.k_2 row = h.c;
            if (value == null) {
                row.getTable().H(g.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(g.h, row.getObjectKey(), value, true);
            return;
        }
        h.d.o();
        if (value == null) {
            h.c.setNull(g.h);
            return;
        }
        h.c.setString(g.h, value);
    }

    @Override
    public app.model.Product C0() {
        h.d.o();
        // A null link returns null; otherwise h.d.q builds a Product for the linked row key with
        // an empty exclude list.
        if (h.c.isNullLink(g.i)) {
            return null;
        }
        return h.d.q(app.model.Product.class, h.c.getLink(g.i), false, Collections.emptyList());
    }

    @Override
    public void o0(app.model.Product value) {
        final io.realm.a_2 baseRealm = this.h.d;
        final n0_2 realm = (n0_2) baseRealm;
        // In the h.b path the write is also skipped when "product" is in the exclude list h.f, and
        // a value that is not a proxy is first replaced by realm.a0(value) so that the link can
        // use its row key.
        if (h.b) {
            if (!h.e) {
                return;
            }
            if (h.f.contains("product")) {
                return;
            }
            if (value != null && !(value instanceof io.realm.internal.c_2)) {
                value = realm.a0(value);
            }
            final ca.k_2 row = h.c;
            if (value == null) {
                row.nullifyLink(g.i);
                return;
            }
            // h.a is called on the target before its row key is read, in both paths.
            h.a(value);
            row.getTable().F(g.i, row.getObjectKey(), ((io.realm.internal.c_2) value).H9().c.getObjectKey(), true);
            return;
        }
        baseRealm.o();
        if (value == null) {
            h.c.nullifyLink(g.i);
            return;
        }
        h.a(value);
        this.h.c.setLink(g.i, ((io.realm.internal.c_2) value).H9().c.getObjectKey());
    }

    @Override
    public x0_2<model.ProductInfo> Z7() {
        // o() runs on every call, even when the cached view in i is returned.
        h.d.o();
        if (i != null) {
            return i;
        }
        OsList osList = h.c.getModelList(g.j);
        this.i = new x0_2<>(model.ProductInfo.class, osList, h.d);
        return this.i;
    }

    @Override
    public void zb(x0_2<model.ProductInfo> value) {
        // In the h.b path the write is skipped when h.e is false or "productInfos" is in the
        // exclude list.
        if (h.b) {
            if (!h.e) {
                return;
            }
            if ((h.f.contains("productInfos"))) {
                return;
            }
            // When value.j() is false, items that are not proxies are passed through realm.a0 into
            // a new list, while proxies and null items are kept as they are.
            if (value != null && !value.j()) {
                final n0_2 realm = (n0_2) this.h.d;
                final x0_2<model.ProductInfo> managedList = new x0_2<>();
                for (model.ProductInfo productInfosItem : value) {
                    if (productInfosItem != null && !(productInfosItem instanceof io.realm.internal.c_2)) {
                        managedList.add(realm.a0(productInfosItem));
                    } else {
                        managedList.add(productInfosItem);
                    }
                }
                value = managedList;
            }
        }

        h.d.o();
        OsList osList = h.c.getModelList(g.j);
        int objects = (value != null) ? value.size() : 0;

        // If value has as many items as osList.W(), the elements are replaced position by position
        // through o1_2.a; otherwise the stored list is emptied with I() and refilled through
        // n1_2.a. For example, stored 3 and value 3 replaces in place, while stored 3 and value 2
        // clears and then adds 2.
        if (value != null && value.size() == osList.W()) {
            for (int index = 0; index < objects; ) {
                model.ProductInfo linkedObject = value.get(index);
                this.h.a(linkedObject);
                // The index advances by the helper's return value, not by the loop header.
                index = o1_2.a(((io.realm.internal.c_2) linkedObject).H9().c, osList, index, index, 1);
            }
            return;
        }

        osList.I();
        // A null value leaves the column emptied by I() above.
        if (value == null) {
            return;
        }
        for (int index = 0; index < objects; ) {
            model.ProductInfo linkedObject = value.get(index);
            this.h.a(linkedObject);
            index = n1_2.a(((io.realm.internal.c_2) linkedObject).H9().c, osList, index, 1);
        }
    }

    @Override
    public m0_2<?> H9() {
        return h;
    }

    @Override
    public String toString() {
        // An invalid proxy prints "Invalid object". Otherwise each column prints as {name:value}
        // with null strings as null, the product only as "Item" or "null", and the list only as
        // its size, e.g. RealmList<ProductInfo>[3].
        if (!c1_2.ic(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = android.support.v4.media.g_2.a("ProductInfoGroup = proxy[", "{productInfoGroupID:");
        stringBuilder.append(z3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        androidx.room.a_2.a(stringBuilder, V0() != null ? V0() : "null", "}", ",", "{position:");
        stringBuilder.append(a1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        androidx.room.a_2.a(stringBuilder, d() != null ? d() : "null", "}", ",", "{product:");
        androidx.room.a_2.a(stringBuilder, C0() != null ? "Item" : "null", "}", ",", "{productInfos:");
        stringBuilder.append("RealmList<ProductInfo>[").append(Z7().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oClass = o.getClass();
        if (r4_2.class != oClass) return false;
        r4_2 realmProxy = (r4_2) o;
        final io.realm.a_2 realm = this.h.d;
        final io.realm.a_2 otherRealm = realmProxy.h.d;
        String path = realm.i.c;
        String otherPath = otherRealm.i.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.E() != otherRealm.E()) return false;
        if (!realm.k.getVersionID().equals(otherRealm.k.getVersionID())) return false;
        final String tableName = this.h.c.getTable().r();
        final String otherTableName = realmProxy.h.c.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.h.c.getObjectKey() != realmProxy.h.c.getObjectKey()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final String realmName = this.h.d.i.c;
        final String tableName = this.h.c.getTable().r();
        final long rowIndex = this.h.c.getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
