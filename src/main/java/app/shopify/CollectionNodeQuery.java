/*
 * Writes a root node(id:…) selection into the root query's StringBuilder and nests a
 * CollectionQueryFragment built from the stored page size, cursor, reverse flag and filter. Both
 * the w5_2 and the j2_2 are constructed on that same builder.
 */
package app.shopify;

import com.shopify.buy3.b_2.y6_2;

public final class CollectionNodeQuery implements com.shopify.buy3.b_2.y7_2 {
    public final String id;
    public final int pageSize;
    public final String cursor;
    public final boolean reverse;
    public final y6_2 filter;

    public CollectionNodeQuery(String id, int pageSize, String cursor, boolean reverse, y6_2 filter) {
        this.id = id;
        this.pageSize = pageSize;
        this.cursor = cursor;
        this.reverse = reverse;
        this.filter = filter;
    }

    @Override
    public final void j(com.shopify.buy3.b_2.x7_2 rootQuery) {
        rootQuery.b("node");
        rootQuery.a.append("(id:");
        u9.g_2.a(rootQuery.a, this.id);
        rootQuery.a.append(')');
        rootQuery.a.append('{');
        StringBuilder nodeBuilder;
        new com.shopify.buy3.b_2.w5_2(nodeBuilder = rootQuery.a).c("Collection");
        // The fragment receives the five stored values in constructor order, plus a constant 2,
        // and is handed to j2_2 together with androidx.constraintlayout.core.state.c_2.k.
        new com.shopify.buy3.b_2.j2_2(nodeBuilder).d(new CollectionQueryFragment(this.pageSize, this.cursor, this.reverse, this.filter, 2), androidx.constraintlayout.core.state.c_2.k);
        nodeBuilder.append('}');
        rootQuery.a.append('}');
    }
}
