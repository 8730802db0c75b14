// The app's own query definition (shrunk name): each node of a nodes(ids) query read as a Product with the app's product fields.
package androidx.constraintlayout.core.state;

import app.shopify.StartupManager;
import com.shopify.buy3.b_2;

public final class a_2 implements b_2.x5_2 {
    public static final a_2 k = new a_2();

    @Override
    public void f(b_2.w5_2 query) {
        query.e(StartupManager.buildProductQuery());
    }
}
