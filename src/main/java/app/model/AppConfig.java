package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrito.BelritoApplication;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One integration of the app as the backend configures it (name such as "weglot", "langshop",
 * "sizechart", "review", "zakeke", "facebook", "firebase", "klaviyo"), whether it is active and
 * its settings as a JSON object. The rows are stored in Realm; the static methods answer from the
 * rows held in BelritoApplication.integrationCache (a List of AppConfig).
 */
public class AppConfig extends c1_2 {
    @PrimaryKey
    public String name;
    public boolean active;
    /** The integration's settings, a JSON object as text. */
    public String settings;

    private static AppConfig find(String integration) {
        Object rows = BelritoApplication.instance.integrationCache;
        if (rows == null) {
            // The rows are read again from Realm after the config has written them anew.
            rows = new java.util.ArrayList<>(new io.realm.RealmQuery<>(io.realm.n0_2.b0(), AppConfig.class).c());
            BelritoApplication.instance.integrationCache = rows;
        }
        if (!(rows instanceof List) || integration == null) {
            return null;
        }
        for (Object row : (List<?>) rows) {
            if (row instanceof AppConfig && integration.equalsIgnoreCase(((AppConfig) row).name)) {
                return (AppConfig) row;
            }
        }
        return null;
    }

    private static Object settingValue(String integration, String key) {
        AppConfig row = find(integration);
        if (row == null || TextUtils.isEmpty(row.settings)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(row.settings);
            return json.isNull(key) ? null : json.opt(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isIntegrationActive(String integration) {
        AppConfig row = find(integration);
        return row != null && row.active;
    }

    /** A setting of an integration as text, or null when it is not set. */
    public static String getIntegrationSetting(String integration, String key) {
        Object value = settingValue(integration, key);
        return value == null ? null : String.valueOf(value);
    }

    /** The same as getIntegrationSetting, under the name the translation code uses. */
    public static String getString(String integration, String key) {
        return getIntegrationSetting(integration, key);
    }

    /** A setting holding a JSON array or object, as JSON text. */
    public static String getIntegrationJson(String integration, String key) {
        Object value = settingValue(integration, key);
        return value == null ? null : value.toString();
    }

    public static boolean isModuleEnabled(String module) {
        return isIntegrationActive(module);
    }

    public static boolean isZakekeActive() {
        return isIntegrationActive("zakeke");
    }

    public static boolean isSizeChartProvider(String provider) {
        return provider != null && provider.equalsIgnoreCase(getIntegrationSetting("sizechart", "provider"));
    }

    public static boolean isTrackingActive() {
        return isIntegrationActive("klaviyo");
    }

    public static boolean hasReviewIntegration() {
        return !TextUtils.isEmpty(getIntegrationSetting("review", "provider"));
    }

    public static boolean isWeglotEnabled() {
        return isIntegrationActive("weglot");
    }

    public static boolean isLangShopEnabled() {
        return isIntegrationActive("langshop");
    }

    /** The same as isLangShopEnabled, under the name the startup code uses. */
    public static boolean isLangshopEnabled() {
        return isLangShopEnabled();
    }

    /** Languages can be switched when a translation service is active. */
    public static boolean isMultiLanguageEnabled() {
        return isWeglotEnabled() || isLangShopEnabled();
    }

    /** LangShop translates into the store's own published locales. */
    public static boolean usesShopLocales() {
        return isLangShopEnabled();
    }

    public static boolean isTranslationSkipped() {
        return !isMultiLanguageEnabled();
    }

    public static boolean isOrderTranslationEnabled() {
        return "true".equalsIgnoreCase(getIntegrationSetting("weglot", "translateOrders"));
    }

    /** Language codes with a region, such as "pt-BR", are offered as they are. */
    public static boolean hasRegionalLanguages() {
        String provider = isLangShopEnabled() ? "langshop" : "weglot";
        return "true".equalsIgnoreCase(getIntegrationSetting(provider, "regionalLanguages"));
    }

    /** The search service sends its filters with each result page. */
    public static boolean usesResponseFilters() {
        return "response".equalsIgnoreCase(getIntegrationSetting("search", "filterSource"));
    }

    /** The filters come from the filter definitions loaded before. */
    public static boolean usesStoredFilters() {
        return "stored".equalsIgnoreCase(getIntegrationSetting("search", "filterSource"));
    }

    public static boolean isFirebaseEnabled() {
        return isIntegrationActive("firebase");
    }

    public static boolean isFacebookEnabled() {
        return isIntegrationActive("facebook");
    }

    public static String getFacebookAppId() {
        return getIntegrationSetting("facebook", "appId");
    }

    /** The currency the user chose for prices, or the store currency when none is chosen. */
    public static String getSelectedCurrency() {
        BelritoApplication app = BelritoApplication.instance;
        String selected = app.preferences.getString("selectedCurrency", null);
        return TextUtils.isEmpty(selected) ? app.getCurrencyCode() : selected;
    }

    /** Remembers a config request that failed, so it can be asked again. */
    public static void saveFailedRequest(String key) {
        if (key == null) {
            return;
        }
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        Set<String> failed = new HashSet<>(preferences.getStringSet("failedRequests", new HashSet<String>()));
        failed.add(key);
        preferences.edit().putStringSet("failedRequests", failed).apply();
    }
}
