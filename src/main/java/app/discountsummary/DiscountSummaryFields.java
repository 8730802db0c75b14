package app.discountsummary;

import com.shopify.buy3.b_2;

/**
 * The node fields of a checkout's discountApplications in CheckoutSummaryQuery: the discount's
 * value (an amount or a percentage) and the code of a discount code.
 */
public final class DiscountSummaryFields {
    public static final DiscountSummaryFields INSTANCE = new DiscountSummaryFields();

    public void define(b_2.a4_2 query) {
        query.b("value");
        query.a.append("{...on MoneyV2{amount,currencyCode},...on PricingPercentageValue{percentage}}");
        query.c("DiscountCodeApplication");
        query.a.append("code}");
    }
}
