package app.model;

import io.realm.c1_2;

/**
 * An option type of a product, such as "Size" or "Colour".
 */
public class VariantOption extends c1_2 {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
