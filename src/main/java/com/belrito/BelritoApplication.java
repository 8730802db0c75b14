package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.events.BasketUpdatedEvent;
import app.net.AppHeaderInterceptor;
import app.net.NetworkInitLambda;
import com.cyrarix.sdk.instrumentation.OkHttp2Interceptor;
import app.model.ChatRoom;
import app.model.Product;
import com.belrito.base.util.AppUtil;
import io.swagger.client.ApiClient;
import model.CountdownTimer;
import model.PaymentOption;

/**
 * The application: holds the app-wide state (preferences, basket quantities, discount, checkout
 * and currency state, recently viewed products, chats, tokens) that every screen reads.
 */
public class BelritoApplication extends Application {

    public static BelritoApplication instance;

    public SharedPreferences preferences;

    // Store and backend session
    public String storeDomain;
    public String storeCode;
    public String accessToken;
    public String previewToken;
    public boolean multiStore;
    public String notificationId;
    public String loyaltyToken;
    public String loyaltySecret;
    public Boolean loggedIn = Boolean.FALSE;
    /** The backend client; every request carries the app headers and is recorded by the network inspector. */
    public ApiClient apiClient;
    /** The Storefront GraphQL client, built on first use. */
    private r9.c_2 graphClient;
    /** The shopper's current Storefront checkout. */
    public com.shopify.buy3.b_2.p0_2 checkout;
    /** What the shopper has chosen for the next checkout. */
    public final app.model.CheckoutData checkoutData = new app.model.CheckoutData();
    /** Where the app's life events (app.event.AppEvent) go: the app's event bus. */
    public final EventBus appEventTarget = EventBus.getDefault();
    /** The backend's collection settings; collections it doesn't list are left out. */
    public List<io.swagger.client.model.CategoryDto> categories;

    // Products the startup flow loads first, and the favorites' positions
    public ArrayList<String> priorityProductIds;
    public ArrayList<String> showcaseProductIds = new ArrayList<>();
    public LinkedHashMap<String, Integer> favoriteOrder;
    public ArrayList<String> pendingItems = new ArrayList<>();
    public ArrayList<Product> recentlyViewedProducts = new ArrayList<>();

    // Showcases
    /** How many of the first showcases load before the home opens (saveShowcases); the rest load after it. */
    public int initialShowcaseCount = 5;
    public ArrayList<CountdownTimer> countdownTimers;
    public HashMap<String, String> discountCodes;

    // Discount and checkout state
    public String discountCode = "";
    public boolean discountApplied;
    public boolean discountEnabled;
    public boolean giftCardApplied;
    public double giftCardTotal;
    public boolean checkoutFlag;
    public double checkoutValue = -1.0d;
    public Boolean reviewOrder = Boolean.FALSE;

    // Currency: the shop's currency and the currencies it offers
    public String currencyCode;
    public List currencyList;

    // Config loaded at startup; the caches are dropped whenever new config rows are written
    public Object appConfigCache;
    public Object integrationCache;
    public List menu;
    public ArrayList availableLanguages;
    public ArrayList reviewSortOptions;
    /** The payment methods of the app settings, kept when the menus are set up. */
    public List<PaymentOption> paymentOptions;

    public ArrayList<ChatRoom> chats = new ArrayList<>();

    private LinkedHashMap<String, Integer> basketQuantities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        loggedIn = preferences.getBoolean("loggedIn", false);
        apiClient = new ApiClient();
        apiClient.httpClient.interceptors().add(new AppHeaderInterceptor(this));
        apiClient.httpClient.interceptors().add(new OkHttp2Interceptor());
    }

    public static BelritoApplication getInstance() {
        return instance;
    }

    /**
     * The Storefront client: posts to the setting "storefront.url" with the "storefrontToken" preference
     * (else the token the "shopify" integration of the app config carries),
     * through the app's network set-up (timeouts, instrumentation, HTTP cache).
     */
    public synchronized r9.c_2 getGraphClient() {
        if (graphClient == null) {
            graphClient = r9.c_2.a(System.getProperty("storefront.url", "http://127.0.0.1:8080/api/2021-10/graphql"),
                    preferences.getString("storefrontToken", app.model.AppConfig.getIntegrationSetting("shopify", "storefrontToken")),
                    new NetworkInitLambda(this));
        }
        return graphClient;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getThemeName() {
        return BuildConfig.FLAVOR;
    }

    /** Width in pixels that product images are requested at: the screen width. */
    public int getImageSize() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    // ---- Login

    public boolean isLoggedIn() {
        return loggedIn != null && loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
        preferences.edit().putBoolean("loggedIn", loggedIn != null && loggedIn).apply();
    }

    /** A guest is signed in without a customer account, so no customer token is stored. */
    public boolean isGuest() {
        return TextUtils.isEmpty(preferences.getString("shopifyToken", ""));
    }

    public void setCustomerToken(String token) {
        preferences.edit().putString("shopifyToken", token).apply();
    }

    // ---- Basket: quantities by variant id, kept in the preferences

    public HashMap<String, Integer> getBasketQuantities() {
        if (basketQuantities == null) {
            basketQuantities = new LinkedHashMap<>();
            String json = preferences.getString("basket", null);
            if (!TextUtils.isEmpty(json)) {
                LinkedHashMap<String, Integer> stored = new Gson().fromJson(json,
                        new TypeToken<LinkedHashMap<String, Integer>>() { }.getType());
                if (stored != null) {
                    basketQuantities.putAll(stored);
                }
            }
        }
        return basketQuantities;
    }

    /** Adds quantity units of the variant to what the basket already holds. */
    public void addToBasket(String variantId, int quantity) {
        HashMap<String, Integer> quantities = getBasketQuantities();
        Integer current = quantities.get(variantId);
        int total = (current == null ? 0 : current) + quantity;
        if (total > 0) {
            quantities.put(variantId, total);
        } else {
            quantities.remove(variantId);
        }
        storeBasket();
    }

    /** Sets the variant's quantity; a missing or non-positive quantity removes the variant. */
    public void setBasketQuantity(String variantId, Integer quantity) {
        HashMap<String, Integer> quantities = getBasketQuantities();
        if (quantity == null || quantity <= 0) {
            quantities.remove(variantId);
        } else {
            quantities.put(variantId, quantity);
        }
        storeBasket();
    }

    /** Replaces the whole basket with the given quantities. */
    public void saveBasket(HashMap<String, Integer> quantities) {
        HashMap<String, Integer> basket = getBasketQuantities();
        if (basket == quantities) {
            quantities = new LinkedHashMap<>(quantities);
        }
        basket.clear();
        for (Map.Entry<String, Integer> entry : quantities.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                basket.put(entry.getKey(), entry.getValue());
            }
        }
        storeBasket();
    }

    public void clearCart() {
        getBasketQuantities().clear();
        storeBasket();
    }

    /** Tells every screen showing the basket that its content changed. */
    public void refreshBasket() {
        EventBus.getDefault().post(new BasketUpdatedEvent());
    }

    /** Startup has loaded the basket's, favorites' and viewed products; basket views can show them. */
    public void onProductsLoaded() {
        refreshBasket();
    }

    private void storeBasket() {
        preferences.edit().putString("basket", new Gson().toJson(basketQuantities)).apply();
    }

    // ---- Discount

    /** The code of the first discount a showcase offered, or "" when none did. */
    public String generateDiscountCode() {
        if (discountCodes == null || discountCodes.isEmpty()) {
            return "";
        }
        return discountCodes.values().iterator().next();
    }

    // ---- Currency

    /** The currency the customer picked, else the shop's currency, else the device's. */
    public String getCurrencyCode() {
        String selected = preferences.getString("selectedCurrency", null);
        if (!TextUtils.isEmpty(selected)) {
            return selected;
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            return currencyCode;
        }
        return Currency.getInstance(AppUtil.getLocale()).getCurrencyCode();
    }

    /** Drops the picked currency and its rate, so prices go back to the shop's currency. */
    public void resetCurrency() {
        preferences.edit().remove("selectedCurrency").remove("shopneyMCCurrencyRate").apply();
    }

    // ---- Favorites, recently viewed, chats

    public LinkedHashMap<String, Integer> getFavoriteOrder() {
        if (favoriteOrder == null) {
            favoriteOrder = new LinkedHashMap<>();
        }
        return favoriteOrder;
    }

    public ArrayList<Product> getRecentlyViewedProducts() {
        if (recentlyViewedProducts == null) {
            recentlyViewedProducts = new ArrayList<>();
        }
        return recentlyViewedProducts;
    }

    public ArrayList<ChatRoom> getChats() {
        return chats;
    }
}
