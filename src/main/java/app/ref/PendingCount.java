package app.ref;

/**
 * A mutable holder shared by several callbacks, for example a count of pending requests that each
 * callback replaces when it finishes.
 */
public final class PendingCount<T> {
    public T value;
}
