/*
 * Handles the answer to one review page request. It first posts a UI runnable to the activity. On
 * success it advances currentPage, records totalCount, posts the returned data to the UI thread,
 * and may start the next load at once.
 */
package app.callbacks;

import app.shopify.ResultCallback;

import com.belrito.base.activity.CommonReviewListActivity;

import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * a callback to be invoked after api fetch for reviews completes
 */
public final class ReviewPageCallback implements ResultCallback {

    /**
     * The count carried into this request; the size of the returned list is added to it to decide
     * whether another load is needed.
     */
    public final int pageNumber;

    public final CommonReviewListActivity activity;

    public ReviewPageCallback(CommonReviewListActivity commonReviewListActivity, int i) {
        this.activity = commonReviewListActivity;
        this.pageNumber = i;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        CommonReviewListActivity activity = this.activity;
        int i = this.pageNumber;
        // Posted whether or not the request succeeded, before the success check.
        activity.runOnUiThread(new androidx.core.widget.a_2(activity));
        if (z) {
            activity.currentPage++;
            activity.totalCount = ((ProductReviewResponseWrapper) objArr[0]).a();
            activity.runOnUiThread(new androidx.constraintlayout.motion.widget.DispatchRunnable(activity, objArr));
            // Example: pageNumber 4, 3 reviews returned, totalCount 20, loadedCount 5 give size 7;
            // remaining is 15, capped at 10; 7 < 10, so loadReviews runs with 7.
            int size = i + ((ProductReviewResponseWrapper) objArr[0]).b().size();
            // at most 10 reviews are expected per load
            long remaining = activity.totalCount - activity.loadedCount;
            if (size < (remaining > 9L ? 10L : remaining)) {
                activity.loadReviews(activity.currentPage, size);
            }
        }
    }
}
