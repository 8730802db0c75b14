package app.events;

/**
 * Posted on the event bus after the basket's contents changed.
 */
public final class BasketUpdatedEvent {
}
