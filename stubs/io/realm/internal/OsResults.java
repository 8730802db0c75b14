package io.realm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for Realm's OsResults: only its iterator base a_2, over the rows of an in-memory
 * result list.
 */
public final class OsResults {

    private OsResults() {
    }

    /** Iterator over a result list, by position. */
    public abstract static class a_2<T> implements Iterator<T> {
        private int position;

        protected abstract int count();

        protected abstract T at(int index);

        @Override
        public boolean hasNext() {
            return position < count();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return at(position++);
        }
    }
}
