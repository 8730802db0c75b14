package io.realm;

import io.realm.internal.OsList;

/** Stand-in for a Realm proxy helper (shrunk name): appends a row to a list column. */
public final class n1_2 {
    private n1_2() {
    }

    /** Appends the row's key and returns the next index. */
    public static int a(ca.k_2 row, OsList list, int index, int step) {
        list.addKey(row.getObjectKey());
        return index + step;
    }
}
