// Stands in for the Mobile Buy SDK's query call (QueryGraphCall implementation): its data is a QueryRoot.
package s9;

import com.google.gson.JsonObject;

public final class f_2 extends a_2<com.shopify.buy3.b_2.w7_2> implements r9.k_2 {
    public f_2(r9.c_2 client, com.shopify.buy3.b_2.x7_2 query) {
        super(client, query.a);
    }

    @Override
    com.shopify.buy3.b_2.w7_2 parse(JsonObject data) {
        return new com.shopify.buy3.b_2.w7_2(data);
    }
}
