package app.shopify;

import android.app.Activity;

import androidx.constraintlayout.core.state.p_2;
import androidx.constraintlayout.core.state.q_2;

import app.belrito.dispatch.CallbackDispatcher;
import app.data.RealmHelper;
import app.misc.BooleanCallback;
import app.misc.ToggleCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;
import com.shopify.buy3.b_2;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's checkout and customer calls over the Storefront client: each builds its query or
 * mutation, sends it with BelritoApplication's graph client and hands the result to the caller's
 * callback, and keeps the app-wide checkout state (checkout, discount and gift card flags).
 */
public final class CheckoutHelper {

    private CheckoutHelper() {
    }

    /** The client is built on first use; this makes sure it exists, then reports true. */
    public static void initialize(ToggleCallback callback) {
        BelritoApplication.instance.getGraphClient();
        callback.onToggle(true);
    }

    /**
     * Renews the customer access token. The callback gets true with the renewed token (b_2.x2_2),
     * kept with its expiry on the stored customer first, or false with the error message, if any.
     */
    public static void fetchCustomer(String token, ResultCallback2 callback) {
        b_2.t5_2 mutation = renewMutation(token);
        Function1<Object, Unit> handler = response -> {
            r9.b_2 result = (r9.b_2) response;
            if (!(result instanceof r9.b_2.b_3)) {
                ErrorReporter.report(mutation, result, "Shopify", "accessTokenRenew", null);
                callback.onResult(false, ((r9.b_2.a_2) result).a.getMessage());
                return Unit.INSTANCE;
            }
            r9.g_2 graphResponse = ((r9.b_2.b_3) result).a;
            try {
                if (graphResponse.a) {
                    ErrorReporter.report(mutation, result, "Shopify", "accessTokenRenew", null);
                    callback.onResult(false, ((u9.d_2) graphResponse.c.get(0)).a);
                    return Unit.INSTANCE;
                }
                b_2.c3_2 payload = (b_2.c3_2) ((b_2.s5_2) graphResponse.b).c("customerAccessTokenRenew");
                b_2.x2_2 accessToken = payload.l();
                if (accessToken == null) {
                    ErrorReporter.report(mutation, result, "Shopify", "accessTokenRenew", null);
                    List userErrors = (List) payload.c("userErrors");
                    if (userErrors != null && !userErrors.isEmpty()) {
                        callback.onResult(false, ((b_2.f2_2) userErrors.get(0)).l());
                    } else {
                        callback.onResult(false);
                    }
                    return Unit.INSTANCE;
                }
                RealmHelper.saveAccessToken(io.realm.n0_2.b0(), accessToken.l(),
                        ((DateTime) accessToken.c("expiresAt")).toDate());
                callback.onResult(true, accessToken);
            } catch (Exception e) {
                ErrorReporter.report(mutation, result, "Shopify", "accessTokenRenew", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        };
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(handler);
    }

    /** customerAccessTokenRenew for the token: the renewed token with its expiry, or the user errors. */
    public static b_2.t5_2 renewMutation(String token) {
        return b_2.a(query -> {
            query.b("customerAccessTokenRenew");
            query.a.append("(customerAccessToken:");
            u9.g_2.a(query.a, token);
            query.a.append(')');
            q_2.a(query.a, '{', "customerAccessToken", '{', "accessToken");
            p_2.a(query.a, ',', "expiresAt", '}');
            q_2.a(query.a, ',', "userErrors", '{', "field");
            p_2.a(query.a, ',', "message", '}');
            query.a.append('}');
        });
    }

    /** Whether the checkout's order is placed: the callback gets true once it has an order status URL. */
    public static void fetchCheckout(u9.e_2 checkoutId, ResultCallback2 callback) {
        b_2.x7_2 query = b_2.b(root -> root.e(checkoutId, node -> node.d(checkout -> checkout.b("orderStatusUrl"))));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query))
                .d(new ShopifyResultHandler(query, callback::onResult, 0));
    }

    /** The same, for a checkout id kept as text. */
    public static void fetchCheckout(String checkoutId, ResultCallback2 callback) {
        fetchCheckout(new u9.e_2(checkoutId), callback);
    }

    /**
     * Reloads the given checkout with all its fields; the callback gets true once it is the app's
     * checkout, or false when it can no longer be loaded.
     */
    public static void updateCheckout(b_2.p0_2 checkout, ResultCallback2 callback) {
        b_2.x7_2 query = b_2.b(root -> root.e(checkout.getId(), node -> node.d(new CheckoutQuery())));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query))
                .d(new ShopifyResultHandler(query, callback::onResult, 2));
    }

    /** Creates a checkout with the basket's items; it becomes the app's checkout, and the callback runs on the UI thread. */
    public static void createCheckout(Activity activity, ResultCallback2 callback) {
        createCheckout(created -> activity.runOnUiThread(() -> callback.onResult(created)));
    }

    /** Creates a checkout with the basket's items; it becomes the app's checkout, and the callback hears whether it did. */
    public static void createCheckout(ToggleCallback done) {
        HashMap<String, Integer> basket = BelritoApplication.instance.getBasketQuantities();
        b_2.t5_2 mutation = b_2.a(query -> {
            query.b("checkoutCreate");
            query.a.append("(input:{lineItems:[");
            String separator = "";
            for (Map.Entry<String, Integer> item : basket.entrySet()) {
                query.a.append(separator);
                new b_2.u1_2(item.getValue(), new u9.e_2(item.getKey())).a(query.a);
                separator = ",";
            }
            query.a.append("]})");
            query.a.append('{');
            StringBuilder builder = query.a;
            androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',', "checkoutUserErrors");
            q_2.a(builder, '{', "code", ',', "field");
            p_2.a(builder, ',', "message", '}');
            query.a.append('}');
        });
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new CheckoutResultHandler(mutation, done, 0));
    }

    /** Drops the app's checkout and what was derived from it; the next checkout starts afresh. */
    public static void clearCheckout() {
        BelritoApplication application = BelritoApplication.instance;
        application.checkout = null;
        application.checkoutFlag = false;
        application.checkoutValue = -1.0d;
        application.discountApplied = false;
        application.giftCardApplied = false;
        application.giftCardTotal = 0.0d;
        AppUtil.saveCheckoutId(null);
    }

    /** Keeps the checkout's id and summary for the next launch. */
    public static void storeCheckout(b_2.p0_2 checkout) {
        String checkoutId = AppUtil.convertId(checkout.getId());
        AppUtil.saveCheckoutId(checkoutId);
        UserSession.getInstance().saveCheckoutInfo(checkoutId, checkout.p().l().size(), checkout.w().m(),
                AppUtil.toCurrencyString(checkout.w().l()));
    }

    /** A discount applies to the checkout: checkoutValue is its subtotal after discounts. */
    public static void applyCheckout(b_2.p0_2 checkout) {
        BelritoApplication.instance.checkoutFlag = true;
        BelritoApplication.instance.checkoutValue = Double.parseDouble(((b_2.MoneyV2) checkout.c("subtotalPriceV2")).m());
    }

    /** The gift card state from the checkout's applied gift cards: applied flag and the total they cover. */
    public static void updateGiftCards(List giftCards) {
        double total = 0.0d;
        for (Object giftCard : giftCards) {
            u9.a_2 amountUsed = (u9.a_2) ((u9.a_2) giftCard).c("amountUsedV2");
            total += Double.parseDouble(String.valueOf(amountUsed.c("amount")));
        }
        BelritoApplication.instance.giftCardApplied = !giftCards.isEmpty();
        BelritoApplication.instance.giftCardTotal = total;
    }

    /** The checkoutCompleteWithCreditCardV2 mutation for the checkout and card payment. */
    public static b_2.t5_2 buildPaymentQuery(u9.e_2 checkoutId, b_2.s2_2 payment) {
        return b_2.a(new CallbackDispatcher(checkoutId, payment));
    }

    /** The customerAddressCreate mutation that saves the address to the signed-in customer. */
    public static b_2.t5_2 createAddressMutation(b_2.z4_2 address) {
        return b_2.a(new CallbackDispatcher(BelritoApplication.instance.preferences.getString("shopifyToken", ""), address));
    }

    /** The variant fields of a checkout line item, with prices in the app's currency. */
    public static b_2.u7_2 lineItemFields() {
        ArrayList currencies = new ArrayList<>();
        currencies.add(b_2.v2_2.fromGraphQl(BelritoApplication.instance.getCurrencyCode()));
        return new ProductQueryBuilder(currencies, 1);
    }

    /** Loads the collections by id and stores them; the listener gets onResult2 with the outcome. */
    public static void loadCollections(ArrayList<String> collectionIds, BooleanCallback listener) {
        b_2.x7_2 query = b_2.b(new app.transport.CallbackAdapter(collectionIds));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query))
                .d(new CollectionsLoadHandler(query, listener, new ArrayList(), 1));
    }

    /** Loads the collection with the handle and stores it; the callback gets onResult2 with the outcome. */
    public static void loadCategoryByHandle(String handle, BooleanCallback callback) {
        b_2.x7_2 query = b_2.b(new ShopQueryBuilder(handle, 0));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query))
                .d(new CollectionsLoadHandler(query, callback, new ArrayList(), 0));
    }
}
