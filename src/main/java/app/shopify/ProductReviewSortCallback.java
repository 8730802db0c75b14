/*
 * Receives the API's review sort options for one product and forwards them to a ResultCallback. On
 * success, each string becomes a ReviewSortKey and the list is dispatched with true. On failure,
 * the error is reported with the product id and dispatched with false, the exception and the
 * status code. The two progress callbacks do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.ReviewSortKey;

public class ProductReviewSortCallback implements ApiCallback<List<String>> {
    public final String productId;
    public final ResultCallback callback;

    public ProductReviewSortCallback(String productId, ResultCallback callback) {
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException error, int statusCode, Map<String, List<String>> headers) {
        ErrorReporter.report("", error, "Brightcart", "/api/integration/productReview/sortOptions", this.productId);
        this.callback.dispatch(false, error, statusCode);
    }

    @Override
    public void onSuccess(List<String> options, int statusCode, Map<String, List<String>> headers) {
        ArrayList sortOptions = new ArrayList();
        // A null or empty response still dispatches true, with an empty list.
        if (options != null && options.size() > 0) {
            Iterator optionIterator = options.iterator();

            while(optionIterator.hasNext()) {
                String option = (String)optionIterator.next();
                ReviewSortKey sortOption = new ReviewSortKey(option);
                sortOptions.add(sortOption);
            }
        }

        this.callback.dispatch(true, sortOptions);
    }

    @Override
    public void b(long first, long second, boolean done) {
    }

    @Override
    public void d(long first, long second, boolean done) {
    }
}
