package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.List;

/**
 * Stand-in for Realm's BaseRealm (shrunk name): what every Realm handle shares: the opening
 * thread, the configuration, the version counter and the schema with its in-memory tables, and
 * the per-thread context a proxy reads while it is built.
 */
public abstract class a_2 {

    /** The context a proxy takes its realm, row and column info from while it is built. */
    public static final ThreadLocal<b_2> o = ThreadLocal.withInitial(b_2::new);

    /** Id of the thread that opened this handle. */
    public final long h;
    public final v0_2 i;
    public final OsSharedRealm k;
    public final g1_2 p;

    a_2(v0_2 configuration) {
        this.h = Thread.currentThread().getId();
        this.i = configuration;
        this.k = new OsSharedRealm();
        this.p = new g1_2();
    }

    /** Checks that the handle can be used; the in-memory database is never closed. */
    public void o() {
    }

    /** Whether the handle is frozen; the stand-in's handles never are. */
    public boolean E() {
        return false;
    }

    /** The object of the class stored in the row with this key, as a proxy over the row. */
    public <E extends z0_2> E q(Class<E> modelClass, long objectKey, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = p.h(modelClass);
        b_2 context = o.get();
        try {
            context.a = this;
            context.b = table.t(objectKey);
            context.c = p.g.a(modelClass);
            context.d = acceptDefaultValue;
            context.e = excludeFields;
            return p.newProxy(modelClass);
        } finally {
            context.a();
        }
    }

    /** Context for building a proxy: realm, row, column info, accept-default flag, excluded fields. */
    public static final class b_2 {
        public a_2 a;
        public ca.k_2 b;
        public ca.c_2 c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }
}
