package app.inject;

/**
 * Supplies a value, each time get() is called.
 */
public interface Supplier<T> {
    T get();
}
