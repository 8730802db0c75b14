// The app's own helper (shrunk name): writes the checkout selection, closes it and starts the next field.
package androidx.core.view;

import app.shopify.CheckoutQuery;

public final class c_2 {
    public static void a(StringBuilder sb, CheckoutQuery checkout, char close, char separator, String nextField) {
        checkout.b(new com.shopify.buy3.b_2.a2_2(sb));
        sb.append(close).append(separator).append(nextField);
    }
}
