package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's RealmResults under its own name: the objects a query found.
 */
public class RealmResults<E> extends f1_2<E> {

    RealmResults(List<E> found) {
        super(found);
    }
}
