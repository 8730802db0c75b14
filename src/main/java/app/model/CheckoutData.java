package app.model;

import com.shopify.buy3.b_2;

/**
 * What the shopper has chosen for the next checkout before it is sent: the shipping address.
 */
public class CheckoutData {

    public b_2.w4_2 shippingAddress;

    public void setShippingAddress(b_2.w4_2 shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
