package io.realm;

/**
 * Stand-in for Realm's RealmModel (shrunk name): the marker of a class the in-memory Realm
 * stand-in stores.
 */
public interface z0_2 {
}
