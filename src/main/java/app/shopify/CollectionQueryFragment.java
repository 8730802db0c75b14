/*
 * Carries paging and sort arguments for a collections field. a writes each argument into the
 * argument builder it is given. f writes a Collection fragment, handing a copy of itself built
 * with kind 2, together with c_2.k, to a new j2_2 over the same builder, and then closes the
 * fragment with '}'.
 */
package app.shopify;


public final class CollectionQueryFragment implements com.shopify.buy3.b_2.x5_2, com.shopify.buy3.b_2.j2_2.b_3 {
    public final int first;
    public final String after;
    public final boolean reverse;
    public final com.shopify.buy3.b_2.y6_2 sortKey;

    @Override
    public void a(com.shopify.buy3.b_2.j2_2.a_2 arguments) {
        // first and reverse are primitives, so their boxed values are never null and both
        // arguments are always written; after and sortKey are written only when they are non-null.
        Integer firstValue = first;
        if (firstValue != null) {
            arguments.a("first");
            arguments.this$0.a.append(firstValue);
        }
        if (after != null) {
            arguments.a("after");
            u9.g_2.a(arguments.this$0.a, after);
        }
        Boolean reverseValue = reverse;
        if (reverseValue != null) {
            arguments.a("reverse");
            arguments.this$0.a.append(reverseValue);
        }
        if (sortKey != null) {
            arguments.a("sortKey");
            arguments.this$0.a.append(sortKey.toString());
        }
    }

    @Override
    public void f(com.shopify.buy3.b_2.w5_2 query) {
        query.c("Collection");
        new com.shopify.buy3.b_2.j2_2(query.a).d(new CollectionQueryFragment(first, after, reverse, sortKey, 2), androidx.constraintlayout.core.state.c_2.k);
        query.a.append('}');
    }

    // Every variant stores the same arguments.
    public CollectionQueryFragment(int first, String after, boolean reverse, com.shopify.buy3.b_2.y6_2 sortKey, int kind) {
        if (kind != 1) {
            this.first = first;
            this.after = after;
            this.reverse = reverse;
            this.sortKey = sortKey;
            return;
        }
        this.first = first;
        this.after = after;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

}
