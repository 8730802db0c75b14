package app.nodes;

import com.shopify.buy3.b_2;

/**
 * The selection of each node of a nodes(ids) query over product variants: whether the variant can be
 * sold and how many are left (read back as b_2.n7_2 l() and q()).
 */
public final class NodeListFields implements b_2.x5_2 {
    public static final NodeListFields INSTANCE = new NodeListFields();

    @Override
    public void f(b_2.w5_2 query) {
        query.c("ProductVariant");
        b_2.t7_2 variant = new b_2.t7_2(query.a);
        variant.b("availableForSale");
        variant.b("quantityAvailable");
        query.a.append('}');
    }
}
