package io.realm.internal;

import io.realm.m0_2;
import io.realm.z0_2;

/**
 * Stand-in for Realm's RealmObjectProxy (shrunk name): a model object backed by a row of the
 * in-memory database.
 */
public interface c_2 extends z0_2 {

    /** Takes realm, row and column info from the context of the proxy being built. */
    void l6();

    /** The proxy's state. */
    m0_2<?> H9();

    /** A detached copy made at a depth, for copies that follow links. */
    final class a_2<E> {
        public int a;
        public E b;

        public a_2(int depth, E object) {
            this.a = depth;
            this.b = object;
        }
    }
}
