package app.events;

/**
 * Posted on the event bus when the web checkout moved on to the named step.
 */
public final class CheckoutStepEvent {
    public final String step;

    public CheckoutStepEvent(String step) {
        this.step = step;
    }
}
