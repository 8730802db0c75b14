package app.model;

/**
 * How a product listing or search is sorted. sortKey holds the Storefront sort key: a product sort
 * key for searches, a collection sort key for collection listings.
 */
public class SearchOptions {
    public Object sortKey;
    public boolean reverse;
    /** True when the options were filled in because the caller gave none. */
    public boolean isDefault;
    /** The text a product search looks for; null lists every product. */
    public String query;

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
