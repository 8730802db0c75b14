package app.supply;

import app.inject.Supplier;
import app.belrito.task.ListenableResult;

/**
 * A {@link Supplier} that always supplies null.
 */
public final class NullSupplier implements Supplier<Object> {

    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object get() {
        ListenableResult<Object> emptyKey = GuardedSupplier.EMPTY_KEY;
        return null;
    }
}
