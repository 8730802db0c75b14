package model;

/**
 * An item of the store loaded by its handle.
 */
public class ContentItem {
}
