package app.supply;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.inject.Supplier;

/**
 * A {@link Supplier} that collects the values of the given suppliers into a set on the first
 * {@link #get()} call and returns an unmodifiable view of that set.
 *
 * @param <T> The type of element which the set stores.
 */
public class LazyUnmodifiableSet<T> implements Supplier {

    public volatile Set<T> cachedSet;
    public volatile Set<Supplier<T>> pendingSuppliers;

    /**
     * Creates a new {@link LazyUnmodifiableSet} from the {@link Supplier}s given.
     * @param suppliers the suppliers whose values fill the set
     */
    public LazyUnmodifiableSet(final Collection<Supplier<T>> suppliers) {
        cachedSet = null;
        pendingSuppliers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        pendingSuppliers.addAll(suppliers);
    }

    /**
     * Returns an unmodifiable set of the values of all suppliers given in the constructor.
     * The values are collected once; the suppliers are released afterwards.
     */
    @Override
    public Object get() {
        // Double-checked locking: the unsynchronized check lets later calls skip the lock, and the
        // volatile field makes the assigned set visible to other threads.
        if (cachedSet == null) {
            synchronized (this) {
                if (cachedSet == null) {
                    final Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<>());

                    synchronized (this) {
                        for (final Supplier<T> supplier : pendingSuppliers) {
                            // Equal values collapse into one element; the set is backed by a
                            // ConcurrentHashMap, so a supplier returning null throws
                            // NullPointerException and leaves cachedSet null for the next call.
                            set.add(supplier.get());
                        }

                        // Only the filled set is published. Drops the suppliers for collection;
                        // later calls never reach this loop because cachedSet is no longer null.
                        cachedSet = set;
                        pendingSuppliers = null;
                    }
                }
            }
        }
        // Every call wraps the same cached set in a new read-only view.
        return Collections.unmodifiableSet(cachedSet);
    }
}
