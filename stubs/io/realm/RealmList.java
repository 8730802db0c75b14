package io.realm;

/**
 * Stand-in for Realm's RealmList under its own name: the same list as x0_2.
 */
public class RealmList<E> extends x0_2<E> {

    public RealmList() {
    }
}
