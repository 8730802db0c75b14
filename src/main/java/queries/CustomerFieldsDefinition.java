package queries;

import com.shopify.buy3.b_2;

/**
 * The customer fields the app keeps: name, id, email and phone (read back through b_2.w2_2).
 */
public final class CustomerFieldsDefinition {
    public static final CustomerFieldsDefinition INSTANCE = new CustomerFieldsDefinition();

    public void define(b_2.m3_2 query) {
        query.b("firstName");
        query.b("lastName");
        query.b("id");
        query.b("email");
        query.b("phone");
    }
}
