package queries;

import app.kiwi.KiwiResultCallback;
import app.misc.AppSessionHolder;
import app.model.Page;

/**
 * The answer to a product tab's page query: the page (handle, title, body) is stored as the tab,
 * under its handle, and the callback hears whether it came. The kind given is 2, a product tab page.
 */
public final class TabResultCallback implements kotlin.jvm.functions.Function1 {
    public final KiwiResultCallback callback;
    public final int kind;

    public TabResultCallback(KiwiResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        r9.b_2 graphResult = (r9.b_2) result;
        Object page = graphResult instanceof r9.b_2.b_3 && ((r9.b_2.b_3) graphResult).a.b != null
                ? ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b).c("page") : null;
        if (page != null) {
            u9.a_2 fields = (u9.a_2) page;
            Page tab = new Page();
            tab.id = tab.handle = (String) fields.c("handle");
            tab.title = (String) fields.c("title");
            tab.description = (String) fields.c("body");
            AppSessionHolder.storePage(tab);
        }
        callback.onResult(page != null);
        return kotlin.Unit.INSTANCE;
    }
}
