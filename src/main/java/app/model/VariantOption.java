package app.model;

/**
 * An option type of a product, such as "Size" or "Colour".
 */
public class VariantOption {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
