package app.model;

/**
 * A blog of the store.
 */
public class Blog {
    public String id;
    public String title;
    public String description;

    /** The blog title, under the name the translation code reads. */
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
