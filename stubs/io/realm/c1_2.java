package io.realm;

import io.realm.internal.c_2;

/**
 * Stand-in for Realm's RealmObject (shrunk name): the base of stored model classes, which can
 * delete themselves from the in-memory database.
 */
public abstract class c1_2 implements z0_2 {

    /** Deletes this object from the default Realm; needs a write transaction. */
    public final void gc() {
        if (this instanceof c_2) {
            m0_2<?> state = ((c_2) this).H9();
            ((n0_2) state.d).checkInTransaction();
            ((io.realm.internal.UncheckedRow) state.c).delete();
            return;
        }
        n0_2.b0().remove(this);
    }

    /** Whether the object is frozen. */
    public static boolean hc(Object object) {
        return object instanceof c_2 && ((c_2) object).H9().d != null && ((c_2) object).H9().d.E();
    }

    /** Whether the object can be used: a proxy while its row exists, any unmanaged object. */
    public static boolean ic(Object object) {
        if (object instanceof c_2) {
            m0_2<?> state = ((c_2) object).H9();
            return state.c != null && state.c.isValid();
        }
        return object != null;
    }
}
