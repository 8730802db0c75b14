package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's OsList: a list column in memory, holding the object keys of the linked
 * rows.
 */
public final class OsList {

    private final List<Long> keys = new ArrayList<>();

    /** Size. */
    public synchronized long W() {
        return keys.size();
    }

    /** Removes every entry. */
    public synchronized void I() {
        keys.clear();
    }

    public synchronized long getKey(int index) {
        return keys.get(index);
    }

    public synchronized void addKey(long objectKey) {
        keys.add(objectKey);
    }

    public synchronized void insertKey(int index, long objectKey) {
        keys.add(index, objectKey);
    }

    public synchronized void setKey(int index, long objectKey) {
        keys.set(index, objectKey);
    }

    public synchronized void removeKey(int index) {
        keys.remove(index);
    }
}
