/*
 * Writes a checkoutLineItemsReplace mutation into the query's builder. It lists the stored line
 * items, then the application's current checkout id, and selects checkout and userErrors with
 * code, field and message.
 */
package app.shopify;

import com.belrito.BelritoApplication;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CheckoutLineItemsReplaceMutation implements com.shopify.buy3.b_2.u5_2 {
    public final ArrayList lineItems;

    @Override
    public void i(com.shopify.buy3.b_2.t5_2 query) {
        List<com.shopify.buy3.b_2.u1_2> lineItem = lineItems;
        // BelritoApplication's checkout must be set by the time the query is built.
        u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();

        query.b("checkoutLineItemsReplace");
        query.a.append("(lineItems:");
        query.a.append('[');
        // The separator starts empty and becomes a comma after the first item, so two items give
        // [x,y] and an empty list gives [].
        String separator = "";
        Iterator iterator = lineItem.iterator();

        while (iterator.hasNext()) {
            com.shopify.buy3.b_2.u1_2 item = (com.shopify.buy3.b_2.u1_2) iterator.next();
            query.a.append(separator);
            item.a(query.a);
            separator = ",";
        }

        query.a.append(']');
        query.a.append(",checkoutId:");
        u9.g_2.a(query.a, checkoutId.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder builder = query.a;
        androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',', "userErrors");
        androidx.constraintlayout.core.state.q_2.a(builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.p_2.a(builder, ',', "message", '}');
        query.a.append('}');
    }

    public CheckoutLineItemsReplaceMutation(
        ArrayList lineItems, int kind
    ) {
        this.lineItems = lineItems;

    }

}
