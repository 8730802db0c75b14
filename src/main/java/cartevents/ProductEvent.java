package cartevents;

/**
 * Posted on the event bus to add one unit of the product on the detail screen to the cart.
 */
public final class ProductEvent {
}
