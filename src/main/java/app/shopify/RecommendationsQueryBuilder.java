/*
 * Writes a query for a product id. Mode 0 passes the id to writer.e with the a_2.k selection. Any
 * other mode writes productRecommendations(productId:…) and fills its body with the selection from
 * StartupManager.buildProductQuery, through a k7_2 wrapping the same StringBuilder.
 */
package app.shopify;

import com.shopify.buy3.b_2.k7_2;
import com.shopify.buy3.b_2.l7_2;
import com.shopify.buy3.b_2.x7_2;
import com.shopify.buy3.b_2.y7_2;

public final class RecommendationsQueryBuilder implements y7_2 {

    public final int mode;
    public final u9.e_2 productId;

    public RecommendationsQueryBuilder(u9.e_2 productId, int mode) {
        this.mode = mode;
        this.productId = productId;
    }

    @Override
    public void j(x7_2 writer) {
        switch (mode) {
            case 0:
                writer.e(this.productId, androidx.constraintlayout.core.state.a_2.k);
                break;
            default:
                l7_2 productQuery = StartupManager.buildProductQuery();
                writer.b("productRecommendations");
                writer.a.append("(productId:");
                // The id's string goes through u9.g_2.a, the same way the other string argument
                // values in these builders are written, rather than being appended raw.
                u9.g_2.a(writer.a, productId.a);
                writer.a.append(')');
                writer.a.append('{');
                k7_2 adapter = new k7_2(writer.a);
                productQuery.a(adapter);
                writer.a.append('}');
                break;
        }
    }
}
