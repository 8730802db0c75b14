/*
 * ApiCallback for one page of a product's reviews. On success it hands the
 * ProductReviewResponseWrapper to the callback; on failure it reports the request parameters to
 * ErrorReporter and notifies false. The progress hooks do nothing.
 */
package app.shopify;

import app.model.ReviewSortKey;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Map;

public class ProductReviewPageCallback implements ApiCallback {
    public final String shopifyProductId;
    public final int page;
    public final ReviewSortKey sortKey;
    public final String tag;
    public final ResultCallback callback;

    public ProductReviewPageCallback(String shopifyProductId, int page, ReviewSortKey sortKey, String tag, ResultCallback callback) {
        this.shopifyProductId = shopifyProductId;
        this.page = page;
        this.sortKey = sortKey;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // The parameters are joined into one text: for example, id 42 and page 3 give
        // "shopifyProductId:42, page3,sortKey" followed by the sort key's string form.
        ErrorReporter.report("shopifyProductId:" + shopifyProductId + ", page" + page + ",sortKey" + sortKey, e, "Marketly", "/api/integration/productReviewPaginated", tag);
        callback.notifyResult(false);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        ProductReviewResponseWrapper dto = (ProductReviewResponseWrapper) result;
        // A null body counts as a failure, so notifyResult(true, ...) always carries a non-null
        // wrapper.
        if (dto != null) {
            callback.notifyResult(true, dto);
        } else {
            callback.notifyResult(false);
        }
    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
