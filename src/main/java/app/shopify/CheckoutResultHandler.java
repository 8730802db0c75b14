/*
 * Turns the result of a checkout mutation into a true or false call on a ToggleCallback. Mode 0
 * reads the checkoutCreate payload and any other mode reads checkoutLineItemsReplace. Both paths
 * store the returned checkout on BelritoApplication.instance, then either apply it through
 * CheckoutHelper or clear checkoutFlag. Each failure path sends the query and result to
 * ErrorReporter with the matching operation name before calling onToggle(false). invoke returns
 * kotlin.Unit so the handler works as a Kotlin one-argument function.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;

import app.misc.ToggleCallback;

import java.util.List;

public final class CheckoutResultHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 selects the create branch; every other value falls through to default.
     */
    public final int mode;
    public final com.shopify.buy3.b_2.t5_2 query;
    public final ToggleCallback callback;

    public CheckoutResultHandler(com.shopify.buy3.b_2.t5_2 query, ToggleCallback callback, int mode) {
        this.mode = mode;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object response) {
        switch (this.mode) {
            case 0: {
                r9.b_2 result = (r9.b_2) response;
                // Any response that is not an r9.b_2.b_3 counts as a failure and is reported.
                if (result instanceof r9.b_2.b_3) {
                    // The catch turns any exception from the casts, lookups or saves below into a
                    // reported failure; if onToggle(true) itself throws, onToggle(false) follows
                    // it.
                    try {
                        if (((r9.b_2.b_3) result).a.a) {
                            ErrorReporter.report(this.query, result, "Shopify", "createCheckout", null);
                            this.callback.onToggle(false);
                        } else if (!((List) ((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b).c("checkoutCreate")).c("checkoutUserErrors")).isEmpty()) {
                            ErrorReporter.report(this.query, result, "Shopify", "createCheckout", null);
                            this.callback.onToggle(false);
                        } else {
                            com.shopify.buy3.b_2.p0_2 checkout = (com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b).c("checkoutCreate")).c("checkout");
                            // Saves the converted checkout id, the size of checkout.p().l() and
                            // two values from checkout.w() to the UserSession singleton.
                            UserSession.getInstance().saveCheckoutInfo(AppUtil.convertId(checkout.getId()), checkout.p().l().size(), checkout.w().m().toString(), AppUtil.toCurrencyString(checkout.w().l()));
                            // Stored before the branch below, so a later exception still leaves
                            // this checkout cached while the callback gets false.
                            BelritoApplication.instance.checkout = checkout;
                            // A null or empty checkout.o().l() resets checkoutFlag to false and
                            // checkoutValue to -1.0; otherwise the checkout goes to
                            // CheckoutHelper.applyCheckout.
                            if (checkout.o().l() == null || checkout.o().l().size() <= 0) {
                                BelritoApplication.instance.checkoutFlag = false;
                                BelritoApplication.instance.checkoutValue = -1.0d;
                            } else {
                                CheckoutHelper.applyCheckout(checkout);
                            }
                            this.callback.onToggle(true);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(this.query, result, "Shopify", "createCheckout", null);
                        this.callback.onToggle(false);
                    }
                } else {
                    ErrorReporter.report(this.query, result, "Shopify", "createCheckout", null);
                    this.callback.onToggle(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                r9.b_2 result = (r9.b_2) response;
                if (result instanceof r9.b_2.b_3) {
                    try {
                        if (((r9.b_2.b_3) result).a.a) {
                            ErrorReporter.report(this.query, result, "Shopify", "updateLineItems", null);
                            this.callback.onToggle(false);
                        } else if (!((List) ((com.shopify.buy3.b_2.y1_2) ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b).c("checkoutLineItemsReplace")).c("userErrors")).isEmpty()) {
                            ErrorReporter.report(this.query, result, "Shopify", "updateLineItems", null);
                            this.callback.onToggle(false);
                        } else {
                            com.shopify.buy3.b_2.p0_2 checkout = (com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.y1_2) ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b).c("checkoutLineItemsReplace")).c("checkout");
                            BelritoApplication.instance.checkout = checkout;
                            // Unlike the create branch, an empty list clears only checkoutFlag and
                            // leaves checkoutValue and UserSession untouched; a non-empty list
                            // also passes checkout.l() to CheckoutHelper.updateGiftCards.
                            if (checkout.o().l() != null && checkout.o().l().size() > 0) {
                                CheckoutHelper.applyCheckout(checkout);
                                CheckoutHelper.updateGiftCards(checkout.l());
                            } else {
                                BelritoApplication.instance.checkoutFlag = false;
                            }
                            this.callback.onToggle(true);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(this.query, result, "Shopify", "updateLineItems", null);
                        this.callback.onToggle(false);
                    }
                } else {
                    ErrorReporter.report(this.query, result, "Shopify", "updateLineItems", null);
                    this.callback.onToggle(false);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
