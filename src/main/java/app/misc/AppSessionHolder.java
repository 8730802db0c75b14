package app.misc;

import com.belrito.BelritoApplication;

/**
 * The app's stored session and settings. Language choices live in the preferences, where
 * AppUtil.getLanguage reads them.
 */
public final class AppSessionHolder {

    private AppSessionHolder() {
    }

    /** The language the customer picked. */
    public static void setLanguage(String language) {
        BelritoApplication.instance.preferences.edit().putString("language", language).apply();
    }

    public static void setLanguageChanged(Boolean changed) {
        BelritoApplication.instance.preferences.edit()
                .putBoolean("languageChanged", changed != null && changed).apply();
    }

    /** The shop's primary language, used until the customer picks one. */
    public static void setDefaultLanguage(String language) {
        BelritoApplication.instance.preferences.edit().putString("defaultLanguage", language).apply();
    }

    public static void setMultiLanguageEnabled(Boolean enabled) {
        BelritoApplication.instance.preferences.edit()
                .putBoolean("multiLanguageEnabled", enabled != null && enabled).apply();
    }
}
