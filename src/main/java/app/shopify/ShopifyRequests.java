package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belrito.BelritoApplication;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.misc.ToggleCallback;
import app.net.CacheConfigLambda;
import app.net.CheckoutFlagLambda;
import app.misc.TranslationApi;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.LocalPickUpAddress;

/**
 * The basket's, the address screen's and the shipping step's calls: Storefront queries and
 * mutations sent with BelritoApplication's graph client, and the backend's delivery options and
 * local pick-up locations. Each hands its outcome to the caller's callback.
 */
public final class ShopifyRequests {

    private ShopifyRequests() {
    }

    /** Sends the mutation; the callback gets what it returned, or false with the first error. */
    public static void executeMutation(b_2.t5_2 mutation, ResultCallback2 callback) {
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new CheckoutCallback(mutation, callback, 0));
    }

    /** Sends the mutation again while the retry handler's condition holds (the checkout not ready yet). */
    public static void executeMutation(b_2.t5_2 mutation, ResultCallback2 callback, r9.m_2 retry) {
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).e(retry, new CheckoutCallback(mutation, callback, 0));
    }

    /** A retry handler: while the condition holds, at most 5 calls, each wait 1.2 times the one before. */
    public static r9.m_2 retryWhile(Function1 condition) {
        r9.m_2.a_2 builder = new r9.m_2.a_2();
        builder.c = condition;
        builder.b = 1.2f;
        builder.a = 5;
        return builder.a();
    }

    /** The variants' stock; the callback gets the quantities that must be lowered, if any. */
    public static void checkStock(LinkedHashMap<String, Integer> requested, ResultCallback callback) {
        b_2.x7_2 query = b_2.b(new ProductQueryBuilder(new ArrayList<>(requested.keySet()), 0));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new ShopifyResultAction(requested, callback, query));
    }

    /** Replaces the app checkout's line items with the basket's. */
    public static void replaceLineItems(ToggleCallback callback) {
        ArrayList<b_2.u1_2> items = new ArrayList<>();
        for (Map.Entry<String, Integer> item : BelritoApplication.instance.getBasketQuantities().entrySet()) {
            items.add(new b_2.u1_2(item.getValue(), new u9.e_2(item.getKey())));
        }
        b_2.t5_2 mutation = b_2.a(new CheckoutLineItemsReplaceMutation(items, 0));
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new CheckoutResultHandler(mutation, callback, 1));
    }

    /** Applies the discount code to the app checkout. */
    public static void applyDiscount(Activity activity, String code, ResultCallback2 callback) {
        b_2.t5_2 mutation = b_2.a(new ShopQueryBuilder(code, 2));
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new ShopifyResultAction(mutation, activity, callback));
    }

    /** Applies the gift card codes to the app checkout. */
    public static void addGiftCards(ArrayList<String> codes, ResultCallback2 callback) {
        b_2.t5_2 mutation = b_2.a(new CheckoutGiftCardsAppend(codes, 0));
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new ShopifyResultAction(mutation, callback, codes));
    }

    /** Takes the applied gift card off the app checkout. */
    public static void removeGiftCard(u9.e_2 giftCardId, ResultCallback2 callback) {
        b_2.t5_2 mutation = b_2.a(new CheckoutGiftCardRemove(giftCardId, 0));
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(new ShopifyResultAction(mutation, callback, giftCardId));
    }

    /** Links the signed-in customer to the app checkout; the callback runs on the main thread. */
    public static void associateCustomer(String customerToken, ResultCallback2 callback) {
        b_2.t5_2 mutation = b_2.a(new ShopQueryBuilder(customerToken, 4));
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(result -> {
            new Handler(Looper.getMainLooper()).post(new CheckoutTask((r9.b_2) result, callback));
            return Unit.INSTANCE;
        });
    }

    /** The customer's default address (kind 1) or address list (kind 5). */
    public static void loadAddresses(String customerToken, RealmCallbackTask callback, int kind) {
        b_2.x7_2 query = b_2.b(root -> {
            root.b("customer");
            root.a.append("(customerAccessToken:");
            u9.g_2.a(root.a, customerToken);
            root.a.append("){");
            root.a.append(kind == 1 ? "defaultAddress{" : "addresses(first:50){edges{node{");
            addressFields(root.a);
            root.a.append(kind == 1 ? "}}" : "}}}}");
        });
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new ShopifyResultHandler(query, callback, kind));
    }

    /** The shop, with the codes of the countries it ships to. */
    public static void loadShippingCountries(RealmCallbackTask callback) {
        b_2.x7_2 query = b_2.b(root -> {
            root.b("shop");
            root.a.append("{shipsToCountries}");
        });
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new ShopifyResultHandler(query, callback, 4));
    }

    /** The app checkout's shipping rates: the callback gets their list, or false. */
    public static void loadShippingRates(ResultCallback2 callback) {
        b_2.x7_2 query = b_2.b(root -> root.e(BelritoApplication.instance.checkout.getId(), node -> node.d(checkout ->
                checkout.d(rates -> {
                    rates.b("ready");
                    rates.b("shippingRates");
                    rates.a.append("{handle,title,priceV2{amount,currencyCode}}");
                }))));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).e(retryWhile(new ReadyStateMapper(callback)), response -> {
            r9.b_2 result = (r9.b_2) response;
            try {
                u9.a_2 rates = ((b_2.p0_2) ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).n()).m();
                callback.onResult(true, rates.c("shippingRates") == null ? new ArrayList<>() : rates.c("shippingRates"));
            } catch (Exception e) {
                ErrorReporter.report(query, result, "Shopify", "getShippingRates", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }

    /** Sets the shipping rate with this handle on the app checkout. */
    public static void updateShippingLine(String handle, ResultCallback2 callback) {
        executeMutation(b_2.a(mutation -> {
            mutation.b("checkoutShippingLineUpdate");
            mutation.a.append("(checkoutId:");
            u9.g_2.a(mutation.a, BelritoApplication.instance.checkout.getId().a);
            mutation.a.append(",shippingRateHandle:");
            u9.g_2.a(mutation.a, handle);
            mutation.a.append("){checkout{");
            new CheckoutQuery().b(new b_2.a2_2(mutation.a));
            mutation.a.append("},checkoutUserErrors{code,field,message}}");
        }), callback);
    }

    /**
     * Pays the app checkout by card: the card goes to the shop's card vault, its session pays what
     * is due (sent again while the checkout is not ready), then the payment is polled until its
     * checkout is. The callback gets true with the payment, or false with the message.
     */
    public static void payByCard(JSONObject card, b_2.z4_2 billingAddress, ResultCallback2 callback) {
        b_2.x7_2 query = b_2.b(root -> {
            root.b("shop");
            root.a.append("{paymentSettings{cardVaultUrl}}");
        });
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(response -> {
            try {
                String vaultUrl = (String) ((b_2.w7_2) ((r9.b_2.b_3) response).a.b).p().l().c("cardVaultUrl");
                TranslationApi.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, vaultUrl, card,
                        session -> pay(session.optString("id"), billingAddress, callback), error -> {
                            // the vault's answer names what it refused: {"errors":{"number":["is invalid"]}}
                            String message = null;
                            try {
                                JSONObject errors = new JSONObject(new String(error.networkResponse.data, "UTF-8")).getJSONObject("errors");
                                String field = errors.keys().next();
                                message = field + " " + errors.getJSONArray(field).getString(0);
                            } catch (Exception none) {
                                // no answer of the vault's: the general message
                            }
                            callback.onResult(false, message);
                        }));
            } catch (Exception e) {
                ErrorReporter.report(query, response, "Shopify", "getCardVaultUrl", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }

    private static void pay(String vaultId, b_2.z4_2 billingAddress, ResultCallback2 callback) {
        b_2.p0_2 checkout = BelritoApplication.instance.checkout;
        b_2.MoneyV2 due = (b_2.MoneyV2) checkout.c("paymentDueV2");
        b_2.s2_2 payment = new b_2.s2_2(new b_2.o5_2(due.m(), due.l()), UUID.randomUUID().toString(), billingAddress, vaultId);
        b_2.t5_2 mutation = CheckoutHelper.buildPaymentQuery(checkout.getId(), payment);
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).e(retryWhile(CheckoutFlagLambda.CHECKOUT_ENABLED),
                new ShopifyResultAction(checkout.getId(), payment, (success, results) -> {
                    if (success) {
                        pollPayment((b_2.q6_2) results[0], callback);
                    } else {
                        callback.onResult(false, results);
                    }
                }));
    }

    private static void pollPayment(b_2.q6_2 payment, ResultCallback2 callback) {
        b_2.x7_2 query = b_2.b(root -> root.e(payment.getId(), node -> {
            node.c("Payment");
            node.a.append("ready,errorMessage,checkout{ready,completedAt}}");
        }));
        r9.m_2.a_2 retry = new r9.m_2.a_2();
        new CacheConfigLambda(1).invoke(retry);
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).e(retry.a(), response -> {
            try {
                b_2.q6_2 polled = (b_2.q6_2) ((b_2.w7_2) ((r9.b_2.b_3) response).a.b).n();
                Object error = polled.c("errorMessage");
                callback.onResult(error == null, error == null ? polled : error);
            } catch (Exception e) {
                ErrorReporter.report(query, response, "Shopify", "getPayment", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }

    /** The backend's delivery options, read by VolleyResponseHandler. */
    public static void loadDeliveryOptions(ResultCallback callback) {
        String url = System.getProperty("backend.url") + "/api/checkout/deliveryOptions";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new VolleyResponseHandler(callback, 0),
                error -> callback.onResult(false)) {
            @Override
            public Map<String, String> getHeaders() {
                return new HashMap<>(BelritoApplication.instance.apiClient.defaultHeaderMap);
            }
        };
        TranslationApi.getRequestQueue().add(request);
    }

    /** The shop's local pick-up locations: the callback gets their list, or false. */
    public static void loadLocalPickUps(ResultCallback callback) {
        BelritoApplication.instance.apiClient.call("GET", "/api/checkout/localPickUp", null,
                new TypeToken<ArrayList<LocalPickUpAddress>>() { }.getType(), new ApiCallback<List<LocalPickUpAddress>>() {
                    @Override
                    public void onSuccess(List<LocalPickUpAddress> result, int statusCode, Map<String, List<String>> headers) {
                        callback.onResult(true, result);
                    }

                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        callback.onResult(false, e.getMessage());
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {
                        // the list is small: no upload progress is shown
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                        // nor download progress
                    }
                });
    }

    /** The fields of a mailing address that the address screens show and send back. */
    static void addressFields(StringBuilder builder) {
        builder.append("id,formattedArea,company,address1,address2,city,province,country,countryCodeV2,firstName,lastName,name,phone,zip");
    }
}
