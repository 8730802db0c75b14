package com.belrito.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.UUID;

import app.actions.TaskRunnable;
import app.belrito.dispatch.CallbackDispatcher;
import app.misc.AlertDialogBuilder;
import app.shopify.ProductReviewCallback;
import app.shopify.ResultCallback;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.CreateProductReviewRequest;

/**
 * Writing a review of the product whose numeric id is the argument "productId": a rating, a title,
 * a text and the author. Submit sends it (the button is off and the progress shows meanwhile); the
 * result is shown, or a warning, after which it can be sent again.
 */
public class CommonReviewFragment extends Fragment {

    public View submitButton;

    /** Covers the screen while a request runs. */
    public View progressLayout;

    public static CommonReviewFragment newInstance(String productId) {
        CommonReviewFragment fragment = new CommonReviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("productId", productId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        submitButton = view.findViewById(R.id.submitBtn);
        progressLayout = view.findViewById(R.id.progressLayout);
        submitButton.setOnClickListener(button -> submit(view));
        return view;
    }

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /** Sends the review; without a rating or a text, a warning says what is missing. */
    public void submit(View view) {
        CreateProductReviewRequest request = new CreateProductReviewRequest();
        request.shopifyProductId = requireArguments().getString("productId");
        request.rating = (int) ((RatingBar) view.findViewById(R.id.reviewRatingBar)).getRating();
        request.title = text(view, R.id.reviewTitleEt);
        request.body = text(view, R.id.reviewBodyEt);
        request.authorName = text(view, R.id.reviewNameEt);
        request.authorEmail = BelritoApplication.instance.preferences.getString("email", null);
        if (request.rating == 0 || TextUtils.isEmpty(request.body)) {
            new SubmitCallback(this).onResult(false, getString(R.string.review_missing_fields));
            return;
        }
        submitButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        CallbackDispatcher result = new CallbackDispatcher(this, getString(R.string.review_sent));
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).createReview(request,
                new ProductReviewCallback(request, UUID.randomUUID().toString(), result::onResult));
    }

    private static String text(View view, int id) {
        return ((EditText) view.findViewById(id)).getText().toString().trim();
    }

    /** The review went out: the message is shown, and OK closes the form. */
    public void showResult(String message) {
        new AlertDialogBuilder(getHostActivity()).showMessage(message, getString(R.string.button_title_ok),
                () -> getParentFragmentManager().popBackStack(), false);
    }

    /** Told whether the review can go; the first argument says the result or why not. */
    public static class SubmitCallback implements ResultCallback {
        public final CommonReviewFragment owner;

        public SubmitCallback(CommonReviewFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(boolean success, Object... args) {
            if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(success ? new TaskRunnable(owner, (String) args[0]) : new TaskRunnable(this, args));
            }
        }
    }
}
