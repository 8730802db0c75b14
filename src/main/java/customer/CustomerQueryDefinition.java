package customer;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

import queries.CustomerFieldsDefinition;

/**
 * customer(customerAccessToken:...) for the signed-in customer. The token is the one the app stores
 * ("shopifyToken"), read when the query is written.
 */
public final class CustomerQueryDefinition implements b_2.y7_2 {
    public static final CustomerQueryDefinition INSTANCE = new CustomerQueryDefinition();

    @Override
    public void j(b_2.x7_2 query) {
        query.b("customer");
        query.a.append("(customerAccessToken:");
        u9.g_2.a(query.a, BelritoApplication.instance.preferences.getString("shopifyToken", ""));
        query.a.append(')');
        query.a.append('{');
        CustomerFieldsDefinition.INSTANCE.define(new b_2.m3_2(query.a));
        query.a.append('}');
    }
}
