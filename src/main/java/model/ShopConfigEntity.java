/*
 * Stored configuration of the store itself, filled field by field through setters that replace
 * each value as given. Only the locales and the domain have getters, and the policies and locales
 * lists are kept as the references passed in, not copies.
 */
package model;

import io.realm.RealmList;
import io.realm.c1_2;

import java.util.List;

/**
 * The store's own settings: name, domains, contact e-mail, currency and money format, tax
 * handling, policies and locales.
 */
public class ShopConfigEntity extends c1_2 {
    public String appId;
    public String shopName;
    public String webUrl;
    public String email;
    public String domain;
    /**
     * Separate from domain: getDomain returns domain, never primaryDomain.
     */
    public String primaryDomain;
    public String currencyCode;
    public String moneyFormat;
    /**
     * Primitive, so it reads false until setTaxesIncluded is called.
     */
    public boolean taxesIncluded;
    public List<PolicyEntity> policies;
    /**
     * A RealmList, unlike the plain List of policies; it stays null until setLocales runs, so
     * getLocales can return null.
     */
    public RealmList<ShopLocaleEntity> locales;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPrimaryDomain(String primaryDomain) {
        this.primaryDomain = primaryDomain;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMoneyFormat(String moneyFormat) {
        this.moneyFormat = moneyFormat;
    }

    public void setTaxesIncluded(boolean taxesIncluded) {
        this.taxesIncluded = taxesIncluded;
    }

    public void setPolicies(List<PolicyEntity> policies) {
        this.policies = policies;
    }

    public void setLocales(RealmList<ShopLocaleEntity> locales) {
        this.locales = locales;
    }

    public RealmList<ShopLocaleEntity> getLocales() {
        return locales;
    }

    public String getDomain() {
        return domain;
    }
}
