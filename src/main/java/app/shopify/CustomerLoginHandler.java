package app.shopify;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import app.data.RealmHelper;

import org.joda.time.DateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the customer query that follows a new customer access token: the customer is kept
 * with the token and its expiry, the app counts as logged in, and the callback gets true with the
 * customer, or false with the error message, if any.
 */
public final class CustomerLoginHandler implements Function1<Object, Unit> {
    public final b_2.x7_2 query;
    public final ResultCallback callback;
    /** Receives the customer, for the caller that made the token request. */
    public final b_2.w2_2[] customerHolder;
    public final String token;
    public final DateTime expiresAt;

    public CustomerLoginHandler(r9.b_2 tokenResult, b_2.x7_2 query, ResultCallback callback,
                                b_2.w2_2[] customerHolder, String token, DateTime expiresAt) {
        this.query = query;
        this.callback = callback;
        this.customerHolder = customerHolder;
        this.token = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public Unit invoke(Object response) {
        r9.b_2 result = (r9.b_2) response;
        if (!(result instanceof r9.b_2.b_3)) {
            ErrorReporter.report(query, result, "Shopify", "getCustomer", null);
            callback.onComplete(false, ((r9.b_2.a_2) result).a.getMessage());
            return Unit.INSTANCE;
        }
        r9.g_2 answer = ((r9.b_2.b_3) result).a;
        b_2.w2_2 customer = answer.b == null ? null : ((b_2.w7_2) answer.b).m();
        if (answer.a || customer == null) {
            ErrorReporter.report(query, result, "Shopify", "getCustomer", null);
            callback.onComplete(false, answer.c.isEmpty() ? null : ((u9.d_2) answer.c.get(0)).a);
            return Unit.INSTANCE;
        }
        customerHolder[0] = customer;
        AppUtil.saveCustomerInfo(customer.getId().a, customer.m(), customer.n(), customer.l(), customer.o());
        RealmHelper.saveAccessToken(io.realm.n0_2.b0(), token, expiresAt.toDate());
        BelritoApplication.instance.setCustomerToken(token);
        BelritoApplication.instance.preferences.edit().putString("email", customer.m()).apply();
        BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
        callback.onComplete(true, customer);
        return Unit.INSTANCE;
    }
}
