/*
 * Applies translated titles to entries nested inside a list of orders and forwards the list. On
 * success the JSON in results[0] is matched to the stored mappings to give translation items. Each
 * item typed "order" picks an order by index and an element of a nested list by position. The
 * translation is then written under a key derived from "title", either on the object reached from
 * that element ("keyName") or one accessor further along ("keyVariantType"). The same list goes to
 * the wrapped callback flagged true whether or not the request succeeded.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.shopify.ResultCallback;
import app.translation.TranslationItem;

/**
 * Callback to translate a list of orders.
 */
public class OrderUpdateCallback implements ResultCallback {
    public final ArrayList mappings;
    public final List orders;
    public final ResultCallback callback;

    public OrderUpdateCallback(ArrayList mappings,
                               List orders, ResultCallback callback) {
        this.mappings = mappings;
        this.orders = orders;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(success) {
            ArrayList<TranslationItem> translated = TranslationApi.applyWordTranslations((JSONObject) results[0], mappings);
            List orders = this.orders;
            for (TranslationItem translationItem : translated) {
                // Items of any other type, or with any other key, are ignored and leave the orders
                // unchanged.
                if(translationItem.type.equals("order")) {
                    if(translationItem.key.equals("keyName")) {
                        String value = translationItem.translation;
                        // Example: index 1 and position 3 select the fourth element of the nested
                        // list in the second order. Both indexes must be in range and the elements
                        // must match the cast types, or this throws.
                        u9.a_2 property = ((com.shopify.buy3.b_2.g6_2) ((com.shopify.buy3.b_2.b6_2) orders.get(
                                translationItem.index)).l()
                                .n()
                                .l()
                                .get(translationItem.position))
                                .l();
                        property.a.put(property.b("title"), value);
                    } else if(translationItem.key.equals("keyVariantType")) {
                        String value = translationItem.translation;
                        u9.a_2 property = ((com.shopify.buy3.b_2.g6_2) ((com.shopify.buy3.b_2.b6_2) orders.get(
                                translationItem.index)).l()
                                .n()
                                .l()
                                .get(translationItem.position))
                                .l()
                                .o();
                        property.a.put(property.b("title"), value);
                    }
                }
            }
            callback.onResult(true, orders);
        } else {
            callback.onResult(true, orders);
        }
    }
}
