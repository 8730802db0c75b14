// The app's own helper (shrunk name): four mailing-address fields in a row.
package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2;

public final class o_2 {
    public static void a(b_2.a5_2 query, String first, String second, String third, String fourth) {
        query.b(first);
        query.b(second);
        query.b(third);
        query.b(fourth);
    }
}
