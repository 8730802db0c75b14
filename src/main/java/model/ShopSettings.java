/*
 * Holds the app-wide settings record: feature flags, limits, URLs, nested configs and lists.
 * Setters replace one field each and getters return the field unchanged, with no defaults applied,
 * so every primitive flag starts false and every int or long at zero, while boxed flags and object
 * fields start null. Only pageItems is created empty up front.
 */
package model;

import io.realm.RealmList;
import io.realm.c1_2;

import java.util.List;

import app.model.PageItem;

/**
 * The app's settings as the backend sends them at startup. Stored in Realm.
 */
public class ShopSettings extends c1_2 {
    public String appId;
    public String appName;
    public String shopDomain;
    public String privacyPolicyUrl;
    public String supportEmail;
    public String logoUrl;
    public String termsUrl;
    public String shopUrl;
    /**
     * clearDataConfig, forceUpdate and messages have no setter or getter in this class, so they
     * are filled and read only through the public fields.
     */
    public ClearDataConfig clearDataConfig;
    public ForceUpdateConfig forceUpdate;
    public List<AppMessage> messages;
    /**
     * Boxed flags: null means never set, which differs from false; guestCheckout, reviewsEnabled
     * and wishlistEnabled have no accessors here.
     */
    public Boolean guestCheckout;
    public Boolean reviewsEnabled;
    public Boolean wishlistEnabled;
    /**
     * Read through isLoginRequired; as a primitive it defaults to false, so a record that never
     * had it set does not require sign-in.
     */
    public boolean forceLogin;
    public boolean searchEnabled;
    /**
     * Both default to zero; only lastUpdated has a setter, so productsPerPage is filled through
     * the field.
     */
    public int productsPerPage;
    public long lastUpdated;
    /**
     * Boxed, so setRatingEnabled can store null; it has no getter here.
     */
    public Boolean ratingEnabled;
    public String contactUrl;
    /**
     * Only setChatEnabled writes it and isFeedbackEnabled is its only reader in this class, so
     * changing this field changes that button.
     */
    public boolean chatEnabled;
    public boolean active;
    public boolean trial;
    public boolean currencyConverterEnabled;
    public boolean languageSwitchEnabled;
    public boolean debugEnabled;
    public boolean orderNoteEnabled;
    public boolean discountCodeEnabled;
    public boolean addressValidationEnabled;
    public boolean barcodeEnabled;
    public boolean storeLocatorEnabled;
    public boolean socialLoginEnabled;
    public boolean biometricEnabled;
    /**
     * Both default to zero and the setters check no bounds, so a zero or negative count is stored
     * as given.
     */
    public int gridColumnCount;
    public int maxCartQuantity;
    /**
     * Starts null, unlike pageItems, so getPaymentOptions returns null until setPaymentOptions has
     * run.
     */
    public RealmList<PaymentOption> paymentOptions;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    public String customCss;
    public String customJs;
    public MarketingPermissionEntity marketingPermission;
    public List<OfflineNotification> offlineNotifications;
    public InstalmentConfig instalmentConfig;
    /** Language of the app's own texts. */
    public String language;
    /** Splash image shown at start, or null. */
    public String splashImageUrl;
    /** Style of the product lists, such as "SQUARE". */
    public String layoutStyle;
    /** CSS selector the cart page scrolls to once loaded. */
    public String scrollSelector;
    /** Post an order event when the checkout finishes, instead of asking the customer. */
    public boolean orderEventEnabled;
    /** Open store links in the app's own screens instead of the web view. */
    public boolean nativeRouting;
    /**
     * These stock flags and the limit are read through plain getters but have no setters here, so
     * they are filled through the fields.
     */
    public boolean quantityHidden;
    public boolean stockInfoEnabled;
    public boolean lowStockMessageEnabled;
    /** Stock level at or below which the low-stock message shows. */
    public int lowStockLimit;
    /** Extra product tabs from tags of the form "__tab...:handle". */
    public boolean tagTabsEnabled;
    /**
     * isFinalSaleEnabled returns this boxed value as is, so a caller that unboxes it must first
     * check for null.
     */
    public Boolean finalSaleEnabled;
    /**
     * Primitive flags read through plain getters; none of them has a setter here.
     */
    public boolean recommendedEnabled;
    public boolean recentlyViewedEnabled;
    public boolean showSoldOut;
    public boolean showVendor;
    public boolean quickAddToCartEnabled;
    /** The store pages the menu settings link to (Storefront page ids). */
    public RealmList<PageItem> pageItems = new RealmList<>();

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setRatingEnabled(Boolean ratingEnabled) {
        this.ratingEnabled = ratingEnabled;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setCurrencyConverterEnabled(boolean currencyConverterEnabled) {
        this.currencyConverterEnabled = currencyConverterEnabled;
    }

    public void setLanguageSwitchEnabled(boolean languageSwitchEnabled) {
        this.languageSwitchEnabled = languageSwitchEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setOrderNoteEnabled(boolean orderNoteEnabled) {
        this.orderNoteEnabled = orderNoteEnabled;
    }

    public void setDiscountCodeEnabled(boolean discountCodeEnabled) {
        this.discountCodeEnabled = discountCodeEnabled;
    }

    public void setAddressValidationEnabled(boolean addressValidationEnabled) {
        this.addressValidationEnabled = addressValidationEnabled;
    }

    public void setBarcodeEnabled(boolean barcodeEnabled) {
        this.barcodeEnabled = barcodeEnabled;
    }

    public void setStoreLocatorEnabled(boolean storeLocatorEnabled) {
        this.storeLocatorEnabled = storeLocatorEnabled;
    }

    public void setSocialLoginEnabled(boolean socialLoginEnabled) {
        this.socialLoginEnabled = socialLoginEnabled;
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public void setGridColumnCount(int gridColumnCount) {
        this.gridColumnCount = gridColumnCount;
    }

    public void setMaxCartQuantity(int maxCartQuantity) {
        this.maxCartQuantity = maxCartQuantity;
    }

    /**
     * Stores the given list itself; passing null makes getPaymentOptions return null again.
     */
    public void setPaymentOptions(RealmList<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    /**
     * Returns the list created with the record, empty rather than null unless the public field was
     * reassigned; it is the live list, so adding to it changes this record.
     */
    public RealmList<PageItem> getPageItems() {
        return pageItems;
    }

    public RealmList<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public String getAppId() {
        return appId;
    }

    public String getLanguage() {
        return language;
    }

    /** Whether the customer must sign in before using the app. */
    public boolean isLoginRequired() {
        return forceLogin;
    }

    public String getSplashImageUrl() {
        return splashImageUrl;
    }

    public String getScrollSelector() {
        return scrollSelector;
    }

    public boolean isOrderEventEnabled() {
        return orderEventEnabled;
    }

    public boolean isNativeRoutingEnabled() {
        return nativeRouting;
    }

    public boolean isQuantityHidden() {
        return quantityHidden;
    }

    public boolean isStockInfoEnabled() {
        return stockInfoEnabled;
    }

    public boolean isLowStockMessageEnabled() {
        return lowStockMessageEnabled;
    }

    public int getLowStockLimit() {
        return lowStockLimit;
    }

    public boolean isTagTabsEnabled() {
        return tagTabsEnabled;
    }

    public Boolean isFinalSaleEnabled() {
        return finalSaleEnabled;
    }

    public boolean isRecommendedEnabled() {
        return recommendedEnabled;
    }

    /** The product screen's ask-about-this-product button: the chat setting. */
    public boolean isFeedbackEnabled() {
        return chatEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    public boolean isShowSoldOut() {
        return showSoldOut;
    }

    public boolean isShowVendor() {
        return showVendor;
    }

    public boolean isQuickAddToCartEnabled() {
        return quickAddToCartEnabled;
    }

    /**
     * Custom CSS and JS have setters but no getters, so they are read through the public fields.
     */
    public void setCustomCss(String customCss) {
        this.customCss = customCss;
    }

    public void setCustomJs(String customJs) {
        this.customJs = customJs;
    }

    public void setMarketingPermission(MarketingPermissionEntity marketingPermission) {
        this.marketingPermission = marketingPermission;
    }

    public void setOfflineNotifications(List<OfflineNotification> offlineNotifications) {
        this.offlineNotifications = offlineNotifications;
    }

    public void setInstalmentConfig(InstalmentConfig instalmentConfig) {
        this.instalmentConfig = instalmentConfig;
    }
}
