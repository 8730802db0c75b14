package io.realm;

/** Stand-in for a Realm proxy helper (shrunk name): the exception for a forbidden write. */
public final class p1_2 {
    private p1_2() {
    }

    public static RuntimeException a(a_2 realm, String message) {
        realm.o();
        return new IllegalStateException(message);
    }
}
