package app.shopify;

import app.model.SearchOptions;

import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

/**
 * One page of AppUtil.getProductPageSize() products after the given cursor (none for the first page),
 * in the options' sort order. Kind 0 lists a collection's products (CollectionNodeQuery:
 * node(id){...on Collection{products}}, read back as the b_2.g2_2 of w7_2.n()); kind 1 searches the
 * shop's products with a query text, products(query:...) (read back as w7_2 "products").
 */
public final class ProductsQueryDefinition implements b_2.y7_2, b_2.x7_2.b_3 {
    public final int kind;
    /** The collection id (kind 0) or the search query (kind 1). */
    public final String value;
    public final SearchOptions options;
    public final String after;

    public ProductsQueryDefinition(String collectionId, String after, SearchOptions options) {
        this(collectionId, options, after, 0);
    }

    public ProductsQueryDefinition(String query, SearchOptions options, String after, int kind) {
        this.kind = kind;
        this.value = query;
        this.options = options;
        this.after = after;
    }

    @Override
    public void j(b_2.x7_2 query) {
        if (this.kind == 0) {
            new CollectionNodeQuery(this.value, AppUtil.getProductPageSize(), this.after, this.options.reverse,
                    (b_2.y6_2) this.options.sortKey).j(query);
        } else {
            query.g(this, androidx.constraintlayout.core.state.e_2.l);
        }
    }

    @Override
    public void a(b_2.x7_2.a_2 arguments) {
        if (this.value != null) {
            arguments.a("query");
            u9.g_2.a(arguments.this$0.a, this.value);
        }
        // The paging and sort arguments are those of a listing page.
        new SearchQueryDefinition(this.options, this.after, this.kind).a(arguments);
    }
}
