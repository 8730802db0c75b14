package app.supply;

import app.inject.Supplier;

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
        return null;
    }
}
