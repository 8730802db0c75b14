// The app's own helper (shrunk name): opens a checkout field ("checkout{") and hands back the full checkout selection.
package androidx.core.view;

import app.shopify.CheckoutQuery;

public final class b_2 {
    public static CheckoutQuery a(StringBuilder sb, String field, char open) {
        sb.append(field).append(open);
        return new CheckoutQuery();
    }
}
