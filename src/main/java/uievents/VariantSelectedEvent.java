package uievents;

import app.model.ProductOption;

/**
 * Posted on the event bus when the user picked a variant of the product on screen.
 */
public final class VariantSelectedEvent {
    public ProductOption variant;
}
