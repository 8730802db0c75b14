package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model ApplicationConfigInitialDataDto: the fields the app reads, under the names it calls.
 */
public class ApplicationConfigInitialDataDto {
    /**
     * This stub has private fields with getters, plus a few public fields. A swagger-codegen Java
     * model also has setters, fluent setters, equals, hashCode and toString, none of which exist
     * here.
     */
    private Long lastUpdated;
    private String shopDomain;
    private String appName;
    private String appId;
    private Boolean active;
    private String supportEmail;
    private Boolean forceLogin;
    private ClearDataConfigDto clearDataConfig;
    private Boolean ratingEnabled;
    private Boolean discountCodeEnabled;
    private Boolean reviewsEnabled;
    private Boolean debugEnabled;
    private Boolean guestCheckout;
    private ForceUpdate forceUpdate;
    private Boolean searchEnabled;
    private Boolean barcodeEnabled;
    private Integer maxCartQuantity;
    private InstalmentConfigDto instalmentConfig;
    private String logoUrl;
    private String customCss;
    private Boolean storeLocatorEnabled;
    private String privacyPolicyUrl;
    private MarketingPermission marketingPermission;
    private List<ApplicationMessage> messages;
    private Boolean wishlistEnabled;
    private List<NotificationOfflineDTO> offlineNotifications;
    private Boolean currencyConverterEnabled;
    private Integer productsPerPage;
    private List<PaymentOptionDTO> paymentOptions;
    private String termsUrl;
    private Boolean biometricEnabled;
    private String contactUrl;
    private Boolean chatEnabled;
    private Boolean orderNoteEnabled;
    private String customJs;
    private Integer gridColumnCount;
    private Boolean socialLoginEnabled;
    private String shopUrl;
    private Boolean languageSwitchEnabled;
    private Boolean trial;
    private Boolean addressValidationEnabled;
    /** The screens' settings, copied into ShopSettings by app.misc.ShopSettingsMapper. */
    public Boolean stockInfoEnabled, lowStockMessageEnabled, tagTabsEnabled, finalSaleEnabled, recommendedEnabled,
            recentlyViewedEnabled, quickAddToCartEnabled, quantityHidden, nativeRouting, orderEventEnabled, showSoldOut, showVendor;
    public Integer lowStockLimit;
    public String scrollSelector, splashImageUrl, layoutStyle;

    public Long a() {
        return lastUpdated;
    }

    public String b() {
        return shopDomain;
    }

    public String c() {
        return appName;
    }

    public String d() {
        return appId;
    }

    public Boolean e() {
        return active;
    }

    public String f() {
        return supportEmail;
    }

    public Boolean g() {
        return forceLogin;
    }

    public ClearDataConfigDto h() {
        return clearDataConfig;
    }

    public Boolean i() {
        return ratingEnabled;
    }

    public Boolean j() {
        return discountCodeEnabled;
    }

    public Boolean k() {
        return reviewsEnabled;
    }

    public Boolean l() {
        return debugEnabled;
    }

    public Boolean m() {
        return guestCheckout;
    }

    public ForceUpdate n() {
        return forceUpdate;
    }

    public Boolean o() {
        return searchEnabled;
    }

    public Boolean p() {
        return barcodeEnabled;
    }

    public Integer q() {
        return maxCartQuantity;
    }

    public InstalmentConfigDto r() {
        return instalmentConfig;
    }

    public String s() {
        return logoUrl;
    }

    public String t() {
        return customCss;
    }

    public Boolean u() {
        return storeLocatorEnabled;
    }

    public String v() {
        return privacyPolicyUrl;
    }

    public MarketingPermission w() {
        return marketingPermission;
    }

    public List<ApplicationMessage> x() {
        return messages;
    }

    public Boolean y() {
        return wishlistEnabled;
    }

    public List<NotificationOfflineDTO> z() {
        return offlineNotifications;
    }

    public Boolean A() {
        return currencyConverterEnabled;
    }

    public Integer B() {
        return productsPerPage;
    }

    public List<PaymentOptionDTO> C() {
        return paymentOptions;
    }

    public String D() {
        return termsUrl;
    }

    public Boolean E() {
        return biometricEnabled;
    }

    public String F() {
        return contactUrl;
    }

    public Boolean G() {
        return chatEnabled;
    }

    public Boolean H() {
        return orderNoteEnabled;
    }

    public String I() {
        return customJs;
    }

    public Integer J() {
        return gridColumnCount;
    }

    public Boolean K() {
        return socialLoginEnabled;
    }

    public String L() {
        return shopUrl;
    }

    public Boolean M() {
        return languageSwitchEnabled;
    }

    public Boolean N() {
        return trial;
    }

    public Boolean O() {
        return addressValidationEnabled;
    }
}
