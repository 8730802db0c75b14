package app.model;

import java.util.List;

/**
 * An article of a blog. Stored in Realm.
 */
public class BlogArticle {
    public String id;
    public String title;
    public String imageSrc;
    public String contentHtml;
    public String excerpt;
    public List<ArticleTag> tags;
    public BlogInfo blog;
}
