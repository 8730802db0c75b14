/*
 * Robolectric tests open the blog and single articles through AppUtil.openUrl with store links, as
 * the home screen would, against the stub server. home() starts the app past the subscription
 * check, and open() passes a link and waits for the activity it starts, which each test then
 * builds. The tests cover the blog list loading a second page when scrolled to the end, opening an
 * article from a row or a link, a link to an unknown article starting nothing, and article text in
 * another language.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** A store link to the blog or to an article and the blog's articles page by page. */
@RunWith(RobolectricTestRunner.class)
public class CommonBlogActivityTest {

    /** The home screen after the start behind the subscription check. */
    static Theme1MainActivity home() throws Exception {
        // The stub shop must be active, or the start stops at the subscription check instead of
        // reaching home.
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        return Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
    }

    /** The screen the link opens, once the loading dialog is gone. */
    static Intent open(Activity from, String link) throws Exception {
        AppUtil.openUrl(Uri.parse(link), from, Boolean.FALSE);
        // openUrl works asynchronously, so the started intent is waited for rather than read at
        // once.
        return Screens.await(() -> shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void aBlogLinkOpensTheBlogWhoseListEndLoadsTheNextPage() throws Exception {
        Intent blog = open(home(), "https://belrito.example/blogs/news");
        // The blog's name taken from the link's handle reaches the blog screen as an extra.
        assertEquals("News", blog.getStringExtra("blogName"));
        CommonBlogActivity screen = Robolectric.buildActivity(CommonBlogActivity.class, blog).setup().get();
        // The article list is a fragment placed in android.R.id.content.
        CommonBlogFragment articles = (CommonBlogFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = articles.recyclerView;
        // The first page holds 10 articles.
        Screens.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the list's last row, which asks for the next page; 10
        // + 2 more gives 12.
        list.scrollBy(0, 100000);
        Screens.await(() -> list.getAdapter().getItemCount() == 12);

        // A RecyclerView only lays out rows near the visible area, so the list scrolls back up
        // before looking for the first article's text.
        list.scrollToPosition(0);
        View row = Screens.await(() -> Screens.findText(list, "The winter sale is on"));
        ((View) row.getParent()).performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        BlogArticleDetailActivity detail = Robolectric.buildActivity(BlogArticleDetailActivity.class, article).setup().get();
        assertEquals("The winter sale is on", ((TextView) detail.findViewById(R.id.articleTitle)).getText().toString());
    }

    @Test
    public void anArticleLinkOpensTheArticleAndAnUnknownOneNothing() throws Exception {
        Theme1MainActivity main = home();
        Intent article = open(main, "https://belrito.example/blogs/news/caring-for-wool");
        BlogArticleDetailActivity detail = Robolectric.buildActivity(BlogArticleDetailActivity.class, article).setup().get();
        assertEquals("Caring for wool", ((TextView) detail.findViewById(R.id.articleTitle)).getText().toString());

        // A link to an article the stub does not know shows a loading dialog and then nothing
        // more.
        AppUtil.openUrl(Uri.parse("https://belrito.example/blogs/news/no-such-article"), main, Boolean.FALSE);
        // getLatestDialog is the loading dialog here, and the test waits for it to close before
        // checking that no screen was started.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void inGermanTheArticlesShowTranslatedTitlesAndExcerpts() throws Exception {
        // The language is set before any screen loads, so the blog requests ask for German
        // content.
        app.misc.AppSessionHolder.setLanguage("de");
        Intent blog = open(home(), "https://belrito.example/blogs/news");
        CommonBlogActivity screen = Robolectric.buildActivity(CommonBlogActivity.class, blog).setup().get();
        View list = ((CommonBlogFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content)).recyclerView;
        Screens.await(() -> Screens.findText(list, "Der Winterschlussverkauf läuft"));
        assertNotNull(Screens.findText(list, "Kalt waschen, liegend trocknen."));
        // An article without a German translation keeps its English title.
        assertNotNull(Screens.findText(list, "Why linen breathes"));
    }
}
