package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import app.anim.ViewAnimation;
import app.callbacks.AddressResultRunnable;
import app.callbacks.AddressEditClickListener;
import app.callbacks.AddressLoadCallback;
import app.callbacks.AddressLoadListener;
import app.callbacks.AddressNavRunnable;
import app.callbacks.AddressViewRunnable;
import app.callbacks.CheckoutAddressWebClient;
import app.callbacks.UiResultCallback;
import app.misc.AlertDialogBuilder;
import app.shopify.ShopifyRequests;
import app.transport.CallbackAdapter;
import app.misc.ViewUtils;

/**
 * The checkout's address step: a saved address, a new one or a local pickup point.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    /** The request code of the checkout steps opened from here (shipping, or the web checkout with pick-up): done, this one closes. */
    public static final int REQUEST_CODE = 600;

    public View continueButton;

    public View progressView;

    /** "MY_ACCOUNT" when the addresses are managed from the account, else null. */
    public String from;
    public View addressLayout;
    public View progressLayout;
    public WebView webView;
    public RecyclerView localPickUpRecyclerView;
    public AddressAdapter addressAdapter;
    /** Whether the shopper chose a local pickup point rather than an address. */
    public boolean pickUpChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        from = getIntent().getStringExtra("from");
        continueButton = findViewById(R.id.continueButton);
        progressView = findViewById(R.id.progressView);
        addressLayout = findViewById(R.id.addressLayout);
        progressLayout = findViewById(R.id.progressLayout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CheckoutAddressWebClient(this));
        RecyclerView addressRecyclerView = findViewById(R.id.addressRecyclerView);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this);
        addressRecyclerView.setAdapter(addressAdapter);
        localPickUpRecyclerView = findViewById(R.id.localPickUpRecyclerView);
        localPickUpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        localPickUpRecyclerView.setAdapter(new LocalPickUpAdapter(this, () -> {
            pickUpChosen = true;
            addressAdapter.notifyDataSetChanged();
        }));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        // A guest has no saved addresses: the new address goes straight into the shipping step.
        findViewById(R.id.addAddressButton).setOnClickListener(v -> {
            if (BelritoApplication.instance.isGuest()) {
                runOnUiThread(new AddressNavRunnable(this, 1));
            } else {
                startActivity(new Intent(this, AppUtil.getActivityClass("checkout", false)).putExtra("from", "addressNew"));
            }
        });
        findViewById(R.id.pickUpButton).setOnClickListener(v -> startActivity(new Intent(this, CommonPickUpActivity.class)));
        continueButton.setOnClickListener(v -> onContinue());
        continueButton.setVisibility("MY_ACCOUNT".equals(from) ? View.GONE : View.VISIBLE);
        ShopifyRequests.loadLocalPickUps(new UiResultCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The signed-in customer's default address and saved addresses. */
    public void loadAddresses() {
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        if (TextUtils.isEmpty(token)) {
            onAddressLoadFailed();
            return;
        }
        ShopifyRequests.loadAddresses(token, new CallbackAdapter(this), 1);
        ShopifyRequests.loadAddresses(token, new CallbackAdapter(this), 5);
    }

    /** A loaded default address (a MailingAddress) or address list, on the UI thread. */
    public void onAddressesLoaded(Object[] results) {
        if (results[0] instanceof List) {
            addressAdapter.addresses = new ArrayList<>((List<b_2.w4_2>) results[0]);
            addressAdapter.savedCount = addressAdapter.addresses.size();
            if (addressAdapter.indexOf(addressAdapter.defaultId) < 0) { // the default was deleted
                addressAdapter.defaultId = null;
            }
            b_2.w4_2 checkoutAddress = BelritoApplication.instance.checkoutData.shippingAddress;
            if (checkoutAddress != null && addressAdapter.indexOf(checkoutAddress.getId()) < 0) {
                addressAdapter.addresses.add(checkoutAddress);
            } else if (checkoutAddress != null) { // a saved address as the checkout has it, edited there
                addressAdapter.addresses.set(addressAdapter.indexOf(checkoutAddress.getId()), checkoutAddress);
            }
        } else if (results[0] != null) {
            addressAdapter.defaultId = ((b_2.w4_2) results[0]).getId();
        }
        if (addressAdapter.selected == null) {
            addressAdapter.selected = addressAdapter.defaultId;
        }
        addressAdapter.notifyDataSetChanged();
        showAddresses();
    }

    /** Without addresses the list stays empty; a new one can still be added. */
    public void onAddressLoadFailed() {
        runOnUiThread(this::showAddresses);
    }

    private void showAddresses() {
        if (addressLayout.getVisibility() != View.VISIBLE) {
            new AddressLoadListener(this).onAnimationStart(new ViewAnimation());
            addressLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        }
    }

    /**
     * Continue: a pickup point goes on in the checkout's pages; an address is saved to the customer
     * when it is not yet, kept for the checkout, and the shipping step opens.
     */
    public void onContinue() {
        b_2.w4_2 address = addressAdapter.selectedAddress();
        if (!pickUpChosen && address == null) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.application_alert_message_please_fill),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        runOnUiThread(new AddressViewRunnable(this, 0));
        if (pickUpChosen && BelritoApplication.instance.checkout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            webView.loadUrl((String) BelritoApplication.instance.checkout.c("webUrl"));
        } else if (pickUpChosen) {
            new AddressResultRunnable(this, null, 2).run();
        } else {
            String id = address.getId() != null ? address.getId().a : null;
            boolean saved = addressAdapter.indexOf(address.getId()) < addressAdapter.savedCount;
            new AddressLoadCallback(this, id, saved ? 1 : 0).onResult(true, new Object[] {address});
        }
    }

    /** The checkout needs creating again when the app has none. */
    public boolean needsCheckoutUpdate() {
        return BelritoApplication.instance.checkout == null;
    }

    /** The address is on its way: loading ends and the shipping step opens. */
    public void continueWithAddress(String addressId) {
        addressAdapter.selected = addressId != null ? new u9.e_2(addressId) : addressAdapter.selected;
        runOnUiThread(new AddressViewRunnable(this, 1));
        runOnUiThread(new AddressNavRunnable(this, 1));
    }

    /** The pickup is chosen in the checkout's pages: they go on in the web checkout. */
    public void onCheckoutStepLoaded(String step) {
        hideLoading();
        startActivityForResult(new Intent(this, CommonWebCheckoutActivity.class).putExtra("from", "address")
                .putExtra("url", webView.getUrl()), REQUEST_CODE);
    }

    /** Ends the loading state: continue can be tapped again and the progress view goes away. */
    public void hideLoading() {
        continueButton.setEnabled(true);
        progressView.setVisibility(View.GONE);
    }

    /** The addresses to choose from: the customer's saved ones, then the checkout's if it is not saved. */
    public static class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonChooseAdressActivity activity;
        public List<b_2.w4_2> addresses = new ArrayList<>();
        public int savedCount;
        public u9.e_2 defaultId;
        public u9.e_2 selected;

        public AddressAdapter(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        public int indexOf(u9.e_2 id) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getId() != null && addresses.get(i).getId().equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        public b_2.w4_2 selectedAddress() {
            int at = indexOf(selected);
            return at < 0 ? null : addresses.get(at);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ViewUtils.inflateLayout(parent, R.layout.item_address, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            b_2.w4_2 address = addresses.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.nameText)).setText(address.t());
            ((TextView) row.findViewById(R.id.addressText)).setText(TextUtils.join(", ",
                    new String[] {address.l(), String.valueOf(address.c("formattedArea"))}));
            row.findViewById(R.id.defaultText).setVisibility(address.getId() != null && address.getId().equals(defaultId) ? View.VISIBLE : View.GONE);
            row.setSelected(!activity.pickUpChosen && address.getId() != null && address.getId().equals(selected));
            row.setOnClickListener(v -> {
                selected = address.getId();
                activity.pickUpChosen = false;
                notifyDataSetChanged();
                activity.localPickUpRecyclerView.getAdapter().notifyDataSetChanged();
            });
            row.findViewById(R.id.editButton).setOnClickListener(new AddressEditClickListener(this, address, 0));
            boolean saved = position < savedCount;
            row.findViewById(R.id.moreButton).setVisibility(saved ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.moreButton).setOnClickListener(new AddressEditClickListener(this, address, 1));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
