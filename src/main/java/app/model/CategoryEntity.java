package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * A product collection of the store. Stored in Realm.
 */
public class CategoryEntity extends c1_2 {
    @PrimaryKey
    public String id;
    public String name;
    /** The collection's handle in the store's URLs. */
    public String handle;
    /** The collection's image, or null when it has none. */
    public String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
