/*
 * Writes translated titles into checkout line items and forwards the list. On success the JSON
 * response in results[0] is resolved against the stored mappings into translation items. Items
 * typed "checkoutLineItem" update the element at their index: "keyName" targets the line item
 * itself, and "keyVariantType" targets the object reached through it. Both cases store the
 * translation under a key derived from "title". The wrapped callback receives the same list
 * flagged true, whether or not it was translated.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.shopify.ResultCallback;
import app.translation.TranslationItem;

/**
 * Callback to translate a list of cart line items.
 */
public class CheckoutLineItemUpdateCallback implements ResultCallback {
    public final ArrayList mappings;
    public final List checkoutLineItems;
    public final ResultCallback callback;

    public CheckoutLineItemUpdateCallback(ArrayList mappings,
                                          List checkoutLineItems,
                                          ResultCallback callback) {

        this.mappings = mappings;
        this.checkoutLineItems = checkoutLineItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(success) {
            ArrayList<TranslationItem> translated = TranslationApi.applyWordTranslations((JSONObject) results[0], mappings);
            List checkoutLineItems = this.checkoutLineItems;
            for(TranslationItem item: translated) {
                // Only items of this type with one of the two keys are applied. Example: key
                // "keyVariantType" with index 0 changes the object reached from
                // checkoutLineItems.get(0), not the line item itself.
                if(item.type.equals("checkoutLineItem")) {
                    if(item.key.equals("keyName")) {
                        String value = item.translation;
                        // index must be within the list, and the element must be of the cast type,
                        // or this throws before the callback runs.
                        u9.a_2 property = (com.shopify.buy3.b_2.r1_2) checkoutLineItems.get(item.index);
                        property.a.put(property.b("title"), value);
                    } else if(item.key.equals("keyVariantType")) {
                        String value = item.translation;
                        u9.a_2 property = ((com.shopify.buy3.b_2.r1_2) checkoutLineItems.get(item.index)).n();
                        property.a.put(property.b("title"), value);
                    }
                }
            }
            callback.onResult(true, checkoutLineItems);
        } else {
            callback.onResult(true, checkoutLineItems);
        }
    }
}
