package io.realm;

/**
 * Stand-in for Realm's Realm class under its own name: the same in-memory database as n0_2,
 * reached through getDefaultInstance().
 */
public class Realm extends n0_2 {

    Realm() {
    }

    public static Realm getDefaultInstance() {
        return (Realm) b0();
    }
}
