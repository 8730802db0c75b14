/*
 * Writes the mutation as text into the builder's StringBuilder, in a fixed order of argument and
 * selection pieces whose braces must stay balanced.
 */
package app.query;

import com.shopify.buy3.b_2;

import app.shopify.CheckoutQuery;

/**
 * checkoutShippingAddressUpdateV2 for the given checkout: the address, then the checkout's fields
 * and its user errors.
 */
public final class ShippingAddressMutation implements b_2.u5_2 {
    public final String checkoutId;
    public final b_2.z4_2 address;

    public ShippingAddressMutation(String checkoutId, b_2.z4_2 address) {
        this.checkoutId = checkoutId;
        this.address = address;
    }

    @Override
    public void i(b_2.t5_2 mutation) {
        mutation.b("checkoutShippingAddressUpdateV2");
        mutation.a.append("(shippingAddress:");
        address.a(mutation.a);
        mutation.a.append(",checkoutId:");
        u9.g_2.a(mutation.a, checkoutId);
        mutation.a.append("){checkout{");
        // CheckoutQuery writes into a wrapper around the same StringBuilder, so the checkout's
        // fields land inside checkout{.
        new CheckoutQuery().b(new b_2.a2_2(mutation.a));
        // The first brace closes checkout{, and the last closes the selection opened after the
        // argument list.
        mutation.a.append("},checkoutUserErrors{code,field,message}}");
    }
}
