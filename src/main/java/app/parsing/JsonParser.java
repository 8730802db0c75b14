package app.parsing;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.model.FilterDefinition;
import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;

/**
 * Reads the product list responses of the backend's search and listing service:
 * {"products":[...], "totalCount":n, "pageCount":n, "filters":[...]}, each filter with name, key,
 * type ("list" or "range"), values, min and max. Each product has
 * id, title, description, vendor, productType, imageUrl, price, compareAtPrice, currencyCode,
 * availableForSale, tags and variants; each variant id, price, currencyCode, sku,
 * quantityAvailable, availableForSale, image and selectedOptions ({name, value}).
 */
public final class JsonParser {

    private JsonParser() {
    }

    /** The products of the response, or null when it has no product list. */
    public static ArrayList<Product> parseProducts(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONArray array = json.optJSONArray("products");
        if (array == null) {
            return null;
        }
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                products.add(parseProduct(item));
            }
        }
        return products;
    }

    /** pageCount from the response, or the total count divided by pageSize, rounded up. */
    public static PaginationInfo parsePagination(JSONObject json, int pageSize) {
        PaginationInfo info = new PaginationInfo();
        if (json.has("pageCount")) {
            info.pageCount = json.optInt("pageCount");
        } else if (pageSize > 0) {
            int total = json.optInt("totalCount");
            info.pageCount = (total + pageSize - 1) / pageSize;
        }
        return info;
    }

    /** Whether a page follows the given 1-based page. */
    public static PaginationInfo parsePageInfo(JSONObject json, int page) {
        PaginationInfo info = new PaginationInfo();
        info.pageCount = json.optInt("pageCount");
        info.hasNextPage = page < info.pageCount;
        return info;
    }

    /** The total number of results as text, or null when the response does not say. */
    public static String parseTotalCount(JSONObject json) {
        if (json == null || json.isNull("totalCount")) {
            return null;
        }
        return String.valueOf(json.opt("totalCount"));
    }

    /** The filter definitions. */
    public static ArrayList<FilterDefinition> parseFilters(JSONObject json) {
        return parseFilterDefinitions(json.optJSONArray("filters"));
    }

    /** The filters a result page offers. */
    public static ArrayList<FilterDefinition> parseFilterOptions(JSONObject json) {
        return parseFilterDefinitions(json.optJSONArray("filters"));
    }

    private static ArrayList<FilterDefinition> parseFilterDefinitions(JSONArray array) {
        ArrayList<FilterDefinition> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                FilterDefinition item = new FilterDefinition();
                item.name = optString(object, "name");
                item.key = optString(object, "key");
                item.type = optString(object, "type");
                item.values = parseStrings(object.optJSONArray("values"));
                item.min = object.optDouble("min", 0);
                item.max = object.optDouble("max", 0);
                items.add(item);
            }
        }
        return items;
    }

    private static Product parseProduct(JSONObject json) {
        Product product = new Product();
        product.id = optString(json, "id");
        product.title = optString(json, "title");
        product.description = optString(json, "description");
        product.vendor = optString(json, "vendor");
        product.productType = optString(json, "productType");
        product.imageUrl = optString(json, "imageUrl");
        product.price = optString(json, "price");
        product.compareAtPrice = optString(json, "compareAtPrice");
        product.currencyCode = optString(json, "currencyCode");
        product.availableForSale = json.optBoolean("availableForSale");
        product.tags = parseStrings(json.optJSONArray("tags"));
        product.collections = parseStrings(json.optJSONArray("collections"));
        List<ProductOption> variants = new ArrayList<>();
        JSONArray variantArray = json.optJSONArray("variants");
        if (variantArray != null) {
            for (int i = 0; i < variantArray.length(); i++) {
                JSONObject variant = variantArray.optJSONObject(i);
                if (variant != null) {
                    variants.add(parseVariant(variant, product.currencyCode));
                }
            }
        }
        product.variants = variants;
        return product;
    }

    private static ProductOption parseVariant(JSONObject json, String currencyCode) {
        ProductOption variant = new ProductOption();
        variant.id = optString(json, "id");
        variant.price = json.isNull("price") ? null : json.optDouble("price");
        variant.currencyCode = json.has("currencyCode") ? optString(json, "currencyCode") : currencyCode;
        variant.sku = optString(json, "sku");
        variant.quantityAvailable = json.isNull("quantityAvailable") ? null : json.optInt("quantityAvailable");
        variant.availableForSale = json.optBoolean("availableForSale");
        variant.image = optString(json, "image");
        List<OptionValue> options = new ArrayList<>();
        JSONArray optionArray = json.optJSONArray("selectedOptions");
        if (optionArray != null) {
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject option = optionArray.optJSONObject(i);
                if (option != null) {
                    OptionValue value = new OptionValue();
                    value.name = optString(option, "name");
                    value.value = optString(option, "value");
                    options.add(value);
                }
            }
        }
        variant.selectedOptions = options;
        return variant;
    }

    private static List<String> parseStrings(JSONArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    values.add(array.optString(i));
                }
            }
        }
        return values;
    }

    /** The value as text, or null when the key is missing or null. */
    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
