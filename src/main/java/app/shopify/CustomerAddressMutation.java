/*
 * Writes one customer address mutation into the query's builder, chosen by mode at construction.
 * The default-address update sends the access token and the address id, and selects the customer's
 * id, its defaultAddress fields and customerUserErrors. The delete sends the id and the token, and
 * selects deletedCustomerAddressId and customerUserErrors. Both write the address id's field a and
 * the token's toString() as argument values.
 */
package app.shopify;


/**
 * Builds one of two customer address mutations, chosen by which constructor ran. (String, ID)
 * gives customerDefaultAddressUpdate; (ID, String) gives customerAddressDelete. Swapping the
 * argument types at a call site switches the mutation.
 */
public final class CustomerAddressMutation implements com.shopify.buy3.b_2.u5_2 {
    public final u9.e_2 addressId;
    public final String accessToken;
    /**
     * Set to 0 by the (String, ID) constructor and to 1 by the (ID, String) one; i treats any
     * nonzero value as delete.
     */
    public final int mode;

    @Override
    public final void i(com.shopify.buy3.b_2.t5_2 query) {
        switch (this.mode) {
            case 0:
                String token = this.accessToken;
                writeDefaultAddressUpdate(this.addressId, query, token);
                return;
            default:
                u9.e_2 id = this.addressId;
                String deleteToken = this.accessToken;
                query.b("customerAddressDelete");
                query.a.append("(id:");
                u9.g_2.a(query.a, id.a);
                query.a.append(",customerAccessToken:");
                u9.g_2.a(query.a, deleteToken.toString());
                query.a.append(')');
                query.a.append('{');
                StringBuilder builderDelete = query.a;
                builderDelete.append("deletedCustomerAddressId");
                builderDelete.append(',');
                builderDelete.append("customerUserErrors");
                builderDelete.append('{');
                builderDelete.append("code");
                builderDelete.append(',');
                builderDelete.append("field");
                builderDelete.append(',');
                builderDelete.append("message");
                builderDelete.append('}');
                query.a.append('}');
                return;
        }
    }

    // Writes the customerDefaultAddressUpdate mutation with the customer's default address fields.
    private static void writeDefaultAddressUpdate(u9.e_2 addressId, com.shopify.buy3.b_2.t5_2 query, String accessToken) {
        query.b("customerDefaultAddressUpdate");
        query.a.append("(customerAccessToken:");
        // A null token throws NullPointerException at toString() after the mutation name is
        // already written, which leaves the builder partly filled.
        u9.g_2.a(query.a, accessToken.toString());
        query.a.append(",addressId:");
        u9.g_2.a(query.a, addressId.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder s2 = query.a;
        s2.append("customer");
        s2.append('{');
        s2.append("id");
        s2.append(',');
        s2.append("defaultAddress");
        s2.append('{');
        // The address fields are listed through an a5_2 over the same builder, after its d() call,
        // so they land inside the defaultAddress brace opened just above.
        final com.shopify.buy3.b_2.a5_2 builder = new com.shopify.buy3.b_2.a5_2(s2);
        builder.d();
        builder.b("formattedArea");
        builder.b("company");
        builder.b("address1");
        builder.b("countryCodeV2");
        builder.b("address2");
        builder.b("city");
        builder.b("province");
        builder.b("country");
        builder.b("firstName");
        builder.b("lastName");
        builder.b("name");
        builder.b("phone");
        builder.b("zip");
        // The first brace closes defaultAddress and the second closes customer, so
        // customerUserErrors is added as a sibling of customer.
        s2.append('}');
        s2.append('}');
        s2.append(',');
        s2.append("customerUserErrors");
        s2.append('{');
        s2.append("code");
        s2.append(',');
        // The error fields here come in the order code, message, field, while the delete branch
        // uses code, field, message.
        s2.append("message");
        s2.append(',');
        s2.append("field");
        s2.append('}');
        query.a.append('}');
    }

    public CustomerAddressMutation(String accessToken, u9.e_2 addressId) {
        this.mode = 0;
        this.accessToken = accessToken;
        this.addressId = addressId;
    }

    public CustomerAddressMutation(u9.e_2 addressId, String accessToken) {
        this.mode = 1;
        this.addressId = addressId;
        this.accessToken = accessToken;
    }
}
