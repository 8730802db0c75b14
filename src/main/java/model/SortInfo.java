package model;

/**
 * The order of an automatic showcase's products.
 */
public class SortInfo {
    public final com.shopify.buy3.b_2.y6_2 sortKey;
    public final boolean reverse;

    public SortInfo(com.shopify.buy3.b_2.y6_2 sortKey, boolean reverse) {
        this.sortKey = sortKey;
        this.reverse = reverse;
    }
}
