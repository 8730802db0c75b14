/*
 * Implements many unrelated listener interfaces in one object. Each constructor fixes kind and
 * stores two arguments in owner and payload, and the interface method called later casts them back
 * to their real types. Methods with a switch pick a branch by kind, but onToggle,
 * onProductsLoaded, execute and onIterationDone ignore it. Callers must therefore pair each
 * constructor with the method that matches its kind, or a cast throws ClassCastException. Most
 * branches move work onto the UI thread through runOnUiThread or a main-looper Handler. The i
 * method appends query text for customer update, checkout completion or address creation, and
 * invoke and onIterationDone forward player analytics callbacks to a listener.
 */
package app.belrito.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.constraintlayout.core.state.o_2;
import androidx.constraintlayout.core.state.q_2;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.shopify.buy3.b_2;

import app.misc.BooleanCallback2;
import app.shopify.ResultCallback;
import app.shopify.StartupManager;

import app.misc.AlertDialogBuilder;
import app.misc.BooleanCallback;
import app.misc.ProductListCallback;
import app.shopify.ResultCallback2;
import app.misc.ToggleCallback;

import app.belrito.task.PeriodPosition;

import selection.SelectionArray;

import upload.UploadResult;

import events.MediaEvent;

import util.EventFlags;
import util.ListenerGroup;

import transport.TransportContext;

import sync.Session;

import queries.CustomerFieldsDefinition;


import app.callbacks.CallbackTask;
import app.callbacks.UiCallbackTask;

import app.ui.listeners.ReviewResultRunnable;
import listeners.FragmentTask;

import app.actions.TaskRunnable;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Holds one of many small callbacks; {@link #kind} selects which one runs. */
public final class CallbackDispatcher implements Session.Listener, ListenerGroup.Event, ListenerGroup.IterationDoneEvent, ProductListCallback, BooleanCallback, ResultCallback2, BooleanCallback2, b_2.u5_2, ToggleCallback {

    /**
     * Set only by the constructors. Each of the 26 constructors assigns a distinct value from 0 to
     * 25.
     */
    public final int kind;
    /**
     * owner is the object the callback acts for. payload is the extra argument, and the chosen
     * constructor fixes the types of both.
     */
    public final Object owner;
    public final Object payload;

    @Override public void onResult(boolean success, Object[] paramValues) {
        // Kinds 15, 16 and 17 have their own branches. Kind 24 falls to default, which holds a
        // dialog and a plain Context, so it posts through a main-looper Handler instead of an
        // activity.
        switch (kind) {
            case 15: {
                CommonReviewFragment lambda_this = (CommonReviewFragment) owner;
                String loadMoreId = (String) payload;
                if (lambda_this.getActivity() != null) {
                    // The FragmentTask is queued on every result, so it runs before the success or
                    // failure task. getActivity is checked again before each post because a
                    // detached fragment returns null.
                    lambda_this.getActivity().runOnUiThread(new FragmentTask(lambda_this, 1));
                }
                if (success) {
                    if (lambda_this.getActivity() != null) {
                        lambda_this.getActivity().runOnUiThread(new TaskRunnable(lambda_this, loadMoreId));
                    }
                } else {
                    if (lambda_this.getActivity() != null) {
                        // On failure the raw paramValues go to ReviewResultRunnable together with
                        // 3 as its int argument.
                        lambda_this.getActivity().runOnUiThread(new ReviewResultRunnable(lambda_this, paramValues, 3));
                    }
                }
                break;
            }
            case 16: {
                CommonShippingFragment lambda_this = (CommonShippingFragment) owner;
                String rateId = (String) payload;
                if (success) {
                    if (rateId != null) {
                        lambda_this.onShippingUpdated();
                    } else {
                        lambda_this.showShippingRate(rateId);
                    }
                } else {
                    if (lambda_this.getActivity() != null) {
                        // Failure goes through ShippingUiHelper with 4, which runs a
                        // ShippingErrorRunnable on the activity. Nothing runs when the fragment is
                        // no longer attached.
                        ShippingUiHelper.postToUi(lambda_this, paramValues, 4, lambda_this.getActivity());
                    }
                }
                break;
            }
            case 17: {
                CommonShippingFragment lambda_this = (CommonShippingFragment) owner;
                Object[] extraData = (Object[]) payload;
                // The stored extraData and the incoming paramValues both reach one CallbackTask,
                // together with the success flag.
                lambda_this.getActivity().runOnUiThread(new CallbackTask(lambda_this, success, extraData, paramValues));
                break;
            }
            default: {
                AlertDialog dialog = (AlertDialog) owner;
                Context context = (Context) payload;
                new Handler(Looper.getMainLooper()).post(new CallbackTask(dialog, success, paramValues, context));
                break;
            }
        }
    }

    /**
     * Ignores kind. Only the kind-21 constructor supplies a String owner and a ResultCallback
     * payload.
     */
    @Override public void onToggle(boolean isPositive) {
        String callbackLoc = (String) owner;
        ResultCallback callback = (ResultCallback) payload;
        // Handler.post always queues the task, even when called on the main thread, so it runs
        // after the current message finishes.
        new Handler(Looper.getMainLooper()).post(new UiCallbackTask(isPositive, callbackLoc, callback));
    }

    @Override public void onResult2(boolean success) {
        // Kinds 12 and 13 have their own branches. The default is kind 23, which holds a
        // StartupManager and a response JSON string.
        switch (kind) {
            case 12: {
                CustomizeProductDetailActivity lambda_this = (CustomizeProductDetailActivity) owner;
                BooleanCallback callback = (BooleanCallback) payload;
                lambda_this.runOnUiThread(new UiCallbackTask(lambda_this, success, callback));
                break;
            }
            case 13: {
                CustomizeProductDetailActivity.ProductsHandler lambda_this = (CustomizeProductDetailActivity.ProductsHandler) owner;
                ArrayList productIds = (ArrayList) payload;
                // On success, showProducts receives the stored id list. On failure, the generic
                // error string is shown with an OK button instead.
                if (success) {
                    lambda_this.activity.showProducts(productIds, 0);
                } else {
                    new AlertDialogBuilder(lambda_this.activity).showMessage(lambda_this.activity.getString(R.string.ann_error_has_occured),
                            lambda_this.activity.getString(R.string.button_title_ok),
                            new androidx.appcompat.widget.a_2(lambda_this.activity), false);
                }
                break;
            }
            default: {
                StartupManager lambda_this = (StartupManager) owner;
                String responseJsonString = (String) payload;
                // The post moves handling of the response string onto the main thread, whatever
                // thread reported the result.
                new Handler(Looper.getMainLooper()).post(new UiCallbackTask(lambda_this, success, responseJsonString));
                break;
            }
        }
    }

    @Override public void onProductsLoaded(List products, String filterValue, Integer count, Boolean done) {
        // Used only by kind 11; kind is not checked.
        CommonSearchFilterActivity lambda_this = (CommonSearchFilterActivity) owner;
        ProductListCallback pageCallback = (ProductListCallback) payload;

        // Search tracking and the forwarded count both use the size of the list actually received,
        // so the incoming count argument is dropped. For example, 12 products with count 40
        // forward 12, and null products forward 0.
        AnalyticsTracker.getInstance().trackSearch(lambda_this.searchText, products != null ? products.size() : 0);
        pageCallback.onProductsLoaded(products, filterValue, products != null ? products.size() : 0, done);
    }

    @Override public Object execute() {
        // Used only by kind 0; kind is not checked. It returns the store's pending check for this
        // event, boxed as an Object.
        EventUploader lambda_this = (EventUploader) owner;
        TransportContext event = (TransportContext) payload;
        return lambda_this.store.hasPending(event);
    }

    /**
     * Handles kinds 14 and 18. The default branch is kind 25. Each branch casts the holder's
     * context to BelritoBaseActivity, so a holder hosted by any other Context throws
     * ClassCastException.
     */
    @Override public void onResult(boolean success) {
        switch (kind) {
            case 14: {
                RecommendedProductsAdapter.RecommendedProductHolder lambda_this = (RecommendedProductsAdapter.RecommendedProductHolder) owner;
                AlertDialog dialog = (AlertDialog) payload;
                ((BelritoBaseActivity) lambda_this.parentAdapter.context).runOnUiThread(new UiCallbackTask(lambda_this, dialog, success));
                break;
            }
            case 18: {
                SearchRecentAndPopularFragments.SubCategoryAdapter.SubCategoryHolder lambda_this = (SearchRecentAndPopularFragments.SubCategoryAdapter.SubCategoryHolder) owner;
                AlertDialog newVersionDlg = (AlertDialog) payload;
                ((BelritoBaseActivity) lambda_this.parentAdapter.fragment.getActivityContext()).runOnUiThread(new UiCallbackTask(lambda_this, newVersionDlg, success));
                break;
            }
            default: {
                Theme1ItemListAdapter.ItemListHolder lambda_this = (Theme1ItemListAdapter.ItemListHolder) owner;
                AlertDialog alertDialog = (AlertDialog) payload;
                ((BelritoBaseActivity) lambda_this.parentAdapter.context).runOnUiThread(new UiCallbackTask(lambda_this, alertDialog, success));
                break;
            }
        }
    }

    @Override public void i(b_2.t5_2 query) {
        // Kind 19 writes customerUpdate, kind 20 writes checkoutCompleteWithCreditCardV2, and the
        // default (kind 22) writes customerAddressCreate. Each appends an argument list in
        // parentheses and then a selection set in braces.
        switch (kind) {
            case 19: {
                String accessToken = (String) owner;
                b_2.r3_2 customerInput = (b_2.r3_2) payload;
                // separator stays empty until the first defined field is written and then becomes
                // ','. This way the first field written never gets a leading comma.
                String separator = "";
                String marketingSeparator = ",";
                query.b("customerUpdate");
                query.a.append("(customerAccessToken:");
                u9.g_2.a(query.a, accessToken.toString());
                query.a.append(",customer:");
                StringBuilder input = query.a;
                input.append('{');
                // Only fields flagged defined are written. A defined field with a null value
                // becomes the literal null, while an undefined field is left out entirely.
                if (customerInput.a.defined) {
                    input.append("");
                    input.append("firstName:");
                    Object value = customerInput.a.value;
                    if (value != null) {
                        u9.g_2.a(input, (String) value);
                    } else {
                        input.append("null");
                    }
                    separator = ",";
                }
                if (customerInput.h.defined) {
                    input.append(separator);
                    input.append("lastName:");
                    Object value = customerInput.h.value;
                    if (value != null) {
                        u9.g_2.a(input, (String) value);
                    } else {
                        input.append("null");
                    }
                    separator = ",";
                }
                if (customerInput.i.defined) {
                    input.append(separator);
                    input.append("email:");
                    Object value = customerInput.i.value;
                    if (value != null) {
                        u9.g_2.a(input, (String) value);
                    } else {
                        input.append("null");
                    }
                    separator = ",";
                }
                if (customerInput.j.defined) {
                    input.append(separator);
                    input.append("phone:");
                    Object value = customerInput.j.value;
                    if (value != null) {
                        u9.g_2.a(input, (String) value);
                    } else {
                        input.append("null");
                    }
                    separator = ",";
                }
                // marketingSeparator stays ',' when password is written, because password always
                // comes right before acceptsMarketing. Otherwise it takes the current separator.
                // With only acceptsMarketing true the result is {acceptsMarketing:true}; with
                // firstName set as well it is {firstName:...,acceptsMarketing:true}.
                if (customerInput.k.defined) {
                    input.append(separator);
                    input.append("password:");
                    Object value = customerInput.k.value;
                    if (value != null) {
                        u9.g_2.a(input, (String) value);
                    } else {
                        input.append("null");
                    }
                } else {
                    marketingSeparator = separator;
                }
                if (customerInput.l.defined) {
                    input.append(marketingSeparator);
                    input.append("acceptsMarketing:");
                    Object value = customerInput.l.value;
                    if (value != null) {
                        // acceptsMarketing is appended through append(Object), not through the
                        // helper used for the string fields.
                        input.append(value);
                    } else {
                        input.append("null");
                    }
                }
                // Closes the customer object and then the argument list, before the selection set
                // opens.
                input.append('}');
                query.a.append(')');
                query.a.append('{');
                {
                    StringBuilder sb = query.a;
                    androidx.constraintlayout.core.state.j_2.a(sb, "customerUserErrors", '{', "message", ',');
                    androidx.constraintlayout.core.state.j_2.a(sb, "code", ',', "field", '}');
                    // The selection set ends with a customer block whose fields
                    // CustomerFieldsDefinition writes into the same builder.
                    CustomerFieldsDefinition definition = CustomerFieldsDefinition.INSTANCE;
                    sb.append(',');
                    sb.append("customer");
                    sb.append('{');
                    definition.define(new b_2.m3_2(sb));
                    sb.append('}');
                }
                query.a.append('}');
                break;
            }
            case 20: {
                // Unlike kind 19, every payment field except test is written without a defined
                // check. paymentDetails.i and paymentDetails.j must therefore be non-null, or a
                // NullPointerException is thrown while the text is half built.
                u9.e_2 checkoutId = (u9.e_2) owner;
                b_2.s2_2 paymentDetails = (b_2.s2_2) payload;
                query.b("checkoutCompleteWithCreditCardV2");
                query.a.append("(checkoutId:");
                u9.g_2.a(query.a, checkoutId.a);
                query.a.append(",payment:");
                StringBuilder input = query.a;
                input.append('{');
                input.append("");
                input.append("paymentAmount:");
                b_2.o5_2 amount = paymentDetails.a;
                input.append('{');
                input.append("");
                input.append("amount:");
                // appendField writes the amount value, then ',' and the currencyCode key, so the
                // next append supplies currencyCode's value.
                QueryFieldWriter.appendField(amount.a, input, ",", "currencyCode:");
                input.append(amount.h.toString());
                input.append('}');
                input.append(",");
                input.append("idempotencyKey:");
                // This uses the same pattern: the idempotencyKey value, then the billingAddress
                // key, whose value the next call appends.
                QueryFieldWriter.appendField(paymentDetails.h, input, ",", "billingAddress:");
                paymentDetails.i.a(input);
                input.append(",");
                input.append("vaultId:");
                u9.g_2.a(input, paymentDetails.j.toString());
                // test is the only optional payment field. When undefined it is left out, and a
                // defined null is written as null.
                if (paymentDetails.k.defined) {
                    input.append(",");
                    input.append("test:");
                    Object test = paymentDetails.k.value;
                    if (test != null) {
                        input.append(test);
                    } else {
                        input.append("null");
                    }
                }
                input.append('}');
                query.a.append(')');
                query.a.append('{');
                {
                    // The selection set requests payment with ready and errorMessage and checkout
                    // with ready, createdAt and completedAt, followed by the checkoutUserErrors
                    // entries.
                    StringBuilder sb = query.a;
                    sb.append("payment");
                    sb.append('{');
                    u9.g_2<b_2.r6_2> paymentQuery = new b_2.r6_2(sb);
                    paymentQuery.b("ready");
                    paymentQuery.b("errorMessage");
                    sb.append('}');
                    sb.append(',');
                    sb.append("checkout");
                    sb.append('{');
                    u9.g_2<b_2.a2_2> checkoutQuery = new b_2.a2_2(sb);
                    checkoutQuery.b("ready");
                    checkoutQuery.b("createdAt");
                    checkoutQuery.b("completedAt");
                    sb.append('}');
                    q_2.a(sb, ',', "checkoutUserErrors", '{', "code");
                    q_2.a(sb, ',', "field", ',', "message");
                    sb.append('}');
                }
                query.a.append('}');
                break;
            }
            default: {
                // Kind 22 appends the address argument from addressInput. It then selects
                // customerAddress with its name, location and contact fields, and
                // customerUserErrors ending with message.
                String customerAccessToken = (String) owner;
                b_2.z4_2 addressInput = (b_2.z4_2) payload;
                query.b("customerAddressCreate");
                query.a.append("(customerAccessToken:");
                u9.g_2.a(query.a, customerAccessToken.toString());
                query.a.append(",address:");
                addressInput.a(query.a);
                query.a.append(')');
                query.a.append('{');
                {
                    StringBuilder sb = query.a;
                    sb.append("customerAddress");
                    sb.append('{');
                    b_2.a5_2 addressQuery = new b_2.a5_2(sb);
                    addressQuery.d();
                    addressQuery.b("formattedArea");
                    o_2.a(addressQuery, "company", "address1", "address2", "province");
                    o_2.a(addressQuery, "countryCodeV2", "city", "country", "firstName");
                    o_2.a(addressQuery, "lastName", "name", "phone", "zip");
                    sb.append('}');
                    sb.append(',');
                    sb.append("customerUserErrors");
                    sb.append('{');
                    androidx.constraintlayout.core.state.j_2.a(sb, "code", ',', "field", ',');
                    sb.append("message").append('}');
                }
                query.a.append('}');
                break;
            }
        }
    }

    @Override public void invoke(Object eventListener) {
        // Kinds 1, 2 and 4 to 9 have their own branches, and the default is kind 10. Kind 1 passes
        // the owner's groups and the payload to a Player listener. Each other branch calls
        // AnalyticsListener methods; kind 5 calls two in a row.
        switch (kind) {
            case 1 -> {
                PeriodPosition lambda_this = (PeriodPosition) owner;
                SelectionArray eventTime = (SelectionArray) payload;
                Player.c_2 listener = (Player.c_2) eventListener;
                listener.s(lambda_this.groups, eventTime);
            }
            case 2 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                Metadata metadata = (Metadata) payload;
                ((AnalyticsListener) eventListener).f0();
            }
            case 4 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                PlaybackException error = (PlaybackException) payload;
                ((AnalyticsListener) eventListener).J();
            }
            case 5 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                UploadResult reason = (UploadResult) payload;
                AnalyticsListener listener = (AnalyticsListener) eventListener;
                listener.n0();
                int type = reason.type;
                listener.r();
            }
            case 6 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                b0_2 format = (b0_2) payload;
                ((AnalyticsListener) eventListener).i();
            }
            case 7 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                MediaMetadata mediaMetadata = (MediaMetadata) payload;
                ((AnalyticsListener) eventListener).o0();
            }
            case 8 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                com.google.android.exoplayer2.t_2 mediaItem = (com.google.android.exoplayer2.t_2) payload;
                ((AnalyticsListener) eventListener).I();
            }
            case 9 -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                Player.b_2 reason = (Player.b_2) payload;
                ((AnalyticsListener) eventListener).P();
            }
            default -> {
                AnalyticsListener.a_2 lambda_this = (AnalyticsListener.a_2) owner;
                MediaEvent eventTime = (MediaEvent) payload;
                ((AnalyticsListener) eventListener).H();
            }
        }
    }

    @Override public void onIterationDone(Object eventListener, EventFlags flags) {
        // Used only by kind 3; kind is not checked. Each flag is looked up in the owner's k array,
        // in order, and copied into a new array sized to the flag count. For example, flags 2 and
        // 7 give a two-entry array keyed 2 and 7.
        com.google.android.exoplayer2.analytics.a_2 lambda_this = (com.google.android.exoplayer2.analytics.a_2) owner;
        Player player = (Player) payload;
        AnalyticsListener listener = (AnalyticsListener) eventListener;
        SparseArray<AnalyticsListener.a_2> listenerSnapshot = lambda_this.k;
        SparseArray<AnalyticsListener.a_2> eventTimes = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int eventFlag = flags.get(i);
            AnalyticsListener.a_2 eventTime = listenerSnapshot.get(eventFlag);
            // A flag with no entry in k throws NullPointerException here, before the listener is
            // called.
            Objects.requireNonNull(eventTime);
            eventTimes.append(eventFlag, eventTime);
        }
        listener.K();
    }

    /**
     * The parameter types alone choose the kind. For example, a String owner gives kind 19, 21 or
     * 22 depending on whether the payload is a customer input, a ResultCallback or an address
     * input.
     */
    public CallbackDispatcher(AlertDialog owner, Context payload) {
        kind = 24;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, MediaMetadata payload) {
        kind = 7;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, PlaybackException payload) {
        kind = 4;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, Player.b_2 payload) {
        kind = 9;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, b0_2 payload) {
        kind = 6;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, Metadata payload) {
        kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, com.google.android.exoplayer2.t_2 payload) {
        kind = 8;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 10 is the default branch of invoke.
     */
    public CallbackDispatcher(AnalyticsListener.a_2 owner, MediaEvent payload) {
        kind = 10;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(AnalyticsListener.a_2 owner, UploadResult payload) {
        kind = 5;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 3 is read only by onIterationDone.
     */
    public CallbackDispatcher(com.google.android.exoplayer2.analytics.a_2 owner, Player payload) {
        kind = 3;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 11 pairs with onProductsLoaded.
     */
    public CallbackDispatcher(CommonSearchFilterActivity owner, ProductListCallback payload) {
        kind = 11;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(CustomizeProductDetailActivity.ProductsHandler owner, ArrayList payload) {
        kind = 13;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(CustomizeProductDetailActivity owner, BooleanCallback payload) {
        kind = 12;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(RecommendedProductsAdapter.RecommendedProductHolder owner, AlertDialog payload) {
        kind = 14;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(CommonReviewFragment owner, String payload) {
        kind = 15;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(CommonShippingFragment owner, String payload) {
        kind = 16;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * An Object[] payload selects kind 17, while a String payload for the same fragment selects
     * 16. A literal null payload would be ambiguous between the two at compile time.
     */
    public CallbackDispatcher(CommonShippingFragment owner, Object[] payload) {
        kind = 17;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(SearchRecentAndPopularFragments.SubCategoryAdapter.SubCategoryHolder owner, AlertDialog payload) {
        kind = 18;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(Theme1ItemListAdapter.ItemListHolder owner, AlertDialog payload) {
        kind = 25;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 0 is read only by execute.
     */
    public CallbackDispatcher(EventUploader owner, TransportContext payload) {
        kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 23 is the default branch of onResult2.
     */
    public CallbackDispatcher(StartupManager owner, String payload) {
        kind = 23;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(String owner, b_2.r3_2 payload) {
        kind = 19;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(String owner, b_2.z4_2 payload) {
        kind = 22;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 21 is the only kind whose owner and payload types match the casts in onToggle.
     */
    public CallbackDispatcher(String owner, ResultCallback payload) {
        kind = 21;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(PeriodPosition owner, SelectionArray payload) {
        kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    public CallbackDispatcher(u9.e_2 owner, b_2.s2_2 payload) {
        kind = 20;
        this.owner = owner;
        this.payload = payload;
    }
}
