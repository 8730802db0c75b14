/*
 * Stored record of one payment method with one setter per field; nothing here checks, filters or
 * sorts, so ordering by sortOrder or applying enabled and the amount limits is up to the code that
 * reads them.
 */
package model;

import io.realm.c1_2;

/**
 * A payment method the store offers.
 */
public class PaymentOption extends c1_2 {
    public String name;
    public String imageUrl;
    public String description;
    public String type;
    public String platform;
    /**
     * These flags and numbers are boxed types, so each is null when never set; a reader must check
     * for null before unboxing.
     */
    public Boolean enabled;
    public Double fee;
    public Double minAmount;
    public Double maxAmount;
    public Integer sortOrder;

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
