package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ShopLocale: the fields the app reads, under the names it calls.
 */
public class ShopLocale {
    private String isoCode;
    private String name;
    private Boolean primary;

    public String a() {
        return isoCode;
    }

    public String b() {
        return name;
    }

    public Boolean c() {
        return primary;
    }
}
