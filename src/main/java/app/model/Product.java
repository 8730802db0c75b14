package app.model;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A store product with its variants. Stored in Realm (table "Item") and shown by the lists and the
 * detail screen. The id is the product's base64 global id.
 */
public class Product extends c1_2 {
    @PrimaryKey
    public String id;
    /** The product's handle in the store's URLs. */
    public String handle;
    /** Whether stock limits are ignored when adding the product to the cart. */
    public boolean stockIgnored;
    public String title;
    public String description;
    public String vendor;
    public String productType;
    public String imageUrl;
    public String onlineStoreUrl;
    /** Amount of the lowest price as sent by the store, for example "12.50". */
    public String price;
    /** Compare-at amount; empty or null when the product is not discounted. */
    public String compareAtPrice;
    public String currencyCode;
    public boolean availableForSale;
    public boolean favorite;
    public List<String> tags;
    /** Ids of the collections the product belongs to. */
    public List<String> collections;
    public List<ProductOption> variants;
    /** The option types, such as size or colour. */
    public List<VariantOption> variantTypes;

    public String getId() {
        return id;
    }

    public boolean isStockIgnored() {
        return stockIgnored;
    }

    /** The product id under the name some callers use; the same value as getId(). */
    public String getProductId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The title under the name the translation code uses. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public String getOnlineStoreUrl() {
        return onlineStoreUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The price as a number, or null when it is missing or not a number. */
    public Double getPriceValue() {
        return parseAmount(price);
    }

    public String getFormattedPrice() {
        return format(price);
    }

    public String getFormattedCompareAtPrice() {
        return format(compareAtPrice);
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    /** Availability under the name the list adapter uses. */
    public boolean isAvailable() {
        return availableForSale;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The tags under the name the customisation check uses. */
    public List<String> getTagNames() {
        return tags;
    }

    public List<String> getCollections() {
        return collections;
    }

    public List<ProductOption> getVariants() {
        return variants;
    }

    /** The variants under the name the translation code uses. */
    public List<ProductOption> getOptions() {
        return variants;
    }

    /** The variants under the name the translation callback uses. */
    public List<ProductOption> getProductOptions() {
        return variants;
    }

    public List<VariantOption> getVariantTypes() {
        return variantTypes;
    }

    /** The option types under the name the translation callback uses. */
    public List<VariantOption> getVariantOptions() {
        return variantTypes;
    }

    /** Two products are the same product when their ids match. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Product) || id == null) {
            return false;
        }
        return id.equals(((Product) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    private static Double parseAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(amount.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Formats an amount in the product's currency (the app's when it has none); empty when there is no amount. */
    private String format(String amount) {
        if (parseAmount(amount) == null) {
            return "";
        }
        return AppUtil.formatPrice(amount.trim(), currencyCode != null && !currencyCode.isEmpty()
                ? currencyCode : BelritoApplication.instance.getCurrencyCode());
    }
}
