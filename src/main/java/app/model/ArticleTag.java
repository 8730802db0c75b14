package app.model;

import io.realm.c1_2;

/**
 * One tag of a blog article.
 */
public class ArticleTag extends c1_2 {
    public String value;
}
