package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's ordered results (shrunk name): the objects a query found, in order.
 */
public class f1_2<E> extends AbstractList<E> {

    final List<E> found;

    f1_2(List<E> found) {
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    /** The first object; throws when there is none. */
    public E first() {
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    /** Iterator over the results. */
    public class g_2 extends OsResults.a_2<E> {
        @Override
        protected int count() {
            return found.size();
        }

        @Override
        protected E at(int index) {
            return found.get(index);
        }
    }
}
