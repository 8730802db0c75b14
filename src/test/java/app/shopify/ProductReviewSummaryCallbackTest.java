/*
 * Checks that the review summary request for product 1001 reaches ProductReviewSummaryCallback and
 * is handed on as a ReviewSummary. The shared signIn helper runs first, so the API client carries
 * a signed-in session. A latch then waits up to 10 s for StubServer's answer.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.misc.ChatListCallbackTest;
import io.swagger.client.api.IntegrationEndpointsApi;
import stubs.StubServer;
import model.ReviewSummary;

/** The product's rating summary (average, count) reaches the detail screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewSummaryCallbackTest {

    @Test
    public void theProductsAverageRatingAndCountArrive() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        ChatListCallbackTest.signIn(app);
        CountDownLatch answered = new CountDownLatch(1);
        Object[] summary = new Object[1];
        // The callback is given the product id and "request-1", and hands the summary on as
        // results[0].
        new IntegrationEndpointsApi(app.apiClient).c("1001", new ProductReviewSummaryCallback("1001", "request-1",
                (ResultCallback) (success, results) -> {
                    summary[0] = results[0];
                    answered.countDown();
                }));
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // The average is compared with a tolerance of 0.001, since it is a float; the count must
        // be exactly 2.
        assertEquals(4.5f, ((ReviewSummary) summary[0]).averageRating, 0.001f);
        assertEquals(2L, ((ReviewSummary) summary[0]).reviewCount);
    }
}
