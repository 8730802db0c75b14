/*
 * Robolectric test of the footer detail fragment, hosted by itself in a bare AppCompat activity.
 * The fragment is built with a URL and a minimum offset of 120. The test calls the web view
 * client's page-finished callback by hand. It then checks that the progress bar hides and that the
 * scroll position stays at 120 or more.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A footer page kept below its minimum offset; nothing in the app opens it yet. */
@RunWith(RobolectricTestRunner.class)
public class CommonFooterDetailFragmentTest {

    @Test
    public void theFinishedPageShowsFromItsOffsetAndCannotScrollAboveIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonFooterDetailFragment footer = CommonFooterDetailFragment.newInstance("https://belrito.example/pages/shipping", 120);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, footer).commitNow();

        // Robolectric loads no real page, so the shadow's WebViewClient is handed the finished
        // event directly; scrollView is the web view.
        shadowOf(footer.scrollView).getWebViewClient().onPageFinished(footer.scrollView, "https://belrito.example/pages/shipping");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, footer.progressBar.getVisibility());
        // When the page finishes, it is scrolled down to the offset of 120.
        assertEquals(120, footer.scrollView.getScrollY());

        // Scrolling down to 300 and then up to 40 ends at 120, so any position above the offset is
        // pulled back to it.
        footer.scrollView.scrollTo(0, 300);
        footer.scrollView.scrollTo(0, 40);
        assertEquals(120, footer.scrollView.getScrollY());
    }
}
