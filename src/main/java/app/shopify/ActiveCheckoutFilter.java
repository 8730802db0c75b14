/*
 * Predicate over a result of type r9.b_2.b_3: it yields true only when result.a.b's l().l() value
 * is non-null and that value's s() flag is false, and false when the value is null.
 */
package app.shopify;

import kotlin.jvm.functions.Function1;

public final class ActiveCheckoutFilter implements Function1 {
    /**
     * Shared stateless instance; CheckoutLambda mode 0 assigns it to the builder's field c.
     */
    public static final ActiveCheckoutFilter INSTANCE = new ActiveCheckoutFilter();

    @Override
    public final Object invoke(Object p1) {
        r9.b_2.b_3 result = (r9.b_2.b_3) p1;
        return ((com.shopify.buy3.b_2.s5_2) result.a.b).l().l() != null
            ? Boolean.valueOf(!((com.shopify.buy3.b_2.s5_2) result.a.b).l().l().s().booleanValue()) : Boolean.FALSE;
    }
}
