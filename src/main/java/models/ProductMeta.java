package models;

/**
 * Extra data of the product shown on the detail screen.
 */
public class ProductMeta {
}
