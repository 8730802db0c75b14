package persistence;

import com.shopify.buy3.b_2;

/**
 * The selection of each node of a nodes(ids) query over the store's pages: title, handle, body and address,
 * read back as b_2.k6_2 and stored as app.model.Page.
 */
public final class NodeListSelection implements b_2.x5_2 {
    public static final NodeListSelection INSTANCE = new NodeListSelection();

    @Override
    public void f(b_2.w5_2 query) {
        query.c("Page");
        b_2.o6_2 page = new b_2.o6_2(query.a);
        page.b("title");
        page.b("handle");
        page.b("body");
        page.b("onlineStoreUrl");
        query.a.append('}');
    }
}
