package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Realm's RealmQuery: filters, sorts and de-duplicates the stored objects of one
 * class of the in-memory database when it is run.
 */
public class RealmQuery<E> extends e1_2<E> {

    private final n0_2 realm;
    private final Class<E> modelClass;
    private String sortField;
    private i1_2 sortOrder;
    private String distinctField;

    public RealmQuery(n0_2 realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    /** Equal to. */
    public RealmQuery<E> b(String fieldName, String value) {
        equalTo(fieldName, value);
        return this;
    }

    /** Equal to. */
    public RealmQuery<E> b(String fieldName, Boolean value) {
        equalTo(fieldName, value);
        return this;
    }

    /** Sorts by the field. */
    public RealmQuery<E> h(String fieldName, i1_2 order) {
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> e(String fieldName) {
        distinctField = fieldName;
        return this;
    }

    /** Finds all. */
    public RealmResults<E> c() {
        return new RealmResults<>(run());
    }

    /** Finds the first, or null. */
    public E d() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> run() {
        realm.o();
        List<E> found = new ArrayList<>();
        for (E object : realm.all(modelClass)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (sortField != null) {
            Comparator<E> byField = Comparator.comparing(
                    object -> (Comparable) n0_2.valueOf(object, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sortOrder == i1_2.DESCENDING ? byField.reversed() : byField);
        }
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            found.removeIf(object -> !seen.add(n0_2.valueOf(object, distinctField)));
        }
        return found;
    }
}
