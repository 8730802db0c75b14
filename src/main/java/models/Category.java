package models;

import java.util.List;

import app.model.Product;

/**
 * A category with the products cached for it. Stored in Realm.
 */
public class Category {
    public String id;
    public List<Product> items;

    public void setItems(List<Product> items) {
        this.items = items;
    }
}
