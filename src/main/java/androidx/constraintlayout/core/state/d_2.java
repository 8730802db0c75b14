// The app's own query definition (shrunk name): a checkout's availableShippingRates (ready and the rates).
package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2;

public final class d_2 implements b_2.AvailableShippingRatesQueryDefinition {
    public static final d_2 k = new d_2();

    @Override
    public void a(b_2.AvailableShippingRatesQuery query) {
        query.b("ready");
        query.b("shippingRates");
        query.a.append("{handle,title,priceV2{amount,currencyCode}}");
    }
}
