/*
 * Carries the outcome of an earlier request back to the activity, fragment, adapter, holder or
 * startup manager that asked for it, as a Runnable. Each secondary constructor fixes an integer
 * kind and stores its two arguments in what and who, in an order of its own, plus a success flag
 * in where. run() switches on that kind, casts the fields back and reacts. Usually success updates
 * views or stored state, while failure shows a message or reports false. The primary constructor
 * is private, so kind and field types stay matched only through the secondary constructors.
 */
package app.callbacks

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.shopify.CheckoutHelper
import api.CurrencyQueryCallback
import app.shopify.ResultCallback
import app.shopify.StartupManager
import app.shopify.PrefsJsonLoadTask
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonForgotPasswordActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.adapter.LocalPickUpAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments
import com.belrito.base.util.AnalyticsTracker
import com.belrito.base.util.AppUtil
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.UserSession
import com.belrito.theme1.activity.Theme1ProductDetailActivity
import com.belrito.theme1.adapter.Theme1ItemListAdapter
import com.shopify.buy3.b_2.p0_2
import events.RefreshEvent
import app.misc.AlertDialogBuilder
import app.misc.AppSessionHolder
import app.misc.BooleanCallback
import app.misc.DismissAndRunClickListener
import helpers.SocialMediaMapper
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.ApiException
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.MultiStoreDto
import io.swagger.client.model.ProductReview
import io.swagger.client.model.SocialMediaDto
import java.util.Collections
import java.util.Locale
import java.util.Objects
import app.model.AppConfig
import models.Category
import models.LocalPickUpAddress
import app.model.Product
import app.model.PushInfo
import models.SocialMediaConfig
import com.belrito.R
import shipping.CheckoutUpdateCallback
import ui.LocalPickUpCallback
import app.ui.listeners.ShippingErrorRunnable

/**
 * Runs one of several result callbacks; [kind] selects which one, [what] and [who] are its
 * targets and [where] tells whether the request succeeded.
 */
class UiCallbackTask private constructor(val kind: Int, val what: Any?, val who: Any?, val where: Boolean) : Runnable {

    /**
     * The casts in each branch are unchecked against the constructor that set the kind. A
     * mismatched pair would throw ClassCastException here, not at construction.
     */
    override fun run() {
        // Kinds 0 to 20 have their own branches. Kind 21, and any other number, falls through to
        // the else branch.
        when (this.kind) {

            // Kind 0 forwards the message and the success flag unchanged to the basket activity.
            // Kind 1 does the same with a list.
            0 -> {
                val activity = what as CommonBasketActivity
                activity.onMessageResult(who as String?, where)
            }

            1 -> {
                val activity = what as CommonBasketActivity
                activity.onListResult(who as ArrayList<*>?, where)
            }

            // Kind 2: result[0] holds the pickup addresses. On failure, or on a null or empty
            // result array, nothing happens.
            2 -> {
                val activity = what as CommonChooseAdressActivity
                val result = who as Array<Any?>?
                if (where && result != null && result.isNotEmpty()) {
                    // not change default select local pickup if already has one
                    if (!TextUtils.isEmpty(AppUtil.getSelectedLocalPickUpId())) {
                        // This keeps an existing pickup selection if its id is still in the
                        // returned list. If not, the first returned address, if any, replaces it.
                        var exist = false
                        for (model in result[0] as List<LocalPickUpAddress>) {
                            if (model.getId().equals(AppUtil.getSelectedLocalPickUpId())) {
                                exist = true
                                break
                            }
                        }
                        if (!exist) {
                            // The selection is cleared before the first address is chosen. For an
                            // empty address list, firstOrNull gives null, so the selection stays
                            // cleared.
                            AppUtil.clearSelectedLocalPickUp()
                            (result[0] as List<LocalPickUpAddress>).firstOrNull()?.let { AppUtil.setSelectedLocalPickUp(it) }
                            // The recycler view and its adapter are null-checked before every
                            // refresh, so this branch tolerates a screen without that list.
                            if (activity.localPickUpRecyclerView != null && activity.localPickUpRecyclerView.adapter != null) {
                                activity.localPickUpRecyclerView.adapter!!.notifyDataSetChanged()
                            }
                        }
                    } else {
                        (result[0] as List<LocalPickUpAddress>).firstOrNull()?.let { AppUtil.setSelectedLocalPickUp(it) }
                        // With no stored selection, the first returned address becomes selected.
                        // An empty list leaves nothing selected.
                        if (activity.localPickUpRecyclerView != null && activity.localPickUpRecyclerView.adapter != null) {
                            activity.localPickUpRecyclerView.adapter!!.notifyDataSetChanged()
                        }
                    }
                    // The adapter's list is replaced by result[0] on every successful, non-empty
                    // result, whether or not the selection changed. The adapter must be a
                    // LocalPickUpAdapter or the cast throws.
                    if (activity.localPickUpRecyclerView != null && activity.localPickUpRecyclerView.adapter != null) {
                        val localPickUpAdapter = activity.localPickUpRecyclerView.adapter as LocalPickUpAdapter
                        localPickUpAdapter.pickUpAddresses = result[0] as List<LocalPickUpAddress>?
                        localPickUpAdapter.notifyDataSetChanged()
                    }
                }
            }

            // Kind 3: on success, a thank-you dialog is shown whose OK button leads to finishing
            // the activity. On failure, a message dialog is shown instead.
            3 -> {
                val activity = what as CommonForgotPasswordActivity
                val result = who as Array<Any?>?
                if (where) {
                    val alertHelper = AlertDialogBuilder(activity)
                    val onConfirm = Runnable { activity.finish() }
                    val alert = BelritoAlertDialogBuilder(
                        activity,
                        BelritoApplication.instance.resources.getString(R.string.application_alert_message_thank_you).uppercase(Locale.getDefault()),
                        BelritoApplication.instance.resources.getString(R.string.reset_password_alert_message_success),
                        null,
                        null,
                        R.drawable.order_success_icon,
                        Color.WHITE)
                    alertHelper.dialog = alert
                    alertHelper.dialog.show()
                    AlertDialogBuilder.setupDialog(alertHelper.dialog, alertHelper.context)
                    AlertDialogBuilder.styleButton(alertHelper.context, alertHelper.dialog.getButton())
                    alertHelper.dialog.getButton().text = BelritoApplication.instance.resources.getString(R.string.button_title_ok).uppercase(Locale.getDefault())
                    // onConfirm is handed to the button's listener, so the activity closes only
                    // through that button.
                    alertHelper.dialog.getButton().setOnClickListener(DismissAndRunClickListener(alertHelper, onConfirm))
                    alertHelper.dialog.getButton().visibility = View.VISIBLE
                } else {
                    // Any non-empty result supplies its first element as the message, even a null
                    // one. For example, arrayOf(null) yields a null message, not the generic error
                    // text.
                    val message = if (result != null && result.isNotEmpty()) {
                        result[0] as String?
                    } else {
                        activity.getString(R.string.ann_error_has_occured)
                    }
                    AlertDialogBuilder(activity).showMessage(
                        message,
                        activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                        null,
                        false
                    )
                }
            }

            4 -> {
                val result = what as Array<Any?>?
                val activity = who as CommonMultiStoreListActivity
                if (where && result != null && result.isNotEmpty()) {
                    val storeListAdapter = activity.storeListAdapter
                    val stores = result[0] as List<MultiStoreDto>
                    storeListAdapter!!.storeList = stores
                    storeListAdapter.notifyDataSetChanged()
                }
            }

            5 -> {
                // Kind 5: the progress view is hidden on both outcomes before anything else.
                val activity = what as CommonOrderNoteActivity
                val result = who as Array<Any?>?
                activity.progressView.visibility = View.GONE
                if (where) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    // The closing animation depends on the "transation" extra. "slide_in_top"
                    // gives fade-in with slide-out-down, and any other value gives slide-left with
                    // slide-right. overridePendingTransition after finish() applies to that exit.
                    if ("slide_in_top" == activity.intent.getStringExtra("transation")) {
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down)
                    } else {
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                } else {
                    // Unlike kind 3, a null first element also falls back to the generic error
                    // text.
                    val message = if (result != null && result.isNotEmpty() && result[0] != null) {
                        result[0] as String
                    } else {
                        activity.getString(R.string.ann_error_has_occured)
                    }
                    AlertDialogBuilder(activity).showMessage(
                        message,
                        activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                        null,
                        false
                    )
                }
            }

            6 -> {
                val activity = what as CustomizeProductDetailActivity
                val callback = who as BooleanCallback
                if (where) {
                    // The counter is decremented once per successful request, and true is reported
                    // only when it falls below 1. With a count of 3, the first two successes
                    // report nothing and the third calls onResult2(true). Any failure reports false
                    // at once, whatever the count.
                    activity.pendingRequestCount--
                    if (activity.pendingRequestCount < 1) {
                        callback.onResult2(true)
                    }
                } else {
                    // A failure leaves pendingRequestCount untouched. Later successes can still
                    // drive it below 1, so the same callback may get false and afterwards true.
                    callback.onResult2(false)
                }
            }

            // Kind 7: the dialog is dismissed on both outcomes. Only success opens the product
            // detail screen for the holder's current product.
            7 -> {
                val holder = what as RecommendedProductsAdapter.RecommendedProductHolder
                val dialog = who as AlertDialog
                dialog.dismiss()
                if (where) {
                    // The target screen class comes from AppUtil.getActivityClass("productDetail",
                    // true), not from a fixed class.
                    val intent = Intent(holder.parentAdapter.context, AppUtil.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.parentAdapter.products[holder.getAdapterPosition()].getId())
                    // productIdList is a one-element array holding the same id as productId.
                    intent.putExtra("productIdList", arrayOf(holder.parentAdapter.products[holder.getAdapterPosition()].getId()))
                    holder.parentAdapter.context.startActivity(intent)
                }
            }

            // Kind 8: where means the vote's direction, not success. True adds one to the helpful
            // count, say 4 to 5, and false adds one to the unhelpful count. The whole list is then
            // redrawn.
            8 -> {
                val adapter = what as ReviewListAdapter
                val review = who as ProductReview
                if (where) {
                    review.setHelpfulCount(review.getHelpfulCount() + 1L)
                } else {
                    review.setUnhelpfulCount(review.getUnhelpfulCount() + 1L)
                }
                adapter.notifyDataSetChanged()
            }

            // Kind 9 pages in notifications. result[0] is the page number as Int, result[1] the
            // RealmList of PushInfo, and result[2] the hasNextPage Boolean. On failure, isLoading
            // is not reset.
            9 -> {
                val fragment = what as CommonNotificationFragment
                val result = who as Array<Any?>?
                if (where) {
                    // The first page builds a new adapter and attaches it with a vertical layout
                    // manager. Later pages append to the existing adapter.
                    if (fragment.isFirstLoad) {
                        val context = fragment.requireContext()
                        val notifications = result!![1] as RealmList<PushInfo>?
                        fragment.notificationAdapter = NotificationAdapter(context, notifications, false)
                        fragment.notificationRecycler.layoutManager = LinearLayoutManager(fragment.requireContext())
                        fragment.notificationRecycler.adapter = fragment.notificationAdapter
                        fragment.isFirstLoad = false
                    } else {
                        val adapter = fragment.notificationAdapter
                        if (adapter != null) {
                            val values = result!![1] as RealmList<PushInfo>?
                            if (values != null) {
                                val items = adapter.notifications
                                // New items are appended to the adapter's own list, so it keeps
                                // growing across pages.
                                if (items != null) items.addAll(values)
                            }
                            // With refreshList set, the whole list is redrawn. Otherwise only the
                            // new tail is announced: 20 items plus 10 new gives size 30, so the
                            // range starts at 30 - 10 = 20 with count 10.
                            if (adapter.refreshList) {
                                adapter.notifyDataSetChanged()
                            } else if (values != null) {
                                val items = adapter.notifications
                                if (items != null) {
                                    adapter.notifyItemRangeInserted(items.size - values.size, values.size)
                                }
                            }
                        }
                    }
                    // Paging state is updated after either branch. A null result throws here,
                    // through the !! operator.
                    fragment.pageNumber = result!![0] as Int
                    fragment.isLoading = false
                    fragment.hasNextPage = result[2] as Boolean
                }
            }

            // Kind 10: success records the shipping choice, tracks the checkout from result[0] and
            // clears the shipping message.
            10 -> {
                val fragment = what as CommonShippingFragment
                val result = who as Array<Any?>?
                if (where) {
                    UserSession.getInstance().onShippingSelected()
                    AnalyticsTracker.getInstance().trackCheckout(result!![0] as p0_2?)
                    fragment.shippingData.message = ""
                    val application = BelritoApplication.instance
                    // Without a stored checkout, result[0] is stored and a "shipping" RefreshEvent
                    // is posted. Otherwise the checkout update goes through CheckoutHelper with a
                    // CheckoutUpdateCallback that holds the fragment and the result.
                    if (application.checkout == null) {
                        application.checkout = result[0] as p0_2?
                        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent("shipping"))
                    } else {
                        CheckoutHelper.updateCheckout(result[0] as p0_2?, CheckoutUpdateCallback(fragment, result))
                    }
                } else if (fragment.activity != null) {
                    // The failure is handed to ShippingErrorRunnable kind 9 on the UI thread, only while
                    // the fragment is attached to an activity.
                    fragment.activity!!.runOnUiThread(ShippingErrorRunnable(fragment, result, 9))
                }
            }

            // Kind 11: success stores the typed email under the "email" preference, marks the
            // email saved and reloads the checkout web view.
            11 -> {
                val callback = what as CommonShippingFragment.EmailCallback
                val result = who as Array<Any?>?
                if (where) {
                    val text = callback.fragment.emailEditText.text.toString()
                    BelritoApplication.instance.preferences.edit().putString("email", text).apply()
                    val fragment = callback.fragment
                    fragment.isEmailSaved = true
                    fragment.checkoutWebView.reload()
                } else {
                    val context = callback.fragment.getActivityContext()
                    val message = if (result != null && result.isNotEmpty()) {
                        result[0] as String?
                    } else {
                        callback.fragment.getString(R.string.ann_error_has_occured)
                    }
                    // On failure, the message dialog also gets a step that moves focus back to the
                    // email field.
                    AlertDialogBuilder(context).showMessage(
                        message,
                        callback.fragment.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                        { callback.fragment.emailEditText.requestFocus() },
                        false)
                }
            }

            // Kind 12 repeats the kind 2 selection rules for a fragment. Here the recycler's
            // adapter is asserted with !!, so it must already be attached or a
            // NullPointerException is thrown.
            12 -> {
                val callback = what as LocalPickUpCallback
                val result = who as Array<Any?>?
                if (where && result != null && result.isNotEmpty()) {
                    // not change default select local pickup if already has one
                    if (!TextUtils.isEmpty(AppUtil.getSelectedLocalPickUpId())) {
                        var exist = false
                        for (model in result[0] as List<LocalPickUpAddress>) {
                            if (model.getId().equals(AppUtil.getSelectedLocalPickUpId())) {
                                exist = true
                                break
                            }
                        }
                        if (!exist) {
                            AppUtil.clearSelectedLocalPickUp()
                            (result[0] as List<LocalPickUpAddress>).firstOrNull()?.let { AppUtil.setSelectedLocalPickUp(it) }
                            callback.fragment.localPickUpRecyclerView.adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        (result[0] as List<LocalPickUpAddress>).firstOrNull()?.let { AppUtil.setSelectedLocalPickUp(it) }
                        callback.fragment.localPickUpRecyclerView.adapter!!.notifyDataSetChanged()
                    }
                    // The adapter's address list is replaced by result[0] after the selection
                    // logic, as in kind 2.
                    val localPickUpAdapter = callback.fragment.localPickUpRecyclerView.adapter as LocalPickUpAdapter
                    localPickUpAdapter.pickUpAddresses = result[0] as List<LocalPickUpAddress>?
                    localPickUpAdapter.notifyDataSetChanged()
                }
            }

            // Kind 13: on success, the HTML in result[0] is wrapped by AppUtil.wrapHtml and loaded
            // into the web view. Failure leaves the web view as it was.
            13 -> {
                val fragment = what as LoyaltyLionFragment
                val result = who as Array<Any?>?
                if (where) {
                    val data = AppUtil.wrapHtml(fragment.getActivityContext(), result!![0] as String?)
                    val url = "https://" + AppSessionHolder.getShopConfig(Realm.getDefaultInstance()).getDomain()
                    fragment.webView.loadDataWithBaseURL(url, data, "text/html; charset=utf-8", "UTF-8", null)
                }
            }

            // Kind 14 mirrors kind 7. The product comes from the holder's item data, and a
            // position extra of 0 is added.
            14 -> {
                val holder = what as SearchRecentAndPopularFragments.SubCategoryAdapter.SubCategoryHolder
                val dialog = who as AlertDialog
                dialog.dismiss()
                if (where) {
                    val intent = Intent(holder.parentAdapter.fragment.getActivityContext(), AppUtil.getActivityClass("productDetail", true))
                    intent.putExtra("productId", (holder.item.data as Product).getId())
                    intent.putExtra("productIdList", arrayOf((holder.item.data as Product).getId()))
                    intent.putExtra("position", 0)
                    holder.parentAdapter.fragment.getActivityContext().startActivity(intent)
                }
            }

            15 -> {
                // who carries the customer token. On failure, the callback gets false and no
                // customer is fetched.
                val customerToken = who as String?
                val callback = what as ResultCallback
                if (where) {
                    // Once the Storefront client exists, the customer is fetched with the token and
                    // the same callback, which then reports the final result.
                    CheckoutHelper.fetchCustomer(customerToken, callback)
                } else {
                    callback.onResult(false)
                }
            }

            // Kind 16: on success, every category in the map is given its product list and written
            // to the default Realm inside one transaction.
            16 -> {
                val categoryItems = what as HashMap<Category, RealmList<Product>>?
                val callback = who as BooleanCallback
                if (where) {
                    try {
                        val realm = Realm.getDefaultInstance()
                        realm.beginTransaction()
                        // A null map throws inside the try block. The exception is swallowed, and
                        // the callback still reports true.
                        for (category in categoryItems!!.keys) {
                            category.setItems(categoryItems[category])
                            realm.a0(category)
                        }
                        realm.p()
                    } catch (err: Exception) {
                    }
                    // onResult2(true) runs once the try block is left, whether or not it threw.
                    callback.onResult2(true)
                } else {
                    callback.onResult2(false)
                }
            }

            // Kind 17: on success, the review sort options from result[0] are kept on the
            // application and saved as JSON under "reviewSortJson", using the manager's Gson.
            17 -> {
                val manager = what as StartupManager
                val result = who as Array<Any?>?
                if (where) {
                    BelritoApplication.instance.reviewSortOptions = result!![0] as ArrayList<*>?
                    val gson = manager.createGson()
                    manager.prefs.edit().putString("reviewSortJson", gson.toJson(result[0] as ArrayList<*>?)).apply()
                    // "reviewSort" leaves the pending set before onInitComplete runs.
                    if (manager.loadedSections.contains("reviewSort")) {
                        manager.loadedSections.remove("reviewSort")
                    }

                    manager.onInitComplete()
                } else if (manager.shouldRetry("reviewSort")) {
                    manager.loadReviewSorts()
                } else {
                    // On final failure, result[0] is the ApiException and result[1] the status
                    // code.
                    val error = result!![0] as ApiException?
                    val statusCode = result[1] as Int
                    // Posting through a main-looper Handler runs PrefsJsonLoadTask kind 2 later,
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post(PrefsJsonLoadTask(manager, error, statusCode, 2))
                }
            }

            // Kind 18: a failed request's key is saved through AppConfig.saveFailedRequest.
            // onInitComplete runs on both outcomes, so startup continues either way.
            18 -> {
                val manager = what as StartupManager
                val key = who as String?
                if (!where) {
                    AppConfig.saveFailedRequest(key)
                }
                manager.onInitComplete()
            }

            // Kind 19: on success, the menu is stored, then the social media settings are saved
            // when present, then the shop currency query is sent. On failure, the error goes to
            // StartupManager.notifyError with a fresh Exception and code 0.
            19 -> {
                val callback = what as app.shopify.InitialDataCallback
                val config = who as InitialDataConfigDto
                if (where) {
                    // Each log line shows milliseconds since the manager's startTime. For example,
                    // a start at 1000 and a current time of 1450 logs 450.
                    Log.i("initialTime", "menuFinished " + (System.currentTimeMillis() - callback.parent.startTime))
                    BelritoApplication.instance.menu = config.getMenu()
                    Log.i("initialTime", "categoryFinished " + (System.currentTimeMillis() - callback.parent.startTime))
                    // The stored config always has id 1. A channel is kept only when its type is
                    // set and is not "APPLE_BUSINESS". The primary type is compared directly, the
                    // secondary through toString().
                    if (config.getSocialMedia() != null) {
                        val dto: SocialMediaDto = config.getSocialMedia()
                        val socialMediaConfig = SocialMediaConfig()
                        socialMediaConfig.id = 1
                        if (dto.getPrimaryChannel() != null && dto.getPrimaryChannel().getType() != null
                            && !dto.getPrimaryChannel().getType().equals("APPLE_BUSINESS")) {
                            // The mapper gets slot 1 for the primary channel and slot 2 for the
                            // secondary channel.
                            socialMediaConfig.firstChannel = SocialMediaMapper.toRealmModel(dto.getPrimaryChannel(), 1)
                        }
                        if (dto.getSecondaryChannel() != null && dto.getSecondaryChannel().getType() != null
                            && !dto.getSecondaryChannel().getType().toString().equals("APPLE_BUSINESS")) {
                            socialMediaConfig.secondChannel = SocialMediaMapper.toRealmModel(dto.getSecondaryChannel(), 2)
                        }
                        val realm = Realm.getDefaultInstance()
                        try {
                            realm.beginTransaction()
                            realm.a0(socialMediaConfig)
                            realm.p()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Log.i("initialTime", "beforeCurrency " + (System.currentTimeMillis() - callback.parent.startTime))
                    val manager = callback.parent
                    // Builds the shop currency query by hand and enqueues it
                    val directives = Collections.emptyList<u9.c_2>()
                    // The query text begins with "query" and, after the directive loop, an opening
                    // brace.
                    val builder = StringBuilder("query")
                    for (directive in directives) {
                        Objects.requireNonNull(directive)
                        builder.append(" @null")
                    }
                    builder.append(" {")
                    val query = com.shopify.buy3.b_2.x7_2(builder)
                    query.b("shop")
                    // The appended tail requests enabledPresentmentCurrencies and currencyCode
                    // under paymentSettings, then closes the remaining braces.
                    builder.append('{').append("paymentSettings").append('{').append("enabledPresentmentCurrencies")
                        .append(',').append("currencyCode").append('}').append('}').append('}')
                    val call: r9.k_2 = BelritoApplication.instance.getGraphClient().c(query)
                    // CurrencyQueryCallback receives the manager and the query and handles the
                    // response of the enqueued call.
                    val queryCallback = CurrencyQueryCallback(manager, query)
                    (call as s9.f_2).d(queryCallback)
                } else {
                    StartupManager.notifyError(callback.parent, Exception(), 0)
                }
            }

            // Kind 20: a successful, non-empty result shows the recommendations and appends them.
            // An empty result or a failure hides the whole recommendedLy container.
            20 -> {
                val activity = what as Theme1ProductDetailActivity
                val result = who as Array<Any?>?
                if (where) {
                    val products = result!![0] as RealmList<Product>
                    if (products.size != 0) {
                        activity.recommendedTitle.visibility = View.VISIBLE
                        activity.relatedProductsRecycler.visibility = View.VISIBLE
                        activity.noRecommendedView.visibility = View.GONE

                        // The RealmList is copied into a plain ArrayList before being appended to
                        // the adapter.
                        val list = ArrayList<Product>()
                        list.addAll(products)
                        val itemAdapter = activity.recommendedAdapter
                        // Only products already in the adapter are checked. If any id is no longer
                        // found in Realm, hasMissingProducts is set. The newly appended products
                        // are not checked.
                        for (product in itemAdapter.products) {
                            if (AppSessionHolder.findProduct(Realm.getDefaultInstance(), product.getId()) == null) {
                                itemAdapter.hasMissingProducts = true
                                break
                            }
                        }
                        itemAdapter.products.addAll(list)
                        itemAdapter.notifyDataSetChanged()
                    } else {
                        // findViewById is asserted with !!, so the layout must contain
                        // recommendedLy or this throws.
                        val recommendedProductsContainer = activity.findViewById<View>(R.id.recommendedLy)!!
                        recommendedProductsContainer.visibility = View.GONE
                    }
                } else {
                    val recommendedProductsContainer = activity.findViewById<View>(R.id.recommendedLy)!!
                    recommendedProductsContainer.visibility = View.GONE
                }
            }

            else -> {
                // Kind 21 dismisses the dialog on both outcomes. On success it records the click
                // with the list name and product title, then opens the detail screen. No
                // productIdList is sent, unlike kinds 7 and 14.
                val holder = what as Theme1ItemListAdapter.ItemListHolder
                val dialog = who as AlertDialog
                dialog.dismiss()
                if (where) {

                    UserSession.getInstance().saveProductClick(holder.parentAdapter.listName, holder.product.getTitle())

                    val intent = Intent(holder.parentAdapter.context, AppUtil.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.product.getId())
                    intent.putExtra("position", 0)
                    holder.parentAdapter.context.startActivity(intent)
                }
            }

        }

    }

    /**
     * Each secondary constructor fixes one kind. This one and the next share the basket activity
     * and are told apart by the second parameter's type.
     */
    constructor(activity: CommonBasketActivity, message: String?, success: Boolean)
        : this(0, activity, message, success)

    constructor(activity: CommonBasketActivity, items: ArrayList<*>?, success: Boolean)
        : this(1, activity, items, success)

    constructor(activity: CommonChooseAdressActivity, success: Boolean, result: Array<Any?>?)
        : this(2, activity, result, success)

    constructor(activity: CommonForgotPasswordActivity, success: Boolean, result: Array<Any?>?)
        : this(3, activity, result, success)

    constructor(activity: CommonOrderNoteActivity, success: Boolean, result: Array<Any?>?)
        : this(5, activity, result, success)

    constructor(activity: CustomizeProductDetailActivity, success: Boolean, callback: BooleanCallback)
        : this(6, activity, callback, success)

    constructor(holder: RecommendedProductsAdapter.RecommendedProductHolder, dialog: AlertDialog, success: Boolean)
        : this(7, holder, dialog, success)

    constructor(adapter: ReviewListAdapter, success: Boolean, review: ProductReview)
        : this(8, adapter, review, success)

    constructor(callback: CommonShippingFragment.EmailCallback, success: Boolean, result: Array<Any?>?)
        : this(11, callback, result, success)

    constructor(fragment: CommonShippingFragment, success: Boolean, result: Array<Any?>?)
        : this(10, fragment, result, success)

    constructor(fragment: LoyaltyLionFragment, success: Boolean, result: Array<Any?>?)
        : this(13, fragment, result, success)

    constructor(holder: SearchRecentAndPopularFragments.SubCategoryAdapter.SubCategoryHolder, dialog: AlertDialog, success: Boolean)
        : this(14, holder, dialog, success)

    constructor(activity: Theme1ProductDetailActivity, success: Boolean, result: Array<Any?>?)
        : this(20, activity, result, success)

    constructor(holder: Theme1ItemListAdapter.ItemListHolder, dialog: AlertDialog, success: Boolean)
        : this(21, holder, dialog, success)

    constructor(callback: app.shopify.InitialDataCallback, success: Boolean, config: InitialDataConfigDto)
        : this(19, callback, config, success)

    /**
     * Two StartupManager constructors exist. A String key selects kind 18 and a result array
     * selects kind 17.
     */
    constructor(manager: StartupManager, success: Boolean, key: String?)
        : this(18, manager, key, success)

    constructor(manager: StartupManager, success: Boolean, result: Array<Any?>?)
        : this(17, manager, result, success)

    constructor(callback: LocalPickUpCallback, success: Boolean, result: Array<Any?>?)
        : this(12, callback, result, success)

    /**
     * The constructors with success first keep their signatures distinct from those taking the
     * same types in another order.
     */
    constructor(success: Boolean, fragment: CommonNotificationFragment, result: Array<Any?>?)
        : this(9, fragment, result, success)

    /**
     * The callback goes into what and the token into who, matching the casts in kind 15.
     */
    constructor(success: Boolean, customerToken: String?, callback: ResultCallback)
        : this(15, callback, customerToken, success)

    /**
     * The wildcard map is later cast, unchecked, to a map from Category to RealmList of Product.
     */
    constructor(success: Boolean, categoryItems: HashMap<*, *>?, callback: BooleanCallback)
        : this(16, categoryItems, callback, success)

    /**
     * Here the result goes into what and the activity into who, the reverse of most constructors,
     * which matches the casts in kind 4.
     */
    constructor(success: Boolean, result: Array<Any?>?, activity: CommonMultiStoreListActivity)
        : this(4, result, activity, success)

}
