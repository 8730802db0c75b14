package app.model;

/**
 * The blog an article belongs to.
 */
public class BlogInfo {
    public String id;
    public String title;
}
