package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * An article of a blog. Stored in Realm.
 */
public class BlogArticle extends c1_2 {
    @PrimaryKey
    public String id;
    public String title;
    public String imageSrc;
    public String contentHtml;
    public String excerpt;
    public List<ArticleTag> tags;
    public BlogInfo blog;
}
