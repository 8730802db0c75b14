// Stands in for the Mobile Buy SDK's mutation call (MutationGraphCall implementation): its data is a Mutation.
package s9;

import com.google.gson.JsonObject;

public final class e_2 extends a_2<com.shopify.buy3.b_2.s5_2> implements r9.j_2 {
    public e_2(r9.c_2 client, com.shopify.buy3.b_2.t5_2 mutation) {
        super(client, mutation.a);
    }

    @Override
    com.shopify.buy3.b_2.s5_2 parse(JsonObject data) {
        return new com.shopify.buy3.b_2.s5_2(data);
    }
}
