/*
 * Getter-only shop settings; with no setters in this stub, each field stays null unless filled
 * reflectively.
 */
package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model ShopConfigDTO: the fields the app reads, under the names it calls.
 */
public class ShopConfigDTO {
    private String currencyCode;
    private String domain;
    private String email;
    private Boolean taxesIncluded;
    private String primaryDomain;
    private String moneyFormat;
    private List<ShopLocale> locales;
    private String webUrl;
    private List<Policy> policies;
    private String shopName;

    public String a() {
        return currencyCode;
    }

    public String b() {
        return domain;
    }

    public String c() {
        return email;
    }

    public Boolean d() {
        return taxesIncluded;
    }

    public String e() {
        return primaryDomain;
    }

    public String f() {
        return moneyFormat;
    }

    public List<ShopLocale> g() {
        return locales;
    }

    public String h() {
        return webUrl;
    }

    public List<Policy> i() {
        return policies;
    }

    public String j() {
        return shopName;
    }
}
