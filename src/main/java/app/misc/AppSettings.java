package app.misc;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.model.AppConfig;
import io.realm.n0_2;
import model.ShopConfigEntity;

/**
 * The translation settings of the app, read from the stored config. The source language the
 * translation service reports is kept in the preferences.
 */
public final class AppSettings {

    public final n0_2 realm;

    private AppSettings(n0_2 realm) {
        this.realm = realm;
    }

    public static AppSettings get(n0_2 realm) {
        return new AppSettings(realm);
    }

    /** The translation service account, which is the shop's. */
    public static AppSettings getAccount(n0_2 realm) {
        return new AppSettings(realm);
    }

    /** The language the store's texts are written in, as Weglot reports it. */
    public static void setLanguageFrom(String language) {
        BelritoApplication.instance.preferences.edit().putString("languageFrom", language).apply();
    }

    /** A translation service is on and the app language is not the one the store's texts are written in. */
    public boolean isTranslationEnabled() {
        return (AppConfig.isWeglotEnabled() || AppConfig.isLangShopEnabled())
                && !TextUtils.equals(getTargetLanguage(), getSourceLanguage());
    }

    /** Weglot's source language, else the shop's primary locale (LangShop's). */
    public String getSourceLanguage() {
        String language = BelritoApplication.instance.preferences.getString("languageFrom", null);
        return language != null ? language : BelritoApplication.instance.preferences.getString("defaultLanguage", null);
    }

    public String getTargetLanguage() {
        return AppUtil.getLanguage();
    }

    /** The account name is the shop's domain. */
    public String getUsername() {
        ShopConfigEntity shop = AppSessionHolder.getShopConfig(realm);
        return shop == null ? "" : shop.getDomain();
    }
}
