/*
 * ApiCallback for submitting a product review. On failure it reports the request and exception to
 * ErrorReporter, along with the endpoint path and tag, and then notifies false; on success it
 * notifies true. The progress hooks b and d do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.Map;

public class ProductReviewCallback implements ApiCallback {
    public final CreateProductReviewRequest request;
    public final String tag;
    public final ResultCallback callback;

    public ProductReviewCallback(CreateProductReviewRequest request, String tag, ResultCallback callback) {
        this.request = request;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorReporter.report(request, e, "Marketly", "/api/integration/productReview", tag);
        callback.notifyResult(false);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // The response body and status are not passed on; the callback learns only whether the
        // call succeeded.
        callback.notifyResult(true);

    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
