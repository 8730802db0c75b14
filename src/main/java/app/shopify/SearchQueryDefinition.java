package app.shopify;

import app.model.SearchOptions;

import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

/**
 * The arguments of a products listing page: one page of AppUtil.getProductPageSize() products after
 * the given cursor (none for the first page), in the options' sort order.
 */
public final class SearchQueryDefinition implements b_2.x7_2.b_3 {
    public final int kind;
    public final SearchOptions options;
    public final String after;

    public SearchQueryDefinition(SearchOptions options, String after, int kind) {
        this.kind = kind;
        this.options = options;
        this.after = after;
    }

    @Override
    public void a(b_2.x7_2.a_2 arguments) {
        if (this.kind == 2 && this.options.query != null) {
            arguments.a("query");
            u9.g_2.a(arguments.a, this.options.query);
        }
        page(arguments, this.options, this.after);
    }

    /** Writes the page arguments: first, after (when given), reverse and sortKey (when set). */
    static void page(b_2.Arguments arguments, SearchOptions options, String after) {
        arguments.a("first");
        arguments.a.append(AppUtil.getProductPageSize());
        if (after != null) {
            arguments.a("after");
            u9.g_2.a(arguments.a, after);
        }
        arguments.a("reverse");
        arguments.a.append(options.reverse);
        if (options.sortKey != null) {
            arguments.a("sortKey");
            arguments.a.append(options.sortKey.toString());
        }
    }
}
