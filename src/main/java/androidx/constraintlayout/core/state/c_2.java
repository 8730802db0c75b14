// The app's own query definition (shrunk name): a page of products, edges{cursor,node{product fields}},pageInfo{hasNextPage}.
package androidx.constraintlayout.core.state;

import app.shopify.StartupManager;
import com.shopify.buy3.b_2;

public final class c_2 implements b_2.ProductConnectionQueryDefinition {
    public static final c_2 k = new c_2();

    @Override
    public void a(b_2.ProductConnectionQuery query) {
        query.b("edges");
        query.a.append("{cursor,node{");
        StartupManager.buildProductQuery().a(new b_2.k7_2(query.a));
        query.a.append("}}");
        query.b("pageInfo");
        query.a.append("{hasNextPage}");
    }
}
