/*
 * Turns the API's review summary for one product into a ReviewSummary and passes it to a
 * ResultCallback with true. On failure it reports the error with the product id and source, then
 * dispatches false with no value. Progress callbacks do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import java.util.List;
import java.util.Map;

import model.ReviewSummary;

public class ProductReviewSummaryCallback implements ApiCallback<ProductReviewSummaryDto> {
    public final String productId;
    public final String source;
    public final ResultCallback callback;

    public ProductReviewSummaryCallback(String productId, String source, ResultCallback callback) {
        this.productId = productId;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException error, int statusCode, Map<String, List<String>> headers) {
        ErrorReporter.report("shopifyProductId:" + this.productId, error, "Brightcart", "/api/integration/productReviewSummary", this.source);
        this.callback.dispatch(false);
    }

    @Override
    public void onSuccess(ProductReviewSummaryDto summaryDto, int statusCode, Map<String, List<String>> headers) {
        // A null response yields these defaults: rating 0 and review count 0, still dispatched
        // with true.
        ReviewSummary summary = new ReviewSummary();
        summary.averageRating = 0.0F;
        summary.reviewCount = 0L;
        if (summaryDto != null) {
            summary = new ReviewSummary();
            // A null a() falls back to 0.0F, so a summary with reviews but no average gives rating
            // 0. b() is copied into reviewCount as is.
            summary.averageRating = summaryDto.a() != null ? summaryDto.a().floatValue() : 0.0F;
            summary.reviewCount = summaryDto.b();
        }

        this.callback.dispatch(true, summary);
    }

    @Override
    public void b(long first, long second, boolean done) {
    }

    @Override
    public void d(long first, long second, boolean done) {
    }
}
