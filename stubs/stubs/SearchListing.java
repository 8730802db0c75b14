package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the search and listing service of the app maker's backend, over the store
 * catalogue: pages of products as the app's lists read them (narrowed by text, collection and
 * filters "key:value" or "price:min-max" joined by ';', sorted), the filters they can be narrowed
 * by, and a collection's summary.
 */
final class SearchListing {

    private SearchListing() {
    }

    static StubServer.Reply answer(StubServer.Request request) {
        Map<String, String> query = request.query;
        JsonObject collection = null;
        String collectionId = query.get("collectionId");
        List<JsonObject> products = new ArrayList<>();
        synchronized (Storefront.class) {
            JsonObject store = Storefront.catalogue();
            List<String> ids = null;
            if (collectionId != null && !collectionId.equals("all")) {
                for (JsonElement c : store.getAsJsonArray("collections")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(Storefront.decode(collectionId))) {
                        collection = c.getAsJsonObject();
                        ids = new ArrayList<>();
                        for (JsonElement id : collection.getAsJsonArray("products")) {
                            ids.add(id.getAsString());
                        }
                    }
                }
                if (collection == null) {
                    return new StubServer.Reply(404, "{\"message\":\"unknown collection\"}");
                }
            }
            for (JsonElement p : store.getAsJsonArray("products")) {
                if (ids == null || ids.contains(p.getAsJsonObject().get("id").getAsString())) {
                    products.add(p.getAsJsonObject().deepCopy());
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (request.path.equals("/api/search/category")) {
            reply.addProperty("id", collectionId);
            reply.addProperty("name", collection != null ? collection.get("title").getAsString() : "All products");
            reply.addProperty("productCount", products.size());
            return StubServer.Reply.json(reply);
        }
        if (request.path.equals("/api/search/products")) {
            String text = query.get("q");
            String filters = query.get("filters");
            products.removeIf(p -> text != null && !Storefront.matches(p, text) || filters != null && !passes(p, filters));
            String sort = query.getOrDefault("sort", "RELEVANCE");
            Comparator<JsonObject> order = Storefront.order(sort.equals("PRICE_DESC") ? "PRICE" : sort);
            if (order != null) {
                products.sort(sort.equals("PRICE_DESC") ? order.reversed() : order);
            }
            int size = Integer.parseInt(query.getOrDefault("pageSize", "20"));
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(products.size(), page * size); i++) {
                items.add(product(products.get(i)));
            }
            reply.add("products", items);
            reply.addProperty("totalCount", products.size());
            reply.addProperty("pageCount", (products.size() + size - 1) / size);
        }
        reply.add("filters", filters(products));
        return StubServer.Reply.json(reply);
    }

    /** Whether the product has every filter's value (a price between min and max). */
    private static boolean passes(JsonObject product, String filters) {
        for (String filter : filters.split(";")) {
            String key = filter.substring(0, filter.indexOf(':'));
            String value = filter.substring(filter.indexOf(':') + 1);
            if (key.equals("price")) {
                BigDecimal price = lowestPrice(product);
                String[] range = value.split("-");
                if (price.compareTo(new BigDecimal(range[0])) < 0 || price.compareTo(new BigDecimal(range[1])) > 0) {
                    return false;
                }
            } else if (!values(product, key).contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** Vendor, product type and tag (the values the products have), and price (the range of their prices). */
    private static JsonArray filters(List<JsonObject> products) {
        JsonArray filters = new JsonArray();
        String[][] lists = {{"Vendor", "vendor"}, {"Type", "productType"}, {"Tag", "tag"}};
        for (String[] list : lists) {
            TreeSet<String> values = new TreeSet<>();
            products.forEach(p -> values.addAll(values(p, list[1])));
            JsonObject filter = filter(list[0], list[1], "list");
            JsonArray array = new JsonArray();
            values.forEach(array::add);
            filter.add("values", array);
            filters.add(filter);
        }
        JsonObject price = filter("Price", "price", "range");
        price.addProperty("min", products.stream().map(SearchListing::lowestPrice).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO).intValue());
        price.addProperty("max", products.stream().map(SearchListing::lowestPrice).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO).setScale(0, java.math.RoundingMode.CEILING).intValue());
        filters.add(price);
        return filters;
    }

    private static JsonObject filter(String name, String key, String type) {
        JsonObject filter = new JsonObject();
        filter.addProperty("name", name);
        filter.addProperty("key", key);
        filter.addProperty("type", type);
        return filter;
    }

    private static List<String> values(JsonObject product, String key) {
        List<String> values = new ArrayList<>();
        if (key.equals("tag")) {
            product.getAsJsonArray("tags").forEach(tag -> values.add(tag.getAsString()));
        } else if (product.has(key)) {
            values.add(product.get(key).getAsString());
        }
        return values;
    }

    private static BigDecimal lowestPrice(JsonObject product) {
        return cheapest(product).getAsJsonObject("priceV2").get("amount").getAsBigDecimal();
    }

    private static JsonObject cheapest(JsonObject product) {
        JsonObject cheapest = null;
        for (JsonElement v : product.getAsJsonArray("variants")) {
            BigDecimal amount = v.getAsJsonObject().getAsJsonObject("priceV2").get("amount").getAsBigDecimal();
            if (cheapest == null || amount.compareTo(cheapest.getAsJsonObject("priceV2").get("amount").getAsBigDecimal()) < 0) {
                cheapest = v.getAsJsonObject();
            }
        }
        return cheapest;
    }

    /** A product as the app's lists read it; ids encoded as the Storefront hands them out. */
    private static JsonObject product(JsonObject p) {
        JsonObject cheapest = cheapest(p);
        String currency = cheapest.getAsJsonObject("priceV2").get("currencyCode").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", encode(p.get("id").getAsString()));
        for (String key : new String[]{"title", "description", "vendor", "productType"}) {
            out.add(key, p.get(key));
        }
        out.addProperty("imageUrl", p.getAsJsonArray("images").get(0).getAsJsonObject().get("originalSrc").getAsString());
        out.addProperty("price", lowestPrice(p).toPlainString());
        JsonElement compareAt = cheapest.get("compareAtPriceV2");
        if (compareAt != null && !compareAt.isJsonNull()) {
            out.add("compareAtPrice", compareAt.getAsJsonObject().get("amount"));
        }
        out.addProperty("currencyCode", currency);
        out.add("tags", p.get("tags"));
        JsonArray variants = new JsonArray();
        boolean available = false;
        for (JsonElement v : p.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", encode(variant.get("id").getAsString()));
            item.add("price", variant.getAsJsonObject("priceV2").get("amount"));
            item.addProperty("currencyCode", currency);
            for (String key : new String[]{"sku", "quantityAvailable", "availableForSale", "selectedOptions"}) {
                item.add(key, variant.get(key));
            }
            item.add("image", variant.getAsJsonObject("image").get("originalSrc"));
            available |= variant.get("availableForSale").getAsBoolean();
            variants.add(item);
        }
        out.addProperty("availableForSale", available);
        out.add("variants", variants);
        return out;
    }

    private static String encode(String id) {
        return Base64.getEncoder().encodeToString(id.getBytes(StandardCharsets.UTF_8));
    }
}
