package model;

/**
 * The order of an automatic showcase's products.
 */
public class SortInfo {
    public boolean reverse;
}
