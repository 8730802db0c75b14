package app.shopify;

import app.model.BlogArticle;

import io.realm.RealmQuery;
import io.realm.n0_2;
import io.realm.x0_2;

/**
 * Told when a page of blog articles has been saved: reports the page's saved articles, in the
 * answer's order, with the cursor of the last one and whether more follow, or a failed save.
 */
public final class BlogArticlesSavedListener implements ResultCallback {
    public final ResultCallback callback;
    public final String cursor;
    public final boolean hasNextPage;
    public final com.shopify.buy3.b_2.x7_2 query;
    public final r9.b_2 result;

    public BlogArticlesSavedListener(ResultCallback callback, String cursor, boolean hasNextPage,
                                     com.shopify.buy3.b_2.x7_2 query, r9.b_2 result) {
        this.callback = callback;
        this.cursor = cursor;
        this.hasNextPage = hasNextPage;
        this.query = query;
        this.result = result;
    }

    @Override
    public void onResult(boolean success, Object... values) {
        if (!success) {
            ErrorReporter.report(query, result, "Shopify", "saveBlogArticles", null);
            callback.onResult(false);
            return;
        }
        com.shopify.buy3.b_2.p_2 blog = (com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b).n();
        x0_2<BlogArticle> articles = new x0_2<>();
        for (com.shopify.buy3.b_2.h_2 edge : blog.l().l()) {
            BlogArticle article = new RealmQuery<>(n0_2.b0(), BlogArticle.class).b("id", edge.l().getId().a).d();
            if (article != null) {
                articles.add(article);
            }
        }
        callback.onResult(true, articles, cursor, hasNextPage);
    }
}
