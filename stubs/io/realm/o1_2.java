package io.realm;

import io.realm.internal.OsList;

/** Stand-in for a Realm proxy helper (shrunk name): sets a row at a position of a list column. */
public final class o1_2 {
    private o1_2() {
    }

    /** Puts the row's key at the position and returns the next index. */
    public static int a(ca.k_2 row, OsList list, int position, int index, int step) {
        list.setKey(position, row.getObjectKey());
        return index + step;
    }
}
