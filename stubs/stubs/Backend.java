/*
 * Answers backend requests from JSON files under backend/ through StubServer.data, and keeps
 * tokens, loyalty sessions, written reviews, votes, started chats and read notifications in static
 * fields for the life of the process. A call to /authenticate must come first. It checks the
 * optional storeDomain and storeId against store.json, then maps a new UUID token to the chosen
 * store, or to an empty object when none is named. Every other path handled by answer() needs that
 * token as a Bearer authorization, or it gets 401. Initial-data then lays the chosen store's
 * theme, integrations and app settings over the file's values, and unknown paths get 404.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app maker's backend (app settings, showcases, reviews, currency rates, loyalty,
 * notifications, chats; the search service in SearchListing), answered from stubs/data/backend.
 * It hands out access tokens at /authenticate and refuses the other calls without one.
 */
final class Backend {

    /** The access tokens handed out, each with the store it was asked for (empty when none was). */
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<String, String[]> loyaltySessions = new HashMap<>();

    static synchronized StubServer.Reply answer(StubServer.Request request) {
        JsonObject body = request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        if (request.path.equals("/authenticate")) {
            JsonObject store = StubServer.data("backend/store.json").getAsJsonObject();
            if (body.has("storeDomain") && !body.get("storeDomain").getAsString().equals(store.get("shopDomain").getAsString())) {
                return new StubServer.Reply(400, "{\"message\":\"unknown store\"}");
            }
            // The store chosen of a multi-store account, if the sign-in names one (else none: an empty object).
            JsonObject chosen = new JsonObject();
            for (JsonElement each : store.getAsJsonArray("stores")) {
                if (each.getAsJsonObject().get("id").equals(body.get("storeId"))) {
                    chosen = each.getAsJsonObject();
                }
            }
            if (body.has("storeId") && chosen.size() == 0) {
                return new StubServer.Reply(400, "{\"message\":\"unknown store\"}");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, chosen);
            JsonObject reply = new JsonObject();
            reply.addProperty("accessToken", token);
            reply.add("multiStore", store.get("multiStore"));
            return StubServer.Reply.json(reply);
        }
        if (request.authorization == null || !tokens.containsKey(request.authorization.replace("Bearer ", ""))) {
            return new StubServer.Reply(401, "{\"message\":\"no access token\"}");
        }
        switch (request.path) {
            case "/api/config/initial-data":
                JsonObject initialData = StubServer.data("backend/initial-data.json").getAsJsonObject();
                if (StubServer.shopActive) {
                    initialData.getAsJsonObject("appConfig").addProperty("active", true);
                    initialData.getAsJsonObject("appConfig").addProperty("trial", false);
                }
                // A store of its own may have a theme, settings and integrations of its own.
                JsonObject chosenStore = tokens.get(request.authorization.replace("Bearer ", ""));
                if (chosenStore.has("themeConfig")) {
                    initialData.add("themeConfig", chosenStore.get("themeConfig"));
                }
                if (chosenStore.has("integrations")) {
                    initialData.getAsJsonArray("integrations").addAll(chosenStore.getAsJsonArray("integrations"));
                }
                if (chosenStore.has("appConfig")) {
                    chosenStore.getAsJsonObject("appConfig").entrySet().forEach(setting ->
                            initialData.getAsJsonObject("appConfig").add(setting.getKey(), setting.getValue()));
                }
                return StubServer.Reply.json(initialData);
            case "/api/config/items":
                return StubServer.Reply.json(StubServer.data("backend/config-items.json"));
            case "/api/showcasesV3":
                return StubServer.Reply.json(StubServer.data("backend/showcases.json"));
            case "/api/integration/productReview/sortOptions":
                return StubServer.Reply.json(StubServer.data("backend/reviews.json").getAsJsonObject().get("sortOptions"));
            case "/api/integration/productReviewSummary":
                return StubServer.Reply.json(reviewSummary(request.query.get("shopifyProductId")));
            case "/api/integration/mobileZakekeEnableById":
                return new StubServer.Reply(body.has("productId") ? 200 : 400, "");
            case "/api/integration/productReviewPaginated":
                return StubServer.Reply.json(reviewPage(request.query));
            case "/api/integration/productReview":
                return writeReview(body);
            case "/api/integration/productReviewVoteUp":
            case "/api/integration/productReviewVoteDown":
                return vote(body, request.path.endsWith("Up") ? "helpfulCount" : "unhelpfulCount");
            case "/api/integration/optionRequest":
                return new StubServer.Reply(body.has("email") && body.get("email").getAsString().contains("@") && body.has("variantId") ? 200 : 400, "");
            case "/api/location/currency/rate":
                return currencyRate(body);
            case "/api/multi-store/stores":
                return StubServer.Reply.json(StubServer.data("backend/store.json").getAsJsonObject().get("stores"));
            case "/api/integration/loyalty/loyaltylion/init":
            case "/api/integration/loyalty/smile/init":
                return loyalty(request.path, body);
            case "/api/checkout/deliveryOptions":
                return StubServer.Reply.json(StubServer.data("backend/delivery.json"));
            case "/api/checkout/localPickUp":
                return StubServer.Reply.json(StubServer.data("backend/delivery.json").getAsJsonObject().get("localPickUp"));
            case "/api/search/products":
            case "/api/search/filters":
            case "/api/search/category":
                return SearchListing.answer(request);
            case "/api/chats":
                return StubServer.Reply.json(chats(request.query));
            case "/api/chats/messages":
                return StubServer.Reply.json(sendMessage(body));
            case "/api/notifications":
                return StubServer.Reply.json(notifications(request.query));
            default:
                if (request.path.startsWith("/api/notification/read/")) {
                    return readNotification(request.path.substring("/api/notification/read/".length()));
                }
                return new StubServer.Reply(404, "{\"message\":\"no such endpoint\"}");
        }
    }

    private static JsonArray reviews;

    /** The reviews, written ones and votes included; read from the data file once. */
    private static JsonArray reviews() {
        if (reviews == null) {
            reviews = StubServer.data("backend/reviews.json").getAsJsonObject().getAsJsonArray("reviews");
        }
        return reviews;
    }

    /** Page "page" (ten reviews, from 0) of the product's reviews in the sort key's order, and their count. */
    private static JsonObject reviewPage(Map<String, String> query) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement review : reviews()) {
            if (review.getAsJsonObject().get("productId").getAsString().equals(query.get("shopifyProductId"))) {
                found.add(review.getAsJsonObject());
            }
        }
        String sortKey = String.valueOf(query.get("sortKey"));
        String field = sortKey.contains("RATING") ? "rating" : sortKey.contains("HELPFUL") ? "helpfulCount" : null;
        if (field != null) {
            found.sort(java.util.Comparator.comparingDouble(review -> review.get(field).getAsDouble()));
        }
        if (!sortKey.startsWith("LOWEST")) {
            java.util.Collections.reverse(found);
        }
        int from = Integer.parseInt(query.getOrDefault("page", "0")) * 10;
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", found.size());
        JsonArray list = new JsonArray();
        found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size())).forEach(list::add);
        page.add("reviews", list);
        return page;
    }

    /** Stores a review with a rating of 1 to 5 and a text; anything else is refused with a message. */
    private static StubServer.Reply writeReview(JsonObject body) {
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5 || !body.has("body") || body.get("body").getAsString().trim().isEmpty()) {
            return new StubServer.Reply(400, "{\"message\":\"A review needs a rating and a text.\"}");
        }
        JsonObject review = body.deepCopy();
        review.addProperty("id", UUID.randomUUID().toString());
        review.add("productId", body.get("shopifyProductId"));
        review.addProperty("helpfulCount", 0);
        review.addProperty("unhelpfulCount", 0);
        reviews().add(review);
        return new StubServer.Reply(200, "");
    }

    private static StubServer.Reply vote(JsonObject body, String count) {
        for (JsonElement review : reviews()) {
            JsonObject fields = review.getAsJsonObject();
            if (body.has("reviewId") && fields.get("id").getAsString().equals(body.get("reviewId").getAsString())) {
                fields.addProperty(count, fields.get(count).getAsLong() + 1);
                return new StubServer.Reply(200, "");
            }
        }
        return new StubServer.Reply(404, "{\"message\":\"no such review\"}");
    }

    /**
     * The pages of the size chart service (/kiwi/size?product=id: the product's chart, or nothing)
     * and of the customizer (/zakeke/customizer?productId=id: the product's choices, each handing its
     * options to the app's Android.onOptions when tapped), from backend/integrations.json.
     */
    static StubServer.Reply integrationPage(StubServer.Request request) {
        JsonObject pages = StubServer.data("backend/integrations.json").getAsJsonObject();
        if (request.path.equals("/kiwi/size")) {
            JsonElement chart = pages.getAsJsonObject("sizeCharts").get(String.valueOf(request.query.get("product")));
            return new StubServer.Reply(200, chart == null ? "" : chart.getAsString());
        }
        JsonElement choices = pages.getAsJsonObject("customizerOptions").get(String.valueOf(request.query.get("productId")));
        if (choices == null) {
            return new StubServer.Reply(404, "");
        }
        StringBuilder page = new StringBuilder("<h1>Choose your set</h1>");
        for (JsonElement choice : choices.getAsJsonArray()) {
            page.append("<p><button onclick='Android.onOptions(")
                    .append(new com.google.gson.JsonPrimitive(choice.getAsJsonObject().get("options").toString()))
                    .append(")'>").append(choice.getAsJsonObject().get("title").getAsString()).append("</button></p>");
        }
        return new StubServer.Reply(200, page.toString());
    }

    /** The average rating and the number of the product's reviews. */
    private static JsonObject reviewSummary(String productId) {
        double sum = 0;
        long count = 0;
        for (JsonElement review : reviews()) {
            if (review.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                sum += review.getAsJsonObject().get("rating").getAsDouble();
                count++;
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("averageRating", count == 0 ? 0 : sum / count);
        summary.addProperty("reviewCount", count);
        return summary;
    }

    /** The rate from one currency to another, from the rates of each against the same base. */
    private static StubServer.Reply currencyRate(JsonObject body) {
        JsonObject rates = StubServer.data("backend/currency-rates.json").getAsJsonObject();
        String from = body.get("fromCurrency").getAsString();
        String to = body.get("toCurrency").getAsString();
        if (!rates.has(from) || !rates.has(to)) {
            return new StubServer.Reply(400, "{\"message\":\"unknown currency\"}");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("rate", rates.get(to).getAsDouble() / rates.get(from).getAsDouble());
        return StubServer.Reply.json(reply);
    }

    /** One loyalty session (token and secret) per program and customer. */
    private static StubServer.Reply loyalty(String path, JsonObject body) {
        String[] session = loyaltySessions.computeIfAbsent(path + "|" + body.get("customerId").getAsString(),
                key -> new String[]{UUID.randomUUID().toString(), UUID.randomUUID().toString()});
        android.util.Log.i("Backend", "loyalty session " + path + " for customer " + body.get("customerId").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("token", session[0]);
        reply.addProperty("secret", session[1]);
        return StubServer.Reply.json(reply);
    }

    /** The chats of the data file and those the app started, with the messages sent since the start. */
    private static JsonArray chatStore;

    private static JsonArray chatStore() {
        if (chatStore == null) {
            chatStore = StubServer.data("backend/chats.json").getAsJsonArray();
        }
        return chatStore;
    }

    /** The chats of the device or of the visitor asked for. */
    private static JsonArray chats(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement chat : chatStore()) {
            JsonObject fields = chat.getAsJsonObject();
            if (fields.get("deviceId").getAsString().equals(query.get("deviceId"))
                    || fields.get("visitorId").getAsString().equals(query.get("visitorId"))) {
                found.add(chat);
            }
        }
        return found;
    }

    /** Stores a message of the app in its chat (a new chat when it names none) and answers it as stored. */
    private static JsonObject sendMessage(JsonObject body) {
        JsonObject message = body.deepCopy();
        message.addProperty("id", "m-" + UUID.randomUUID());
        message.addProperty("createDate", java.time.Instant.now().toString());
        JsonObject chat = null;
        for (JsonElement each : chatStore()) {
            if (message.has("chatId") && each.getAsJsonObject().get("id").getAsString().equals(message.get("chatId").getAsString())) {
                chat = each.getAsJsonObject();
            }
        }
        if (chat == null) {
            chat = new JsonObject();
            chat.addProperty("id", "chat-" + UUID.randomUUID());
            chat.addProperty("deviceId", body.has("deviceId") ? body.get("deviceId").getAsString() : "");
            chat.addProperty("visitorId", body.has("senderId") ? body.get("senderId").getAsString() : "");
            chat.add("messages", new JsonArray());
            chatStore().add(chat);
            message.addProperty("chatId", chat.get("id").getAsString());
        }
        chat.addProperty("updateDate", message.get("createDate").getAsString());
        chat.getAsJsonArray("messages").add(message);
        return message;
    }

    /** One page (page and size from the query, pages from 0) of the notifications, as the data file orders them. */
    private static JsonObject notifications(Map<String, String> query) {
        JsonArray all = StubServer.data("backend/notifications.json").getAsJsonArray();
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        JsonArray content = new JsonArray();
        for (int index = page * size; index < Math.min(all.size(), (page + 1) * size); index++) {
            content.add(all.get(index));
        }
        JsonObject reply = new JsonObject();
        reply.add("content", content);
        reply.addProperty("number", page);
        reply.addProperty("last", (page + 1) * size >= all.size());
        return reply;
    }

    /** The notifications the app has marked read since the start. */
    private static final java.util.Set<String> readNotifications = new java.util.HashSet<>();

    private static StubServer.Reply readNotification(String id) {
        for (JsonElement notification : StubServer.data("backend/notifications.json").getAsJsonArray()) {
            if (notification.getAsJsonObject().get("id").getAsString().equals(id)) {
                readNotifications.add(id);
                android.util.Log.i("Backend", "notification " + id + " read; read so far: " + readNotifications);
                return new StubServer.Reply(200, "");
            }
        }
        return new StubServer.Reply(404, "{\"message\":\"no such notification\"}");
    }

    /** The push the backend sends through the messaging service for a notification: its fields as text (none for an unknown id). */
    static synchronized Map<String, String> push(String id) {
        Map<String, String> data = new HashMap<>();
        for (JsonElement notification : StubServer.data("backend/notifications.json").getAsJsonArray()) {
            if (notification.getAsJsonObject().get("id").getAsString().equals(id)) {
                notification.getAsJsonObject().entrySet().forEach(field -> data.put(field.getKey(), field.getValue().getAsString()));
            }
        }
        return data;
    }
}
