package app.events;

/**
 * Posted on the event bus when the web checkout reached its thank-you page.
 */
public final class CheckoutCompletedEvent {
}
