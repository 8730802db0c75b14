package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The result of a checkout or customer mutation, handed to the callback: true with what the
 * mutation returned (the checkout, the customer address or the customer), or false with the first
 * GraphQL error, user error or failure message. kind names the mutation: 6 is customerAddressCreate,
 * 12 checkoutDiscountCodeRemove (its checkout becomes the app's checkout); 0 is any other.
 */
public final class CheckoutCallback implements Function1 {
    public final b_2.t5_2 mutation;
    public final ResultCallback2 callback;
    public final int kind;

    public CheckoutCallback(b_2.t5_2 mutation, ResultCallback2 callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object response) {
        String operation = kind == 6 ? "createCustomerAddress" : kind == 12 ? "removeDiscountCode" : "mutation";
        r9.b_2 result = (r9.b_2) response;
        if (!(result instanceof r9.b_2.b_3)) {
            ErrorReporter.report(mutation, result, "Shopify", operation, null);
            callback.onResult(false, ((r9.b_2.a_2) result).a.getMessage());
            return Unit.INSTANCE;
        }
        r9.g_2 graphResponse = ((r9.b_2.b_3) result).a;
        if (graphResponse.a) {
            ErrorReporter.report(mutation, result, "Shopify", operation, null);
            callback.onResult(false, ((u9.d_2) graphResponse.c.get(0)).a);
            return Unit.INSTANCE;
        }
        u9.a_2 payload = (u9.a_2) ((b_2.s5_2) graphResponse.b).a.values().iterator().next();
        for (String errorsKey : new String[] {"checkoutUserErrors", "customerUserErrors", "userErrors"}) {
            List errors = (List) payload.c(errorsKey);
            if (errors != null && !errors.isEmpty()) {
                ErrorReporter.report(mutation, result, "Shopify", operation, null);
                callback.onResult(false, ((u9.a_2) errors.get(0)).c("message"));
                return Unit.INSTANCE;
            }
        }
        Object value = payload.c("checkout") != null ? payload.c("checkout")
                : payload.c("customerAddress") != null ? payload.c("customerAddress") : payload.c("customer");
        if (kind == 12) {
            BelritoApplication.instance.checkout = (b_2.p0_2) value;
        }
        callback.onResult(true, value);
        return Unit.INSTANCE;
    }
}
