package filterevents;

import java.util.ArrayList;

/**
 * Posted on the event bus with the filter options that belong to a product list.
 */
public final class ProductFiltersEvent {
    public ArrayList filters;
}
