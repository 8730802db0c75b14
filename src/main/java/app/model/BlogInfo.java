package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * The blog an article belongs to.
 */
public class BlogInfo extends c1_2 {
    @PrimaryKey
    public String id;
    public String title;
}
