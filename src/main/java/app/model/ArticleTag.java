package app.model;

/**
 * One tag of a blog article.
 */
public class ArticleTag {
    public String value;
}
