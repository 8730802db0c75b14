package app.events;

/**
 * Posted on the event bus when the cart's web checkout finished.
 */
public final class CheckoutEvent {
}
