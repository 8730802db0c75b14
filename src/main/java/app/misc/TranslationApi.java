/*
 * Translates app content over HTTP JSON calls and writes the results back into the model objects.
 * The collecting methods flatten model lists into TranslationItem records tagged with a type, a
 * key and index/position coordinates. A send method posts their texts through one shared Volley
 * queue and reports to a ResultCallback. applyTranslations or applyWordTranslations then copies
 * the response values onto the same items by list position, and the matching apply method uses
 * each item's coordinates to set the translated text on the model. Between collecting and
 * applying, the item list and the model list must stay unchanged and in the same order.
 */
package app.misc;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.model.translate.WeglotRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shopify.DeliveryOptionsListener;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;
import app.translation.TranslationRequest;
import app.translation.WeglotWord;
import io.realm.n0_2;
import app.model.AppConfig;
import app.model.CategoryEntity;
import app.model.MenuCategory;
import app.model.Product;
import app.model.ProductOption;
import app.model.Showcase;

public class TranslationApi {
    /**
     * Created lazily by getRequestQueue and shared by both send methods.
     */
    public static RequestQueue requestQueue;

    /**
     * Reads the translation flag from the AppSettings instance that AppSettings.get returns for
     * n0_2.b0().
     */
    public static boolean isTranslationEnabled() {
        return AppSettings.get(n0_2.b0()).isTranslationEnabled();
    }

    /**
     * Builds the project-settings URL from the configured API key; the CDN base can be overridden
     * with the weglot.cdn.url system property.
     */
    public static String buildSettingsUrl() {
        String subdomain = AppConfig.getString("weglot", "weglotAPIKey");
        if (!android.text.TextUtils.isEmpty(subdomain)) {
            return System.getProperty("weglot.cdn.url", "https://cdn.weglot.com") + "/projects-settings/" + subdomain.replace("wg_", "") + ".json";
        }
        return "";
    }

    /**
     * Unlike buildSettingsUrl, the key is appended as is with no emptiness check; the base can be
     * overridden with the weglot.url system property.
     */
    public static String buildTranslateUrl() {
        String key = AppConfig.getString("weglot", "weglotAPIKey");
        return System.getProperty("weglot.url", "https://api.weglot.com") + "/translate?api_key=" + key;
    }

    /**
     * Needs BelritoApplication.instance to be set already, because the queue is built from its
     * application context.
     */
    public static RequestQueue getRequestQueue()
    {
        // The queue is built on the first call and the same instance is returned on every later
        // call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Posts the texts of items, in list order, with the source and target languages from
     * AppSettings. The result or error reaches callback through the Volley listeners.
     */
    public static void sendTranslationRequest(String url, final ArrayList<TranslationItem> items, final ResultCallback callback) {
        TranslationRequest requestobject = new TranslationRequest();
        requestobject.setLanguageFrom(AppSettings.get(n0_2.b0()).getSourceLanguage());
        requestobject.setLanguageTo(AppSettings.get(n0_2.b0()).getTargetLanguage());
        requestobject.setFlag(false);
        ArrayList<TranslationRequest.RequestEntry> entries = new ArrayList<>();
        for (TranslationItem item : items) {
            TranslationRequest.RequestEntry e = new TranslationRequest.RequestEntry();
            // Each entry carries the item's text as both its source and its text.
            e.setSource(item.text);
            e.setText(item.text);
            entries.add(e);
        }
        // An empty item list finishes at once with false and sends nothing.
        if (entries.isEmpty()) {
            callback.onResult(false);
            return;
        }
        requestobject.setEntries(entries);
        // The Gson-serialized request is re-parsed into an org.json JSONObject, because
        // JsonObjectRequest takes its body in that form.
        String jsonstringRequest = new Gson().toJson(requestobject);
        JSONObject request = null;
        try {
            request = new JSONObject(jsonstringRequest);
        } catch (Exception _e) { }
        // If that conversion fails, the method returns without sending anything and without
        // calling the callback.
        if (request == null) {
            return;
        }

        // Success goes to DeliveryOptionsListener with the callback; failure goes to
        // ErrorResponseListener, which also gets the request body and URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, request,
                new DeliveryOptionsListener(callback, 1),
                new ErrorResponseListener(request, url, callback, 1)
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> f = new HashMap<String, String>();
                f.put("Content-type", "application/json");
                f.put("accept", "application/json");

                // The Basic credentials are the account username, a colon and a fixed string,
                // Base64-encoded.
                String auth = AppSettings.getAccount(n0_2.b0()).getUsername() + ":" +
                        "YOUR_API_SECRET";
                // NO_WRAP keeps the encoded value on one line, since a line break would corrupt
                // the header.
                String base64EncodedCredentials = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

                byte[] data = null;
                try {
                    data = "YOUR_API_SECRET".getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The Authorization header is added only when data was encoded; the content-type
                // and accept headers are always sent.
                if (data != null) {
                    f.put("Authorization", "Basic " + base64EncodedCredentials);
                }

                return f;
            }
        };

        // Each attempt waits 30000 ms, with up to 3 retries; with Volley's default backoff
        // multiplier of 1 the timeout doubles per retry, 30 s, 60 s, 120 s, 240 s.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        getRequestQueue().add(jsonObjReq);
    }

    /**
     * Emits at most one "collection"/"keyName" item per collection, and only for a non-empty name;
     * index is the collection's position in items.
     */
    public static ArrayList<TranslationItem> collectionItems(List<CategoryEntity> items) {
        ArrayList<TranslationItem> entries = new ArrayList<TranslationItem>();
        for (int i = 0; i < items.size(); i++) {
            CategoryEntity collection = items.get(i);
            ArrayList<TranslationItem> local_entries = new ArrayList<TranslationItem>();

            if (!android.text.TextUtils.isEmpty(collection.getName())) {
                TranslationItem entry = new TranslationItem();
                entry.index = i;
                entry.key = "keyName";
                entry.type = "collection";
                entry.text = collection.getName();
                local_entries.add(entry);
            }

            entries.addAll(local_entries);
        }

        return entries;
    }

    /**
     * Changes the given list in place and returns that same list; items of other types or keys are
     * ignored.
     */
    public static List<CategoryEntity> applyCollectionTranslations(List<CategoryEntity> collections, List<TranslationItem> translations) {
        for (TranslationItem item : translations) {
            if (item.type.equals("collection")) {
                if (item.key.equals("keyName")) {
                    String text = item.translation;
                    // item.index must still point at the same collection that collectionItems saw,
                    // or the wrong entry is renamed or get throws.
                    collections.get(item.index).setName(text);
                }
            }
        }
        return collections;
    }

    /**
     * For each menu, emits a "keyName" item for a non-empty name and then one "children" item per
     * child, all sharing the menu's index i with the child's index j as position.
     */
    public static ArrayList<TranslationItem> menuItems(List<MenuCategory> items) {
        ArrayList<TranslationItem> entries = new ArrayList<TranslationItem>();
        for (int i = 0; i < items.size(); i++) {
            MenuCategory mmenu = items.get(i);
            ArrayList<TranslationItem> local_entries = new ArrayList<TranslationItem>();
            if (!android.text.TextUtils.isEmpty(mmenu.getName())) {
                TranslationItem entry = new TranslationItem();
                entry.index = i;
                entry.key = "keyName";
                entry.type = "menu";
                entry.text = mmenu.getName();
                local_entries.add(entry);
            }

            // Child names are not checked for emptiness here, unlike the menu name.
            if (mmenu.getChildren() != null && mmenu.getChildren().size() > 0) {
                for (int j = 0; j < mmenu.getChildren().size(); j++) {
                    TranslationItem entry = new TranslationItem();
                    entry.index = i;
                    entry.key = "children";
                    entry.type = "menu";
                    entry.text = mmenu.getChildren().get(j).getName();
                    entry.position = j;
                    local_entries.add(entry);
                }
            }

            entries.addAll(local_entries);
        }

        return entries;
    }

    /**
     * Routes each "menu" item by key to the menu name, a relation value or a child name, with
     * index choosing the menu and position the relation or child.
     */
    public static List<MenuCategory> applyMenuTranslations(List<MenuCategory> menu, List<TranslationItem> translations) {
        for (TranslationItem item : translations) {
            if (item.type.equals("menu")) {
                if (item.key.equals("keyName")) {
                    String text = item.translation;
                    menu.get(item.index).setName(text);
                } else if (item.key.equals("categoryRelation")) {
                    String text = item.translation;
                    // The position picks an entry in getRelations(), not in getChildren().
                    menu.get(item.index).getRelations().get(item.position).setValue(text);
                } else if (item.key.equals("children")) {
                    String text = item.translation;
                    menu.get(item.index).getChildren().get(item.position).setName(text);
                }
            }
        }

        return menu;
    }

    /**
     * Same layout as menuItems, but only showcase items with non-empty names are emitted.
     */
    public static ArrayList<TranslationItem> showcaseItems(List<Showcase> items) {
        ArrayList<TranslationItem> entries = new ArrayList<TranslationItem>();
        for (int i = 0; i < items.size(); i++) {
            Showcase showcase = items.get(i);
            ArrayList<TranslationItem> local_entries = new ArrayList<TranslationItem>();

            if (!android.text.TextUtils.isEmpty(showcase.getName())) {
                TranslationItem entry = new TranslationItem();
                entry.index = i;
                entry.key = "keyName";
                entry.type = "showcase";
                entry.text = showcase.getName();
                local_entries.add(entry);
            }

            if (showcase.getItems() != null && showcase.getItems().size() > 0) {
                for (int j = 0; j < showcase.getItems().size(); j++) {
                    // Skipped items do not shift positions: names "A", "", "C" give items with
                    // positions 0 and 2, so applyShowcaseTranslations writes back to the right
                    // entries.
                    if (!android.text.TextUtils.isEmpty(showcase.getItems().get(j).getName())) {
                        TranslationItem entry = new TranslationItem();
                        entry.index = i;
                        entry.key = "children";
                        entry.type = "showcase";
                        entry.position = j;
                        entry.text = showcase.getItems().get(j).getName();
                        local_entries.add(entry);
                    }
                }
            }

            entries.addAll(local_entries);
        }

        return entries;
    }

    /**
     * Writes the showcase name for "keyName" and the name of item position for "children",
     * changing the list in place.
     */
    public static List<Showcase> applyShowcaseTranslations(List<Showcase> showcases, List<TranslationItem> translations) {
        for (TranslationItem item : translations) {
            if (item.type.equals("showcase")) {
                if (item.key.equals("keyName")) {
                    String text = item.translation;
                    showcases.get(item.index).setName(text);
                } else if (item.key.equals("children")) {
                    String text = item.translation;
                    showcases.get(item.index).getItems().get(item.position).setName(text);
                }
            }
        }
        return showcases;
    }

    /**
     * Flattens one product, with its index chosen by the caller, into name, description, variant
     * type and option value items in that order. Only the name and description are skipped when
     * empty.
     */
    public static ArrayList<TranslationItem> productItems(Product item, int index) {
        ArrayList<TranslationItem> entries = new ArrayList<TranslationItem>();
        if (!android.text.TextUtils.isEmpty(item.getName())) {
            TranslationItem entry = new TranslationItem();
            entry.index = index;
            entry.key = "keyName";
            entry.type = "product";
            entry.text = item.getName();
            entries.add(entry);
        }

        if (!android.text.TextUtils.isEmpty(item.getDescription())) {
            TranslationItem entry = new TranslationItem();
            entry.index = index;
            entry.key = "keyDesc";
            entry.type = "product";
            entry.text = item.getDescription();
            entries.add(entry);
        }

        // One "keyVariantType" item per variant type, with position equal to the type's index.
        if (item.getVariantTypes() != null && item.getVariantTypes().size() > 0) {
            for (int j = 0; j < item.getVariantTypes().size(); j++) {
                TranslationItem entry = new TranslationItem();
                entry.index = index;
                entry.key = "keyVariantType";
                entry.position = j;
                entry.type = "product";
                entry.text = item.getVariantTypes().get(j).getName();
                entries.add(entry);
            }
        }

        // Options without values add nothing; each value yields a "keyVariantInfo" item.
        if (item.getOptions() != null && item.getOptions().size() > 0) {
            for (int j = 0; j < item.getOptions().size(); j++) {
                ProductOption option = item.getOptions().get(j);
                ArrayList<TranslationItem> local_entries = new ArrayList<>();
                if (option.getValues() != null && option.getValues().size() > 0) {
                    for (int k = 0; k < option.getValues().size(); k++) {
                        TranslationItem entry = new TranslationItem();
                        entry.index = index;
                        entry.key = "keyVariantInfo";
                        // For option values, position is the option's index and valueIndex is the
                        // value's index within that option.
                        entry.position = j;
                        entry.valueIndex = k;
                        entry.type = "product";
                        entry.text = option.getValues().get(k).getValue();
                        local_entries.add(entry);
                    }
                }

                entries.addAll(local_entries);
            }
        }

        return entries;
    }

    /**
     * Sends the item texts as a word list, with the languages from AppSettings and the app's
     * package name. Unlike sendTranslationRequest, it sends no Authorization header.
     */
    public static void sendWeglotRequest(final String url, final ArrayList<TranslationItem> translations, final ResultCallback callback) {
        WeglotRequest requestobject = new WeglotRequest();
        requestobject.setLanguageFrom(AppSettings.get(n0_2.b0()).getSourceLanguage());
        requestobject.setLanguageTo(AppSettings.get(n0_2.b0()).getTargetLanguage());
        requestobject.setPackageName(BelritoApplication.instance.getPackageName());
        ArrayList<WeglotWord> entries = new ArrayList<>();
        for (TranslationItem item : translations) {
            WeglotWord e = new WeglotWord();
            // Every word is sent with type 1.
            e.type = 1;
            e.value = item.text;
            entries.add(e);
        }
        // An empty list finishes at once with false, without a network call.
        if (entries.isEmpty()) {
            callback.onResult(false);
            return;
        }
        requestobject.setWords(entries);
        String jsonstringRequest = new Gson().toJson(requestobject);
        JSONObject request = null;
        try {
            request = new JSONObject(jsonstringRequest);
        } catch (Exception _e) { }
        // If conversion to JSONObject fails, nothing is sent and the callback is not called.
        if (request == null) {
            return;
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The raw response object is passed on unparsed with true.
                        callback.onResult(true, response);
                    }
                },
                new ErrorResponseListener(request, url, callback, 0)
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> f = new HashMap<String, String>();
                f.put("Content-type", "application/json");
                return f;
            }
        };

        // Same timeout and retry schedule as sendTranslationRequest.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        getRequestQueue().add(jsonObjReq);
    }

    /**
     * Copies the values from data.translations onto items in place and returns the same list.
     */
    public static ArrayList<TranslationItem> applyTranslations(JSONObject response, ArrayList<TranslationItem> items) {
        try {
            if (response.has("data")) {
                JSONArray translations = response.getJSONObject("data").getJSONArray("translations");
                for (int i = 0; i < translations.length(); i++) {
                    JSONObject translation = (JSONObject) translations.get(i);
                    String word = translation.getString("value");
                    // Values are matched to items by position only, so the i-th value goes to the
                    // i-th item; response order must match request order.
                    items.get(i).translation = word;
                }
            } else {
                // Without "data", every item that has no translation keeps its original text as
                // the translation.
                for (TranslationItem item : items) {
                    if (android.text.TextUtils.isEmpty(item.translation)) {
                        item.translation = item.text;
                    }
                }
            }
        } catch (Exception e) {
            // On any error, such as more values than items, items translated before the error keep
            // their value and the rest fall back to their original text.
            for (TranslationItem item : items) {
                if (android.text.TextUtils.isEmpty(item.translation)) {
                    item.translation = item.text;
                }
            }
        }
        return items;
    }

    /**
     * Copies the to_words strings onto items by position; the fallback rules are the same as in
     * applyTranslations.
     */
    public static ArrayList<TranslationItem> applyWordTranslations(JSONObject response, ArrayList<TranslationItem> items) {
        try {
            if (response.has("to_words")) {
                JSONArray to_words = response.getJSONArray("to_words");
                for (int i = 0; i < to_words.length(); i++) {
                    // A non-string element throws ClassCastException, which sends the loop into
                    // the fallback below.
                    String word = (String) to_words.get(i);
                    items.get(i).translation = word;
                }
            } else {
                for (TranslationItem item : items) {
                    if (android.text.TextUtils.isEmpty(item.translation)) {
                        item.translation = item.text;
                    }
                }
            }
        } catch (Exception e) {
            // After a partial failure, items already translated keep their values and only the
            // rest get their original text.
            for (TranslationItem item : items) {
                if (android.text.TextUtils.isEmpty(item.translation)) {
                    item.translation = item.text;
                }
            }
        }
        return items;
    }
}
