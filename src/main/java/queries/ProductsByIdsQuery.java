package queries;

import com.shopify.buy3.b_2;

import java.util.List;

/**
 * nodes(ids:[...]) for one batch of product ids, each node read as a product with the app's product
 * fields.
 */
public final class ProductsByIdsQuery implements b_2.y7_2 {
    public final List<u9.e_2> ids;

    public ProductsByIdsQuery(List<u9.e_2> ids) {
        this.ids = ids;
    }

    @Override
    public void j(b_2.x7_2 query) {
        query.f(this.ids, androidx.constraintlayout.core.state.a_2.k);
    }
}
