package app.model;

/**
 * A product collection of the store. Stored in Realm.
 */
public class CategoryEntity {
    public String id;
    public String name;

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
