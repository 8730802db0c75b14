package app.misc;

import com.belrito.BelritoApplication;

/**
 * The translation settings of the app. The source language the translation service reports is
 * kept in the preferences.
 */
public final class AppSettings {

    private AppSettings() {
    }

    /** The language the store's texts are written in, as the translation service reports it. */
    public static void setLanguageFrom(String language) {
        BelritoApplication.instance.preferences.edit().putString("languageFrom", language).apply();
    }
}
