package app.shopify;

import com.shopify.buy3.b_2;

/**
 * One page of an automatic showcase's products: up to count products of the collection with the
 * given id, after the cursor (none for the first page), in the showcase's sort order;
 * node(id){...on Collection{products(...)}} read back as the b_2.g2_2 of w7_2.n().
 */
public final class ShowcaseItemStep implements b_2.y7_2, b_2.x5_2, b_2.j2_2.b_3 {
    public final String collectionId;
    public final int count;
    public final String after;
    public final boolean reverse;
    public final b_2.y6_2 sortKey;

    public ShowcaseItemStep(String collectionId, int count, String after, boolean reverse, b_2.y6_2 sortKey) {
        this.collectionId = collectionId;
        this.count = count;
        this.after = after;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void j(b_2.x7_2 query) {
        query.e(new u9.e_2(this.collectionId), this);
    }

    @Override
    public void f(b_2.w5_2 query) {
        query.c("Collection");
        new b_2.j2_2(query.a).d(this, androidx.constraintlayout.core.state.c_2.k);
        query.a.append('}');
    }

    @Override
    public void a(b_2.j2_2.a_2 arguments) {
        arguments.a("first");
        arguments.a.append(this.count);
        if (this.after != null) {
            arguments.a("after");
            u9.g_2.a(arguments.a, this.after);
        }
        arguments.a("reverse");
        arguments.a.append(this.reverse);
        if (this.sortKey != null) {
            arguments.a("sortKey");
            arguments.a.append(this.sortKey.toString());
        }
    }
}
