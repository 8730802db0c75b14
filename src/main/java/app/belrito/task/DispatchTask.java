/*
 * Bundles twenty-two deferred actions into one Runnable: each constructor fixes a type number and
 * stores three arguments, and run() switches on that number, casts the arguments back and carries
 * out one action. The actions fall into a few groups: screen follow-ups (opening or loading a
 * product, logging in, refreshing a store list, filling a country field), calls into the ExoPlayer
 * packages' listeners and trackers, handling of Shopify GraphQL results (token renewal, login,
 * collections, blog articles, pages, startup currency and menu data), storing install-referrer
 * extras, and reporting a backend error. Results are either written to Realm through RealmHelper
 * or passed to the callback given at construction. Since all four fields are final and set once, a
 * task can only run the action it was built for.
 */
package app.belrito.task;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.AppUtil;

import app.data.CollectionCallback;
import app.data.RealmHelper;
import app.common.ShopifyModelConverter;
import app.misc.ShopActionListener;
import app.event.AppEvent;
import app.model.AppConfig;
import app.model.ArticleTag;
import app.model.BlogArticle;
import app.model.BlogInfo;
import app.model.MenuCategory;
import app.model.Page;
import app.model.PageItem;
import app.product.ProductQueryCallback;
import app.retry.StartupRetry;
import app.shopify.BlogArticlesSavedListener;
import app.shopify.BooleanResultCallback;
import app.shopify.CollectionSavedListener;
import app.shopify.CustomerLoginHandler;
import app.shopify.ShopQueryBuilder;
import app.shopify.ErrorReporter;
import app.shopify.MainThreadPoster;
import app.shopify.NodesQueryBuilder;
import app.shopify.ShopifyResultHandler;
import app.shopify.ResultCallback;
import app.shopify.StartupManager;
import app.ui.listeners.DialogCallback;

import io.realm.RealmQuery;
import io.realm.f1_2;
import io.realm.internal.OsResults;
import io.swagger.client.ApiException;
import io.swagger.client.model.CategoryDto;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.matomo.sdk.extra.InstallReferrerReceiver;

/**
 * Deferred action posted to a handler or executor; {@code type} selects which action runs
 * with the three stored arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(); every constructor sets it to one number from 0 to 21, and 21
     * has no case of its own, so it runs the default branch.
     */
    public final int type;
    /**
     * The three arguments are stored as Object and cast back in run(). Their types differ for each
     * type value, and each constructor pairs its parameter types with exactly one number, so the
     * casts in the matching branch line up.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        // Each branch casts first, second and third to the types its constructor took and ends
        // with return, so no branch falls through into the next.
        switch (this.type) {
            // Serves type 21, the Context constructor. It stores the referrer extras under the key
            // "referrer.extras", applies the edit, logs the value, then finishes the pending
            // broadcast result.
            default: {
                Context context = (Context) this.first;
                String referrerExtras = (String) this.second;
                BroadcastReceiver.PendingResult asyncResult = (BroadcastReceiver.PendingResult) this.third;
                qe.a_2.b(context.getApplicationContext()).c.edit().putString("referrer.extras", referrerExtras).apply();
                ye.a_2.a(InstallReferrerReceiver.a).a("Stored Google Play referrer extras: %s", referrerExtras);
                // finish() comes after the write and the log, so the pending broadcast is released
                // only once the extras were handed over; the result is finished once here.
                asyncResult.finish();
                return;
            }
            // Opens the product detail screen for one product from a notification dialog. The
            // intent carries the id both alone and as a one-element array: for example, id X gives
            // productId=X and productIdList=[X].
            case 10: {
                AlertDialog alertDialog = (AlertDialog) this.first;
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.second;
                String shopifyProductId = (String) this.third;
                // Both checks throw if the adapter or the id is null, before the dialog is
                // touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shopifyProductId, "$shopifyProductId");
                alertDialog.dismiss();
                // The target class is looked up through AppUtil by the key "productDetail", so
                // which screen opens depends on that lookup.
                Class targetClass = AppUtil.getActivityClass("productDetail", true);
                Intent intent = new Intent(notificationAdapter.context, targetClass);
                String[] productIds = new String[]{shopifyProductId};
                intent.putExtra("productId", shopifyProductId);
                intent.putExtra("productIdList", productIds);
                // The screen is started from the adapter's own context, not from the dialog.
                notificationAdapter.context.startActivity(intent);
                alertDialog.hide();
                return;
            }
            // Loads the product with the given product and variant ids on the detail tab screen,
            // passing 0 as the third argument.
            case 9: {
                DetailTabDescriptionActivity detailTabDescriptionActivity = (DetailTabDescriptionActivity) this.first;
                String productId = (String) this.second;
                String variantId = (String) this.third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailTabDescriptionActivity, "this$0");
                detailTabDescriptionActivity.loadProductById(productId, variantId, 0);
                return;
            }
            // Fetches one product by id for a showcase web page call. It shows a loading dialog,
            // builds a GraphQL node query as text, and sends it with ProductQueryCallback
            // receiving the response. Cases 11 and 13 repeat these steps and differ only in where
            // the activity comes from.
            case 8: {
                CommonShowcaseUrlActivity.WebAppInterface webInterface = (CommonShowcaseUrlActivity.WebAppInterface) this.first;
                String productId = (String) this.second;
                String variantId = (String) this.third;
                CommonShowcaseUrlActivity activity = webInterface.activity;
                // All three values must be non-null; a null throws here, before any dialog or
                // request exists.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "productId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(variantId, "variantId");
                // The dialog is shown before the request is sent, and it is handed to the callback
                // together with the variant and product ids.
                AlertDialog dialog = AppUtil.createLoadingDialog(activity);
                dialog.show();
                // The raw product id is encoded before it is used as the node's id argument.
                String nodeId = AppUtil.encodeProductId(productId);
                ProductQueryCallback queryCallback = new ProductQueryCallback(activity, dialog, variantId, productId, 1);
                // The directive list is empty, so the loop below appends nothing and the text
                // begins as "query {".
                List directives = Collections.emptyList();
                StringBuilder builder = new StringBuilder("query");
                for (u9.c_2 directive : (List<u9.c_2>) directives) {
                    Objects.requireNonNull(directive);
                    builder.append(" @null");
                }
                builder.append(" {");
                com.shopify.buy3.b_2.x7_2 query = new com.shopify.buy3.b_2.x7_2(builder);
                query.b("node");
                // After the node field, the id argument is written as (id:…), with u9.g_2.a
                // writing the encoded id into the builder.
                builder.append("(id:");
                u9.g_2.a(builder, nodeId);
                builder.append(')');
                builder.append('{');
                // The selection from StartupManager.buildProductQuery() fills the brace opened
                // just above. The two closing braces then end that selection and the query itself.
                new com.shopify.buy3.b_2.w5_2(builder).e(StartupManager.buildProductQuery());
                builder.append('}').append('}');
                // The query goes to the application's GraphQL client. MainThreadPoster, built from
                // the query, the callback and the number 2, is the handler given to the call.
                r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);
                MainThreadPoster adapter = new MainThreadPoster(query, queryCallback, 2);
                ((s9.f_2) call).d(adapter);
                return;
            }
            case 7: {
                // Passes both strings to the activity's login method in the order they were
                // stored.
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.first;
                String firstValue = (String) this.second;
                String secondValue = (String) this.third;
                commonLoginActivity.login(firstValue, secondValue);
                return;
            }
            // Applies a fetched store list once loading ends. It closes the loading dialog, keeps
            // the current store selection, swaps the list into the adapter, then writes the
            // selection back.
            case 6: {
                CommonChooseLanguageAndCurrencyActivity.StoreListCallback callback = (CommonChooseLanguageAndCurrencyActivity.StoreListCallback) this.first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                Object[] results = (Object[]) this.third;
                alertDialog.dismiss();
                CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity = callback.activity;
                // If the activity has no selection yet, it takes the adapter's current one before
                // the list changes, so a choice already made in the list is kept through the
                // refresh.
                if (commonChooseLanguageAndCurrencyActivity.selectedStore == null) {
                    commonChooseLanguageAndCurrencyActivity.selectedStore = ((CommonMultiStoreListAdapter) commonChooseLanguageAndCurrencyActivity.storeRecyclerView.getAdapter()).selectedStore;
                }
                CommonMultiStoreListAdapter listAdapter = (CommonMultiStoreListAdapter) callback.activity.storeRecyclerView.getAdapter();
                // results must hold a List at index 0; the null check throws if that element is
                // null.
                List newList = (List) results[0];
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newList, "newList");
                listAdapter.storeList = newList;
                listAdapter.notifyDataSetChanged();
                CommonMultiStoreListAdapter selectionAdapter = (CommonMultiStoreListAdapter) callback.activity.storeRecyclerView.getAdapter();
                // The activity's selection goes back into the adapter after its list was replaced,
                // followed by a second refresh so the rows show it.
                selectionAdapter.selectedStore = callback.activity.selectedStore;
                selectionAdapter.notifyDataSetChanged();
                return;
            }
            // Loads the product with the given ids on the base product detail screen, passing 0 as
            // the third argument, just as case 9 does for the detail tab screen.
            case 5: {
                BaseProductDetailActivity baseProductDetailActivity = (BaseProductDetailActivity) this.first;
                String productId = (String) this.second;
                String variantId = (String) this.third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseProductDetailActivity, "this$0");
                baseProductDetailActivity.loadProductById(productId, variantId, 0);
                return;
            }
            // Calls two methods on the dispatcher's listener in a fixed order: first with the
            // format alone, then with the format and the decoder reuse evaluation.
            case 4: {
                x6.m_2.a_2 dispatcher = (x6.m_2.a_2) this.first;
                com.google.android.exoplayer2.l_2 format = (com.google.android.exoplayer2.l_2) this.second;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
                x6.m_2 listener = dispatcher.b;
                listener.R(format);
                dispatcher.b.S(format, decoderReuseEvaluation);
                return;
            }
            // Calls the listener with the dispatcher's two stored values a and b, followed by the
            // load data.
            case 3: {
                com.google.android.exoplayer2.source.i_2.a_2 dispatcher = (com.google.android.exoplayer2.source.i_2.a_2) this.first;
                com.google.android.exoplayer2.source.i_2 listener = (com.google.android.exoplayer2.source.i_2) this.second;
                h6.g_2 loadData = (h6.g_2) this.third;
                listener.P(dispatcher.a, dispatcher.b, loadData);
                return;
            }
            // Same shape as case 3, with an exception as the last argument instead of load data.
            case 2: {
                com.google.android.exoplayer2.drm.b_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.b_2.a_2) this.first;
                com.google.android.exoplayer2.drm.b_2 listener = (com.google.android.exoplayer2.drm.b_2) this.second;
                Exception exception = (Exception) this.third;
                listener.t(dispatcher.a, dispatcher.b, exception);
                return;
            }
            // Same two-step order as case 4, using the audio dispatcher's listener b.
            case 1: {
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                com.google.android.exoplayer2.l_2 format = (com.google.android.exoplayer2.l_2) this.second;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
                com.google.android.exoplayer2.audio.a_2 listener = dispatcher.b;
                listener.W(format);
                dispatcher.b.K(format, decoderReuseEvaluation);
                return;
            }
            // Refreshes the tracker owned by the queue's analytics collector. It stores the built
            // list of periods, and when the list is not empty it takes the list's first element as
            // e and the reading period as f.
            case 0: {
                com.google.android.exoplayer2.q_2 periodQueue = (com.google.android.exoplayer2.q_2) this.first;
                com.google.common.collect.ImmutableList.Builder builder = (com.google.common.collect.ImmutableList.Builder) this.second;
                com.google.android.exoplayer2.source.h_2.a_2 readingPeriod = (com.google.android.exoplayer2.source.h_2.a_2) this.third;
                com.google.android.exoplayer2.analytics.a_2 collector = periodQueue.c;
                AbstractCollection periods = builder.build();
                com.google.android.exoplayer2.analytics.a_2.a_3 tracker = collector.j;
                Player player = collector.m;
                // The collector's player must be set; a null here throws before the tracker
                // changes.
                Objects.requireNonNull(player);
                tracker.b = com.google.common.collect.ImmutableList.copyOf(periods);
                // An empty list leaves e and f as they were, so their earlier values stay in
                // place.
                if (!periods.isEmpty()) {
                    tracker.e = (com.google.android.exoplayer2.source.h_2.a_2) ((com.google.common.collect.ImmutableList) periods).get(0);
                    // readingPeriod must be non-null whenever the list has entries.
                    Objects.requireNonNull(readingPeriod);
                    tracker.f = readingPeriod;
                }
                // d is computed only while it is still null, from the player, the new list, e and
                // a; once set, it is kept across later runs.
                if (tracker.d == null) {
                    tracker.d = com.google.android.exoplayer2.analytics.a_2.a_3.b(player, tracker.b, tracker.e, tracker.a);
                }
                // The tracker is updated with the player's H() value last, after b, e, f and d are
                // in place.
                tracker.d(player.H());
                return;
            }
            // Same product fetch as case 8, with the activity taken from the web interface's
            // fragment.
            case 11: {
                CommonPageFragment.WebAppInterface webInterface = (CommonPageFragment.WebAppInterface) this.first;
                String productId = (String) this.second;
                String variantId = (String) this.third;
                // getActivity() returns null when the fragment is not attached; the check below
                // then throws and no dialog is shown.
                FragmentActivity activity = webInterface.fragment.getActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "productId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(variantId, "variantId");
                AlertDialog dialog = AppUtil.createLoadingDialog(activity);
                dialog.show();
                String nodeId = AppUtil.encodeProductId(productId);
                ProductQueryCallback queryCallback = new ProductQueryCallback(activity, dialog, variantId, productId, 1);
                List directives = Collections.emptyList();
                StringBuilder builder = new StringBuilder("query");
                for (u9.c_2 directive : (List<u9.c_2>) directives) {
                    Objects.requireNonNull(directive);
                    builder.append(" @null");
                }
                builder.append(" {");
                com.shopify.buy3.b_2.x7_2 query = new com.shopify.buy3.b_2.x7_2(builder);
                query.b("node");
                builder.append("(id:");
                u9.g_2.a(builder, nodeId);
                builder.append(')');
                builder.append('{');
                new com.shopify.buy3.b_2.w5_2(builder).e(StartupManager.buildProductQuery());
                builder.append('}').append('}');
                r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);
                MainThreadPoster adapter = new MainThreadPoster(query, queryCallback, 2);
                ((s9.f_2) call).d(adapter);
                return;
            }
            // Fills the host's country field from a picker dialog, then closes the dialog.
            case 12: {
                DialogCallback listener = (DialogCallback) this.first;
                Object[] values = (Object[]) this.second;
                AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) this.third;
                // values must hold at least one element, and its first element must be a String.
                // It becomes the text of the host's country field before the dialog closes.
                listener.fragment.countryField.setText((String) values[0]);
                dialog.dismiss();
                return;
            }
            // Same product fetch as cases 8 and 11, for the URL fragment's web interface.
            case 13: {
                CommonUrlFragment.WebAppInterface webInterface = (CommonUrlFragment.WebAppInterface) this.first;
                String productId = (String) this.second;
                String variantId = (String) this.third;
                FragmentActivity activity = webInterface.fragment.getActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "productId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(variantId, "variantId");
                AlertDialog dialog = AppUtil.createLoadingDialog(activity);
                dialog.show();
                String nodeId = AppUtil.encodeProductId(productId);
                ProductQueryCallback queryCallback = new ProductQueryCallback(activity, dialog, variantId, productId, 1);
                List directives = Collections.emptyList();
                StringBuilder builder = new StringBuilder("query");
                for (u9.c_2 directive : (List<u9.c_2>) directives) {
                    Objects.requireNonNull(directive);
                    builder.append(" @null");
                }
                builder.append(" {");
                com.shopify.buy3.b_2.x7_2 query = new com.shopify.buy3.b_2.x7_2(builder);
                query.b("node");
                builder.append("(id:");
                u9.g_2.a(builder, nodeId);
                builder.append(')');
                builder.append('{');
                new com.shopify.buy3.b_2.w5_2(builder).e(StartupManager.buildProductQuery());
                builder.append('}').append('}');
                r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);
                MainThreadPoster adapter = new MainThreadPoster(query, queryCallback, 2);
                ((s9.f_2) call).d(adapter);
                return;
            }
            // Handles the response to the customer access token renewal. Only a success result is
            // read; a set error flag, a missing renew payload or any exception ends in
            // onComplete(false).
            case 14: {
                r9.b_2 result = (r9.b_2) this.first;
                BooleanResultCallback callback = (BooleanResultCallback) this.second;
                com.shopify.buy3.b_2.t5_2 mutation = (com.shopify.buy3.b_2.t5_2) this.third;
                if (result instanceof r9.b_2.b_3) {
                    try {
                        // a.a set to true means the response carries errors, so the renewal counts
                        // as failed even though the call itself returned.
                        if (((r9.b_2.b_3) result).a.a) {
                            callback.onComplete(false);
                        } else if ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b != null) {
                            com.shopify.buy3.b_2.c3_2 renewPayload = (com.shopify.buy3.b_2.c3_2) ((com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b)
                                    .c("customerAccessTokenRenew");
                            if (renewPayload != null) {
                                // The new token string and its expiresAt date are saved to Realm
                                // before the callback hears of the success, so code run from the
                                // callback finds the new token stored.
                                RealmHelper.saveAccessToken(io.realm.n0_2.b0(), renewPayload.l().l(),
                                        ((DateTime) renewPayload.l().c("expiresAt")).toDate());
                                callback.onComplete(true, renewPayload.l());
                            } else {
                                callback.onComplete(false);
                            }
                        }
                    } catch (Exception e) {
                        callback.onComplete(false);
                    }
                } else {
                    // A non-success result is reported with the mutation under the label
                    // accessTokenRenew before the callback is told.
                    ErrorReporter.report(mutation, result, "Shopify", "accessTokenRenew", null);
                    callback.onComplete(false);
                }
                return;
            }
            // Handles the login mutation. A valid token does not end the work here: it starts a
            // second query for the customer, and CustomerLoginHandler receives that query's
            // response. Errors in the first response pass their first entry to the callback.
            case 15: {
                r9.b_2 result = (r9.b_2) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                com.shopify.buy3.b_2.t5_2 mutation = (com.shopify.buy3.b_2.t5_2) this.third;
                if (result instanceof r9.b_2.b_3) {
                    try {
                        if (((r9.b_2.b_3) result).a.a) {
                            // With the error flag set, the first element of a.c goes to the
                            // callback. If a.c has no element, the exception path below reports
                            // the mutation and fails.
                            callback.onComplete(false, ((r9.b_2.b_3) result).a.c.get(0));
                        } else {
                            u9.a_2 data = (com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b;
                            if (data != null) {
                                u9.a_2 mutationData = (com.shopify.buy3.b_2.s5_2) ((r9.b_2.b_3) result).a.b;
                                Objects.requireNonNull(mutationData);
                                com.shopify.buy3.b_2.z2_2 createPayload = (com.shopify.buy3.b_2.z2_2) mutationData.c("customerAccessTokenCreate");
                                com.shopify.buy3.b_2.x2_2 accessToken = (com.shopify.buy3.b_2.x2_2) createPayload.c("customerAccessToken");
                                // A customer query is sent only when data.a, the token and its
                                // string are all present. Otherwise the first user error, if there
                                // is one, is passed on; else the callback gets a plain false.
                                if (data.a != null && accessToken != null && accessToken.l() != null) {
                                    String token = accessToken.l();
                                    DateTime expiresAt = (DateTime) accessToken.c("expiresAt");
                                    com.shopify.buy3.b_2.w2_2[] customerHolder = new com.shopify.buy3.b_2.w2_2[1];
                                    // The customer query is built from the token with
                                    // ShopQueryBuilder and the number 7, and it goes out on the
                                    // same GraphQL client.
                                    com.shopify.buy3.b_2.x7_2 customerQuery = com.shopify.buy3.b_2.b(new ShopQueryBuilder(token, 7));
                                    r9.k_2 call = BelritoApplication.instance.getGraphClient().c(customerQuery);
                                    CustomerLoginHandler handler = new CustomerLoginHandler(result, customerQuery, callback, customerHolder, token, expiresAt);
                                    ((s9.f_2) call).d(handler);
                                } else if (createPayload.l() != null && createPayload.l().size() > 0) {
                                    // Example: a payload whose list holds two user errors passes
                                    // only the l() value of the first one.
                                    callback.onComplete(false, ((com.shopify.buy3.b_2.t3_2) createPayload.l().get(0)).l());
                                } else {
                                    callback.onComplete(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Reached when createPayload is null, since reading customerAccessToken
                        // then throws, and on any other error; the mutation is reported as
                        // loginShopify.
                        ErrorReporter.report(mutation, result, "Shopify", "loginShopify", null);
                        callback.onComplete(false);
                    }
                } else {
                    ErrorReporter.report(mutation, result, "Shopify", "loginShopify", null);
                    // A non-success result is cast to the failure type, and its a value goes to
                    // the callback with false.
                    callback.onComplete(false, ((r9.b_2.a_2) result).a);
                }
                return;
            }
            // Adds one converted collection to the caller's list and saves that list. The branch
            // expects a success result: it casts to that type without checking.
            case 16: {
                r9.b_2 result = (r9.b_2) this.first;
                CollectionCallback callback = (CollectionCallback) this.second;
                ArrayList collections = (ArrayList) this.third;
                com.shopify.buy3.b_2.g2_2 collection = (com.shopify.buy3.b_2.g2_2) ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b)
                        .c("collection");
                if (collection == null) {
                    callback.onComplete(false);
                } else {
                    // The converter builds the collection using the categories held by the
                    // application.
                    List<CategoryDto> categories = BelritoApplication.instance.categories;
                    io.realm.x0_2 converted = new io.realm.x0_2<>();
                    converted.add(ShopifyModelConverter.toCollection(collection, categories));
                    // The caller's list is changed in place, so any entries it already held are
                    // saved together with the new one.
                    collections.addAll(converted);
                    io.realm.n0_2.b0();
                    // Saving reports back through CollectionSavedListener, which wraps the
                    // callback; on this path the branch does not call the callback itself.
                    RealmHelper.saveCollections(collections, new CollectionSavedListener(callback));
                }
                return;
            }
            // Turns a page of blog article edges into BlogArticle objects, works out whether
            // another page follows and which cursor asks for it, then saves the articles. A page
            // with no articles counts as a failure and is reported like an error result.
            case 17: {
                r9.b_2 result = (r9.b_2) this.first;
                BooleanResultCallback callback = (BooleanResultCallback) this.second;
                com.shopify.buy3.b_2.x7_2 query = (com.shopify.buy3.b_2.x7_2) this.third;
                if (result instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) result;
                    u9.a_2 data = success.a.b;
                    io.realm.x0_2 articles;
                    String cursor;
                    boolean hasNextPage;
                    if (data != null && ((com.shopify.buy3.b_2.w7_2) data).n() != null) {
                        com.shopify.buy3.b_2.p_2 blog = (com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) success.a.b)
                                .n();
                        articles = new io.realm.x0_2<>();
                        for (com.shopify.buy3.b_2.h_2 edge : blog.l().l()) {
                            BlogArticle article = new BlogArticle();
                            // Each field is copied only when present, so absent values stay at the
                            // defaults of a new BlogArticle.
                            if (edge.l().getId() != null) {
                                article.id = edge.l().getId().a;
                            }
                            if (edge.l().q() != null) {
                                article.title = edge.l().q();
                            }
                            if (edge.l().l() != null) {
                                article.imageSrc = edge.l().l().l();
                            }
                            if (edge.l().m() != null) {
                                article.contentHtml = edge.l().m();
                            }
                            if (edge.l().o() != null) {
                                article.excerpt = edge.l().o();
                            }
                            // Each tag string becomes its own ArticleTag: for example, tags [a, b]
                            // give two ArticleTag objects in that order.
                            if (edge.l().p() != null) {
                                io.realm.x0_2<ArticleTag> tags = new io.realm.x0_2<>();
                                for (String tagValue : edge.l().p()) {
                                    ArticleTag tag = new ArticleTag();
                                    tag.value = tagValue;
                                    tags.add(tag);
                                }
                                article.tags = tags;
                            }
                            // BlogInfo takes its id and title from the article's blog.
                            if (edge.l().n() != null) {
                                BlogInfo blogInfo = new BlogInfo();
                                blogInfo.id = edge.l().n().getId().a;
                                blogInfo.title = edge.l().n().l();
                                article.blog = blogInfo;
                            }
                            articles.add(article);
                        }
                        u9.a_2 pageData = success.a.b;
                        // hasNextPage comes from the pageInfo of the article connection and is
                        // false when the blog is missing.
                        if (pageData != null && ((com.shopify.buy3.b_2.w7_2) pageData).n() != null) {
                            hasNextPage = ((com.shopify.buy3.b_2.n6_2) ((com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) success.a.b)
                                    .n()).l().c("pageInfo")).l();
                        } else {
                            hasNextPage = false;
                        }
                        int size;
                        // size is the number of edges, or 0 when there are none.
                        if (((com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) success.a.b).n()).l().l().size() > 0) {
                            size = ((com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) success.a.b).n()).l().l()
                                    .size();
                        } else {
                            size = 0;
                        }
                        if (size > 0) {
                            List edges = ((com.shopify.buy3.b_2.p_2) ((com.shopify.buy3.b_2.w7_2) success.a.b).n()).l()
                                    .l();
                            // Example: 3 edges give a size of 3, which is decremented to index 2,
                            // the last edge.
                            size--;
                            // cursor of the last edge, used to request the next page
                            cursor = (String) ((com.shopify.buy3.b_2.h_2) edges.get(size)).c("cursor");
                        } else {
                            cursor = null;
                        }
                    } else {
                        // With no data or no blog, all three values are cleared, and the check
                        // below takes the failure path.
                        cursor = null;
                        articles = null;
                        hasNextPage = false;
                    }
                    // Saving needs at least one article. The listener is given the callback, the
                    // cursor, the page flag, the query and the result.
                    if (articles != null && articles.size() > 0) {
                        String lastCursor = cursor != null ? cursor : null;
                        io.realm.n0_2.b0();
                        RealmHelper.saveBlogArticles(articles, new BlogArticlesSavedListener(callback, lastCursor, hasNextPage, query, result));
                    } else {
                        // A page with no articles is reported under getBlogArticleByIds and ends
                        // in false, the same as a failed call.
                        ErrorReporter.report(query, result, "Shopify", "getBlogArticleByIds", null);
                        callback.onComplete(false);
                    }
                } else {
                    ErrorReporter.report(query, result, "Shopify", "getBlogArticleByIds", null);
                    callback.onComplete(false);
                }
                return;
            }
            // Converts the returned nodes into Page objects and writes them to Realm. Nodes that
            // are null or have no id are skipped: for example, three nodes with one null give two
            // pages.
            case 18: {
                r9.b_2 result = (r9.b_2) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                com.shopify.buy3.b_2.x7_2 query = (com.shopify.buy3.b_2.x7_2) this.third;
                if (result instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) result;
                    u9.a_2 data = success.a.b;
                    if (data != null && ((com.shopify.buy3.b_2.w7_2) data).o() != null) {
                        List<com.shopify.buy3.b_2.v5_2> nodes = ((com.shopify.buy3.b_2.w7_2) success.a.b).o();
                        io.realm.x0_2 pages = new io.realm.x0_2<>();
                        for (com.shopify.buy3.b_2.v5_2 node : nodes) {
                            if (node != null && node.getId() != null) {
                                pages.add(ShopifyModelConverter.toPage((com.shopify.buy3.b_2.k6_2) node, true));
                            }
                        }
                        // An error while writing is printed and not passed on; the callback below
                        // still reports true once the response held nodes.
                        try {
                            io.realm.n0_2 realm = io.realm.n0_2.b0();
                            realm.beginTransaction();
                            for (Page page : (io.realm.x0_2<Page>) pages) {
                                realm.a0(page);
                            }
                            realm.p();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onComplete(true);
                    } else {
                        // Missing data or a failure result is reported under getPagesByIDs and
                        // ends in false.
                        ErrorReporter.report(query, result, "Shopify", "getPagesByIDs", null);
                        callback.onComplete(false);
                    }
                } else {
                    ErrorReporter.report(query, result, "Shopify", "getPagesByIDs", null);
                    callback.onComplete(false);
                }
                return;
            }
            // Processes the startup currency query, then starts the follow-up loads. It stores the
            // currencies and the currency code, reads menu types from Realm, queues a pending
            // item, and requests showcases, pages and review sorts where needed. A failure goes to
            // the manager's listener with a StartupRetry built from the manager.
            case 19: {
                StartupManager manager = (StartupManager) this.first;
                r9.b_2 result = (r9.b_2) this.second;
                com.shopify.buy3.b_2.x7_2 query = (com.shopify.buy3.b_2.x7_2) this.third;
                if (result instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) result;
                    r9.g_2 response = success.a;
                    // An error flag on a success response is handled like a failed call: it is
                    // reported as getCurrency and passed on with a new Exception and the number 0.
                    if (response.a) {
                        ErrorReporter.report(query, result, "Shopify", "getCurrency", null);
                        Exception error = new Exception();
                        ShopActionListener errorListener = manager.callback;
                        // With no listener set, the failure is only reported.
                        if (errorListener != null) {
                            errorListener.onItemError(manager, error, 0, new StartupRetry(manager));
                        }
                    } else {
                        // The currency list is replaced only when the response has at least one
                        // entry, so an empty list keeps the earlier one.
                        if (((com.shopify.buy3.b_2.w7_2) response.b).p().l().l() != null
                                && ((com.shopify.buy3.b_2.w7_2) success.a.b).p().l().l().size() > 0) {
                            BelritoApplication.instance.currencyList = ((com.shopify.buy3.b_2.w7_2) success.a.b).p().l().l();
                        }
                        BelritoApplication.instance.currencyCode = ((com.shopify.buy3.b_2.v2_2) ((com.shopify.buy3.b_2.w7_2) success.a.b)
                                .p().l().c("currencyCode")).toString();
                        // The fetch time is recorded in milliseconds from
                        // System.currentTimeMillis().
                        manager.currencyFetchedAt = System.currentTimeMillis();
                        io.realm.n0_2 realm = io.realm.n0_2.b0();
                        realm.o();
                        // Menu entries are read from Realm using the "sequence" field with
                        // ascending order and the "type" field. Each entry's type is added to
                        // menuTypes in the order the results come.
                        RealmQuery menuQuery = new RealmQuery<>(realm, MenuCategory.class);
                        realm.o();
                        menuQuery.h("sequence", io.realm.i1_2.ASCENDING);
                        menuQuery.e("type");
                        f1_2 menuItems = menuQuery.c();
                        OsResults.a_2 menuIterator = menuItems.new g_2();
                        while (menuIterator.hasNext()) {
                            MenuCategory menuItem = (MenuCategory) menuIterator.next();
                            manager.menuTypes.add(menuItem.getType());
                        }
                        boolean hasShowcase = false;
                        // hasShowcase becomes true if any menu type equals "SHOWCASE". The loop
                        // keeps going after a match, and a null type throws.
                        for (String menuType : manager.menuTypes) {
                            Objects.requireNonNull(menuType);
                            if (!menuType.equals("SHOWCASE")) {
                                continue;
                            }
                            hasShowcase = true;
                        }
                        // A non-empty pending item is copied into the application's pendingItems
                        // list.
                        if (!TextUtils.isEmpty(manager.pendingItem)) {
                            String pendingItem = manager.pendingItem;
                            BelritoApplication.instance.pendingItems.add(pendingItem);
                        }
                        if (hasShowcase) {
                            manager.loadShowcases();
                        }
                        io.realm.n0_2 pageRealm = io.realm.n0_2.b0();
                        pageRealm.o();
                        RealmQuery pageQuery = new RealmQuery<>(pageRealm, MenuCategory.class);
                        pageQuery.e("shopifyPageUniqueId");
                        f1_2 pageMenuItems = pageQuery.c();
                        // Page ids come from the menu entries first and then from the menu
                        // settings' page items, each added once. Example: menu ids [A, B, A] and
                        // settings ids [B, C] give [A, B, C].
                        ArrayList pageIds = new ArrayList<>();
                        ArrayList nodeIds = new ArrayList<>();
                        OsResults.a_2 pageIterator = pageMenuItems.new g_2();
                        while (pageIterator.hasNext()) {
                            MenuCategory menuItem = (MenuCategory) pageIterator.next();
                            // Menu entries that link no store page have no page id.
                            if (menuItem.getShopifyPageUniqueId() != null && !pageIds.contains(menuItem.getShopifyPageUniqueId())) {
                                pageIds.add(menuItem.getShopifyPageUniqueId());
                            }
                        }
                        if (!RealmHelper.getMenuSettings(io.realm.n0_2.b0()).getPageItems().isEmpty()) {
                            for (PageItem pageItem : (io.realm.x0_2<PageItem>) RealmHelper.getMenuSettings(io.realm.n0_2.b0()).getPageItems()) {
                                if (!pageIds.contains(pageItem.getShopifyPageUniqueId())) {
                                    pageIds.add(pageItem.getShopifyPageUniqueId());
                                }
                            }
                        }
                        if (pageIds.size() > 0) {
                            for (String pageId : (ArrayList<String>) pageIds) {
                                // Each page id is wrapped as a u9.e_2 for the nodes query.
                                nodeIds.add(new u9.e_2(pageId));
                            }
                        }
                        // Pages are requested only if at least one id was found.
                        if (nodeIds.size() != 0) {
                            // When the first menu entry has type PAGE, "page" is recorded once in
                            // loadedSections. That makes the set non-empty, so onInitComplete
                            // below is not called here.
                            if (RealmHelper.getMenuItems(io.realm.n0_2.b0()).size() > 0
                                    && ((MenuCategory) RealmHelper.getMenuItems(io.realm.n0_2.b0()).first()).getType().equals("PAGE")
                                    && !manager.loadedSections.contains("page")) {
                                manager.loadedSections.add("page");
                            }
                            app.transport.CallbackAdapter pagesListener = new app.transport.CallbackAdapter(manager);
                            // The nodes query is built from the ids with NodesQueryBuilder and
                            // sent on the GraphQL client. ShopifyResultHandler receives the result
                            // together with a CallbackAdapter built from the manager.
                            com.shopify.buy3.b_2.x7_2 pagesQuery = com.shopify.buy3.b_2.b(new NodesQueryBuilder(nodeIds, 1));
                            r9.k_2 call = BelritoApplication.instance.getGraphClient().c(pagesQuery);
                            ShopifyResultHandler handler = new ShopifyResultHandler(pagesListener, pagesQuery);
                            ((s9.f_2) call).d(handler);
                        }
                        // Review sorts load only when the review module is enabled and a review
                        // integration exists.
                        if (AppConfig.isModuleEnabled("review") && AppConfig.hasReviewIntegration()) {
                            manager.loadReviewSorts();
                        }
                        // DATA_LOADED is sent to the application's event target before the
                        // completion check.
                        AppUtil.dispatchAppEvent(BelritoApplication.instance.appEventTarget, AppEvent.DATA_LOADED);
                        // onInitComplete runs here only when loadedSections is empty at this
                        // point.
                        if (manager.loadedSections.size() == 0) {
                            manager.onInitComplete();
                        }
                    }
                } else {
                    // A failure result takes the same route as the error flag above: report, then
                    // the listener with a StartupRetry.
                    ErrorReporter.report(query, result, "Shopify", "getCurrency", null);
                    Exception error = new Exception();
                    ShopActionListener errorListener = manager.callback;
                    if (errorListener != null) {
                        errorListener.onItemError(manager, error, 0, new StartupRetry(manager));
                    }
                }
                return;
            }
            // Reports a failed backend call, with its request body, under the path
            // /api/config/initial-data, then ends with onComplete(false).
            case 20: {
                ApiException apiException = (ApiException) this.first;
                String requestBody = (String) this.second;
                BooleanResultCallback callback = (BooleanResultCallback) this.third;
                ErrorReporter.report("", apiException, "ExampleBackend", "/api/config/initial-data", requestBody);
                callback.onComplete(false);
                return;
            }
        }
    }

    /**
     * Type 10 takes the dialog to close, the adapter whose context starts the screen, and the
     * product id.
     */
    public DispatchTask(AlertDialog dialog, NotificationAdapter adapter, String shopifyProductId) {
        this.type = 10;
        this.first = dialog;
        this.second = adapter;
        this.third = shopifyProductId;
    }

    /**
     * Type 21 has no case in run(), so these arguments reach the default branch.
     */
    public DispatchTask(Context context, String referrerExtras, BroadcastReceiver.PendingResult pendingResult) {
        this.type = 21;
        this.first = context;
        this.second = referrerExtras;
        this.third = pendingResult;
    }

    public DispatchTask(com.google.android.exoplayer2.audio.a_2.a_3 dispatcher, com.google.android.exoplayer2.l_2 format,
            DecoderReuseEvaluation evaluation) {
        this.type = 1;
        this.first = dispatcher;
        this.second = format;
        this.third = evaluation;
    }

    public DispatchTask(com.google.android.exoplayer2.drm.b_2.a_2 dispatcher, com.google.android.exoplayer2.drm.b_2 listener, Exception exception) {
        this.type = 2;
        this.first = dispatcher;
        this.second = listener;
        this.third = exception;
    }

    public DispatchTask(com.google.android.exoplayer2.q_2 periodQueue, com.google.common.collect.ImmutableList.Builder builder,
            com.google.android.exoplayer2.source.h_2.a_2 readingPeriod) {
        this.type = 0;
        this.first = periodQueue;
        this.second = builder;
        this.third = readingPeriod;
    }

    public DispatchTask(com.google.android.exoplayer2.source.i_2.a_2 dispatcher, com.google.android.exoplayer2.source.i_2 listener, h6.g_2 loadData) {
        this.type = 3;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadData;
    }

    public DispatchTask(BaseProductDetailActivity activity, String productId, String variantId) {
        this.type = 5;
        this.first = activity;
        this.second = productId;
        this.third = variantId;
    }

    public DispatchTask(CommonChooseLanguageAndCurrencyActivity.StoreListCallback callback, AlertDialog dialog, Object[] results) {
        this.type = 6;
        this.first = callback;
        this.second = dialog;
        this.third = results;
    }

    public DispatchTask(CommonLoginActivity activity, String firstValue, String secondValue) {
        this.type = 7;
        this.first = activity;
        this.second = firstValue;
        this.third = secondValue;
    }

    public DispatchTask(CommonShowcaseUrlActivity.WebAppInterface webInterface, String productId, String variantId) {
        this.type = 8;
        this.first = webInterface;
        this.second = productId;
        this.third = variantId;
    }

    public DispatchTask(DetailTabDescriptionActivity activity, String productId, String variantId) {
        this.type = 9;
        this.first = activity;
        this.second = productId;
        this.third = variantId;
    }

    public DispatchTask(CommonPageFragment.WebAppInterface webInterface, String productId, String variantId) {
        this.type = 11;
        this.first = webInterface;
        this.second = productId;
        this.third = variantId;
    }

    public DispatchTask(CommonUrlFragment.WebAppInterface webInterface, String productId, String variantId) {
        this.type = 13;
        this.first = webInterface;
        this.second = productId;
        this.third = variantId;
    }

    /**
     * Type 19 puts the manager first; in the other result constructors the result comes first.
     */
    public DispatchTask(StartupManager manager, r9.b_2 result, com.shopify.buy3.b_2.x7_2 query) {
        this.type = 19;
        this.first = manager;
        this.second = result;
        this.third = query;
    }

    public DispatchTask(ApiException apiException, String requestBody, BooleanResultCallback callback) {
        this.type = 20;
        this.first = apiException;
        this.second = requestBody;
        this.third = callback;
    }

    /**
     * The four constructors that start with a result are told apart by callback type and last
     * argument: BooleanResultCallback with a mutation gives 14, and with a query 17;
     * ResultCallback with a mutation gives 15, and with a query 18.
     */
    public DispatchTask(r9.b_2 result, BooleanResultCallback callback, com.shopify.buy3.b_2.t5_2 mutation) {
        this.type = 14;
        this.first = result;
        this.second = callback;
        this.third = mutation;
    }

    public DispatchTask(r9.b_2 result, BooleanResultCallback callback, com.shopify.buy3.b_2.x7_2 query) {
        this.type = 17;
        this.first = result;
        this.second = callback;
        this.third = query;
    }

    public DispatchTask(r9.b_2 result, ResultCallback callback, com.shopify.buy3.b_2.t5_2 mutation) {
        this.type = 15;
        this.first = result;
        this.second = callback;
        this.third = mutation;
    }

    public DispatchTask(r9.b_2 result, ResultCallback callback, com.shopify.buy3.b_2.x7_2 query) {
        this.type = 18;
        this.first = result;
        this.second = callback;
        this.third = query;
    }

    /**
     * Type 16: run() extends the list passed here in place.
     */
    public DispatchTask(r9.b_2 result, CollectionCallback callback, ArrayList collections) {
        this.type = 16;
        this.first = result;
        this.second = callback;
        this.third = collections;
    }

    /**
     * Type 12: run() needs values[0] to be a String.
     */
    public DispatchTask(DialogCallback listener, Object[] values, androidx.appcompat.app.AlertDialog dialog) {
        this.type = 12;
        this.first = listener;
        this.second = values;
        this.third = dialog;
    }

    /**
     * Type 4 takes the x6 dispatcher; type 1 takes the audio dispatcher with the same other two
     * arguments.
     */
    public DispatchTask(x6.m_2.a_2 dispatcher, com.google.android.exoplayer2.l_2 format, DecoderReuseEvaluation evaluation) {
        this.type = 4;
        this.first = dispatcher;
        this.second = format;
        this.third = evaluation;
    }
}
