package model;

import java.util.List;

/**
 * The app's settings as the backend sends them at startup. Stored in Realm.
 */
public class ShopSettings {
    public String appId;
    public String appName;
    public String shopDomain;
    public String privacyPolicyUrl;
    public String supportEmail;
    public String logoUrl;
    public String termsUrl;
    public String shopUrl;
    public ClearDataConfig clearDataConfig;
    public ForceUpdateConfig forceUpdate;
    public List<AppMessage> messages;
    public Boolean guestCheckout;
    public Boolean reviewsEnabled;
    public Boolean wishlistEnabled;
    public boolean forceLogin;
    public boolean searchEnabled;
    public int productsPerPage;
    public long lastUpdated;
    public Boolean ratingEnabled;
    public String contactUrl;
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
    public int gridColumnCount;
    public int maxCartQuantity;
    public List<PaymentOption> paymentOptions;
    public String customCss;
    public String customJs;
    public MarketingPermissionEntity marketingPermission;
    public List<OfflineNotification> offlineNotifications;
    public InstalmentConfig instalmentConfig;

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

    public void setPaymentOptions(List<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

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
