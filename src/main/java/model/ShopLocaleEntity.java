package model;

import io.realm.c1_2;

/**
 * A locale the store is published in; the primary one is the store's default language.
 */
public class ShopLocaleEntity extends c1_2 {
    public String isoCode;
    public String name;
    public Boolean primary;
    public Boolean published;

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public boolean isPrimary() {
        return primary != null && primary;
    }

    /** A locale the backend sends without a published flag is published. */
    public boolean isPublished() {
        return published == null || published;
    }
}
