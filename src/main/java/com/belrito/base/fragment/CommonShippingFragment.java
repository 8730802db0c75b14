/*
 * Runs an address form either for the checkout or for the customer's address book, as chosen by
 * the "from" argument, and then the checkout's shipping rate and payment. The fields are prefilled
 * from the stored user and address, and Continue checks them. onAddressConfirmed then chooses one
 * of five requests, depending on from, on whether the user is a guest and on isEmailSaved. Rates
 * are loaded when a RefreshEvent of type "shipping" arrives while the fragment is registered on
 * EventBus, which is from onCreateView to onDestroyView. Tapping a rate stores selectedRateHandle,
 * which onShippingConfirmed sends; onCheckoutConfirmed goes on to web or card payment. Answers
 * from background callbacks are checked against getActivity() and then moved to the UI thread.
 */
package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.hbb20.CountryCodePicker;
import com.shopify.buy3.b_2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;

import app.actions.TaskRunnable;
import app.belrito.dispatch.CallbackDispatcher;
import app.belrito.dispatch.TagCallback;
import app.callbacks.DeferredTask;
import app.callbacks.UiCallbackTask;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.model.CountrySelection;
import app.model.Page;
import app.model.StoreUser;
import app.shopify.CheckoutEmailUpdate;
import app.net.CheckoutFlagLambda;
import app.shopify.CheckoutHelper;
import app.shopify.NoNextPageCheck;
import app.shopify.ResultCallback;
import app.shopify.ResultCallback2;
import app.shopify.ShopifyRequests;
import app.transport.CallbackAdapter;
import app.ui.listeners.DialogCallback;
import app.ui.listeners.EditTextStyler;
import app.ui.listeners.ShippingAlertRunnable;
import app.ui.listeners.ShippingCallback;
import app.ui.listeners.ShippingRunnable;
import app.ui.listeners.ShippingErrorRunnable;
import app.ui.listeners.ShippingWebViewClient;
import app.ui.listeners.TextViewStyler;
import events.RefreshEvent;
import io.realm.n0_2;
import model.ShopSettings;
import ui.LocalPickUpCallback;

/**
 * The checkout's shipping step: the address, the email and the shipping rate.
 */
public class CommonShippingFragment extends BaseFragment {

    /**
     * The cast in onCreateView requires the host to be a CommonCheckoutActivity. Several steps
     * show its progressLayout while a request runs.
     */
    public CommonCheckoutActivity hostActivity;
    /** "address" in the checkout, "addressNew" or "addressEdit" for the customer's addresses. */
    public String from;
    /**
     * All ten fields are styled alike, but onContinue requires only the name, address1, city,
     * country and zip fields.
     */
    public BelritoEditText emailEditText, nameField, companyField, address1Field, address2Field, cityField,
            countryField, provinceField, zipField, phoneField;
    /**
     * Set by loadCountry; chooseCountry then passes it to the country code picker.
     */
    public String countryCode;
    public String countryName;
    public CountryCodePicker countryCodePicker;
    public View continueButton;
    public View webViewLayout;
    public WebView checkoutWebView;
    public RecyclerView localPickUpRecyclerView;
    public RecyclerView rateRecyclerView;
    public TextView deliveryText;
    /** Whether the checkout's pages go on by themselves once the pickup is chosen in them. */
    public boolean autoSubmit;
    /**
     * Read in onAddressConfirmed: while it is false, a guest's email is sent to the checkout
     * before the address.
     */
    public boolean isEmailSaved;
    public final ShippingData shippingData = new ShippingData();
    /**
     * Null until a rate row is tapped; onShippingConfirmed sends this value.
     */
    public String selectedRateHandle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        hostActivity = (CommonCheckoutActivity) getActivity();
        // Falls back to "address" when there are no arguments or no "from" key, so a non-null
        // getArguments() is implied whenever from is "addressEdit".
        from = getArguments() != null ? getArguments().getString("from", "address") : "address";
        emailEditText = view.findViewById(R.id.emailEditText);
        nameField = view.findViewById(R.id.nameField);
        companyField = view.findViewById(R.id.companyField);
        address1Field = view.findViewById(R.id.address1Field);
        address2Field = view.findViewById(R.id.address2Field);
        cityField = view.findViewById(R.id.cityField);
        countryField = view.findViewById(R.id.countryField);
        provinceField = view.findViewById(R.id.provinceField);
        zipField = view.findViewById(R.id.zipField);
        phoneField = view.findViewById(R.id.phoneField);
        countryCodePicker = view.findViewById(R.id.countryCodePicker);
        continueButton = view.findViewById(R.id.continueButton);
        webViewLayout = view.findViewById(R.id.webViewLayout);
        checkoutWebView = view.findViewById(R.id.checkoutWebView);
        localPickUpRecyclerView = view.findViewById(R.id.localPickUpRecyclerView);
        rateRecyclerView = view.findViewById(R.id.rateRecyclerView);
        deliveryText = view.findViewById(R.id.deliveryText);
        for (BelritoEditText field : new BelritoEditText[] {emailEditText, nameField, companyField, address1Field,
                address2Field, cityField, countryField, provinceField, zipField, phoneField}) {
            EditTextStyler.styleEditText(this, field, R.string.font_regular, 0.02f);
        }
        TextViewStyler.styleTextView(this, (BelritoTextView) view.findViewById(R.id.titleText), R.string.font_bold, 0.05f);
        checkoutWebView.getSettings().setJavaScriptEnabled(true);
        checkoutWebView.setWebViewClient(new ShippingWebViewClient(this));
        rateRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        localPickUpRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Choosing a pickup point in the adapter calls loadPickUpPage.
        localPickUpRecyclerView.setAdapter(new LocalPickUpAdapter(getSafeContext(), this::loadPickUpPage));
        countryField.setOnClickListener(v -> chooseCountry());
        continueButton.setOnClickListener(v -> onContinue());
        // Returning false does not consume the action, so the default Done handling still runs
        // after saveEmail.
        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveEmail();
            }
            return false;
        });
        // Prefill runs before the requests below, so the fields already hold stored values when
        // their answers come back.
        prefill();
        // Delivery options and pickup points are loaded only for the checkout, not for the
        // customer's address book.
        if ("address".equals(from)) {
            ShopifyRequests.loadDeliveryOptions(new DeliveryOptionsCallback());
            ShopifyRequests.loadLocalPickUps(new LocalPickUpCallback(this));
        }
        // The unregister in onDestroyView pairs with this, so onRefresh, which touches views, is
        // only delivered while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** The email and the customer's name and phone, then the address being edited or kept for the checkout. */
    private void prefill() {
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        // A customer is built only when both the first and the last name are present; the phone
        // may be null. Otherwise TaskRunnable gets null.
        b_2.z4_2 customer = user == null || user.firstName == null || user.lastName == null ? null : new b_2.z4_2().g(user.firstName).h(user.lastName).i(user.phone);
        new TaskRunnable(this, customer).run();
        // An address passed in the arguments wins. The checkout's stored shipping address is used
        // only when from is "address" and none was passed.
        b_2.w4_2 address = getArguments() != null ? (b_2.w4_2) getArguments().getSerializable("address") : null;
        if (address == null && "address".equals(from)) {
            address = BelritoApplication.instance.checkoutData.shippingAddress;
        }
        if (address != null) {
            new TaskRunnable(this, address).run();
        }
    }

    /** The screen's activity, or the safe context once the fragment is detached. */
    public Context getActivityContext() {
        return getActivity() != null ? getActivity() : getSafeContext();
    }

    /** The country of the address; the field shows its name. */
    public void loadCountry(CountrySelection selection) {
        countryCode = selection.countryCode;
        countryName = selection.countryName;
    }

    /** The countries the shop ships to, to pick one from. */
    private void chooseCountry() {
        ShopifyRequests.loadShippingCountries((success, results) -> {
            if (!success || getActivity() == null) {
                return;
            }
            // Each code is turned into a display name with new Locale("", code). For example, "DE"
            // gives "Germany" in an English default locale.
            List<?> codes = (List<?>) ((u9.a_2) results[0]).c("shipsToCountries");
            getActivity().runOnUiThread(() -> {
                String[] names = new String[codes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = new Locale("", String.valueOf(codes.get(i))).getDisplayCountry();
                }
                // The one-element array lets the item listener refer to the dialog, which is only
                // assigned after show() returns.
                AlertDialog[] dialog = new AlertDialog[1];
                dialog[0] = new AlertDialog.Builder(getActivityContext()).setItems(names, (d, which) -> {
                    loadCountry(new CountrySelection(getSafeContext(), String.valueOf(codes.get(which))));
                    // This has to follow loadCountry, which is what sets countryCode.
                    countryCodePicker.setDefaultCountryUsingNameCode(countryCode);
                    new DialogCallback(this, dialog[0]).onResult(true, names[which]);
                }).show();
            });
        });
    }

    /** Continue: the form is checked, then the address is confirmed where the shop asks for it. */
    private void onContinue() {
        // The first empty required field shows the alert and stops the check; the remaining fields
        // are not looked at.
        for (BelritoEditText field : new BelritoEditText[] {nameField, address1Field, cityField, countryField, zipField}) {
            if (TextUtils.isEmpty(field.getText())) {
                new AlertDialogBuilder(getActivityContext()).showMessage(getString(R.string.application_alert_message_please_fill),
                        getString(R.string.button_title_ok).toUpperCase(), new ShippingRunnable(this, 3), false);
                return;
            }
        }
        // The name needs an inner space because buildAddress splits it there. "Ana Silva" passes,
        // while "Ana" gets the alert.
        if (!nameField.getText().toString().trim().contains(" ")) {
            new ShippingAlertRunnable(this, 4).run();
            return;
        }
        // With no stored settings, the validation step is skipped and the address is sent
        // directly.
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        if (settings != null && settings.addressValidationEnabled) {
            new ShippingAlertRunnable(this, 1).run();
        } else {
            onAddressConfirmed();
        }
    }

    /**
     * The address is sent: a new one is saved to the customer, an edited one too when the account
     * edits it (else it is set on the checkout and kept), and in the checkout it goes to the checkout
     * after the guest's email.
     */
    public void onAddressConfirmed() {
        // In the checkout, showShippingRate turns the button back on once the rates have loaded.
        continueButton.setEnabled(false);
        hostActivity.progressLayout.setVisibility(View.VISIBLE);
        b_2.z4_2 input = buildAddress();
        // Shared by the two customer-address requests: on success the activity finishes, and on
        // failure the errors are shown.
        ResultCallback2 saved = (success, results) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(success ? () -> getActivity().finish() : new ShippingErrorRunnable(this, results, 6));
            }
        };
        // Must be non-null in both addressEdit branches, because both of them call edited.getId().
        b_2.w4_2 edited = getArguments() != null ? (b_2.w4_2) getArguments().getSerializable("address") : null;
        if ("addressNew".equals(from)) {
            ShopifyRequests.executeMutation(CheckoutHelper.createAddressMutation(input), saved);
        } else if ("addressEdit".equals(from) && (getArguments().getBoolean("fromAccount") || BelritoApplication.instance.checkout == null)) {
            String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
            ShopifyRequests.executeMutation(b_2.a(mutation -> {
                mutation.b("customerAddressUpdate");
                mutation.a.append("(customerAccessToken:");
                u9.g_2.a(mutation.a, token);
                mutation.a.append(",id:");
                u9.g_2.a(mutation.a, edited.getId().a);
                mutation.a.append(",address:");
                input.a(mutation.a);
                mutation.a.append("){customerAddress{id},customerUserErrors{code,field,message}}");
            }), saved);
        } else if ("addressEdit".equals(from)) {
            ShopifyRequests.executeMutation(b_2.a(new CallbackAdapter(input)), (success, results) -> {
                if (success) { // the checkout's copy of the address, under the edited one's id, goes back to the address list
                    // The id is saved before putAll, which would otherwise overwrite it with the
                    // id of the checkout's copy.
                    u9.e_2 id = edited.getId();
                    edited.a.putAll(((b_2.w4_2) ((b_2.p0_2) results[0]).c("shippingAddress")).a);
                    edited.a.put("id", id);
                }
                // Receives edited on both outcomes; it is updated only on success.
                new CallbackDispatcher(this, new Object[] {edited}).onResult(success, results);
            });
        } else if (BelritoApplication.instance.isGuest() && !isEmailSaved) {
            // Read before the request is sent; on this path the checkout must exist. DeferredTask
            // receives both the address input and this id.
            String checkoutId = BelritoApplication.instance.checkout.getId().a;
            ShopifyRequests.executeMutation(b_2.a(new CheckoutEmailUpdate(emailEditText.getText().toString(), 0)),
                    (success, results) -> new DeferredTask(this, success, input, checkoutId, results).run());
        } else {
            // This path is for a signed-in user, or a guest whose email is already saved. The
            // request is retried while NoNextPageCheck holds.
            ShopifyRequests.executeMutation(b_2.a(new TagCallback(input)), new ShippingCallback(this),
                    ShopifyRequests.retryWhile(NoNextPageCheck.INSTANCE));
        }
    }

    /** The chosen shipping rate goes to the checkout. */
    public void onShippingConfirmed() {
        hostActivity.progressLayout.setVisibility(View.VISIBLE);
        // The same handle goes both into the request and to the dispatcher that handles its
        // answer.
        ShopifyRequests.updateShippingLine(selectedRateHandle, new CallbackDispatcher(this, selectedRateHandle));
    }

    /** The rate is on the checkout: the payment follows once it is confirmed. */
    public void onShippingUpdated() {
        // The two runnables are posted in this order and therefore run in it: step 0 first, then
        // step 1.
        getActivity().runOnUiThread(new ShippingRunnable(this, 0));
        getActivity().runOnUiThread(new ShippingRunnable(this, 1));
    }

    /** On to the payment: by card in the app where the shop takes cards here, else in the checkout's pages. */
    public void onCheckoutConfirmed() {
        if (AppUtil.usesWebCheckout()) {
            // The query is appended to webUrl as-is; webUrl is assumed to carry no query of its
            // own.
            hostActivity.openPayment(BelritoApplication.instance.checkout.c("webUrl") + "?step=payment_method");
            return;
        }
        View form = getLayoutInflater().inflate(R.layout.dialog_card, null);
        new AlertDialog.Builder(getActivityContext()).setTitle(R.string.card_pay_title).setView(form)
                .setPositiveButton(R.string.card_pay_title, (dialog, which) -> payByCard(form)).show();
    }

    /** The card pays the checkout; the order screen follows, or the store's message. */
    private void payByCard(View form) {
        // split(" ", 2) keeps everything after the first space as the last name. "Ana Maria Silva"
        // gives "Ana" and "Maria Silva"; a single word gives an empty last name.
        String[] name = ((TextView) form.findViewById(R.id.cardNameField)).getText().toString().trim().split(" ", 2);
        JSONObject card = new JSONObject();
        try {
            card.put("credit_card", new JSONObject()
                    .put("number", ((TextView) form.findViewById(R.id.cardNumberField)).getText().toString())
                    .put("first_name", name[0]).put("last_name", name.length > 1 ? name[1] : "")
                    .put("month", Integer.parseInt(((TextView) form.findViewById(R.id.cardMonthField)).getText().toString()))
                    .put("year", Integer.parseInt(((TextView) form.findViewById(R.id.cardYearField)).getText().toString()))
                    .put("verification_value", ((TextView) form.findViewById(R.id.cardCvvField)).getText().toString()));
        } catch (JSONException | NumberFormatException e) {
            // An empty or non-numeric month or year, or a JSON error, ends here: no request is
            // sent and no progress is shown.
            new ShippingErrorRunnable(this, null, 9).run();
            return;
        }
        hostActivity.progressLayout.setVisibility(View.VISIBLE);
        // The address is built again from the current fields, so the name still needs the space
        // that onContinue checked for.
        ShopifyRequests.payByCard(card, buildAddress(), (success, results) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(success ? hostActivity::onOrderPlaced : new ShippingErrorRunnable(this, results, 9));
            }
        });
    }

    /** The checkout's shipping rates to choose from; rateId marks the chosen one. */
    public void showShippingRate(String rateId) {
        ShopifyRequests.loadShippingRates((success, results) -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                // This step and the re-enabled button happen on both outcomes; the rate list is
                // replaced only on success.
                new ShippingRunnable(this, 0).run();
                continueButton.setEnabled(true);
                if (success) {
                    rateRecyclerView.setAdapter(new RateAdapter((List<?>) results[0], rateId));
                }
            });
        });
    }

    /** The address reached the checkout: its rates are shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // Other event types are ignored. Passing null means no row starts out selected.
        if ("shipping".equals(event.type)) {
            showShippingRate(null);
        }
    }

    /** The typed email goes to the checkout; EmailCallback takes the outcome. */
    public void saveEmail() {
        // Does nothing when there is no checkout or the field is empty. The request is retried
        // while CHECKOUT_CHECK holds.
        if (BelritoApplication.instance.checkout != null && !TextUtils.isEmpty(emailEditText.getText())) {
            ShopifyRequests.executeMutation(b_2.a(new CheckoutEmailUpdate(emailEditText.getText().toString(), 0)), new EmailCallback(),
                    ShopifyRequests.retryWhile(CheckoutFlagLambda.CHECKOUT_CHECK));
        }
    }

    /** A pickup point was chosen: the checkout's pages choose pickup and go on by themselves. */
    private void loadPickUpPage() {
        if (BelritoApplication.instance.checkout != null) {
            // Set before the page load starts, so it is already true when the checkout pages
            // report back.
            autoSubmit = true;
            hostActivity.progressLayout.setVisibility(View.VISIBLE);
            checkoutWebView.loadUrl((String) BelritoApplication.instance.checkout.c("webUrl"));
        }
    }

    private b_2.z4_2 buildAddress() {
        String name = nameField.getText().toString().trim();
        // onContinue has ensured the name contains a space, so space is never -1 here.
        int space = name.indexOf(' ');
        // Everything after the first space, trimmed, becomes the last name: "Ana  Silva" gives
        // "Ana" and "Silva".
        return new b_2.z4_2().b(text(address1Field)).c(text(address2Field)).d(text(cityField)).e(text(companyField))
                .f(text(countryField)).g(name.substring(0, space)).h(name.substring(space + 1).trim())
                .i(phone(text(phoneField))).j(text(provinceField)).k(text(zipField));
    }

    /** A number typed without its country code takes the one picked in the picker. */
    private String phone(String number) {
        // An empty number, or one starting with "+", is kept as it is. Otherwise "5551234" with
        // +49 picked becomes "+495551234".
        return number.isEmpty() || number.startsWith("+") ? number : countryCodePicker.getSelectedCountryCodeWithPlus() + number;
    }

    private static String text(BelritoEditText field) {
        return field.getText().toString().trim();
    }

    /** What the shipping step last reported. */
    public static class ShippingData {
        /**
         * Starts as "" rather than null, so readers can use it before any step has reported.
         */
        public String message = "";
    }

    /** The outcome of saving the email, handed to the UI thread. */
    public class EmailCallback implements ResultCallback {
        /**
         * Exposed so that UiCallbackTask can reach the fragment through this callback.
         */
        public final CommonShippingFragment fragment = CommonShippingFragment.this;

        @Override
        public void onResult(boolean success, Object... results) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new UiCallbackTask(this, success, results));
            }
        }
    }

    /** The backend's delivery options: their titles and descriptions under the form. */
    private class DeliveryOptionsCallback implements ResultCallback {
        @Override
        public void onResult(boolean success, Object... results) {
            if (!success || getActivity() == null) {
                return;
            }
            StringBuilder text = new StringBuilder();
            // Every element must be a Page. Each option becomes a "title: description" line, and
            // the last newline is trimmed.
            for (Object option : (List<?>) results[0]) {
                text.append(((Page) option).title).append(": ").append(((Page) option).getDescription()).append('\n');
            }
            getActivity().runOnUiThread(() -> deliveryText.setText(text.toString().trim()));
        }
    }

    /** The shipping rates: title and price; tapping one asks to confirm it. */
    private class RateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<?> rates;
        private final String chosen;

        RateAdapter(List<?> rates, String chosen) {
            this.rates = rates;
            this.chosen = chosen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_shipping_rate, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            u9.a_2 rate = (u9.a_2) rates.get(position);
            u9.a_2 price = (u9.a_2) rate.c("priceV2");
            ((TextView) holder.itemView).setText(rate.c("title") + "  " + AppUtil.formatPrice(
                    String.valueOf(price.c("amount")), String.valueOf(price.c("currencyCode"))));
            // Every rate must have a handle, since equals is called on it. When chosen is null, no
            // row is selected.
            holder.itemView.setSelected(rate.c("handle").equals(chosen));
            holder.itemView.setOnClickListener(v -> {
                // Stored before the confirmation is shown, so that onShippingConfirmed sends the
                // rate that was tapped.
                selectedRateHandle = (String) rate.c("handle");
                new ShippingAlertRunnable(CommonShippingFragment.this, 0).run();
            });
        }

        @Override
        public int getItemCount() {
            return rates.size();
        }
    }
}
