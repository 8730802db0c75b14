/*
 * Handles the answer to a product recommendations query, run as a Kotlin Function1. A result of
 * any type other than r9.b_2.b_3, or one whose a.a flag is set, is reported together with the
 * query, and the callback gets false alone. Otherwise each node of the productRecommendations
 * field is mapped to a Product. The callback then gets true plus a RealmList of the products that
 * did not map to null.
 */
package queries;

import java.util.List;

import app.misc.ProductMapper;
import app.model.Product;
import app.shopify.ErrorReporter;
import app.shopify.ResultCallback;
import io.realm.RealmList;

/**
 * The answer to a product recommendations query: the recommended products, mapped, go to the
 * callback as a RealmList (first argument); a failed query is reported and answered with false.
 */
public final class RecommendationsCallback implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.b_2.x7_2 query;
    public final ResultCallback callback;

    public RecommendationsCallback(com.shopify.buy3.b_2.x7_2 query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object result) {
        r9.b_2 graphResult = (r9.b_2) result;
        if (!(graphResult instanceof r9.b_2.b_3) || ((r9.b_2.b_3) graphResult).a.a) {
            ErrorReporter.report(query, graphResult, "Shopify", "getProductRecommendations", null);
            callback.onResult(false);
            return kotlin.Unit.INSTANCE;
        }
        RealmList<Product> products = new RealmList<>();
        // If the field is missing or is not a List, the loop is skipped and the callback still
        // gets true, with an empty RealmList.
        Object found = ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b).c("productRecommendations");
        if (found instanceof List) {
            for (Object node : (List) found) {
                Product product = ProductMapper.toProduct((com.shopify.buy3.b_2.x6_2) node);
                if (product != null) {
                    products.add(product);
                }
            }
        }
        callback.onResult(true, products);
        return kotlin.Unit.INSTANCE;
    }
}
