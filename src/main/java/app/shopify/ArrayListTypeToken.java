/*
 * Captures ArrayList<ConfigItem> as a generic type token that Gson reads at runtime.
 */
package app.shopify;

import app.model.ConfigItem;

import java.util.ArrayList;

public class ArrayListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ConfigItem>> {
    public ArrayListTypeToken(StartupManager manager) {
    }
}
