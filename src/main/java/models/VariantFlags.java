package models;

/**
 * Facts about a product's variants: some variant has a low stock count, some variant has a SKU.
 */
public class VariantFlags {
    public boolean hasLowStock;
    public boolean hasSku;
}
