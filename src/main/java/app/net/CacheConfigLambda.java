/*
 * Applies preset settings to the object it receives, with caseIndex choosing which settings. Index
 * 0 gives a cache config a policy and a 10 MiB size limit. Any other index sets a retry builder's
 * condition, factor and attempt count, then calls a().
 */
package app.net;

import app.shopify.CheckoutLambda;

import kotlin.Unit;

import r9.h_2;
import r9.m_2;

import kotlin.jvm.functions.Function1;

public final class CacheConfigLambda implements Function1 {
    public CacheConfigLambda(int index) {
        this.caseIndex = index;
    }

    public final int caseIndex;

    public static final CacheConfigLambda CACHE_CONFIG = new CacheConfigLambda(0);

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
                h_2.b_2 cacheConfig = (h_2.b_2) obj;
                com.shopify.buy3.a_2 policy = com.shopify.buy3.a_2.a_3.a;
                cacheConfig.a = policy;

                // 10 × 1024 × 1024 = 10,485,760 bytes, and the L suffixes keep the arithmetic in
                // long.
                long maxSize = 10L * 1024L * 1024L;
                cacheConfig.c = maxSize;
                return Unit.INSTANCE;
            }

            // Runs for every index other than 0, so the passed object must be a retry builder, or
            // the cast throws ClassCastException.
            default: {
                // Retry settings: condition, backoff factor and attempt count
                m_2.a_2 retryBuilder = (m_2.a_2) obj;
                retryBuilder.c = CheckoutLambda.CHECKOUT_STATUS;
                retryBuilder.b = 1.2f;
                retryBuilder.a = 5;
                // Called only after all three fields are set.
                retryBuilder.a();
                return Unit.INSTANCE;
            }
        }
    }
}
