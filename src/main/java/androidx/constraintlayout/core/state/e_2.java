// The app's own query definition (shrunk name): the product page of a search, the same selection as c_2.k.
package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2;

public final class e_2 implements b_2.ProductConnectionQueryDefinition {
    public static final e_2 l = new e_2();

    @Override
    public void a(b_2.ProductConnectionQuery query) {
        c_2.k.a(query);
    }
}
