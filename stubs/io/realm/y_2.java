package io.realm;

/**
 * Stand-in for Realm's ImportFlag (shrunk name): the flags a copy into the in-memory Realm may
 * carry. The stand-in passes them along and acts on none.
 */
public enum y_2 {
    CHECK_SAME_VALUES_BEFORE_SET
}
