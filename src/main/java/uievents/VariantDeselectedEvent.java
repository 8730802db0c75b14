package uievents;

/**
 * Posted on the event bus when the selected variant of the product on screen was cleared.
 */
public final class VariantDeselectedEvent {
}
