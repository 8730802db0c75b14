// Stands in for Guava's RegularImmutableList as bundled with ExoPlayer (shrunk to j0_2).
package com.google.common.collect;

import java.util.Collections;
import java.util.List;

public final class j0_2<E> extends r_2<E> {
    private final List<E> elements;

    j0_2(List<E> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
