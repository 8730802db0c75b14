package app.model;

import io.realm.c1_2;

import java.util.List;

/**
 * One variant of a product: its price, stock and the option values that select it.
 */
public class ProductOption extends c1_2 {
    public String id;
    public Double price;
    public String currencyCode;
    public String sku;
    public Integer quantityAvailable;
    public boolean availableForSale;
    /** Image URL of the variant, or null when it has none. */
    public String image;
    public List<OptionValue> selectedOptions;

    public String getId() {
        return id;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSku() {
        return sku;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public String getImage() {
        return image;
    }

    public List<OptionValue> getSelectedOptions() {
        return selectedOptions;
    }

    /** The selected options under the name the translation code uses. */
    public List<OptionValue> getValues() {
        return selectedOptions;
    }

    /** The selected options under the name the translation callback uses. */
    public List<OptionValue> getOptionValues() {
        return selectedOptions;
    }
}
