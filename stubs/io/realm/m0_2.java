package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's ProxyState (shrunk name): a proxy's realm and row, whether it is still
 * being built, and what defaults it takes while it is.
 */
public final class m0_2<E> {

    public final E a;
    /** Under construction: the model's constructor is still running. */
    public boolean b = true;
    public ca.k_2 c;
    public a_2 d;
    /** Accept default values written while under construction. */
    public boolean e;
    public List<String> f;

    public m0_2(E model) {
        this.a = model;
    }

    /** Construction finished. */
    public void b() {
        b = false;
        f = null;
    }

    /** Checks that the object can be linked from this proxy: a valid object of the same realm. */
    public void a(Object value) {
        if (!(value instanceof io.realm.internal.c_2)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        m0_2<?> other = ((io.realm.internal.c_2) value).H9();
        if (other.c == null || !other.c.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (other.d != d) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
