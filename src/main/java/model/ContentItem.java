package model;

/**
 * An item of the store loaded by its handle: what it is ("COLLECTION", ...), its id, handle and
 * title.
 */
public class ContentItem {
    public String type;
    public String id;
    public String handle;
    public String title;
}
