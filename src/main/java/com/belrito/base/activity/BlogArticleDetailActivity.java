/*
 * Displays one blog article kept in the local store: onCreate lays out the screen, looks the
 * article up by the id the caller passed, then fills the title and loads its HTML text into the
 * web view.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import app.model.BlogArticle;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * A stored blog article, opened with its Storefront id in "articleId": its title and its text.
 */
public class BlogArticleDetailActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article_detail);
        BlogArticle article = new RealmQuery<>(n0_2.b0(), BlogArticle.class).b("id", getIntent().getStringExtra("articleId")).d();
        // When no article is found, the views keep the layout's defaults and the screen stays
        // open.
        if (article != null) {
            ((TextView) findViewById(R.id.articleTitle)).setText(article.title);
            ((WebView) findViewById(R.id.articleWebView)).loadDataWithBaseURL(null, AppUtil.wrapHtml(this, article.contentHtml),
                    "text/html", "UTF-8", null);
        }
    }
}
