// Stands in for Guava's ImmutableList as bundled with ExoPlayer (shrunk to r_2): n is copyOf, a_2 the
// Builder (d is build). Guava is no compile dependency of the app, so this is its own small class.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class r_2<E> extends AbstractList<E> {

    public static <E> r_2<E> n(Collection<? extends E> elements) {
        return new j0_2<>(new ArrayList<>(elements));
    }

    public static final class a_2<E> {
        private final List<E> elements = new ArrayList<>();

        public a_2<E> add(E element) {
            elements.add(element);
            return this;
        }

        public r_2<E> d() {
            return n(elements);
        }
    }
}
