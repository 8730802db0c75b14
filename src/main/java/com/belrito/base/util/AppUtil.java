package com.belrito.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.BuildConfig;
import com.belrito.R;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.fragment.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.misc.AppSessionHolder;
import app.misc.TypefaceCache;
import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import app.model.StoreUser;
import io.realm.n0_2;
import model.ShopSettings;
import models.LocalPickUpAddress;

/**
 * App-wide helpers: language and locale, ids, screens, links, keyboard, dialogs, theme colours and
 * the few values kept in the preferences.
 */
public final class AppUtil {

    private AppUtil() {
    }

    private static SharedPreferences prefs() {
        return BelritoApplication.instance.preferences;
    }

    // ---- Language and locale

    /**
     * The language the app shows: the one the customer picked, else the shop's default language,
     * else the device's. "tw" stands for Traditional Chinese.
     */
    public static String getLanguage() {
        String language = prefs().getString("language", null);
        if (TextUtils.isEmpty(language)) {
            language = prefs().getString("defaultLanguage", null);
        }
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public static Locale getLocale() {
        String language = getLanguage();
        if ("tw".equals(language)) {
            return new Locale("zh", "TW");
        }
        String deviceLocale = prefs().getString("defaultLocale", null);
        if (!TextUtils.isEmpty(deviceLocale) && deviceLocale.startsWith(language + "-")) {
            return new Locale(language, deviceLocale.substring(language.length() + 1));
        }
        if (language.contains("-")) {
            String[] parts = language.split("-");
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(language);
    }

    /**
     * A label in the app language: text names a string resource, read in the app's locale, which
     * may differ from the device's. A text that names no resource is returned as it is.
     */
    public static String translate(FragmentActivity activity, String text) {
        int id = activity.getResources().getIdentifier(text, "string", activity.getPackageName());
        if (id == 0) {
            return text;
        }
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(getLocale());
        return activity.createConfigurationContext(configuration).getString(id);
    }

    // ---- Ids

    /** A random id made on first use and kept for the life of the installation. */
    public static String getDeviceId() {
        return storedRandomId("deviceId");
    }

    /** The visitor id a guest chats under. */
    public static String getGuestId() {
        return storedRandomId("guestId");
    }

    private static String storedRandomId(String key) {
        String id = prefs().getString(key, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(key, id).apply();
        }
        return id;
    }

    /** The numeric part of a Storefront id, given plain ("gid://shopify/Customer/7") or Base64. */
    public static String extractId(String globalId) {
        if (globalId == null) {
            return null;
        }
        String gid = globalId;
        if (!gid.startsWith("gid://")) {
            gid = new String(Base64.decode(gid, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        String id = gid.substring(gid.lastIndexOf('/') + 1);
        int query = id.indexOf('?');
        return query < 0 ? id : id.substring(0, query);
    }

    /** The Base64 Storefront id of the product with the given numeric id. */
    /** Forgets what was chosen for the next checkout. */
    public static void resetCheckoutData(app.model.CheckoutData checkoutData) {
        checkoutData.setShippingAddress(null);
    }

    /** Hands an event of the app's life to its target. */
    public static void dispatchAppEvent(org.greenrobot.eventbus.EventBus target, app.event.AppEvent event) {
        target.post(event);
    }

    /** The text of a Storefront id. */
    public static String convertId(u9.e_2 id) {
        return id.a;
    }

    /** A currency code as text, e.g. "USD". */
    public static String toCurrencyString(com.shopify.buy3.b_2.v2_2 currencyCode) {
        return currencyCode.name();
    }

    public static String encodeProductId(String id) {
        return encodeGlobalId("Product", id);
    }

    /** The Base64 Storefront id of the variant with the given numeric id. */
    public static String encodeVariantId(String id) {
        return encodeGlobalId("ProductVariant", id);
    }

    private static String encodeGlobalId(String type, String id) {
        String gid = "gid://shopify/" + type + "/" + id;
        return Base64.encodeToString(gid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // ---- Environment

    /** Every build but the preview app talks to the live environment. */
    public static boolean isLiveEnvironment() {
        return !"preview".equals(BuildConfig.FLAVOR);
    }

    /** The app sells from a Shopify store: its catalogue, customers and checkouts are Shopify's. */
    public static boolean isShopify() {
        return true;
    }

    /** With the app's debug setting on, a failed config load is reported at once, not retried. */
    public static boolean isRetryDisabled() {
        return BelritoApplication.instance.preferences.getBoolean("debugEnabled", false);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    // ---- Session

    /** The app's notifications are read: they leave the status bar, and the launcher badge with them. */
    public static void clearBadge() {
        ((android.app.NotificationManager) BelritoApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Counts the app's launches. */
    public static void onAppOpen() {
        prefs().edit().putInt("appOpenCount", prefs().getInt("appOpenCount", 0) + 1).apply();
    }

    /** Signs the customer out: no login, no customer token. */
    public static void logout() {
        BelritoApplication application = BelritoApplication.instance;
        application.setLoggedIn(Boolean.FALSE);
        application.setCustomerToken("");
    }

    /**
     * After a login: keeps the store preview's token (null outside a preview) in the preferences,
     * so the preview goes on with the signed-in customer, then runs then.
     */
    public static void putPref(String previewToken, Runnable then) {
        prefs().edit().putString("previewToken", previewToken).apply();
        then.run();
    }

    /** The checkout runs on the store's web page when the app takes no payment of its own. */
    public static boolean usesWebCheckout() {
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        return settings == null || settings.getPaymentOptions() == null || settings.getPaymentOptions().isEmpty();
    }

    /**
     * Forgets everything about the previous shop's customer: login, email, basket, favorites,
     * discount and checkout.
     */
    public static void clearSession() {
        logout();
        BelritoApplication application = BelritoApplication.instance;
        application.clearCart();
        application.discountCode = "";
        application.discountApplied = false;
        application.discountEnabled = false;
        application.favoriteOrder = null;
        prefs().edit().remove("email").remove("favoriteteList").apply();
        saveCheckoutId(null);
    }

    public static void saveCheckoutId(String checkoutId) {
        if (checkoutId == null) {
            prefs().edit().remove("checkoutId").apply();
        } else {
            prefs().edit().putString("checkoutId", checkoutId).apply();
        }
    }

    /** The stored checkout could not be loaded: its id is forgotten, so the next checkout starts afresh. */
    public static void onCheckoutUnavailable() {
        saveCheckoutId(null);
    }

    /** Keeps the signed-in customer's details, as the store sent them, with the stored customer. */
    public static void saveCustomerInfo(String customerId, String email, String firstName, String lastName,
                                        String phone) {
        n0_2 realm = n0_2.b0();
        StoreUser user = AppSessionHolder.getCurrentUser(realm);
        if (user == null) {
            user = new StoreUser();
        }
        realm.beginTransaction();
        try {
            user.customerId = customerId;
            user.email = email;
            user.firstName = firstName;
            user.lastName = lastName;
            user.phone = phone;
            realm.a0(user);
        } finally {
            realm.commitTransaction();
        }
    }

    public static String getSelectedLocalPickUpId() {
        return prefs().getString("selectedLocalPickUpId", null);
    }

    public static void setSelectedLocalPickUp(LocalPickUpAddress address) {
        prefs().edit().putString("selectedLocalPickUpId", address.getId()).apply();
    }

    public static void clearSelectedLocalPickUp() {
        prefs().edit().remove("selectedLocalPickUpId").apply();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---- Products

    /** How many products a list page holds: the app settings' count, 20 before the settings load. */
    public static int getProductPageSize() {
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        return settings != null && settings.productsPerPage > 0 ? settings.productsPerPage : 20;
    }

    /** A search keeps loading pages until it has this many products: one list page. */
    public static int getMinResultCount() {
        return getProductPageSize();
    }

    /** The variants in a list of their own. */
    public static ArrayList<ProductOption> getVariantList(List<ProductOption> variants) {
        return new ArrayList<>(variants);
    }

    /**
     * A product without options has a single variant whose one option value is the store's
     * default, "Default Title": there is nothing to choose, so the variant picker is hidden.
     */
    public static boolean shouldHideVariants(Product product) {
        List<ProductOption> variants = product.getVariants();
        if (variants.size() != 1) {
            return false;
        }
        List<OptionValue> options = variants.get(0).getSelectedOptions();
        return options != null && options.size() == 1 && "Default Title".equals(options.get(0).getValue());
    }

    /**
     * Puts quantity units of the variant chosen on the variant panel in the basket and tells the
     * basket views. Without a chosen variant, the product's variant whose options are the chosen
     * ones is taken, and a product with one variant needs no choice. Without a variant, or with one
     * not for sale, only a message is shown. onAdded, when given, runs after the variant is added.
     */
    public static void addVariantToBasket(ChooseVariantActivity activity, Product product, ProductOption variant,
                                          int quantity, String productId, List<OptionValue> selectedOptions,
                                          Runnable onAdded, String sellingPlanId) {
        if (variant == null && product != null) {
            List<ProductOption> variants = product.getVariants();
            if (variants.size() == 1) {
                variant = variants.get(0);
            } else if (selectedOptions != null && !selectedOptions.isEmpty()) {
                for (ProductOption candidate : variants) {
                    if (hasOptions(candidate, selectedOptions)) {
                        variant = candidate;
                        break;
                    }
                }
            }
        }
        if (variant == null) {
            Toast.makeText(activity, R.string.product_detail_select_variant, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!variant.isAvailableForSale()) {
            Toast.makeText(activity, R.string.product_list_text_sold_out, Toast.LENGTH_SHORT).show();
            return;
        }
        BelritoApplication.instance.addToBasket(variant.getId(), quantity);
        BelritoApplication.instance.refreshBasket();
        if (onAdded != null) {
            onAdded.run();
        }
    }

    /**
     * Puts quantity units of the product's variant with the given option values (any variant for
     * a product with one) in the basket and tells the basket views; a message when none is for sale.
     */
    public static void addProductToBasket(Context context, Product product, int quantity, String[] optionValues) {
        for (ProductOption variant : product.getVariants()) {
            boolean matches = product.getVariants().size() == 1;
            if (!matches && optionValues != null && variant.getSelectedOptions() != null) {
                matches = true;
                for (String value : optionValues) {
                    boolean found = false;
                    for (OptionValue option : variant.getSelectedOptions()) {
                        found |= TextUtils.equals(option.getValue(), value);
                    }
                    matches &= found;
                }
            }
            if (matches && variant.isAvailableForSale()) {
                BelritoApplication.instance.addToBasket(variant.getId(), quantity);
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.BasketUpdatedEvent());
                return;
            }
        }
        Toast.makeText(context, R.string.product_list_text_sold_out, Toast.LENGTH_SHORT).show();
    }

    /** The line under a product's title for a variant: its SKU, when the product's variants have SKUs; null hides it. */
    public static String getVendorText(ProductOption variant, boolean withLabel, boolean hasSku) {
        if (!hasSku || variant == null || TextUtils.isEmpty(variant.getSku())) {
            return null;
        }
        return withLabel ? "SKU: " + variant.getSku() : variant.getSku();
    }

    /** The email kept for notify-me requests changed: the marketing tracker, when on, learns it. */
    public static void onEmailChanged() {
        if (!app.model.AppConfig.isTrackingActive()) {
            return;
        }
        try {
            org.json.JSONObject event = tracking.TrackingClient.createEvent("Identify").put("email", prefs().getString("email", ""));
            tracking.TrackingClient.send(tracking.TrackingClient.encode(event));
        } catch (org.json.JSONException e) {
            // an event that can't be built is not sent
        }
    }

    /**
     * Asks the backend to email the stored address when the variant (option) can be bought again;
     * with showMessage, a message tells whether the request went through.
     */
    public static void submitOptionRequest(Activity activity, ProductOption option, Product product, boolean showMessage) {
        java.util.HashMap<String, String> body = new java.util.HashMap<>();
        body.put("email", prefs().getString("email", ""));
        body.put("productId", extractId(product.getId()));
        body.put("variantId", extractId(option.getId()));
        new io.swagger.client.api.IntegrationEndpointsApi(BelritoApplication.instance.apiClient).requestOption(body,
                new io.swagger.client.ApiCallback<Void>() {
                    @Override
                    public void onFailure(io.swagger.client.ApiException e, int statusCode, java.util.Map<String, List<String>> headers) {
                        tell(R.string.ann_error_has_occured);
                    }

                    @Override
                    public void onSuccess(Void result, int statusCode, java.util.Map<String, List<String>> headers) {
                        tell(R.string.option_request_sent);
                    }

                    private void tell(int message) {
                        if (showMessage) {
                            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
                        }
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                    }
                });
    }

    /** The variant has every one of the chosen option values (same name, same value). */
    private static boolean hasOptions(ProductOption variant, List<OptionValue> chosen) {
        List<OptionValue> options = variant.getSelectedOptions();
        if (options == null) {
            return false;
        }
        for (OptionValue wanted : chosen) {
            boolean found = false;
            for (OptionValue option : options) {
                if (TextUtils.equals(option.getName(), wanted.getName())
                        && TextUtils.equals(option.getValue(), wanted.getValue())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    // ---- Screens

    /** The screen the app opens on. */
    public static String getHomeScreenName() {
        return "main";
    }

    /** The screen that shows an order once it is placed. */
    public static String getOrderScreenName() {
        return "order";
    }

    /**
     * The activity of a screen: "basket" is CommonBasketActivity; a themed "productDetail" is the
     * theme's Theme1ProductDetailActivity. A themed screen the theme lacks falls back to the common
     * one.
     */
    public static Class<?> getActivityClass(String screen, boolean themed) {
        String name = Character.toUpperCase(screen.charAt(0)) + screen.substring(1);
        if (themed) {
            String theme = BelritoApplication.instance.getThemeName();
            String themeName = Character.toUpperCase(theme.charAt(0)) + theme.substring(1);
            try {
                return Class.forName("com.belrito." + theme + ".activity." + themeName + name + "Activity");
            } catch (ClassNotFoundException e) {
                // the theme has no screen of its own for this one
            }
        }
        try {
            return Class.forName("com.belrito.base.activity.Common" + name + "Activity");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * A new fragment of a screen shown inside the theme's main screen, with the given arguments
     * (none when null): "order" is CommonOrderFragment; a themed screen is the theme's own fragment
     * (Theme1OrderFragment), or the common one when the theme has none.
     */
    public static BaseFragment getFragment(String screen, boolean themed, FragmentActivity activity,
                                           Bundle arguments) {
        String name = Character.toUpperCase(screen.charAt(0)) + screen.substring(1);
        String className = "com.belrito.base.fragment.Common" + name + "Fragment";
        if (themed) {
            String theme = BelritoApplication.instance.getThemeName();
            String themeName = Character.toUpperCase(theme.charAt(0)) + theme.substring(1);
            String themedName = "com.belrito." + theme + ".fragment." + themeName + name + "Fragment";
            try {
                Class.forName(themedName);
                className = themedName;
            } catch (ClassNotFoundException e) {
                // the theme has no fragment of its own for this screen
            }
        }
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), className);
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /** Opens the home screen on top of a cleared task and closes the activity. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, getActivityClass(getHomeScreenName(), true));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- Links

    /**
     * Opens a page of the app. A layout type ("TYPE1", ...) opens the category screen in that
     * layout for the category with the given id, name and handle (the handle may be null); any
     * other page is a link, shown on the showcase URL screen.
     */
    public static void openPage(Context context, String page, String categoryId, String categoryName,
                                String categoryHandle) {
        Intent intent;
        if (page != null && page.startsWith("TYPE")) {
            intent = new Intent(context, getActivityClass("category", false));
            intent.putExtra("pageType", page);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            intent.putExtra("categoryHandle", categoryHandle);
        } else {
            intent = new Intent(context, getActivityClass("showcaseUrl", false));
            intent.putExtra("url", page);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean hasPathSegment(Uri uri, String segment) {
        return uri != null && uri.getPathSegments().contains(segment);
    }

    public static void openUrl(Context context, String url) {
        openUrl(Uri.parse(url), context, Boolean.FALSE);
    }

    /**
     * Opens the link outside the app; with finish, the calling activity closes after. A store link
     * to a blog or an article opens in the app instead (BlogLinkLoader).
     */
    public static void openUrl(Uri uri, Context context, Boolean finish) {
        if (hasPathSegment(uri, "blogs") && app.shopify.BlogLinkLoader.open(context, uri, finish)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish != null && finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Opens a link tapped in a dialog, then runs the follow-up the dialog gave. */
    public static void handleLink(Activity activity, Runnable next, String link) {
        openUrl(Uri.parse(link), activity, Boolean.FALSE);
        next.run();
    }

    /** The file a web page's file input got back from the chooser (request 100), or none. */
    public static Uri[] chosenFiles(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
    }

    /** An HTML fragment as a page that fits the screen width. */
    public static String wrapHtml(Context context, String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }

    /**
     * An amount in the given currency, written the way the app's locale writes money: "$12.50". With
     * a currency chosen other than the shop's and its rate stored, it is shown converted into that one.
     */
    public static String formatPrice(String amount, String currencyCode) {
        BelritoApplication application = BelritoApplication.instance;
        String selected = app.model.AppConfig.getSelectedCurrency();
        float rate = application.preferences.getFloat("shopneyMCCurrencyRate", 0f);
        BigDecimal value = new BigDecimal(amount);
        if (rate > 0 && !selected.equalsIgnoreCase(application.currencyCode)) {
            value = value.multiply(BigDecimal.valueOf(rate));
            currencyCode = selected;
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(getLocale());
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(value);
    }

    /**
     * A list price in currencyCode (the app's currency when null): the price, then with showCompareAt
     * the compare-at price struck through, on a line of its own with newLine.
     */
    public static CharSequence formatPrice(String price, String compareAtPrice, String currencyCode,
                                           String compareAtCurrencyCode, boolean showCompareAt, boolean newLine) {
        String code = currencyCode != null ? currencyCode : BelritoApplication.instance.getCurrencyCode();
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(
                TextUtils.isEmpty(price) ? "" : formatPrice(price, code));
        if (showCompareAt && !TextUtils.isEmpty(compareAtPrice)) {
            text.append(newLine ? "\n" : "  ");
            int start = text.length();
            text.append(formatPrice(compareAtPrice, compareAtCurrencyCode != null ? compareAtCurrencyCode : code));
            text.setSpan(new android.text.style.StrikethroughSpan(), start, text.length(), 0);
        }
        return text;
    }

    // ---- Keyboard and dialogs

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** A spinner dialog that the user can't dismiss; the caller shows and dismisses it. */
    public static AlertDialog createLoadingDialog(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.getIndeterminateDrawable().setTint(getThemeColor());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(progressBar).setCancelable(false).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    // ---- Look

    /** The font of a FontType name, from assets/fonts/<name in lower case>.ttf; null means the system font. */
    public static Typeface getTypeface(Context context, String fontType) {
        return TypefaceCache.loadTypeface(context, fontType.toLowerCase(Locale.ENGLISH) + ".ttf");
    }

    /** "IN STOCK" and "in stock" both become "In stock". */
    public static String toCapitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String lower = text.toLowerCase(getLocale());
        return lower.substring(0, 1).toUpperCase(getLocale()) + lower.substring(1);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getThemeColor() {
        return BelritoApplication.instance.getResources().getColor(R.color.theme_color, null);
    }

    public static int getThemeTextColor() {
        return BelritoApplication.instance.getResources().getColor(R.color.theme_text_color, null);
    }

    public static int getButtonTextColor() {
        return BelritoApplication.instance.getResources().getColor(R.color.button_text_color, null);
    }

    /** Colours the status bar with the theme colour. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(getThemeColor());
    }

    /** Gives the view's drawn background a one-dp outline in the colour. */
    public static void setStrokeColor(View view, int color) {
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground()).setStroke(dpToPx(view.getContext(), 1), color);
        }
    }

    public static void tintBackground(View view, int color) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setTint(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** Gives a shape drawable a border of the colour, strokeWidth dp wide. */
    public static void tintDrawable(Context context, Drawable drawable, int color, int strokeWidth) {
        ((GradientDrawable) drawable.mutate()).setStroke(dpToPx(context, strokeWidth), color);
    }

    /** Saves the splash image to the app's files and then runs the callback, if any. */
    public static void saveBitmap(Context context, Bitmap bitmap, Runnable callback) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "splash.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
