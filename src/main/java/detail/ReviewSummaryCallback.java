package detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shopify.ResultCallback;
import model.ReviewSummary;

/**
 * Shows the product's review summary on the product detail screen: the average rating on the bar
 * and the review count as "(n)". The row appears only when a summary came; on failure it stays
 * hidden. Tapping the row opens the product's reviews.
 */
public final class ReviewSummaryCallback implements ResultCallback {
    public final Theme1ProductDetailActivity activity;
    public final LinearLayout reviewLayout;
    public final TextView reviewNumber;
    public final RatingBar ratingBar;

    public ReviewSummaryCallback(Theme1ProductDetailActivity activity, LinearLayout reviewLayout,
                                 TextView reviewNumber, RatingBar ratingBar) {
        this.activity = activity;
        this.reviewLayout = reviewLayout;
        this.reviewNumber = reviewNumber;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (!success || args == null || args.length == 0 || !(args[0] instanceof ReviewSummary)) {
            return;
        }
        ReviewSummary summary = (ReviewSummary) args[0];
        new Handler(Looper.getMainLooper()).post(() -> {
            reviewLayout.setVisibility(View.VISIBLE);
            ratingBar.setRating(summary.averageRating);
            reviewNumber.setText("(" + summary.reviewCount + ")");
            reviewLayout.setOnClickListener(view -> activity.startActivity(new Intent(activity, CommonReviewListActivity.class)
                    .putExtra("productId", AppUtil.extractId(activity.productId))));
        });
    }
}
