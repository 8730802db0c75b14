/*
 * Writes translations back into one product: its title, description, variant option names and
 * option value texts. On success the JSON in results[0] is converted through the stored mappings
 * into translation items. Only items typed "product" are applied, each key choosing a different
 * target field. The same product object, changed in place, is handed to the wrapped callback
 * flagged true regardless of success.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import app.model.VariantOption;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

/**
 * Callback for translating products.
 */
public class ProductUpdateCallback implements ResultCallback {
    public final ArrayList mappings;
    public final Product product;
    public final ResultCallback callback;

    public ProductUpdateCallback(ArrayList mappings, Product product,
                                 ResultCallback callback) {
        this.mappings = mappings;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(success) {
            ArrayList<TranslationItem> translated = TranslationApi.applyWordTranslations((JSONObject) results[0], mappings);
            Product product = this.product;
            for (TranslationItem translationItem : translated) {
                if(translationItem.type.equals("product")) {
                    if(translationItem.key.equals("keyName")) {
                        String value = translationItem.translation;
                        product.setTitle(value);
                    } else if(translationItem.key.equals("keyDesc")) {
                        String value = translationItem.translation;
                        product.setDescription(value);
                    } else if(translationItem.key.equals("keyVariantType")) {
                        // position indexes getVariantOptions(). It must be within range and point
                        // at a VariantOption, or the lookup or cast throws before the callback
                        // runs.
                        String value = translationItem.translation;
                        ((VariantOption) product.getVariantOptions().get(translationItem.position)).setName(value);
                    } else if(translationItem.key.equals("keyVariantInfo")) {
                        // Two indexes are used here: position picks the product option and
                        // valueIndex the value inside it. For example, position 1 with valueIndex
                        // 0 rewrites the first value of the second option.
                        String value = translationItem.translation;
                        ((OptionValue) ((ProductOption) product.getProductOptions().get(translationItem.position))
                                .getOptionValues().get(translationItem.valueIndex)).setValue(value);
                    }
                }
            }
            callback.onResult(true, product);
        } else {
            callback.onResult(true, product);
        }
    }
}
