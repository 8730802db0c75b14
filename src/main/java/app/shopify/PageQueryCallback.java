package app.shopify;

import app.common.ShopifyModelConverter;
import app.model.Page;

/**
 * The answer to a CMS page asked for by handle: the callback gets [body, title, web address, the
 * page], on the answering thread, or false when there is no such page.
 */
public final class PageQueryCallback implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.b_2.x7_2 query;
    public final ResultCallback callback;

    public PageQueryCallback(com.shopify.buy3.b_2.x7_2 query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object result) {
        com.shopify.buy3.b_2.k6_2 node = null;
        if (result instanceof r9.b_2.b_3 && ((r9.b_2.b_3) result).a.b != null) {
            node = (com.shopify.buy3.b_2.k6_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("page");
        }
        if (node == null) {
            ErrorReporter.report(query, result, "Shopify", "getPageByHandle", null);
            callback.onResult(false);
        } else {
            Page page = ShopifyModelConverter.toPage(node, true);
            callback.onResult(true, page.description, page.title, node.c("onlineStoreUrl"), page);
        }
        return kotlin.Unit.INSTANCE;
    }
}
