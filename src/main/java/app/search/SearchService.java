package app.search;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.misc.TranslationApi;
import app.model.CategoryResponse;
import app.shopify.ResultCallback;

/**
 * The backend's search and listing service (at the setting "backend.url"), read as JSON with
 * Volley: product pages of a search or a collection, the filter definitions and a collection's
 * summary. The callback hears true with the answer (a JSONObject, or the CategoryResponse), or
 * false.
 */
public final class SearchService {

    private SearchService() {
    }

    /**
     * One page (1-based) of products: those matching query (none: all) in the collection (none or
     * "all": the whole store), narrowed by filters ("key:value", "price:min-max") and in sort order.
     */
    public static void loadProducts(String query, String collectionId, List<String> filters, String sort, int page,
                                    ResultCallback callback) {
        Uri.Builder uri = Uri.parse(baseUrl() + "/api/search/products").buildUpon()
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pageSize", String.valueOf(AppUtil.getProductPageSize()));
        if (!TextUtils.isEmpty(query)) {
            uri.appendQueryParameter("q", query);
        }
        if (!TextUtils.isEmpty(collectionId)) {
            uri.appendQueryParameter("collectionId", collectionId);
        }
        if (filters != null && !filters.isEmpty()) {
            uri.appendQueryParameter("filters", TextUtils.join(";", filters));
        }
        if (sort != null) {
            uri.appendQueryParameter("sort", sort);
        }
        get(uri.toString(), null, callback);
    }

    /** The filters a listing can be narrowed by. */
    public static void loadFilters(ResultCallback callback) {
        get(baseUrl() + "/api/search/filters", null, callback);
    }

    /** The collection's id, name and product count. */
    public static void loadCategory(String collectionId, ResultCallback callback) {
        get(Uri.parse(baseUrl() + "/api/search/category").buildUpon()
                .appendQueryParameter("collectionId", collectionId).toString(), CategoryResponse.class, callback);
    }

    private static String baseUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8080");
    }

    private static void get(String url, Class<?> type, ResultCallback callback) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                json -> callback.onResult(true, type == null ? json : new Gson().fromJson(json.toString(), type)),
                error -> callback.onResult(false)) {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("Authorization", "Bearer " + BelritoApplication.instance.accessToken);
            }
        };
        TranslationApi.getRequestQueue().add(request);
    }
}
