package app.events;

/**
 * Does something with each element it is given.
 */
public interface ElementConsumer {
    void accept(Object element);
}
