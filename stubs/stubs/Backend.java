package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app maker's backend (app settings, showcases, reviews, currency rates, loyalty,
 * notifications, chats), answered from stubs/data/backend. It hands out access tokens at
 * /authenticate and refuses the other calls without one.
 */
final class Backend {

    private static final Set<String> tokens = new HashSet<>();
    private static final Map<String, String[]> loyaltySessions = new HashMap<>();

    static synchronized StubServer.Reply answer(StubServer.Request request) {
        JsonObject body = request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        if (request.path.equals("/authenticate")) {
            JsonObject store = StubServer.data("backend/store.json").getAsJsonObject();
            if (body.has("storeDomain") && !body.get("storeDomain").getAsString().equals(store.get("shopDomain").getAsString())) {
                return new StubServer.Reply(400, "{\"message\":\"unknown store\"}");
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject reply = new JsonObject();
            reply.addProperty("accessToken", token);
            reply.add("multiStore", store.get("multiStore"));
            return StubServer.Reply.json(reply);
        }
        if (request.authorization == null || !tokens.contains(request.authorization.replace("Bearer ", ""))) {
            return new StubServer.Reply(401, "{\"message\":\"no access token\"}");
        }
        switch (request.path) {
            case "/api/config/initial-data":
                return StubServer.Reply.json(StubServer.data("backend/initial-data.json"));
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
            case "/api/location/currency/rate":
                return currencyRate(body);
            case "/api/integration/loyalty/loyaltylion/init":
            case "/api/integration/loyalty/smile/init":
                return loyalty(request.path, body);
            case "/api/chats":
                return StubServer.Reply.json(chats(request.query));
            default:
                if (request.path.startsWith("/api/notification/read/")) {
                    return readNotification(request.path.substring("/api/notification/read/".length()));
                }
                return new StubServer.Reply(404, "{\"message\":\"no such endpoint\"}");
        }
    }

    /** The average rating and the number of the product's reviews. */
    private static JsonObject reviewSummary(String productId) {
        double sum = 0;
        long count = 0;
        for (JsonElement review : StubServer.data("backend/reviews.json").getAsJsonObject().getAsJsonArray("reviews")) {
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
        JsonObject reply = new JsonObject();
        reply.addProperty("token", session[0]);
        reply.addProperty("secret", session[1]);
        return StubServer.Reply.json(reply);
    }

    /** The chats of the device or of the visitor asked for. */
    private static JsonArray chats(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement chat : StubServer.data("backend/chats.json").getAsJsonArray()) {
            JsonObject fields = chat.getAsJsonObject();
            if (fields.get("deviceId").getAsString().equals(query.get("deviceId"))
                    || fields.get("visitorId").getAsString().equals(query.get("visitorId"))) {
                found.add(chat);
            }
        }
        return found;
    }

    private static StubServer.Reply readNotification(String id) {
        for (JsonElement notification : StubServer.data("backend/notifications.json").getAsJsonArray()) {
            if (notification.getAsJsonObject().get("id").getAsString().equals(id)) {
                return new StubServer.Reply(200, "");
            }
        }
        return new StubServer.Reply(404, "{\"message\":\"no such notification\"}");
    }
}
