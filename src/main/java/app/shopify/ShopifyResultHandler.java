/*
 * Turns a graph query result into a call on a RealmCallbackTask, with kind choosing the operation:
 * 0 checks a checkout for an order status URL, 1 finds the customer's default address, 2 stores a
 * checkout in BelritoApplication.instance.checkout, 3 returns orders, 4 shipping countries and 5
 * all addresses. Kind 6 from the second constructor, or any kind above 5, posts a DispatchTask to
 * the main looper instead. In cases 0 to 5 only a b_3 result whose a.a is false is read; otherwise
 * the result is reported through ErrorReporter under the operation's name and the callback gets
 * false.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.belrito.task.DispatchTask;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;

public final class ShopifyResultHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 5 choose an operation in invoke; 6 or more posts the result to the main looper.
     */
    public final int kind;
    /**
     * Used only as the first argument to ErrorReporter in cases 0 to 5, and handed to DispatchTask
     * in the default branch.
     */
    public final com.shopify.buy3.b_2.x7_2 client;
    public final RealmCallbackTask callback;

    @Override
    public final Object invoke(Object result) {
        // Cases 0 to 5 call the callback on whatever thread invokes this. Only the default branch
        // moves work onto the main looper. Every branch ends by returning Unit.INSTANCE.
        switch (kind) {
            case 0:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        r9.b_2.b_3 success = (r9.b_2.b_3) graphResult;
                        r9.g_2 response = success.a;
                        // Unlike cases 1, 3, 4 and 5, this case has no try block, so an exception
                        // while reading the response propagates out of invoke.
                        if (response.a) {
                            ErrorReporter.report(client, graphResult, "Shopify", "isCheckoutComplete", null);
                            callback.onResult(false);
                        } else {
                            u9.a_2 data = response.b;
                            // Both data and its n() must be non-null before the checkout is read;
                            // if either is null the callback gets false without a report.
                            if (data != null && ((com.shopify.buy3.b_2.w7_2) data).n() != null) {
                                // success.a.b is the same field as data, so this re-reads the same
                                // object and looks up orderStatusUrl on it by name.
                                u9.a_2 checkout = (com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.w7_2) success.a.b).n();
                                // Completion depends only on orderStatusUrl: a non-empty string
                                // gives true, while null or "" gives false.
                                if (checkout != null && !TextUtils.isEmpty((String) checkout.c("orderStatusUrl"))) {
                                    callback.onResult(true);
                                } else {
                                    callback.onResult(false);
                                }
                            } else {
                                callback.onResult(false);
                            }
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "isCheckoutComplete", null);
                        callback.onResult(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        try {
                            // Failure calls differ in their arguments: a set a.a passes the a
                            // field of the first entry in a.c, a non-b_3 result passes the message
                            // of its a field, and a caught exception passes none, so the callback
                            // must check args before reading them.
                            if (((r9.b_2.b_3) graphResult).a.a) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCustomerDefaultAddress", null);
                                callback.onResult(false, ((u9.d_2) ((r9.b_2.b_3) graphResult).a.c.get(0)).a);
                            } else {
                                com.shopify.buy3.b_2.w4_2 defaultAddress = (com.shopify.buy3.b_2.w4_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b)
                                        .m().c("defaultAddress");
                                // defaultAddress is preferred, and the addresses list is consulted
                                // only when it is null.
                                if (defaultAddress != null) {
                                    callback.onResult(true, defaultAddress);
                                } else {
                                    com.shopify.buy3.b_2.x4_2 addresses = (com.shopify.buy3.b_2.x4_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b)
                                            .m().c("addresses");
                                    if (addresses != null && !addresses.l().isEmpty()) {
                                        // fall back to the first saved address
                                        callback.onResult(true,
                                                (com.shopify.buy3.b_2.w4_2) ((com.shopify.buy3.b_2.y4_2) addresses.l().get(0))
                                                .c("node"));
                                    } else {
                                        ErrorReporter.report(client, graphResult, "Shopify", "getCustomerDefaultAddress", null);
                                        // An array holding one null is passed, so args[0] exists
                                        // and is null, unlike the catch path below, which passes
                                        // no arguments.
                                        callback.onResult(false, new Object[]{null});
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from the casts or lookups ends here with no arguments,
                            // including an empty a.c list in the flagged branch.
                            ErrorReporter.report(client, graphResult, "Shopify", "getCustomerDefaultAddress", null);
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCustomerDefaultAddress", null);
                        // The cast assumes that any result which is not a b_3 is an a_2; the
                        // message of its a field is passed on.
                        callback.onResult(false, ((r9.b_2.a_2) graphResult).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        r9.b_2.b_3 success = (r9.b_2.b_3) graphResult;
                        r9.g_2 response = success.a;
                        if (response.a) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getCheckoutById", null);
                            callback.onResult(false);
                            // On this path onCheckoutUnavailable runs after the callback; on the
                            // two failure paths below it runs before.
                            AppUtil.onCheckoutUnavailable();
                        } else {
                            u9.a_2 data = response.b;
                            // Uses the same null checks as case 0, but here a null checkout is
                            // also reported and triggers onCheckoutUnavailable.
                            if (data != null && ((com.shopify.buy3.b_2.w7_2) data).n() != null) {
                                // The checkout is stored globally before success is signalled, so
                                // the callback can read BelritoApplication.instance.checkout.
                                com.shopify.buy3.b_2.p0_2 checkout = (com.shopify.buy3.b_2.p0_2) ((com.shopify.buy3.b_2.w7_2) success.a.b)
                                        .n();
                                BelritoApplication.instance.checkout = checkout;
                                callback.onResult(true);
                            } else {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCheckoutById", null);
                                AppUtil.onCheckoutUnavailable();
                                callback.onResult(false);
                            }
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCheckoutById", null);
                        AppUtil.onCheckoutUnavailable();
                        callback.onResult(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        try {
                            if (((r9.b_2.b_3) graphResult).a.a) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCustomerOrders", null);
                                callback.onResult(false, ((u9.d_2) ((r9.b_2.b_3) graphResult).a.c.get(0)).a);
                            } else {
                                // Success passes the orders value read by name from m() as the
                                // only argument.
                                callback.onResult(true,
                                        (com.shopify.buy3.b_2.a6_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b)
                                        .m().c("orders"));
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getCustomerOrders", null);
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCustomerOrders", null);
                        callback.onResult(false, ((r9.b_2.a_2) graphResult).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        try {
                            if (((r9.b_2.b_3) graphResult).a.a) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getShippingCountries", null);
                                callback.onResult(false, ((u9.d_2) ((r9.b_2.b_3) graphResult).a.c.get(0)).a);
                            } else {
                                // Success passes data.p() directly, read from a.b itself rather
                                // than through m().
                                callback.onResult(true, ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b).p());
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getShippingCountries", null);
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getShippingCountries", null);
                        callback.onResult(false, ((r9.b_2.a_2) graphResult).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    RealmCallbackTask callback = this.callback;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        try {
                            if (((r9.b_2.b_3) graphResult).a.a) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCustomerAddresses", null);
                                callback.onResult(false, ((u9.d_2) ((r9.b_2.b_3) graphResult).a.c.get(0)).a);
                            } else {
                                com.shopify.buy3.b_2.x4_2 addresses = (com.shopify.buy3.b_2.x4_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b)
                                        .m().c("addresses");
                                // Each edge's node is copied into a new list, so an empty edge
                                // list still succeeds with an empty list, unlike case 1, where
                                // having no addresses means failure.
                                ArrayList addressList = new ArrayList<>();
                                if (addresses != null) {
                                    for (com.shopify.buy3.b_2.y4_2 edge : addresses.l()) {
                                        addressList.add((com.shopify.buy3.b_2.w4_2) edge.c("node"));
                                    }
                                    callback.onResult(true, addressList);
                                } else {
                                    ErrorReporter.report(client, graphResult, "Shopify", "getCustomerAddresses", null);
                                    // Passes a single null argument, as case 1 does when no
                                    // address is found.
                                    callback.onResult(false, (Object) null);
                                }
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getCustomerAddresses", null);
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCustomerAddresses", null);
                        callback.onResult(false, ((r9.b_2.a_2) graphResult).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    RealmCallbackTask callback = this.callback;
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    r9.b_2 graphResult = (r9.b_2) result;
                    // Reached with kind 6 or above; the raw result, the callback and the client go
                    // to DispatchTask unchanged.
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(graphResult, callback, client));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Any kind above 5 passed here behaves like the second constructor.
     */
    public ShopifyResultHandler(com.shopify.buy3.b_2.x7_2 client, RealmCallbackTask callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    public ShopifyResultHandler(RealmCallbackTask callback, com.shopify.buy3.b_2.x7_2 client) {
        // Fixes kind at 6 so that invoke takes the default branch.
        this.kind = 6;
        this.callback = callback;
        this.client = client;
    }
}
