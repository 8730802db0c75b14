package app.model;

import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * An article of a blog. Stored in Realm. Its excerpt is the description that the blog list shows.
 */
public class BlogArticle extends Blog {
    @PrimaryKey
    public String id;
    public String title;
    public String imageSrc;
    public String contentHtml;
    public String excerpt;
    public List<ArticleTag> tags;
    public BlogInfo blog;

    @Override
    public String getName() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return excerpt;
    }

    @Override
    public void setDescription(String description) {
        excerpt = description;
    }
}
