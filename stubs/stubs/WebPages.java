// Stand-in for the store's website (outside the app, not reachable here) at /web: its home, pages,
// policies, products, collections, blogs and articles as plain HTML from the store catalogue; any
// other address answers 404. The store's address in the data files ("https://belrito.example") reads
// as this server's /web.

package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class WebPages {

    private WebPages() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        JsonObject store = StubServer.data("storefront/catalogue.json").getAsJsonObject();
        String[] path = exchange.getRequestURI().getPath().replaceFirst("^/web/?", "").split("/");
        String kind = path[0];
        String handle = path.length > 1 ? path[1] : null;
        JsonObject found = null;
        StringBuilder body = new StringBuilder();
        if (kind.isEmpty()) {
            found = store.getAsJsonObject("shop");
            body.append("<p>").append(found.get("description").getAsString()).append("</p>");
            links(body, store, "collections");
            links(body, store, "pages");
            links(body, store, "blogs");
        } else if (kind.equals("policies") || path.length == 1) {
            // A policy, at /web/policies/privacy or at /web/privacy
            String policyHandle = kind.equals("policies") ? handle : kind;
            // Only these three policies are looked up, so any other policy a Shopify store can
            // publish, such as its shipping policy, gets 404 here. A handle that matches none of
            // the three leaves found null, which also gives 404.
            for (String name : new String[]{"privacyPolicy", "refundPolicy", "termsOfService"}) {
                JsonObject policy = store.getAsJsonObject("shop").getAsJsonObject(name);
                if (policy != null && policy.get("url").getAsString().endsWith("/policies/" + policyHandle)) {
                    found = policy;
                    body.append(policy.get("body").getAsString());
                }
            }
        } else if (kind.equals("pages") || kind.equals("products") || kind.equals("collections") || kind.equals("blogs")) {
            found = byHandle(store, kind, handle);
            if (found != null && kind.equals("blogs") && path.length > 2) {
                found = byHandle(found, "articles", path[2]);
            }
            if (found != null) {
                for (String text : new String[]{"body", "descriptionHtml", "contentHtml"}) {
                    if (found.has(text)) {
                        body.append(found.get(text).getAsString());
                    }
                }
                if (kind.equals("collections")) {
                    for (JsonElement id : found.getAsJsonArray("products")) {
                        JsonObject product = byId(store, id.getAsString());
                        body.append("<p><a href=\"/web/products/").append(product.get("handle").getAsString()).append("\">")
                                .append(product.get("title").getAsString()).append("</a></p>");
                    }
                } else if (found.has("articles")) {
                    links(body, found, "articles", "/web/blogs/" + handle);
                }
            }
        }
        String title = found == null ? "Not found" : found.has("title") ? found.get("title").getAsString() : found.get("name").getAsString();
        // Every page is this bare document: the title as its heading, then the catalogue text. It
        // has none of a store theme's layout, scripts or navigation.
        String page = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (found == null ? "<p>There is no such page.</p>" : body) + "</body></html>";
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void links(StringBuilder body, JsonObject parent, String list) {
        links(body, parent, list, "/web/" + list);
    }

    private static void links(StringBuilder body, JsonObject parent, String list, String base) {
        for (JsonElement item : parent.getAsJsonArray(list)) {
            body.append("<p><a href=\"").append(base).append('/').append(item.getAsJsonObject().get("handle").getAsString()).append("\">")
                    .append(item.getAsJsonObject().get("title").getAsString()).append("</a></p>");
        }
    }

    private static JsonObject byHandle(JsonObject parent, String list, String handle) {
        for (JsonElement item : parent.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("handle").getAsString().equals(handle)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(JsonObject store, String id) {
        for (JsonElement item : store.getAsJsonArray("products")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
