package app.net;

import okhttp3.OkHttpClient;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.shopify.ErrorReporter;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * One function serves two jobs. The constructor that ran fixes caseIndex, which picks the branch and
 * the type the receiver is cast to.
 */
public final class NetworkInitLambda implements Function1 {

    public NetworkInitLambda(BelritoApplication application) {
        this.caseIndex = 0;
        this.receiver = application;
    }

    public NetworkInitLambda(com.shopify.buy3.b_2.x7_2 query) {
        this.caseIndex = 1;
        this.receiver = query;
    }

    public final int caseIndex;
    public final Object receiver;

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
                BelritoApplication application = (BelritoApplication) receiver;
                r9.c_2.a_2 clientBuilder = (r9.c_2.a_2) obj;
                // Only this one interceptor is added here, and the connect, read, write and call
                // timeouts are each set to one minute.
                OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
                com.cyrarix.sdk.instrumentation.OkHttp3Interceptor okhttpInterceptor =
                        new com.cyrarix.sdk.instrumentation.OkHttp3Interceptor();
                okHttpBuilder.addInterceptor(okhttpInterceptor);
                okHttpBuilder.connectTimeout(1L, TimeUnit.MINUTES);
                okHttpBuilder.readTimeout(1L, TimeUnit.MINUTES);
                okHttpBuilder.writeTimeout(1L, TimeUnit.MINUTES);
                okHttpBuilder.callTimeout(1L, TimeUnit.MINUTES);
                OkHttpClient shopifyOkHttpClient = okHttpBuilder.build();
                // The client is stored on clientBuilder before the cache is set up, and the cache goes
                // into the app cache directory with CACHE_SETUP's settings.
                clientBuilder.d = shopifyOkHttpClient;

                clientBuilder.a(application.getCacheDir(), CheckoutFlagLambda.CACHE_SETUP);
                return Unit.INSTANCE;
            }

            case 1: {
                /**
                 * Stores the fetched customer's details, or reports the failed query
                 */
                com.shopify.buy3.b_2.x7_2 query = (com.shopify.buy3.b_2.x7_2) receiver;
                r9.b_2 result = (r9.b_2) obj;
                if (result instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) result;
                    u9.a_2 data = success.a.b;
                    // A success with no data or no customer is reported the same way as a failed
                    // query, and nothing is saved.
                    if (data == null || ((com.shopify.buy3.b_2.w7_2) data).m() == null) {
                        ErrorReporter.report(query, result, "Shopify", "getAndUpdateCustomerInfo", null);
                    } else {
                        com.shopify.buy3.b_2.w2_2 customer = ((com.shopify.buy3.b_2.w7_2) success.a.b).m();
                        AppUtil.saveCustomerInfo(customer.getId().a, customer.m(), customer.n(), customer.l(), customer.o());
                    }
                } else {
                    ErrorReporter.report(query, result, "Shopify", "getAndUpdateCustomerInfo", null);
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only for a caseIndex other than 0 or 1, which neither constructor sets.
        throw new AssertionError();
    }
}
