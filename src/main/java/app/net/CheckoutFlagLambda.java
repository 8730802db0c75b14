/*
 * Holds three preset functions chosen by caseIndex. CACHE_SETUP sets the same cache policy and 10
 * MiB limit as CacheConfigLambda. The other two take a query result and return a Boolean built
 * from a flag in its data.
 */
package app.net;

import kotlin.Unit;

import r9.g_2;
import r9.h_2;

import kotlin.jvm.functions.Function1;

public final class CheckoutFlagLambda implements Function1 {

    public final int caseIndex;

    public CheckoutFlagLambda(int index) {
        this.caseIndex = index;
    }

    /**
     * NetworkInitLambda passes this with the app cache directory when it sets up the client cache.
     */
    public static final CheckoutFlagLambda CACHE_SETUP =
            new CheckoutFlagLambda(0);
    public static final CheckoutFlagLambda CHECKOUT_ENABLED =
            new CheckoutFlagLambda(1);
    public static final CheckoutFlagLambda CHECKOUT_CHECK =
            new CheckoutFlagLambda(2);

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0: {
                h_2.b_2 cacheConfig = (h_2.b_2) o;
                com.shopify.buy3.a_2 policy = com.shopify.buy3.a_2.a_3.a;
                cacheConfig.a = policy;

                long maxSize = 10L * 1024L * 1024L;
                cacheConfig.c = maxSize;
                return Unit.INSTANCE;
            }

            case 1: {
                // True when the "checkout" value is present and its s() flag is false
                r9.b_2.b_3 success = (r9.b_2.b_3) o;
                return ((com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.s5_2) success.a.b).m().c("checkout")) != null ? !((com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.s5_2) success.a.b).m().c("checkout")).s() : false;
            }

            // Covers index 2 and any other index. It returns false for null, a non-success result,
            // or a null at any step of the chain; otherwise it returns the negation of s().
            default: {
                r9.b_2 result = (r9.b_2) o;
                if (result != null && (result instanceof r9.b_2.b_3)) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) result;
                    g_2 graphResponse = success.a;
                    if (graphResponse != null && graphResponse.b != null && ((com.shopify.buy3.b_2.s5_2) graphResponse.b).q() != null && ((com.shopify.buy3.b_2.s5_2) success.a.b).q().l() != null)
                        return !((com.shopify.buy3.b_2.s5_2) success.a.b).q().l().s();
                }
                return false;
            }
        }
    }
}
