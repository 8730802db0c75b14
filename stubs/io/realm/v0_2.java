package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration (shrunk name): the database path and the bundled asset
 * file it starts from.
 */
public class v0_2 {
    /** Path of the database. */
    public final String c;
    /** Path of the bundled asset file, or null. */
    public String d;

    public v0_2(String path) {
        this.c = path;
    }
}
