package io.realm;

import io.realm.internal.objectstore.OsObjectBuilder;

/** Stand-in for a Realm proxy helper (shrunk name): writes an empty list into a list column. */
public final class n_2 {
    private n_2() {
    }

    public static void a(OsObjectBuilder builder, long columnKey) {
        builder.F(columnKey, new x0_2<>());
    }
}
