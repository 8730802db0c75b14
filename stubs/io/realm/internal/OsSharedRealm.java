package io.realm.internal;

/**
 * Stand-in for Realm's OsSharedRealm: only the version of the in-memory database, which every
 * commit advances.
 */
public final class OsSharedRealm {
    private long version;

    public synchronized Long getVersionID() {
        return version;
    }

    public synchronized void advance() {
        version++;
    }
}
