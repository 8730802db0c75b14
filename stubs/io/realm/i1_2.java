package io.realm;

/**
 * Stand-in for Realm's Sort (shrunk name): the direction a query sorts by.
 */
public enum i1_2 {
    ASCENDING,
    DESCENDING
}
