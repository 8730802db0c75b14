package app.model;

/**
 * A CMS page of the store. Stored in Realm.
 */
public class Page {
    public String id;
    public String title;
    public String description;

    /** The page title, under the name the translation code reads. */
    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
