/*
 * Packs one deferred UI action into a Runnable. Each constructor stores a fixed type code together
 * with the object to act on and its argument, and run() switches on that code to cast both back
 * and do the work. The actions include filling shipping forms from an address, showing warnings
 * and info alerts, rendering orders with optional translation of line-item text, loading blog
 * pages, starting a chat list request and forwarding results to callbacks. Because each
 * constructor pairs a code with matching argument types, the casts in run() hold for instances
 * made through those constructors.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import app.shopify.BlogQuery;
import app.shopify.InitialDataCallback;
import app.shopify.ListLoader;
import app.shopify.QueryResultCallback;
import app.shopify.ResultCallback;
import app.shopify.ResultCallback2;

import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.misc.ChatListCallback;
import app.misc.OrderUpdateCallback;
import app.misc.TranslationApi;

import app.ui.listeners.FragmentCallback;
import app.ui.listeners.OrderCallback;

import app.category.CategoryCallback;
import app.dialog.DismissClickListener;
import app.callbacks.ButtonTextHelper;
import com.belrito.R;
import app.translation.TranslationItem;

import io.realm.n0_2;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.model.AppConfig;
import app.model.CategoryResponse;
import app.model.CountrySelection;
import app.model.InfoMessage;
import app.model.Page;
import app.model.Product;
import app.model.StoreUser;

/**
 * Runs one of several UI actions; taskType selects which one and how target and argument are read.
 */
public final class TaskRunnable
implements Runnable {
    /**
     * Each constructor sets one code from 0 to 16. Code 0 is the only one that reaches the default
     * branch in run().
     */
    public final int taskType;
    /**
     * The object the action works on. Its runtime type is fixed by the constructor that set
     * taskType.
     */
    public final Object target;
    /**
     * The payload for the action, such as a response, an address, an error argument array or a
     * callback.
     */
    public final Object argument;

    public TaskRunnable(CategoryCallback categoryCallback, CategoryResponse categoryResponse) {
        this.taskType = 16;
        this.target = categoryCallback;
        this.argument = categoryResponse;
    }

    public TaskRunnable(Product product, ResultCallback resultCallback) {
        this.taskType = 14;
        this.target = product;
        this.argument = resultCallback;
    }

    public TaskRunnable(Page page, ResultCallback resultCallback) {
        this.taskType = 15;
        this.target = page;
        this.argument = resultCallback;
    }

    public TaskRunnable(ChatListAdapter.ViewHolder viewHolder, View view) {
        this.taskType = 0;
        this.target = viewHolder;
        this.argument = view;
    }

    public TaskRunnable(CommonBlogFragment commonBlogFragment, String string2) {
        this.taskType = 1;
        this.target = commonBlogFragment;
        this.argument = string2;
    }

    public TaskRunnable(CommonEditProfileFragment commonEditProfileFragment, Object[] objectArray) {
        this.taskType = 2;
        this.target = commonEditProfileFragment;
        this.argument = objectArray;
    }

    public TaskRunnable(CommonOrderFragment commonOrderFragment, com.shopify.buy3.b_2.a6_2 shopifyOrders) {
        this.taskType = 3;
        this.target = commonOrderFragment;
        this.argument = shopifyOrders;
    }

    /**
     * Code 4 reads only the first element of this array.
     */
    public TaskRunnable(CommonOrderFragment commonOrderFragment, Object[] objectArray) {
        this.taskType = 4;
        this.target = commonOrderFragment;
        this.argument = objectArray;
    }

    /**
     * Code 6 reads only the first element of this array and also accepts a null array.
     */
    public TaskRunnable(CommonReviewFragment.SubmitCallback submitCallback, Object[] objectArray) {
        this.taskType = 6;
        this.target = submitCallback;
        this.argument = objectArray;
    }

    public TaskRunnable(CommonReviewFragment commonReviewFragment, String string2) {
        this.taskType = 5;
        this.target = commonReviewFragment;
        this.argument = string2;
    }

    public TaskRunnable(CommonShippingFragment commonShippingFragment, com.shopify.buy3.b_2.w4_2 shopifyAddress) {
        this.taskType = 7;
        this.target = commonShippingFragment;
        this.argument = shopifyAddress;
    }

    /**
     * Code 8 accepts a null address; in that case only the email field is filled.
     */
    public TaskRunnable(CommonShippingFragment commonShippingFragment, com.shopify.buy3.b_2.z4_2 addressInput) {
        this.taskType = 8;
        this.target = commonShippingFragment;
        this.argument = addressInput;
    }

    public TaskRunnable(InitialDataCallback initialDataCallback, InitialDataConfigDto initialDataConfigDto) {
        this.taskType = 10;
        this.target = initialDataCallback;
        this.argument = initialDataConfigDto;
    }

    public TaskRunnable(ListLoader.LoadCallback loadCallback, List list) {
        this.taskType = 9;
        this.target = loadCallback;
        this.argument = list;
    }

    public TaskRunnable(AlertDialogBuilder alertDialogBuilder, String string2) {
        this.taskType = 11;
        this.target = alertDialogBuilder;
        this.argument = string2;
    }

    /**
     * Here the target is a String. Code 12 does nothing when it is empty, and otherwise passes it
     * to the API client before the request.
     */
    public TaskRunnable(String string2, ResultCallback2 resultCallback2) {
        this.taskType = 12;
        this.target = string2;
        this.argument = resultCallback2;
    }

    public TaskRunnable(Context context, InfoMessage infoMessage) {
        this.taskType = 13;
        this.target = context;
        this.argument = infoMessage;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 16: {
                CategoryCallback categoryCallback = (CategoryCallback)this.target;
                BaseListFragment fragment = categoryCallback.fragment;
                // The new response is stored before needsReload decides between reloading from
                // page 1 and showing the list. The loading indicator is hidden in both cases.
                fragment.listData = (CategoryResponse)this.argument;
                if (fragment.needsReload()) {
                    Theme1CategoryFragment categoryFragment = categoryCallback.fragment;
                    // Resetting page to 1 before loadItems restarts paging at the first page for
                    // the fragment's category.
                    categoryFragment.page = 1;
                    categoryFragment.loadItems(categoryFragment.categoryId, true);
                } else {
                    categoryCallback.fragment.showList();
                }
                categoryCallback.fragment.hideLoading();
                return;
            }
            case 15: {
                // The page is stored first, and then the callback receives true and the page
                // itself.
                AppSessionHolder.storePage((Page)this.target);
                ((ResultCallback)this.argument).onResult(true, this.target);
                return;
            }
            case 14: {
                // Same as code 15, but for a product.
                AppSessionHolder.storeProduct((Product)this.target);
                ((ResultCallback)this.argument).onResult(true, this.target);
                return;
            }
            case 13: {
                Context context = (Context)this.target;
                InfoMessage item = (InfoMessage)this.argument;
                // Builds an info alert titled with the upper-cased info title string and carrying
                // the message's text. After show(), the button gets upper-case OK text, the info
                // color and a listener that dismisses the dialog, and is then made visible.
                BelritoAlertDialogBuilder belritoAlertDialogBuilder = new BelritoAlertDialogBuilder(context, context.getString(R.string.alert_title_info).toUpperCase(), item.getInfoText(), null, null, R.drawable.alert_info, -1);
                belritoAlertDialogBuilder.show();
                ButtonTextHelper.setUpperCaseButtonText(context.getResources(), R.string.button_title_ok, belritoAlertDialogBuilder.getButton());
                belritoAlertDialogBuilder.getButton().setBackgroundColor(context.getResources().getColor(R.color.alert_info));
                belritoAlertDialogBuilder.getButton().setOnClickListener(new DismissClickListener(belritoAlertDialogBuilder));
                belritoAlertDialogBuilder.getButton().setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                try {
                    // A null or empty target skips the whole request.
                    if (!TextUtils.isEmpty((CharSequence)this.target)) {
                        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
                        ChatEndpointsApi chatEndpointsApi = new ChatEndpointsApi(BelritoApplication.instance.apiClient);
                        // Each request gets a fresh random UUID as a default header. The same id
                        // is also handed to ChatListCallback along with the guest id.
                        String requestId = UUID.randomUUID().toString();
                        chatEndpointsApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                        chatEndpointsApi.apiClient.l((String)this.target);
                        // A guest id is fetched only when the user is not logged in; logged-in
                        // users send null.
                        String guestId = !BelritoApplication.instance.loggedIn.booleanValue() ? AppUtil.getGuestId() : null;
                        // The request is sent when the user is logged in, or when a guest has a
                        // stored email; a guest without a stored email sends nothing. The email
                        // comes from the current user when there is one, and otherwise from the
                        // stored preference.
                        if (guestId == null || !TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))) {
                            chatEndpointsApi.c(guestId, null, null, null, null, user == null ? BelritoApplication.instance.preferences.getString("email", "") : user.getEmail(), new ChatListCallback(guestId, requestId, (ResultCallback2)this.argument));
                        }
                    }
                }
                catch (ApiException e) {
                    // API errors are printed and dropped, so the callback is not invoked from
                    // here.
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                // The builder's context must be an Activity, because it is cast before handleLink
                // receives it along with the link string.
                Activity viewController = (Activity)((AlertDialogBuilder)this.target).context;
                androidx.core.widget.b_2 listener = new androidx.core.widget.b_2((AlertDialogBuilder)this.target);
                AppUtil.handleLink(viewController, listener, (String)this.argument);
                return;
            }
            case 10: {
                ((InitialDataCallback)this.target).parent.applyInitialData((InitialDataConfigDto)this.argument);
                return;
            }
            case 9: {
                ((ListLoader.LoadCallback)this.target).owner.saveShowcases((List)this.argument, true);
                return;
            }
            case 8: {
                CommonShippingFragment fragment = (CommonShippingFragment)this.target;
                com.shopify.buy3.b_2.z4_2 address = (com.shopify.buy3.b_2.z4_2)this.argument;
                // Email precedence is: a logged-in user's non-empty email, then the stored email
                // preference, and otherwise an empty string.
                String optString = "";
                StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
                if (BelritoApplication.instance.loggedIn && user != null && !TextUtils.isEmpty(user.getEmail())) {
                    optString = user.getEmail();
                } else if (!BelritoApplication.instance.preferences.getString("email", "").equals("")) {
                    optString = BelritoApplication.instance.preferences.getString("email", "");
                }
                fragment.emailEditText.setText(optString);
                // The email is filled even when no address was given; a null address stops the
                // action here.
                if (address == null) return;
                // Each address value is copied only when it is non-null, so form fields with no
                // matching value keep their current text.
                if (address.a != null) {
                    fragment.address1Field.setText(address.a.value);
                }
                if (address.h != null) {
                    fragment.address2Field.setText(address.h.value);
                }
                if (address.i != null) {
                    fragment.cityField.setText(address.i.value);
                }
                if (address.k != null) {
                    fragment.countryCode = (String)address.k.value;
                    fragment.loadCountry(new CountrySelection(fragment.getContext(), fragment.countryCode.replace("\u0130", "I")));
                    fragment.countryCodePicker.setDefaultCountryUsingNameCode(fragment.countryCode);
                    fragment.countryName = fragment.countryCodePicker.getDefaultCountryName();
                    fragment.countryField.setText(fragment.countryName);
                }
                if (address.p != null) {
                    fragment.zipField.setText(address.p.value);
                }
                // The name is written only when both parts exist, joined by one space; for
                // example, "A" and "B" give "A B". Input type 8192 is
                // InputType.TYPE_TEXT_FLAG_CAP_WORDS.
                if (address.l != null && address.m != null) {
                    fragment.nameField.setInputType(8192);
                    fragment.nameField.setText(String.format("%s %s", address.l.value, address.m.value));
                }
                if (address.o != null) {
                    fragment.provinceField.setText(address.o.value);
                }
                if (address.n == null) return;
                fragment.phoneField.setText(address.n.value);
                return;
            }
            case 7: {
                CommonShippingFragment fragment = (CommonShippingFragment)this.target;
                com.shopify.buy3.b_2.w4_2 address = (com.shopify.buy3.b_2.w4_2)this.argument;
                // Fills the form from an address that must be non-null. As in code 8, each value
                // is written only when its getter returns non-null. Here, however, the email field
                // is left alone and a company value is also filled.
                if (address.o() != null) {
                    fragment.companyField.setText(address.o());
                }
                if (address.l() != null) {
                    fragment.address1Field.setText(address.l());
                }
                if (address.m() != null) {
                    fragment.address2Field.setText(address.m());
                }
                if (address.n() != null) {
                    fragment.cityField.setText(address.n());
                }
                if (address.p() != null) {
                    // Here the picker is set from the code before loadCountry runs, which is the
                    // reverse of the order in code 8.
                    fragment.countryCode = address.q().toString();
                    fragment.countryCodePicker.setDefaultCountryUsingNameCode(fragment.countryCode);
                    fragment.countryName = fragment.countryCodePicker.getDefaultCountryName();
                    fragment.loadCountry(new CountrySelection(fragment.getContext(), fragment.countryCode.replace("\u0130", "I")));
                    fragment.countryField.setText(fragment.countryName);
                }
                if (address.w() != null) {
                    fragment.zipField.setText(address.w());
                }
                if (address.t() != null) {
                    fragment.nameField.setInputType(8192);
                    fragment.nameField.setText(address.t());
                }
                if (address.v() != null) {
                    fragment.provinceField.setText(address.v());
                }
                if (address.u() == null) return;
                fragment.phoneField.setText(address.u());
                return;
            }
            case 6: {
                CommonReviewFragment.SubmitCallback callback = (CommonReviewFragment.SubmitCallback)this.target;
                Object[] args = (Object[])this.argument;
                // Shows a warning whose message is the first argument, or an empty message when
                // args is null. It then re-enables the submit button and hides the progress
                // layout.
                new AlertDialogBuilder(callback.owner.getHostActivity()).showIconAlert(R.drawable.warning_icon, callback.owner.getString(R.string.alert_title_warning).toUpperCase(), args != null ? (String)args[0] : "", callback.owner.getString(R.string.button_title_ok).toUpperCase(), null, false);
                callback.owner.submitButton.setEnabled(true);
                callback.owner.progressLayout.setVisibility(View.GONE);
                return;
            }
            case 5: {
                ((CommonReviewFragment)this.target).showResult((String)this.argument);
                return;
            }
            case 4: {
                CommonOrderFragment fragment = (CommonOrderFragment)this.target;
                Object[] args = (Object[])this.argument;
                fragment.progressLayout.setVisibility(View.GONE);
                // args must be non-null with at least one element, and the String.valueOf form of
                // that element becomes the warning text. The progress layout is hidden first.
                new AlertDialogBuilder(fragment.getHostActivity()).showIconAlert(R.drawable.warning_icon, fragment.getString(R.string.alert_title_warning).toUpperCase(), String.valueOf(args[0]), fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            case 3: {
                CommonOrderFragment fragment = (CommonOrderFragment)this.target;
                com.shopify.buy3.b_2.a6_2 orders = (com.shopify.buy3.b_2.a6_2)this.argument;
                // Both views are hidden before any branch runs, so they stay hidden whether the
                // list is shown directly or after translation.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.progressLayout.setVisibility(View.GONE);
                // With translation off, the orders are shown at once. When translation is on but
                // skipped, or disabled for orders, orderCallback receives false instead.
                if (!TranslationApi.isTranslationEnabled()) {
                    fragment.recyclerView.setAdapter(new OrderShopifyAdapter(orders.l(), fragment.getHostActivity(), fragment.progressLayout));
                    return;
                }
                List<com.shopify.buy3.b_2.b6_2> list = orders.l();
                OrderCallback orderCallback = new OrderCallback(fragment, orders);
                if (AppConfig.isTranslationSkipped()) {
                    orderCallback.deliver(false);
                    return;
                }
                if (!AppConfig.isOrderTranslationEnabled()) {
                    orderCallback.deliver(false);
                    return;
                }
                // Collect item names and variant titles of every order for translation
                ArrayList list1 = new ArrayList();
                for (int i = 0; i < list.size(); ++i) {
                    com.shopify.buy3.b_2.b6_2 result = list.get(i);
                    ArrayList data1 = new ArrayList();
                    // An order with no line items, or with a null anywhere in this chain, adds
                    // nothing.
                    if (result.l() != null && result.l().n() != null && result.l().n().l() != null && result.l().n().l().size() > 0) {
                        for (int j = 0; j < result.l().n().l().size(); ++j) {
                            // Item names that are null or empty are skipped. Each item records
                            // order index i and line position j so the translated text can be
                            // matched back.
                            if (!TextUtils.isEmpty(((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().n())) {
                                TranslationItem translationItem = new TranslationItem();
                                translationItem.index = i;
                                translationItem.key = "keyName";
                                translationItem.type = "order";
                                translationItem.text = ((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().n();
                                translationItem.position = j;
                                data1.add(translationItem);
                            }
                            // Variant titles are added only when they are non-empty and are not
                            // "Default Title" or "Default", ignoring case. For example, order 0
                            // with lines (Shirt, Red) and (Mug, Default Title) yields keyName 0/0,
                            // keyVariantType 0/0 and keyName 0/1.
                            if (((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().o() != null && !TextUtils.isEmpty(((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().o().r()) && (!"Default Title".equalsIgnoreCase(((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().o().r()) && !"Default".equalsIgnoreCase(((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().o().r()))) {
                                TranslationItem translationItem = new TranslationItem();
                                translationItem.index = i;
                                translationItem.key = "keyVariantType";
                                translationItem.type = "order";
                                translationItem.text = ((com.shopify.buy3.b_2.g6_2)result.l().n().l().get(j)).l().o().r();
                                translationItem.position = j;
                                data1.add(translationItem);
                            }
                        }
                    }
                    // Items are gathered per order and then appended in sequence, so the list runs
                    // order by order and line by line.
                    list1.addAll(data1);
                }
                // One request carries the items of all orders, and OrderUpdateCallback receives
                // the items, the orders and orderCallback. An empty item list is still sent.
                TranslationApi.sendWeglotRequest(TranslationApi.buildTranslateUrl(), list1, new OrderUpdateCallback(list1, list, orderCallback));
                return;
            }
            case 2: {
                CommonEditProfileFragment fragment = (CommonEditProfileFragment)this.target;
                Object[] args = (Object[])this.argument;
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(fragment.getHostActivity());
                // Falls back to the generic error string when args is null or empty.
                String message = args != null && args.length > 0 ? (String)args[0] : fragment.getString(R.string.ann_error_has_occured);
                dialogBuilder.showMessage(message, fragment.getString(R.string.button_title_ok), null, false);
                return;
            }
            case 1: {
                CommonBlogFragment fragment = (CommonBlogFragment)this.target;
                FragmentCallback fragmentCallback = new FragmentCallback(fragment);
                // The query takes the blog id, the argument string and 1. Its result goes to
                // QueryResultCallback, which wraps a FragmentCallback for this fragment.
                com.shopify.buy3.b_2.x7_2 query = com.shopify.buy3.b_2.b(new BlogQuery(fragment.blogId, (String)this.argument, 1));
                r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);
                ((s9.f_2)call).d(new QueryResultCallback(fragmentCallback, query));
                return;
            }
            default: {
                ((ChatListAdapter.ViewHolder)this.target).onLongClick((View)this.argument);
                return;
            }
        }
    }
}
