/*
 * Checks a product's review list, opened by tapping the rating row of its detail screen as a user
 * would. The helper openReviews builds the review screen from the intent that tap started and
 * waits until its loading flag clears. Each test then works the adapter's list, the sort spinner,
 * paging, the helpful vote or the write form, waiting on loading again after every request. After
 * each test the stub shop is set inactive and the detail test's closeOpened runs.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** A product's reviews, opened from the rating row of its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonReviewListActivityTest {

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
        Theme1ProductDetailActivityTest.closeOpened();
    }

    static CommonReviewListActivity openReviews(String product) throws Exception {
        Theme1ProductDetailActivity detail = Theme1ProductDetailActivityTest.open(product);
        // The rating row shows only once the product has loaded, so it is awaited before the tap.
        Screens.await(() -> detail.findViewById(R.id.ratingBarLinearLayoutRB).isShown());
        detail.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        CommonReviewListActivity reviews = Robolectric.buildActivity(CommonReviewListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The first page loads after setup; returning before loading clears would hand callers an
        // empty list.
        Screens.await(() -> !reviews.loading);
        return reviews;
    }

    @Test
    public void theRatingRowOpensTheReviewsInTheSortOrderChosen() throws Exception {
        CommonReviewListActivity reviews = openReviews("Blue shirt");
        assertEquals(2, reviews.reviewAdapter.reviews.size());
        Spinner sort = reviews.findViewById(R.id.sortSpinner);
        // The spinner holds four sort orders, with Highest rating at position 1.
        assertEquals(4, sort.getCount());
        assertEquals("Highest rating", sort.getItemAtPosition(1));
        sort.setSelection(1);
        // Selecting an order reloads the list, so the wait needs loading cleared as well; the size
        // of two alone already holds before the reload.
        Screens.await(() -> reviews.reviewAdapter.reviews.size() == 2 && !reviews.loading);
        assertEquals("Fits well", reviews.reviewAdapter.reviews.get(0).title);
        sort.setSelection(2);
        Screens.await(() -> reviews.reviewAdapter.reviews.size() == 2 && !reviews.loading);
        assertEquals("Good value", reviews.reviewAdapter.reviews.get(0).title);
    }

    @Test
    public void theListsEndLoadsTheNextPage() throws Exception {
        CommonReviewListActivity reviews = openReviews("Wool sweater");
        // The first page holds ten reviews; the next page appends two more, for twelve in all.
        assertEquals(10, reviews.reviewAdapter.reviews.size());
        androidx.recyclerview.widget.RecyclerView list = reviews.findViewById(R.id.reviewRecycler);
        list.scrollToPosition(9);
        // Scrolling to position 9 and then by the list's full height moves past the end, so the
        // next page is requested.
        list.scrollBy(0, list.getHeight());
        Screens.await(() -> reviews.reviewAdapter.reviews.size() == 12 && !reviews.loading);
        assertEquals("Warm", reviews.reviewAdapter.reviews.get(11).title);
    }

    @Test
    public void aHelpfulVoteIsCountedOnTheRow() throws Exception {
        CommonReviewListActivity reviews = openReviews("Blue shirt");
        View list = reviews.findViewById(R.id.reviewRecycler);
        // The vote count is part of the row label, and one tap raises it from 3 to 4.
        Screens.await(() -> Screens.findText(list, "Helpful (3)")).performClick();
        assertNotNull(Screens.await(() -> Screens.findText(list, "Helpful (4)")));
    }

    @Test
    public void anEmptyReviewIsWarnedOfAndAFullOneIsSent() throws Exception {
        CommonReviewListActivity reviews = openReviews("Leather belt");
        reviews.findViewById(R.id.writeReviewBtn).performClick();
        View form = Screens.await(() -> reviews.findViewById(R.id.submitBtn));
        // Submitting with no rating or body shows the missing-fields dialog and leaves the submit
        // button enabled for another try.
        form.performClick();
        assertNotNull(Screens.await(() -> Screens.dialogShowing(reviews.getString(R.string.review_missing_fields))));
        assertTrue(form.isEnabled());
        Screens.dialogShowing(reviews.getString(R.string.review_missing_fields)).dismiss();

        ((RatingBar) reviews.findViewById(R.id.reviewRatingBar)).setRating(4);
        ((EditText) reviews.findViewById(R.id.reviewBodyEt)).setText("Soft and warm.");
        // A rating of 4 and a body are enough to send; the form's other fields are left as they
        // were.
        form.performClick();
        assertNotNull(Screens.await(() -> Screens.dialogShowing(reviews.getString(R.string.review_sent))));
    }
}
