package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * A CMS page of the store. Stored in Realm.
 */
public class Page extends c1_2 {
    @PrimaryKey
    public String id;
    /** The page's handle in the store's URLs. */
    public String handle;
    public String title;
    public String description;
    /** The page's address on the store's website. */
    public String url;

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
