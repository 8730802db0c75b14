/*
 * Shows a product's reviews in a RecyclerView, one item_review row per entry of the reviews list,
 * and sends a helpful or unhelpful vote when a row's button is tapped. Each row is filled in
 * onBindViewHolder from a ProductReview, and each button's listener captures that review object
 * rather than a position. The vote goes to the integration endpoint through a ReviewVoteCallback.
 * Only a successful answer reaches the row: it is posted to the activity's UI thread as a
 * UiCallbackTask holding this adapter, the vote direction and the review.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.callbacks.UiCallbackTask;
import app.shopify.ReviewVoteCallback;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;
import app.misc.ViewUtils;

/**
 * A product's reviews: rating, title, text, author, and the helpful / unhelpful votes, which are
 * sent and then counted on the row.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {

    /**
     * Used both to format the vote labels and to move a vote's result onto the UI thread.
     */
    public final Activity activity;
    /**
     * Filled by whoever owns the adapter, while getItemCount and onBindViewHolder read it
     * directly, so a caller that changes it must also notify the adapter.
     */
    public final List<ProductReview> reviews = new ArrayList<>();

    public ReviewListAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(ViewUtils.inflateLayout(parent, R.layout.item_review, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        // A review with no rating shows zero stars; a null rating is never unboxed.
        holder.rating.setRating(review.rating == null ? 0 : review.rating);
        holder.title.setText(review.title);
        holder.body.setText(review.body);
        holder.author.setText(review.authorName);
        holder.helpful.setText(activity.getString(R.string.review_helpful, review.getHelpfulCount()));
        holder.unhelpful.setText(activity.getString(R.string.review_unhelpful, review.getUnhelpfulCount()));
        holder.helpful.setOnClickListener(view -> vote(review, true));
        holder.unhelpful.setOnClickListener(view -> vote(review, false));
    }

    /** Votes the review helpful (up) or not; once the vote is in, its count goes up by one. */
    public void vote(ProductReview review, boolean up) {
        VoteReviewRequest request = new VoteReviewRequest();
        request.reviewId = review.id;
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).voteReview(request, up,
                new ReviewVoteCallback(request, UUID.randomUUID().toString(), (success, args) -> {
                    if (success) {
                        // The answer may arrive off the main thread, so the row update is posted
                        // to the UI thread, and a failed vote changes nothing.
                        activity.runOnUiThread(new UiCallbackTask(this, up, review));
                    }
                }));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final RatingBar rating;
        public final TextView title;
        public final TextView body;
        public final TextView author;
        public final TextView helpful;
        public final TextView unhelpful;

        public ReviewHolder(View view) {
            super(view);
            rating = view.findViewById(R.id.reviewRating);
            title = view.findViewById(R.id.reviewTitle);
            body = view.findViewById(R.id.reviewBody);
            author = view.findViewById(R.id.reviewAuthor);
            helpful = view.findViewById(R.id.helpfulBtn);
            unhelpful = view.findViewById(R.id.unhelpfulBtn);
        }
    }
}
