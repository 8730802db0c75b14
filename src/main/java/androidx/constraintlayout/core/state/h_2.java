// The app's own query definition (shrunk name): kind 8 a product by handle (read back as "product"); other kinds
// a blog's selection with one page of articles after the given cursor.
package androidx.constraintlayout.core.state;

import app.shopify.StartupManager;
import com.shopify.buy3.b_2;

public final class h_2 implements b_2.y7_2, b_2.BlogQueryDefinition {
    public final String value;
    public final int kind;

    public h_2(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void j(b_2.x7_2 query) {
        query.b("product:productByHandle");
        query.a.append("(handle:");
        u9.g_2.a(query.a, value);
        query.a.append("){");
        StartupManager.buildProductQuery().a(new b_2.k7_2(query.a));
        query.a.append('}');
    }

    @Override
    public void a(b_2.BlogQuery query) {
        query.b("title");
        query.b("articles");
        query.a.append("(first:10");
        if (value != null) {
            query.a.append(",after:");
            u9.g_2.a(query.a, value);
        }
        query.a.append("){edges{cursor,node{id,title,contentHtml,excerpt,tags,image{originalSrc},blog{id,title}}}");
        query.a.append(",pageInfo{hasNextPage}}");
    }
}
