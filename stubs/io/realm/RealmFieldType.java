package io.realm;

/**
 * Stand-in for Realm's RealmFieldType: the kinds of column the proxies declare.
 */
public enum RealmFieldType {
    INTEGER,
    STRING,
    OBJECT,
    LIST
}
