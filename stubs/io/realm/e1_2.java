package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the filtering part of Realm's RealmQuery (shrunk name): the conditions a query
 * keeps objects by.
 */
public class e1_2<E> {

    final List<Predicate<Object>> conditions = new ArrayList<>();

    /** Keeps the objects whose field holds a value (is not null). */
    public e1_2<E> k(String fieldName) {
        conditions.add(object -> n0_2.valueOf(object, fieldName) != null);
        return this;
    }

    /** Keeps the objects whose field equals the value. */
    e1_2<E> equalTo(String fieldName, Object value) {
        conditions.add(object -> Objects.equals(n0_2.valueOf(object, fieldName), value));
        return this;
    }

    boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
