package filter;

import java.util.ArrayList;

/**
 * Posted on the event bus with the selected filter items and the search query they apply to.
 */
public final class FilterEvent {
    public ArrayList items;
    public String query;
}
