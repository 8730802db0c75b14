package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.DispatchRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callbacks.BasketCallback;
import app.callbacks.BasketClickListener;
import app.callbacks.DiscountClickListener;
import app.callbacks.BasketRunnable;
import app.callbacks.BasketTask;
import app.callbacks.CommonBasketCallback;
import app.callbacks.EmptyBasketClickListener;
import app.callbacks.UiCallbackTask;
import app.events.BasketUpdatedEvent;
import app.misc.AppSessionHolder;
import app.model.Product;
import app.model.ProductOption;
import app.model.StoreUser;
import app.shopify.CheckoutHelper;
import app.shopify.ResultCallback;
import app.shopify.ShopifyRequests;
import io.realm.RealmQuery;
import io.realm.n0_2;
import model.AppMessage;
import model.ShopSettings;
import model.GiftCard;

/**
 * The basket: its items with their quantities, the totals, a discount code and gift cards, an
 * order note and the way on to the checkout. The app's checkout follows the basket's items.
 */
public class CommonBasketActivity extends BelritoBaseActivity {

    /** The request code of the screens the basket opens. */
    public static int code = 400;

    public CommonBasketAdapter basketAdapter;
    public RecyclerView recyclerView;
    public View overlayView;
    public TextView messageText;
    public RelativeLayout progressLayout;
    public View discountLayout;
    public EditText discountInput;
    public View discountApplyButton;
    public EditText giftCardCodeText;
    public View giftCardApplyButton;
    public LinearLayout giftCardList;
    public TextView emptyText;
    public TextView subtotalText;
    public TextView discountText;
    public TextView giftCardText;
    public TextView totalText;
    public Button checkoutButton;
    public BasketListener basketListener = new BasketListener(this);
    /** The variants' stock is being checked; the checkout follows the basket once it has answered. */
    public boolean checkingStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        recyclerView = findViewById(R.id.basketRecyclerView);
        overlayView = findViewById(R.id.overlayView);
        messageText = findViewById(R.id.messageText);
        progressLayout = findViewById(R.id.progressLayout);
        discountLayout = findViewById(R.id.discountLayout);
        discountInput = findViewById(R.id.discountInput);
        discountApplyButton = findViewById(R.id.discountApplyButton);
        giftCardCodeText = findViewById(R.id.giftCardCodeText);
        giftCardApplyButton = findViewById(R.id.giftCardApplyButton);
        giftCardList = findViewById(R.id.giftCardList);
        emptyText = findViewById(R.id.emptyText);
        subtotalText = findViewById(R.id.subtotalText);
        discountText = findViewById(R.id.discountText);
        giftCardText = findViewById(R.id.giftCardText);
        totalText = findViewById(R.id.totalText);
        checkoutButton = findViewById(R.id.checkoutButton);
        overlayView.setOnClickListener(new BasketClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new BasketClickListener(this, 1));
        View noteButton = findViewById(R.id.noteButton);
        noteButton.setOnClickListener(new BasketClickListener(this, 2));
        findViewById(R.id.discountCodeButton).setOnClickListener(new DiscountClickListener(this, 0));
        discountApplyButton.setOnClickListener(new DiscountClickListener(this, 1));
        findViewById(R.id.removeDiscountButton).setOnClickListener(new DiscountClickListener(this, 2));
        progressLayout.setOnClickListener(EmptyBasketClickListener.INSTANCE);
        giftCardApplyButton.setOnClickListener(v -> applyGiftCard());
        checkoutButton.setOnClickListener(v -> onCheckoutClicked());
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        noteButton.setVisibility(settings != null && settings.orderNoteEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.discountCodeButton).setVisibility(settings == null || settings.discountCodeEnabled ? View.VISIBLE : View.GONE);
        basketAdapter = new CommonBasketAdapter(this, progressLayout, BelritoApplication.instance.getBasketQuantities());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(basketAdapter);
        EventBus.getDefault().register(this);
        showMessage(settings);
        loadGiftCards();
        loadCart(true);
        refreshBasket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new BasketRunnable(this, 1));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Another screen changed the basket: it is shown again and the checkout follows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketUpdated(BasketUpdatedEvent event) {
        runOnUiThread(new BasketRunnable(this, 0));
    }

    /**
     * Brings the checkout in line with the basket: the variants' stock caps the quantities first,
     * then the app's checkout is created or gets the basket's items (updateCheckout). With
     * showProgress the screen waits for it.
     */
    public void loadCart(boolean showProgress) {
        LinkedHashMap<String, Integer> requested = new LinkedHashMap<>(BelritoApplication.instance.getBasketQuantities());
        if (requested.isEmpty()) {
            CheckoutHelper.clearCheckout();
            refreshBasket();
            return;
        }
        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        checkingStock = true;
        ShopifyRequests.checkStock(requested, new BasketUpdater(this));
    }

    /** The app's checkout is created (a new one gets the applied discount code again) or gets the basket's items. */
    public void updateCheckout() {
        checkingStock = false;
        if (BelritoApplication.instance.checkout == null) {
            String discountCode = BelritoApplication.instance.discountApplied ? BelritoApplication.instance.discountCode : null;
            CheckoutHelper.createCheckout(new BasketCallback(this, discountCode, true));
        } else {
            ShopifyRequests.replaceLineItems(new BasketCallback(this, null, true));
        }
    }

    /** The checkout button can be used while the basket holds items. */
    public void updateCheckoutState() {
        checkoutButton.setEnabled(!BelritoApplication.instance.getBasketQuantities().isEmpty());
    }

    /** The rows show the basket's items and quantities. */
    public void refreshItems() {
        basketAdapter.quantities = BelritoApplication.instance.getBasketQuantities();
        basketAdapter.itemKeys = new ArrayList<>(basketAdapter.quantities.keySet());
        basketAdapter.notifyDataSetChanged();
        emptyText.setVisibility(basketAdapter.itemKeys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the totals: the items' subtotal, the discount and the gift cards. When the basket no
     * longer matches the rows or the checkout's items, the rows are rebuilt and the checkout follows
     * the basket after a stock check (an empty basket drops the checkout).
     */
    public void refreshTotals() {
        Map<String, Integer> basket = BelritoApplication.instance.getBasketQuantities();
        if (!basketAdapter.itemKeys.equals(new ArrayList<>(basket.keySet()))) {
            refreshItems();
        }
        double subtotal = 0;
        String currency = BelritoApplication.instance.getCurrencyCode();
        for (Map.Entry<String, Integer> item : basket.entrySet()) {
            ProductOption variant = findVariant(item.getKey());
            if (variant != null && variant.getPrice() != null) {
                subtotal += variant.getPrice() * item.getValue();
                currency = variant.getCurrencyCode();
            }
        }
        BelritoApplication application = BelritoApplication.instance;
        boolean discounted = application.discountApplied && application.checkoutValue >= 0;
        double total = (discounted ? application.checkoutValue : subtotal) - application.giftCardTotal;
        subtotalText.setText(AppUtil.formatPrice(String.valueOf(subtotal), currency));
        discountText.setVisibility(discounted ? View.VISIBLE : View.GONE);
        discountText.setText(application.discountCode + " -" + AppUtil.formatPrice(String.valueOf(subtotal - application.checkoutValue), currency));
        findViewById(R.id.removeDiscountButton).setVisibility(application.discountApplied ? View.VISIBLE : View.GONE);
        giftCardText.setVisibility(application.giftCardApplied ? View.VISIBLE : View.GONE);
        giftCardText.setText("-" + AppUtil.formatPrice(String.valueOf(application.giftCardTotal), currency));
        totalText.setText(AppUtil.formatPrice(String.valueOf(Math.max(total, 0)), currency));
        if (application.checkout != null && basket.isEmpty()) {
            CheckoutHelper.clearCheckout();
        } else if (application.checkout != null && !checkoutMatchesBasket() && !checkingStock) {
            loadCart(true);
        }
        updateCheckoutState();
    }

    /** Rows, totals and the checkout button again. */
    public void refreshBasket() {
        refreshItems();
        refreshTotals();
    }

    /** Closes the discount field. */
    public void hideDiscountInput() {
        AppUtil.hideKeyboard(this);
        discountLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the discount code to the app's checkout (created first when there is none); with
     * continueCheckout the checkout goes on afterwards, whether the code applied or not. Runs on the
     * UI thread, whichever thread asks.
     */
    public void applyDiscount(String discountCode, boolean continueCheckout) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> applyDiscount(discountCode, continueCheckout));
            return;
        }
        if (TextUtils.isEmpty(discountCode)) {
            if (continueCheckout) {
                continueCheckout();
            } else {
                runOnUiThread(new BasketTask(this, 2));
            }
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        if (BelritoApplication.instance.checkout == null) {
            CheckoutHelper.createCheckout(new BasketCallback(this, discountCode, true));
            return;
        }
        ShopifyRequests.applyDiscount(this, discountCode, new CommonBasketCallback(this, continueCheckout, 1));
    }

    /** Links the signed-in customer to the checkout, then opens the checkout (on the UI thread). */
    public void startCheckout(StoreUser user, boolean flag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> startCheckout(user, flag));
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        String token = !TextUtils.isEmpty(user.getCustomerToken()) ? user.getCustomerToken()
                : BelritoApplication.instance.preferences.getString("shopifyToken", "");
        ShopifyRequests.associateCustomer(token, new CommonBasketCallback(this, flag, 2));
    }

    /** A shopper who is not signed in checks out as a guest where the shop allows it, else signs in first. */
    public void continueCheckout() {
        progressLayout.setVisibility(View.GONE);
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        if (BelritoApplication.instance.isLoggedIn() || (settings != null && Boolean.TRUE.equals(settings.guestCheckout))) {
            openCheckout();
            return;
        }
        Intent intent = new Intent(this, AppUtil.getActivityClass("login", false));
        intent.putExtra("from", "checkout");
        startActivity(intent);
    }

    /** The checkout's web pages, or its address step when the app checks out natively. */
    public void openCheckout() {
        progressLayout.setVisibility(View.GONE);
        if (AppUtil.usesWebCheckout()) {
            startActivity(new Intent(this, CommonWebCheckoutActivity.class).putExtra("from", "basket"));
        } else {
            startActivityForResult(new Intent(this, CommonChooseAdressActivity.class), code);
        }
    }

    /** The gift card field and its button can be used again, and the gift cards and totals are shown. */
    public void afterGiftCardUpdate() {
        giftCardApplyButton.setEnabled(true);
        giftCardCodeText.setEnabled(true);
        loadGiftCards();
        refreshTotals();
    }

    /** A message for the basket: shown over the screen until it is tapped. */
    public void onMessageResult(String message, boolean success) {
        if (success && !TextUtils.isEmpty(message)) {
            messageText.setText(message);
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /** The gift cards applied to the checkout: a row each, which takes the card off when tapped. */
    public void onListResult(ArrayList<?> items, boolean success) {
        giftCardList.removeAllViews();
        if (!success || items == null || !BelritoApplication.instance.giftCardApplied) {
            return;
        }
        for (Object item : items) {
            GiftCard card = (GiftCard) item;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_basket_gift_card, giftCardList, false);
            row.setText(getString(R.string.basket_gift_card_remove, card.code));
            row.setTag(card.id);
            row.setOnClickListener(basketListener);
            giftCardList.addView(row);
        }
    }

    /** The checkout button: the checkout gets the basket's items, then goes on by who is shopping. */
    public void onCheckoutClicked() {
        if (BelritoApplication.instance.getBasketQuantities().isEmpty()) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        CommonBasketCallback callback = new CommonBasketCallback(this, false, 1);
        if (BelritoApplication.instance.checkout == null) {
            CheckoutHelper.createCheckout(callback);
        } else {
            ShopifyRequests.replaceLineItems(callback);
        }
    }

    /** Applies the typed gift card code; an empty field gets an alert. */
    public void applyGiftCard() {
        AppUtil.hideKeyboard(this);
        giftCardApplyButton.setEnabled(false);
        giftCardCodeText.setEnabled(false);
        String giftCardCode = giftCardCodeText.getText().toString().trim();
        if (giftCardCode.isEmpty() || BelritoApplication.instance.checkout == null) {
            runOnUiThread(new BasketTask(this, 0));
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        ArrayList<String> codes = new ArrayList<>();
        codes.add(giftCardCode);
        ShopifyRequests.addGiftCards(codes, new CommonBasketCallback(basketListener, true));
    }

    /** The basket message of the app's settings, if there is one: shown on each visit until tapped away. */
    private void showMessage(ShopSettings settings) {
        if (settings == null || settings.messages == null) {
            return;
        }
        for (AppMessage message : settings.messages) {
            if ("BASKET".equals(message.messageType)) {
                runOnUiThread(new UiCallbackTask(this, message.text, true));
                return;
            }
        }
    }

    /** The applied gift cards kept on this device. */
    private void loadGiftCards() {
        runOnUiThread(new UiCallbackTask(this, new ArrayList<>(new RealmQuery<>(n0_2.b0(), GiftCard.class).c()), true));
    }

    private boolean checkoutMatchesBasket() {
        Map<String, Integer> checkoutItems = new LinkedHashMap<>();
        for (Object edge : BelritoApplication.instance.checkout.p().l()) {
            com.shopify.buy3.b_2.r1_2 item = (com.shopify.buy3.b_2.r1_2) ((u9.a_2) edge).c("node");
            checkoutItems.put(item.n().getId().a, (Integer) item.c("quantity"));
        }
        return checkoutItems.equals(BelritoApplication.instance.getBasketQuantities());
    }

    /** The variant of a basket row, from its stored product, or null. */
    public static ProductOption findVariant(String variantId) {
        Product product = AppSessionHolder.findProductByVariant(variantId);
        if (product != null) {
            for (ProductOption variant : product.getVariants()) {
                if (variantId.equals(variant.getId())) {
                    return variant;
                }
            }
        }
        return null;
    }

    /** Takes a tapped gift card row's card off the checkout. */
    public static class BasketListener implements View.OnClickListener {
        public final CommonBasketActivity activity;

        public BasketListener(CommonBasketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            ShopifyRequests.removeGiftCard(new u9.e_2((String) view.getTag()), new CommonBasketCallback(this, false));
        }
    }

    /** Lowers the basket's quantities to what the variants have in stock, then the checkout follows. */
    public static class BasketUpdater implements ResultCallback {
        public final CommonBasketActivity activity;

        public BasketUpdater(CommonBasketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean success, Object... args) {
            if (success && args != null && args.length > 0) {
                activity.runOnUiThread(new DispatchRunnable(this, args));
            }
            activity.runOnUiThread(activity::updateCheckout);
        }
    }
}
