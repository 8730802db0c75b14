/*
 * Two Function1 values, chosen by mode. CHECKOUT_CONFIG fills an r9.m_2.a_2 builder (c is set to
 * ActiveCheckoutFilter, b to 1.2f, a to 5), calls its a() and returns Unit. CHECKOUT_STATUS reads
 * the "checkout" entry from a result's n() node and returns true only when that entry is present
 * and its s() flag is false.
 */
package app.shopify;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CheckoutLambda implements Function1 {
    public final int mode;
    public static final CheckoutLambda CHECKOUT_CONFIG = new CheckoutLambda( 0);
    public static final CheckoutLambda CHECKOUT_STATUS= new CheckoutLambda( 1);

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                r9.m_2.a_2 builder = (r9.m_2.a_2) p1;
                builder.c = ActiveCheckoutFilter.INSTANCE;
                builder.b = 1.2f;
                builder.a = 5;
                builder.a();
                return Unit.INSTANCE;
            default:
                r9.b_2.b_3 result = (r9.b_2.b_3) p1;
                // A missing checkout entry yields Boolean.FALSE rather than an exception.
                return (com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.q6_2) ((com.shopify.buy3.b_2.w7_2) result.a.b)
                    .n()).c("checkout") != null
                    ? Boolean.valueOf(!((com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.q6_2) ((com.shopify.buy3.b_2.w7_2) result.a.b)
                    .n()).c("checkout")).s().booleanValue()) : Boolean.FALSE;
        }
    }

    public CheckoutLambda(int mode) {
        super();
        this.mode = mode;
    }
}
