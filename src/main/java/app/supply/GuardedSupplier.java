package app.supply;

import androidx.annotation.GuardedBy;

import app.inject.Supplier;
import app.belrito.task.ListenableResult;

/**
 * A {@link Supplier} that delegates to another supplier.
 */
public class GuardedSupplier<T> implements Supplier<T> {

    public static final ListenableResult<Object> EMPTY_KEY = ListenableResult.EMPTY;

    /**
     * The supplier every {@link #get()} call is delegated to.
     */
    public volatile Supplier<T> supplier;

    @GuardedBy("this") public ListenableResult lock;

    public GuardedSupplier(final ListenableResult lock, final Supplier<T> supplier) {
        this.lock = lock;
        this.supplier = supplier;
    }

    @Override
    public T get() {
        // Reads the volatile field on each call, so a supplier replaced by another thread is used
        // from the next call on.
        return supplier.get();
    }
}
