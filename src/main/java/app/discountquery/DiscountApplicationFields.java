package app.discountquery;

import com.shopify.buy3.b_2;

/**
 * The node fields of a checkout's discountApplications in CheckoutQuery: how the discount is
 * applied, its value (an amount or a percentage) and, by kind, its code or title.
 */
public final class DiscountApplicationFields {
    public static final DiscountApplicationFields INSTANCE = new DiscountApplicationFields();

    public void define(b_2.a4_2 query) {
        query.b("allocationMethod");
        query.b("targetSelection");
        query.b("targetType");
        query.b("value");
        query.a.append("{...on MoneyV2{amount,currencyCode},...on PricingPercentageValue{percentage}}");
        query.c("DiscountCodeApplication");
        query.a.append("code,applicable}");
        query.c("ManualDiscountApplication");
        query.a.append("title,description}");
        query.c("ScriptDiscountApplication");
        query.a.append("title}");
        query.c("AutomaticDiscountApplication");
        query.a.append("title}");
    }
}
