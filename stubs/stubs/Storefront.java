// Stand-in for the Shopify Storefront GraphQL API (2021-10): answers the app's queries and mutations
// from the store catalogue in stubs/data/storefront, keeping checkouts and customers in memory.

package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import stubs.StorefrontGraphQL.Field;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

final class Storefront {

    /** The catalogue as mutations leave it, every object with an id indexed by it. */
    private static JsonObject store;
    private static final Map<String, JsonObject> byId = new HashMap<>();
    /** Customer access token → customer id. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static int nextId = 20000;

    private static final Map<String, Set<String>> INTERFACES = Map.of(
            "Media", Set.of("MediaImage", "Video", "ExternalVideo", "Model3d"),
            "DiscountApplication", Set.of("DiscountCodeApplication", "AutomaticDiscountApplication",
                    "ManualDiscountApplication", "ScriptDiscountApplication"));

    /** The catalogue as mutations leave it (the search service of the backend reads it too). */
    static synchronized JsonObject catalogue() {
        if (store == null) {
            store = StubServer.data("storefront/catalogue.json").getAsJsonObject();
            index(store);
        }
        return store;
    }

    /** POST .../graphql: the query text (application/graphql, or {"query": ...} as JSON), answered as JSON. */
    static void serve(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        String body;
        synchronized (Storefront.class) {
            if (store == null) {
                store = StubServer.data("storefront/catalogue.json").getAsJsonObject();
                index(store);
            }
            if (!store.get("accessToken").getAsString().equals(exchange.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token"))) {
                status = 401;
                body = "{\"errors\":[{\"message\":\"Invalid Storefront access token\"}]}";
            } else {
                boolean json = contentType != null && contentType.startsWith("application/json");
                body = execute(json ? JsonParser.parseString(text).getAsJsonObject().get("query").getAsString() : text).toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {"data": {...}} for one operation, with "errors" when a root field failed or the text did not parse. */
    static JsonObject execute(String text) {
        JsonObject response = new JsonObject();
        JsonArray errors = new JsonArray();
        try {
            StorefrontGraphQL.Parser parser = new StorefrontGraphQL.Parser(text);
            boolean mutation = parser.operation().equals("mutation");
            JsonObject data = new JsonObject();
            for (Field field : parser.selectionSet()) {
                try {
                    data.add(field.key(), output(mutation ? mutation(field) : query(field), field));
                } catch (RuntimeException e) {
                    data.add(field.key(), JsonNull.INSTANCE);
                    JsonObject error = new JsonObject();
                    error.addProperty("message", String.valueOf(e.getMessage()));
                    JsonArray path = new JsonArray();
                    path.add(field.key());
                    error.add("path", path);
                    errors.add(error);
                }
            }
            response.add("data", data);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            errors.add(error);
        }
        if (errors.size() > 0) {
            response.add("errors", errors);
        }
        return response;
    }

    // ---- Shaping values by the selection

    /** The value shaped as the field asks: ids handed out encoded, references looked up, lists paged as connections. */
    private static JsonElement output(JsonElement value, Field field) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (field.selection == null) {
            return isRef(value) ? new JsonPrimitive(Base64.getEncoder().encodeToString(value.getAsString().getBytes(StandardCharsets.UTF_8))) : value;
        }
        if (isRef(value)) {
            value = find(value.getAsString());
        }
        if (value.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(isRef(element) ? find(element.getAsString()) : element);
            }
            if (field.asks("edges") || field.asks("pageInfo")) {
                return output(connection(list, field), field);
            }
            JsonArray out = new JsonArray();
            for (JsonElement element : list) {
                out.add(output(element, field));
            }
            return out;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject out = new JsonObject();
        select(value.getAsJsonObject(), field.selection, out);
        return out;
    }

    private static void select(JsonObject object, List<Field> selection, JsonObject out) {
        for (Field field : selection) {
            if (field.name == null) {
                if (is(object, field.on)) {
                    select(object, field.selection, out);
                }
                continue;
            }
            JsonElement value = output(resolve(object, field), field);
            JsonElement old = out.get(field.key());
            if (old != null && old.isJsonObject() && value.isJsonObject()) {
                value.getAsJsonObject().entrySet().forEach(e -> old.getAsJsonObject().add(e.getKey(), e.getValue()));
            } else {
                out.add(field.key(), value);
            }
        }
    }

    /** A field of an object: computed for a few types, else by name from the data (a Money scalar from its V2 object). */
    private static JsonElement resolve(JsonObject object, Field field) {
        String type = typename(object);
        if (field.name.equals("__typename")) {
            return type == null ? JsonNull.INSTANCE : new JsonPrimitive(type);
        }
        JsonElement value = computed(object, type + "." + field.name, field);
        if (value == null) {
            value = object.get(field.name);
        }
        if (value == null && field.name.endsWith("V2")) {
            value = object.get(field.name.substring(0, field.name.length() - 2));
        }
        if (value == null && object.has(field.name + "V2")) {
            value = object.get(field.name + "V2");
            if (field.selection == null && value.isJsonObject()) {
                value = value.getAsJsonObject().get("amount");
            }
        }
        return value;
    }

    private static JsonElement computed(JsonObject object, String field, Field f) {
        switch (field) {
            case "Product.priceRange":
                return range(object, "priceV2");
            case "Product.compareAtPriceRange":
                return range(object, "compareAtPriceV2");
            case "Product.availableForSale": {
                boolean available = false;
                for (JsonElement variant : object.getAsJsonArray("variants")) {
                    available |= variant.getAsJsonObject().get("availableForSale").getAsBoolean();
                }
                return new JsonPrimitive(available);
            }
            case "Product.totalInventory": {
                int total = 0;
                for (JsonElement variant : object.getAsJsonArray("variants")) {
                    total += variant.getAsJsonObject().get("quantityAvailable").getAsInt();
                }
                return new JsonPrimitive(total);
            }
            case "Product.collections": {
                JsonArray collections = new JsonArray();
                for (JsonElement collection : store.getAsJsonArray("collections")) {
                    if (collection.getAsJsonObject().getAsJsonArray("products").contains(object.get("id"))) {
                        collections.add(collection);
                    }
                }
                return collections;
            }
            // Media is built from the product's images alone, so every item is a MediaImage. The
            // real field can also return the Video, ExternalVideo and Model3d types listed in
            // INTERFACES.
            case "Product.media": {
                JsonArray media = new JsonArray();
                for (JsonElement image : object.getAsJsonArray("images")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("__typename", "MediaImage");
                    item.addProperty("id", image.getAsJsonObject().get("id").getAsString().replace("/Image/", "/MediaImage/"));
                    item.addProperty("mediaContentType", "IMAGE");
                    item.add("image", image);
                    item.add("previewImage", image);
                    media.add(item);
                }
                return media;
            }
            case "Product.featuredImage":
                return object.getAsJsonArray("images").size() == 0 ? JsonNull.INSTANCE : object.getAsJsonArray("images").get(0);
            // This gives at most one pair, in the variant's own currency, whatever
            // presentmentCurrencies lists. The real field returns a price for each requested
            // currency the shop sells in.
            case "ProductVariant.presentmentPrices": {
                JsonArray pairs = new JsonArray();
                JsonArray currencies = f.args.has("presentmentCurrencies") ? f.args.getAsJsonArray("presentmentCurrencies") : null;
                if (currencies == null || currencies.contains(object.getAsJsonObject("priceV2").get("currencyCode"))) {
                    JsonObject pair = new JsonObject();
                    pair.add("price", object.get("priceV2"));
                    pair.add("compareAtPrice", object.get("compareAtPriceV2"));
                    pairs.add(pair);
                }
                return pairs;
            }
            case "Checkout.availableShippingRates": {
                JsonObject rates = new JsonObject();
                rates.addProperty("ready", true);
                rates.add("shippingRates", object.get("shippingAddress").isJsonNull() ? JsonNull.INSTANCE : store.get("shippingRates"));
                return rates;
            }
            case "Payment.ready":
                return new JsonPrimitive(object.get("processing").getAsInt() == 0);
            case "Checkout.ready": {
                // While its payment is processing (the store's first polls of it), the checkout is not ready.
                JsonObject payment = object.has("payment") ? byId.get(object.get("payment").getAsString()) : null;
                if (payment == null || payment.get("processing").getAsInt() == 0) {
                    return object.get("ready");
                }
                payment.addProperty("processing", payment.get("processing").getAsInt() - 1);
                return new JsonPrimitive(false);
            }
            case "ProductVariant.currentlyNotInStock":
                return new JsonPrimitive(!object.get("availableForSale").getAsBoolean());
            // Transform arguments such as maxWidth, maxHeight, crop or scale are ignored and the
            // original address comes back. The real API returns an image resized as asked.
            case "Image.transformedSrc":
            case "Image.src":
            case "Image.url":
                return object.get("originalSrc");
            case "MailingAddress.name":
                return new JsonPrimitive(join(" ", object, "firstName", "lastName"));
            case "MailingAddress.formattedArea":
                return new JsonPrimitive(join(", ", object, "city", "province", "country"));
            case "MailingAddress.formatted": {
                JsonArray lines = new JsonArray();
                for (String line : new String[] {join(" ", object, "company"), join(" ", object, "address1"), join(" ", object, "address2"),
                        join(" ", object, "city", "province", "zip"), join(" ", object, "country")}) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
                return lines;
            }
            case "Customer.displayName":
                return new JsonPrimitive(join(" ", object, "firstName", "lastName"));
            case "Customer.password":
                return JsonNull.INSTANCE;
            case "Blog.articleByHandle":
                return byHandle(object.getAsJsonArray("articles"), f.str("handle"));
            case "Article.blog":
                for (JsonElement blog : store.getAsJsonArray("blogs")) {
                    if (blog.getAsJsonObject().getAsJsonArray("articles").contains(object)) {
                        return blog;
                    }
                }
                return JsonNull.INSTANCE;
            default:
                return null;
        }
    }

    /** A list as a connection: filtered by query, sorted by sortKey/reverse, paged by first/after/last/before. */
    private static JsonObject connection(JsonArray list, Field field) {
        List<JsonObject> items = new ArrayList<>();
        list.forEach(e -> {
            if (e.isJsonObject()) {
                items.add(e.getAsJsonObject());
            }
        });
        String query = field.str("query");
        if (query != null) {
            items.removeIf(item -> !matches(item, query));
        }
        Comparator<JsonObject> order = field.str("sortKey") == null ? null : order(field.str("sortKey"));
        if (order != null) {
            items.sort(order);
        }
        if (field.args.has("reverse") && field.args.get("reverse").getAsBoolean()) {
            Collections.reverse(items);
        }
        int from = field.str("after") == null ? 0 : Math.min(offset(field.str("after")), items.size());
        int to = field.str("before") == null ? items.size() : Math.max(from, Math.min(offset(field.str("before")) - 1, items.size()));
        if (field.args.has("first")) {
            to = Math.min(to, from + field.args.get("first").getAsInt());
        }
        if (field.args.has("last")) {
            from = Math.max(from, to - field.args.get("last").getAsInt());
        }
        JsonArray edges = new JsonArray();
        JsonArray nodes = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("cursor", cursor(i));
            edge.add("node", items.get(i));
            edges.add(edge);
            nodes.add(items.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", to < items.size());
        pageInfo.addProperty("hasPreviousPage", from > 0);
        pageInfo.addProperty("startCursor", from < to ? cursor(from) : null);
        pageInfo.addProperty("endCursor", from < to ? cursor(to - 1) : null);
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        connection.add("nodes", nodes);
        connection.add("pageInfo", pageInfo);
        return connection;
    }

    /** The cursor of the item at index i: where the page after it starts. */
    private static String cursor(int i) {
        return Base64.getEncoder().encodeToString(("offset:" + (i + 1)).getBytes(StandardCharsets.UTF_8));
    }

    private static int offset(String cursor) {
        return Integer.parseInt(new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8).substring("offset:".length()));
    }

    /**
     * The search syntax the app writes: terms joined by AND (groups by OR); "tag:x" matches a tag,
     * "title:x", "product_type:x", "vendor:x" or another field:x a part of that field; a bare word
     * any of title, tags, product type and vendor.
     */
    static boolean matches(JsonObject item, String query) {
        // Only OR and AND act as operators here. NOT, a leading minus and parentheses stay in the
        // term text and are matched as plain words, whereas Shopify's search syntax treats them as
        // negation and grouping.
        for (String group : query.split("\\s+OR\\s+")) {
            boolean all = true;
            for (String term : group.split("\\s+AND\\s+")) {
                all &= matchesTerm(item, term.trim());
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesTerm(JsonObject item, String term) {
        int colon = term.indexOf(':');
        String value = (colon < 0 ? term : term.substring(colon + 1)).replace("\"", "").replace("'", "").replace("*", "").trim().toLowerCase();
        if (colon < 0) {
            String text = (join(" ", item, "title", "productType", "vendor", "handle") + " " + item.get("tags")).toLowerCase();
            for (String word : value.split("\\s+")) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        }
        String key = term.substring(0, colon).trim();
        if (key.equals("tag")) {
            for (JsonElement tag : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                if (tag.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }
        key = key.equals("product_type") ? "productType" : key;
        JsonElement field = item.get(key);
        return field != null && !field.isJsonNull() && field.getAsString().toLowerCase().contains(value);
    }

    static Comparator<JsonObject> order(String sortKey) {
        switch (sortKey) {
            case "TITLE":
                return text("title");
            case "PRODUCT_TYPE":
                return text("productType");
            case "VENDOR":
                return text("vendor");
            case "CREATED":
            case "CREATED_AT":
                return text("createdAt");
            case "UPDATED_AT":
                return text("updatedAt");
            case "PROCESSED_AT":
                return text("processedAt");
            case "ID":
                return number(o -> new BigDecimal(o.get("id").getAsString().replaceAll(".*/", "")));
            case "PRICE":
                return number(o -> new BigDecimal(range(o, "priceV2").getAsJsonObject("minVariantPrice").get("amount").getAsString()));
            case "TOTAL_PRICE":
                return number(o -> new BigDecimal(o.getAsJsonObject("totalPriceV2").get("amount").getAsString()));
            case "BEST_SELLING":
                return number(o -> new BigDecimal(-o.get("sold").getAsInt()));
            default: // RELEVANCE, COLLECTION_DEFAULT, MANUAL: the catalogue's order
                return null;
        }
    }

    private static Comparator<JsonObject> text(String key) {
        return Comparator.comparing(o -> o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().toLowerCase() : "");
    }

    private static Comparator<JsonObject> number(Function<JsonObject, BigDecimal> key) {
        return Comparator.comparing(key);
    }

    // ---- Root fields

    private static JsonElement query(Field field) {
        switch (field.name) {
            case "__typename":
                return new JsonPrimitive("QueryRoot");
            case "node":
                return find(field.str("id"));
            case "nodes": {
                JsonArray nodes = new JsonArray();
                for (JsonElement id : field.args.getAsJsonArray("ids")) {
                    nodes.add(find(id.getAsString()));
                }
                return nodes;
            }
            case "product":
            case "productByHandle":
                return field.str("id") != null ? find(field.str("id")) : byHandle(store.getAsJsonArray("products"), field.str("handle"));
            case "collection":
            case "collectionByHandle":
                return field.str("id") != null ? find(field.str("id")) : byHandle(store.getAsJsonArray("collections"), field.str("handle"));
            case "page":
            case "pageByHandle":
                return field.str("id") != null ? find(field.str("id")) : byHandle(store.getAsJsonArray("pages"), field.str("handle"));
            case "blog":
            case "blogByHandle":
                return field.str("id") != null ? find(field.str("id")) : byHandle(store.getAsJsonArray("blogs"), field.str("handle"));
            case "articles": {
                JsonArray articles = new JsonArray();
                store.getAsJsonArray("blogs").forEach(blog -> articles.addAll(blog.getAsJsonObject().getAsJsonArray("articles")));
                return articles;
            }
            case "customer":
                return customer(field.str("customerAccessToken"));
            case "productRecommendations":
                return recommendations(find(field.str("productId")));
            default:
                return store.get(field.name);
        }
    }

    /** Up to ten other products that share a collection or the product type with the product. */
    private static JsonElement recommendations(JsonElement product) {
        if (!product.isJsonObject()) {
            return JsonNull.INSTANCE;
        }
        JsonArray collections = computed(product.getAsJsonObject(), "Product.collections", null).getAsJsonArray();
        JsonArray related = new JsonArray();
        for (JsonElement other : store.getAsJsonArray("products")) {
            boolean shared = other.getAsJsonObject().get("productType").equals(product.getAsJsonObject().get("productType"));
            for (JsonElement collection : collections) {
                shared |= collection.getAsJsonObject().getAsJsonArray("products").contains(other.getAsJsonObject().get("id"));
            }
            if (shared && !other.equals(product) && related.size() < 10) {
                related.add(other);
            }
        }
        return related;
    }

    // ---- Mutations

    private static JsonElement mutation(Field field) {
        JsonArray errors = new JsonArray();
        JsonObject payload = new JsonObject();
        JsonObject args = field.args;
        switch (field.name) {
            case "checkoutCreate": {
                JsonObject input = args.getAsJsonObject("input");
                String token = UUID.randomUUID().toString().replace("-", "");
                JsonObject checkout = new JsonObject();
                checkout.addProperty("id", "gid://shopify/Checkout/" + token + "?key=" + UUID.randomUUID().toString().replace("-", ""));
                checkout.addProperty("webUrl", System.getProperty("backend.url") + "/checkouts/" + token); // its pages: CheckoutPages
                checkout.addProperty("ready", true);
                checkout.addProperty("createdAt", now());
                checkout.addProperty("currencyCode", "USD");
                checkout.addProperty("presentmentCurrencyCode", "USD");
                checkout.add("taxesIncluded", store.get("taxesIncluded"));
                checkout.addProperty("requiresShipping", true);
                checkout.add("email", input.has("email") ? input.get("email") : JsonNull.INSTANCE);
                checkout.add("note", input.has("note") ? input.get("note") : JsonNull.INSTANCE);
                checkout.add("customAttributes", input.has("customAttributes") ? input.get("customAttributes") : new JsonArray());
                checkout.add("lineItems", new JsonArray());
                checkout.add("appliedGiftCards", new JsonArray());
                checkout.add("discountApplications", new JsonArray());
                checkout.add("shippingLine", JsonNull.INSTANCE);
                checkout.add("completedAt", JsonNull.INSTANCE);
                checkout.add("order", JsonNull.INSTANCE);
                checkout.add("orderStatusUrl", JsonNull.INSTANCE);
                checkout.add("shippingAddress", input.has("shippingAddress") ? address(input.getAsJsonObject("shippingAddress"), null) : JsonNull.INSTANCE);
                lineItems(checkout, input.has("lineItems") ? input.getAsJsonArray("lineItems") : new JsonArray(), errors);
                if (errors.size() == 0) {
                    payload.add("checkout", save(checkout));
                }
                break;
            }
            case "checkoutLineItemsReplace": {
                JsonObject checkout = checkout(args, errors);
                if (checkout != null) {
                    lineItems(checkout, args.getAsJsonArray("lineItems"), errors);
                    payload.add("checkout", save(checkout));
                }
                break;
            }
            case "checkoutShippingAddressUpdateV2":
            case "checkoutShippingLineUpdate":
            case "checkoutAttributesUpdateV2":
            case "checkoutEmailUpdateV2":
            case "checkoutDiscountCodeApplyV2":
            case "checkoutDiscountCodeRemove":
            case "checkoutGiftCardsAppend":
            case "checkoutGiftCardRemoveV2":
            case "checkoutCustomerAssociateV2":
            case "checkoutCompleteWithCreditCardV2": {
                JsonElement paid = find(args.get("checkoutId").getAsString());
                JsonElement payment = args.has("payment") && paid.isJsonObject() && paid.getAsJsonObject().has("payment")
                        ? find(paid.getAsJsonObject().get("payment").getAsString()) : JsonNull.INSTANCE;
                if (payment.isJsonObject() && payment.getAsJsonObject().get("idempotencyKey")
                        .equals(args.getAsJsonObject("payment").get("idempotencyKey"))) {
                    // A payment sent again (its idempotency key) is answered as it stands.
                    payload.add("checkout", paid);
                    payload.add("payment", payment);
                    break;
                }
                JsonObject checkout = checkout(args, errors);
                if (checkout != null) {
                    updateCheckout(field.name, checkout, args, errors, payload);
                    payload.add("checkout", save(checkout));
                }
                break;
            }
            case "customerCreate": {
                JsonObject input = args.getAsJsonObject("input");
                String email = input.get("email").getAsString();
                if (customerByEmail(email) != null) {
                    error(errors, "TAKEN", "Email has already been taken", "input", "email");
                } else if (input.get("password").getAsString().length() < 5) {
                    error(errors, "TOO_SHORT", "Password is too short (minimum is 5 characters)", "input", "password");
                } else if (!email.contains("@")) {
                    error(errors, "INVALID", "Email is invalid", "input", "email");
                } else {
                    JsonObject customer = input.deepCopy();
                    customer.addProperty("id", "gid://shopify/Customer/" + nextId++);
                    customer.addProperty("createdAt", now());
                    customer.add("defaultAddress", JsonNull.INSTANCE);
                    customer.add("addresses", new JsonArray());
                    customer.add("orders", new JsonArray());
                    store.getAsJsonArray("customers").add(customer);
                    payload.add("customer", save(customer));
                }
                break;
            }
            case "customerAccessTokenCreate": {
                JsonObject input = args.getAsJsonObject("input");
                JsonObject customer = customerByEmail(input.get("email").getAsString());
                if (customer == null || !customer.get("password").getAsString().equals(input.get("password").getAsString())) {
                    error(errors, "UNIDENTIFIED_CUSTOMER", "Unidentified customer");
                } else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, customer.get("id").getAsString());
                    payload.add("customerAccessToken", accessToken(token));
                }
                break;
            }
            case "customerAccessTokenRenew": {
                String token = args.get("customerAccessToken").getAsString();
                if (tokens.containsKey(token)) {
                    payload.add("customerAccessToken", accessToken(token));
                    android.util.Log.i("Storefront", "customer token renewed until " + payload.getAsJsonObject("customerAccessToken").get("expiresAt").getAsString());
                } else {
                    error(errors, null, "Access token does not exist", "customerAccessToken");
                }
                break;
            }
            // Only the email's existence is checked, and no reset email is sent. The real mutation
            // sends the customer a password-reset email.
            case "customerRecover":
                if (customerByEmail(args.get("email").getAsString()) == null) {
                    error(errors, "UNIDENTIFIED_CUSTOMER", "Could not find customer", "email");
                }
                break;
            case "customerUpdate":
            case "customerAddressCreate":
            case "customerAddressUpdate":
            case "customerAddressDelete":
            case "customerDefaultAddressUpdate": {
                JsonElement customer = customer(args.get("customerAccessToken").getAsString());
                if (customer.isJsonNull()) {
                    error(errors, "INVALID", "Customer access token is invalid", "customerAccessToken");
                } else {
                    updateCustomer(field.name, customer.getAsJsonObject(), args, errors, payload);
                }
                break;
            }
            default:
                // An unknown mutation field comes back as null in data beside an error for that
                // field. In the real API, a field that doesn't exist fails validation, so the
                // response carries errors and no data.
                throw new IllegalArgumentException("Field '" + field.name + "' doesn't exist on type 'Mutation'");
        }
        payload.add("checkoutUserErrors", errors);
        payload.add("customerUserErrors", errors);
        payload.add("userErrors", errors);
        return payload;
    }

    private static void updateCheckout(String mutation, JsonObject checkout, JsonObject args, JsonArray errors, JsonObject payload) {
        switch (mutation) {
            case "checkoutShippingAddressUpdateV2":
                checkout.add("shippingAddress", address(args.getAsJsonObject("shippingAddress"), null));
                break;
            case "checkoutShippingLineUpdate": {
                JsonElement rate = byHandle(store.getAsJsonArray("shippingRates"), args.get("shippingRateHandle").getAsString());
                if (checkout.get("shippingAddress").isJsonNull() || rate.isJsonNull()) {
                    error(errors, "INVALID", "Shipping rate is not available", "shippingRateHandle");
                } else {
                    checkout.add("shippingLine", rate);
                }
                break;
            }
            case "checkoutAttributesUpdateV2":
                args.getAsJsonObject("input").entrySet().forEach(e -> checkout.add(e.getKey(), e.getValue()));
                break;
            case "checkoutEmailUpdateV2":
                if (args.get("email").getAsString().contains("@")) {
                    checkout.add("email", args.get("email"));
                } else {
                    error(errors, "INVALID", "Email is invalid", "email");
                }
                break;
            case "checkoutDiscountCodeApplyV2":
                if (discount(args.get("discountCode").getAsString()) != null) {
                    checkout.add("discountCode", discount(args.get("discountCode").getAsString()).get("code"));
                } else {
                    error(errors, "DISCOUNT_NOT_FOUND", "Unable to find a valid discount matching the code entered", "discountCode");
                }
                break;
            case "checkoutDiscountCodeRemove":
                checkout.remove("discountCode");
                break;
            case "checkoutGiftCardsAppend":
                for (JsonElement code : args.getAsJsonArray("giftCardCodes")) {
                    JsonObject card = giftCard(code.getAsString());
                    if (card == null) {
                        error(errors, "GIFT_CARD_CODE_INVALID", "Gift card code is invalid", "giftCardCodes");
                    } else if (checkout.getAsJsonArray("appliedGiftCards").toString().contains(card.get("id").getAsString())) {
                        error(errors, "GIFT_CARD_ALREADY_APPLIED", "Gift card has already been applied", "giftCardCodes");
                    } else {
                        JsonObject applied = new JsonObject();
                        applied.add("id", card.get("id"));
                        applied.add("code", card.get("code"));
                        applied.addProperty("lastCharacters", card.get("code").getAsString().substring(card.get("code").getAsString().length() - 4));
                        checkout.getAsJsonArray("appliedGiftCards").add(applied);
                    }
                }
                break;
            case "checkoutGiftCardRemoveV2": {
                String id = decode(args.get("appliedGiftCardId").getAsString());
                if (!checkout.getAsJsonArray("appliedGiftCards").toString().contains(id)) {
                    error(errors, "GIFT_CARD_NOT_FOUND", "Gift card was not found", "appliedGiftCardId");
                }
                checkout.getAsJsonArray("appliedGiftCards").asList().removeIf(card -> card.getAsJsonObject().get("id").getAsString().equals(id));
                break;
            }
            case "checkoutCustomerAssociateV2": {
                JsonElement customer = customer(args.get("customerAccessToken").getAsString());
                if (customer.isJsonNull()) {
                    error(errors, "INVALID", "Customer access token is invalid", "customerAccessToken");
                } else {
                    checkout.add("customer", customer.getAsJsonObject().get("id"));
                    checkout.add("email", customer.getAsJsonObject().get("email"));
                    payload.add("customer", customer);
                }
                break;
            }
            default: // checkoutCompleteWithCreditCardV2: the payment succeeds and the checkout becomes an order;
                // the payment is processing for the store's first polls of it
                complete(checkout, args.getAsJsonObject("payment"), payload);
                payload.getAsJsonObject("payment").add("processing", store.get("paymentProcessingPolls"));
        }
    }

    private static void complete(JsonObject checkout, JsonObject input, JsonObject payload) {
        JsonObject order = new JsonObject();
        int number = nextId++;
        order.addProperty("id", "gid://shopify/Order/" + number);
        order.addProperty("name", "#" + number);
        order.addProperty("orderNumber", number);
        order.addProperty("processedAt", now());
        order.add("email", checkout.get("email"));
        order.addProperty("financialStatus", "PAID");
        order.addProperty("fulfillmentStatus", "UNFULFILLED");
        order.addProperty("statusUrl", checkout.get("webUrl").getAsString() + "/thank_you");
        for (String money : new String[] {"totalPriceV2", "subtotalPriceV2", "totalTaxV2"}) {
            order.add(money, checkout.get(money));
        }
        // Shipping is always zero on the order, even when a shipping line was chosen. A real order
        // carries the price of its shipping line.
        order.add("totalShippingPriceV2", money(BigDecimal.ZERO));
        order.add("shippingAddress", checkout.get("shippingAddress"));
        JsonArray lines = new JsonArray();
        for (JsonElement item : checkout.getAsJsonArray("lineItems")) {
            JsonObject variant = byId.get(item.getAsJsonObject().get("variant").getAsString());
            int quantity = item.getAsJsonObject().get("quantity").getAsInt();
            variant.addProperty("quantityAvailable", variant.get("quantityAvailable").getAsInt() - quantity);
            variant.addProperty("availableForSale", variant.get("quantityAvailable").getAsInt() > 0);
            JsonObject line = new JsonObject();
            line.add("title", item.getAsJsonObject().get("title"));
            line.addProperty("quantity", quantity);
            line.add("variant", variant.get("id"));
            line.add("originalTotalPrice", money(price(variant).multiply(BigDecimal.valueOf(quantity))));
            lines.add(line);
        }
        order.add("lineItems", lines);
        for (JsonElement applied : checkout.getAsJsonArray("appliedGiftCards")) {
            JsonObject card = giftCard(applied.getAsJsonObject().get("code").getAsString());
            card.addProperty("balance", amount(applied.getAsJsonObject().getAsJsonObject("balanceV2")).toPlainString());
        }
        if (checkout.has("customer")) {
            byId.get(checkout.get("customer").getAsString()).getAsJsonArray("orders").add(order);
        }
        checkout.addProperty("completedAt", now());
        checkout.add("order", order.get("id"));
        checkout.add("orderStatusUrl", order.get("statusUrl"));
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "gid://shopify/Payment/" + nextId++);
        payment.addProperty("processing", 0);
        checkout.add("payment", payment.get("id"));
        payment.add("test", input.has("test") ? input.get("test") : new JsonPrimitive(false));
        payment.add("errorMessage", JsonNull.INSTANCE);
        payment.add("idempotencyKey", input.get("idempotencyKey"));
        payment.add("amountV2", checkout.get("paymentDueV2"));
        payment.add("billingAddress", address(input.getAsJsonObject("billingAddress"), null));
        payment.add("checkout", checkout.get("id"));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("kind", "SALE");
        transaction.addProperty("statusV2", "SUCCESS");
        transaction.add("amountV2", checkout.get("paymentDueV2"));
        payment.add("transaction", transaction);
        index(order);
        payload.add("payment", save(payment));
    }

    /** The checkout whose web address ends in this token, or null (for its pages). */
    static synchronized JsonObject checkoutByToken(String token) {
        for (JsonObject object : byId.values()) {
            if ("Checkout".equals(typename(object)) && object.get("id").getAsString().contains("/Checkout/" + token + "?")) {
                return object;
            }
        }
        return null;
    }

    /** Pays the checkout on its payment page: its order is placed as a card payment would place it. */
    static synchronized void pay(JsonObject checkout) {
        JsonObject payment = new JsonObject();
        payment.addProperty("idempotencyKey", UUID.randomUUID().toString());
        complete(checkout, payment, new JsonObject());
        save(checkout);
    }

    private static void updateCustomer(String mutation, JsonObject customer, JsonObject args, JsonArray errors, JsonObject payload) {
        JsonArray addresses = customer.getAsJsonArray("addresses");
        switch (mutation) {
            case "customerUpdate": {
                JsonObject input = args.getAsJsonObject("customer");
                if (input.has("email") && !input.get("email").getAsString().contains("@")) {
                    error(errors, "INVALID", "Email is invalid", "customer", "email");
                    return;
                }
                input.entrySet().forEach(e -> customer.add(e.getKey(), e.getValue()));
                if (input.has("password")) { // a new password ends the old tokens
                    tokens.values().removeIf(id -> id.equals(customer.get("id").getAsString()));
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, customer.get("id").getAsString());
                    payload.add("customerAccessToken", accessToken(token));
                }
                payload.add("customer", customer);
                return;
            }
            case "customerAddressCreate": {
                JsonObject address = address(args.getAsJsonObject("address"), null);
                addresses.add(address);
                if (customer.get("defaultAddress").isJsonNull()) {
                    customer.add("defaultAddress", address.get("id"));
                }
                payload.add("customerAddress", save(address));
                return;
            }
            case "customerAddressUpdate":
            case "customerAddressDelete":
            case "customerDefaultAddressUpdate": {
                String id = decode((mutation.equals("customerDefaultAddressUpdate") ? args.get("addressId") : args.get("id")).getAsString());
                int at = addresses.asList().indexOf(byId.get(id));
                if (at < 0) {
                    error(errors, "INVALID", "Address does not exist", mutation.equals("customerDefaultAddressUpdate") ? "addressId" : "id");
                } else if (mutation.equals("customerAddressUpdate")) {
                    JsonObject address = address(args.getAsJsonObject("address"), byId.get(id));
                    addresses.set(at, address);
                    payload.add("customerAddress", save(address));
                } else if (mutation.equals("customerAddressDelete")) {
                    addresses.remove(at);
                    byId.remove(id);
                    if (customer.get("defaultAddress").equals(new JsonPrimitive(id))) {
                        customer.add("defaultAddress", addresses.size() == 0 ? JsonNull.INSTANCE : addresses.get(0).getAsJsonObject().get("id"));
                    }
                    payload.addProperty("deletedCustomerAddressId", id);
                } else {
                    customer.addProperty("defaultAddress", id);
                }
                payload.add("customer", customer);
            }
        }
    }

    // ---- Checkouts

    private static JsonObject checkout(JsonObject args, JsonArray errors) {
        JsonElement checkout = find(args.get("checkoutId").getAsString());
        if (!checkout.isJsonObject() || !"Checkout".equals(typename(checkout.getAsJsonObject()))) {
            error(errors, "INVALID", "Checkout does not exist", "checkoutId");
            return null;
        }
        if (!checkout.getAsJsonObject().get("completedAt").isJsonNull()) {
            error(errors, "ALREADY_COMPLETED", "Checkout is already completed.", "checkoutId");
            return null;
        }
        return checkout.getAsJsonObject();
    }

    /** Sets the line items from CheckoutLineItemInputs (quantities of one variant add up; 0 drops it). */
    private static void lineItems(JsonObject checkout, JsonArray input, JsonArray errors) {
        Map<String, JsonObject> items = new java.util.LinkedHashMap<>();
        String token = checkout.get("id").getAsString().replaceAll(".*/|\\?.*", "");
        for (int i = 0; i < input.size(); i++) {
            JsonObject line = input.get(i).getAsJsonObject();
            JsonObject variant = byId.get(decode(line.get("variantId").getAsString()));
            if (variant == null || !"ProductVariant".equals(typename(variant))) {
                error(errors, "INVALID", "Variant is invalid", "lineItems", String.valueOf(i), "variantId");
                continue;
            }
            String id = variant.get("id").getAsString();
            JsonObject item = items.computeIfAbsent(id, v -> new JsonObject());
            int quantity = (item.has("quantity") ? item.get("quantity").getAsInt() : 0) + line.get("quantity").getAsInt();
            if (quantity > variant.get("quantityAvailable").getAsInt()) {
                error(errors, "NOT_ENOUGH_IN_STOCK", variant.get("quantityAvailable").getAsInt() == 0 ? "This item is sold out"
                        : "Only " + variant.get("quantityAvailable").getAsInt() + " left in stock", "lineItems", String.valueOf(i), "quantity");
            }
            item.addProperty("id", "gid://shopify/CheckoutLineItem/" + id.replaceAll(".*/", "") + "?checkout=" + token);
            item.add("title", byId.get(variant.get("product").getAsString()).get("title"));
            item.addProperty("quantity", quantity);
            item.add("variant", variant.get("id"));
            item.add("unitPrice", variant.get("priceV2"));
            item.add("customAttributes", line.has("customAttributes") ? line.get("customAttributes") : new JsonArray());
            item.add("discountAllocations", new JsonArray());
        }
        if (errors.size() == 0) {
            JsonArray lineItems = new JsonArray();
            items.values().stream().filter(item -> item.get("quantity").getAsInt() > 0).forEach(lineItems::add);
            checkout.add("lineItems", lineItems);
        }
    }

    /** Indexes the object under its id; a checkout's money is first recomputed from the variants' prices, the discount code, the tax rate and the gift cards. */
    private static JsonObject save(JsonObject object) {
        if ("Checkout".equals(typename(object))) {
            BigDecimal subtotal = BigDecimal.ZERO;
            for (JsonElement item : object.getAsJsonArray("lineItems")) {
                subtotal = subtotal.add(price(byId.get(item.getAsJsonObject().get("variant").getAsString()))
                        .multiply(BigDecimal.valueOf(item.getAsJsonObject().get("quantity").getAsInt())));
            }
            object.add("lineItemsSubtotalPrice", money(subtotal));
            JsonArray applications = new JsonArray();
            if (object.has("discountCode")) {
                JsonObject code = discount(object.get("discountCode").getAsString());
                // Only a percentage is read from a discount code. Real discount codes can also
                // take a fixed amount off, a value type this stub never produces.
                BigDecimal percentage = new BigDecimal(code.get("percentage").getAsString());
                subtotal = subtotal.subtract(subtotal.multiply(percentage).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
                JsonObject application = new JsonObject();
                application.addProperty("__typename", "DiscountCodeApplication");
                application.add("code", code.get("code"));
                application.addProperty("applicable", true);
                application.addProperty("allocationMethod", "ACROSS");
                application.addProperty("targetSelection", "ALL");
                application.addProperty("targetType", "LINE_ITEM");
                JsonObject value = new JsonObject();
                value.addProperty("__typename", "PricingPercentageValue");
                value.addProperty("percentage", percentage);
                application.add("value", value);
                applications.add(application);
            }
            object.add("discountApplications", applications);
            object.add("subtotalPriceV2", money(subtotal));
            BigDecimal rate = new BigDecimal(store.get("taxRate").getAsString());
            boolean included = store.get("taxesIncluded").getAsBoolean();
            // One flat taxRate from the catalogue applies to every checkout whatever its shipping
            // address. Real checkouts work out tax from where the order is shipped.
            BigDecimal tax = included ? subtotal.subtract(subtotal.divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP))
                    : subtotal.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            BigDecimal total = included ? subtotal : subtotal.add(tax);
            object.add("totalTaxV2", money(tax));
            object.add("totalPriceV2", money(total));
            for (JsonElement applied : object.getAsJsonArray("appliedGiftCards")) {
                BigDecimal balance = new BigDecimal(giftCard(applied.getAsJsonObject().get("code").getAsString()).get("balance").getAsString());
                BigDecimal used = balance.min(total);
                total = total.subtract(used);
                applied.getAsJsonObject().add("amountUsedV2", money(used));
                applied.getAsJsonObject().add("presentmentAmountUsed", money(used));
                applied.getAsJsonObject().add("balanceV2", money(balance.subtract(used)));
            }
            // The shipping line's price is never added, so totalPriceV2 and paymentDueV2 leave out
            // shipping. A real checkout's total includes it.
            object.add("paymentDueV2", money(total));
            object.addProperty("updatedAt", now());
        }
        index(object);
        return object;
    }

    // ---- Customers

    private static JsonElement customer(String token) {
        return token == null || !tokens.containsKey(token) ? JsonNull.INSTANCE : byId.get(tokens.get(token));
    }

    private static JsonObject customerByEmail(String email) {
        for (JsonElement customer : store.getAsJsonArray("customers")) {
            if (customer.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return customer.getAsJsonObject();
            }
        }
        return null;
    }

    /** A token of the customer's own customerTokenMinutes, or else of the store's. */
    private static JsonObject accessToken(String token) {
        JsonObject customer = byId.get(tokens.get(token));
        long minutes = (customer.has("customerTokenMinutes") ? customer : store).get("customerTokenMinutes").getAsLong();
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("accessToken", token);
        accessToken.addProperty("expiresAt", Instant.now().plus(minutes, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
        return accessToken;
    }

    /** A MailingAddress from a MailingAddressInput: a new one, or the given one with the input's fields changed. */
    private static JsonObject address(JsonObject input, JsonObject old) {
        if (input == null) {
            return null;
        }
        JsonObject address = old != null ? old.deepCopy() : new JsonObject();
        address.addProperty("id", old != null ? old.get("id").getAsString() : "gid://shopify/MailingAddress/" + nextId++);
        input.entrySet().forEach(e -> address.add(e.getKey(), e.getValue()));
        if (input.has("country") && !input.get("country").isJsonNull()) {
            address.add("countryCodeV2", store.getAsJsonObject("countries").get(input.get("country").getAsString()));
        }
        return address;
    }

    // ---- Catalogue look-ups

    private static void index(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(Storefront::index);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (isRef(object.get("id"))) {
                byId.put(object.get("id").getAsString(), object);
            }
            object.entrySet().forEach(e -> index(e.getValue()));
        }
    }

    /** The object of an id, given plain ("gid://shopify/Product/1001") or encoded as the API hands it out. */
    private static JsonElement find(String id) {
        JsonObject object = id == null ? null : byId.get(decode(id));
        return object == null ? JsonNull.INSTANCE : object;
    }

    static String decode(String id) {
        try {
            return id.startsWith("gid://") ? id : new String(Base64.getMimeDecoder().decode(id), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return id;
        }
    }

    private static boolean isRef(JsonElement value) {
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("gid://");
    }

    private static JsonElement byHandle(JsonArray list, String handle) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("handle").getAsString().equals(handle)) {
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject discount(String code) {
        for (JsonElement discount : store.getAsJsonArray("discountCodes")) {
            if (discount.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return discount.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject giftCard(String code) {
        for (JsonElement card : store.getAsJsonArray("giftCards")) {
            if (card.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.replace(" ", "").trim())) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** The type of an object: its "__typename", else the type part of its id. */
    private static String typename(JsonObject object) {
        if (object.has("__typename")) {
            return object.get("__typename").getAsString();
        }
        return isRef(object.get("id")) ? object.get("id").getAsString().split("/")[3] : null;
    }

    private static boolean is(JsonObject object, String type) {
        String actual = typename(object);
        return type.equals(actual) || type.equals("Node") && isRef(object.get("id"))
                || INTERFACES.getOrDefault(type, Set.of()).contains(actual);
    }

    private static JsonObject range(JsonObject product, String priceField) {
        JsonObject range = new JsonObject();
        for (JsonElement variant : product.getAsJsonArray("variants")) {
            JsonElement price = variant.getAsJsonObject().get(priceField);
            if (price == null || price.isJsonNull()) {
                continue;
            }
            if (!range.has("minVariantPrice") || amount(price.getAsJsonObject()).compareTo(amount(range.getAsJsonObject("minVariantPrice"))) < 0) {
                range.add("minVariantPrice", price);
            }
            if (!range.has("maxVariantPrice") || amount(price.getAsJsonObject()).compareTo(amount(range.getAsJsonObject("maxVariantPrice"))) > 0) {
                range.add("maxVariantPrice", price);
            }
        }
        if (!range.has("minVariantPrice")) {
            range.add("minVariantPrice", money(BigDecimal.ZERO));
            range.add("maxVariantPrice", money(BigDecimal.ZERO));
        }
        return range;
    }

    private static BigDecimal price(JsonObject variant) {
        return amount(variant.getAsJsonObject("priceV2"));
    }

    private static BigDecimal amount(JsonObject money) {
        return new BigDecimal(money.get("amount").getAsString());
    }

    private static JsonObject money(BigDecimal amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        // Every amount the stub builds is in USD, as is the currency set on each checkout,
        // whatever currency the catalogue's prices carry. The real API uses the shop's currency.
        money.addProperty("currencyCode", "USD");
        return money;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String join(String separator, JsonObject object, String... keys) {
        List<String> parts = new ArrayList<>();
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull() && !object.get(key).getAsString().isEmpty()) {
                parts.add(object.get(key).getAsString());
            }
        }
        return String.join(separator, parts);
    }

    private static void error(JsonArray errors, String code, String message, String... field) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonArray path = new JsonArray();
        for (String part : field) {
            path.add(part);
        }
        error.add("field", field.length == 0 ? JsonNull.INSTANCE : path);
        error.addProperty("message", message);
        errors.add(error);
    }
}
