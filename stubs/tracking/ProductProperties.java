package tracking;

import app.model.Product;

/** Stand-in for the marketing-tracking SDK's product properties: the viewed product's name, id and price. */
public final class ProductProperties {

    public final String ProductName;
    public final String ProductID;
    public final Double Price;

    public ProductProperties(Product product) {
        ProductName = product.getTitle();
        ProductID = product.getId();
        Price = product.getPriceValue();
    }
}
