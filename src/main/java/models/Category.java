package models;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import app.model.Product;

/**
 * A category with the products cached for it. Stored in Realm.
 */
public class Category extends c1_2 {
    @PrimaryKey
    public String id;
    public List<Product> items;

    public void setItems(List<Product> items) {
        this.items = items;
    }
}
