package app.misc;

import androidx.annotation.Nullable;

import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import app.model.VariantOption;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies fetched translations to the names, descriptions and variant texts of {@link Product}s
 * and passes them on; on failure the untranslated products are passed on.
 */
public class ProductFieldUpdateCallback implements ResultCallback {

    public final ArrayList keys;
    public final List values;
    public final ResultCallback callback;

    public ProductFieldUpdateCallback(ArrayList keys, List values, ResultCallback callback) {
        this.keys = keys;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... results) {
        if (success) {
            final List<TranslationItem> translationItemList =
                    TranslationApi.applyWordTranslations((JSONObject) results[0], keys);

            // item.index selects the product in values; position and valueIndex select the
            // variant type, option and value, and an index out of range throws
            // IndexOutOfBoundsException.
            for (final TranslationItem item : translationItemList) {
                // Items of any other type, and unknown keys, are skipped; type and key must not be
                // null.
                if (item.type.equals("product")) {
                    if (item.key.equals("keyName")) {
                        // Product Name
                        String valToModify = item.translation;
                        ((Product) values.get(item.index))
                                .setName(valToModify);
                    } else if (item.key.equals("keyDesc")) {
                        // Product Description
                        String valToModify = item.translation;
                        ((Product) values.get(item.index))
                                .setDescription(valToModify);
                    } else if (item.key.equals("keyVariantType")) {
                        // Variant Name
                        String valToModify = item.translation;
                        ((VariantOption) ((Product) values.get(item.index))
                                .getVariantTypes().get(item.position)).setName(valToModify);
                    } else if (item.key.equals("keyVariantInfo")) {
                        // Variant Info
                        String valToModify = item.translation;
                        ((OptionValue) ((ProductOption) ((Product) values.get(item.index))
                                .getOptions().get(item.position)).getValues().get(item.valueIndex))
                                .setValue(valToModify);
                    }
                }
            }
            // The products are passed on after all translations have been written into them.
            callback.onResult(true, values);
        } else {
            // Failure still reports true with the untranslated products, so the caller carries on.
            callback.onResult(true, values);
        }
    }
}
