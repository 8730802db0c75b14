/*
 * ApiCallback for voting a review up. On failure it reports the vote request and exception through
 * ErrorReporter, with the endpoint path and tag, and then notifies false; on success it notifies
 * true and discards the response. The progress hooks b and d do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.Map;

public class ReviewVoteCallback implements ApiCallback {
    public final VoteReviewRequest request;
    public final String tag;
    public final ResultCallback callback;

    public ReviewVoteCallback(VoteReviewRequest request, String tag, ResultCallback callback) {
        this.request = request;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // Reporting runs before the callback is notified, so it happens even if the callback
        // throws.
        ErrorReporter.report(request, e, "Marketly", "/api/integration/productReviewVoteUp", tag);
        callback.notifyResult(false);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        callback.notifyResult(true);

    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
