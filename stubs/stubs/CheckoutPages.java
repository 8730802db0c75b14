// Stand-in for the store's web checkout pages (outside the app, not reachable here): the steps of a
// checkout of the Storefront stand-in at /checkouts/<token>?step=... (the bare address opens the contact
// step), plain HTML forms under the shop's footer links (catalogue.json's checkoutFooter); paying on the
// payment step places the order and shows /checkouts/<token>/thank_you. /sessions stands in for the shop's card
// vault (the card's session id that pays a checkout in the app).

package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.UUID;

final class CheckoutPages {

    private CheckoutPages() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/sessions")) {
            vault(exchange);
            return;
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        JsonObject checkout = Storefront.checkoutByToken(path[2]);
        String base = "/checkouts/" + path[2];
        String body;
        if (checkout != null && path.length == 3 && query == null) {
            // the checkout's address opens its first step, as the shop's pages do
            exchange.getResponseHeaders().set("Location", base + "?step=contact_information");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        if (checkout == null) {
            body = "<p>This checkout does not exist.</p>";
        } else if (path.length > 3 && path[3].equals("thank_you")) {
            if (exchange.getRequestMethod().equals("POST") && checkout.get("completedAt").isJsonNull()) {
                Storefront.pay(checkout);
            }
            body = checkout.get("completedAt").isJsonNull() ? "<p>Not paid yet.</p>"
                    : "<h1>Thank you</h1><p>Your order is confirmed.</p>";
        } else if (query != null && query.contains("step=payment_method")) {
            // The payment step asks for no card details, and submitting it pays the whole amount
            // due. The shop's own checkout takes a card and charges it before it shows the
            // confirmation.
            body = "<form action=\"" + base + "/thank_you\" method=\"post\"><p>Total: "
                    + checkout.getAsJsonObject("paymentDueV2").get("amount").getAsString()
                    + "</p><button id=\"continue_button\" type=\"submit\">Pay now</button></form>";
        } else if (query != null && query.contains("step=shipping_method")) {
            StringBuilder rates = new StringBuilder();
            for (JsonElement rate : StubServer.data("storefront/catalogue.json").getAsJsonObject().getAsJsonArray("shippingRates")) {
                // Each rate is a radio button with no value, and the server never reads what is
                // submitted, so the checkout's shipping line stays as it was. The shop's checkout
                // saves the rate the buyer picks.
                rates.append("<p><label><input type=\"radio\" name=\"rate\">").append(rate.getAsJsonObject().get("title").getAsString()).append("</label></p>");
            }
            body = "<form action=\"" + base + "\"><input type=\"hidden\" name=\"step\" value=\"payment_method\">" + rates
                    + "<button id=\"continue_button\" type=\"submit\">Continue</button></form>";
        } else {
            StringBuilder points = new StringBuilder();
            for (JsonElement point : StubServer.data("backend/delivery.json").getAsJsonObject().getAsJsonArray("localPickUp")) {
                String id = point.getAsJsonObject().get("id").getAsString();
                points.append("<label><input type=\"radio\" name=\"pickup\" id=\"checkout_pick_up_location_").append(id)
                        .append("\">").append(point.getAsJsonObject().get("name").getAsString()).append("</label>");
            }
            // This contact step has no email or address fields, and the ship or pick-up choice is
            // never saved. The shop's checkout records both before it moves on to shipping.
            body = "<div><div><div><main><div class=\"step\"><form action=\"" + base + "\">"
                    + "<input type=\"hidden\" name=\"step\" value=\"shipping_method\"><div class=\"step__sections\">"
                    + "<div class=\"section\"><label><input type=\"radio\" name=\"delivery\" id=\"checkout_id_delivery-shipping\" checked>Ship</label>"
                    + "<label><input type=\"radio\" name=\"delivery\" id=\"checkout_id_delivery-pickup\">Pick up</label>" + points + "</div>"
                    + "<div class=\"section section--shipping-address\"><div class=\"section__content\"><div><ul><li>Ship to an address</li>"
                    + "<li>Pick up in store:</li><li><button type=\"button\" onclick=\"document.getElementById('checkout_id_delivery-pickup').checked=true\">"
                    + "Pick up</button></li></ul></div></div></div></div>"
                    + "<button id=\"continue_button\" type=\"submit\">Continue</button></form></div></main></div></div></div>";
        }
        String footer = StubServer.data("storefront/catalogue.json").getAsJsonObject().get("checkoutFooter").getAsString();
        send(exchange, 200, "text/html", "<!DOCTYPE html><html><body>" + body + footer + "</body></html>");
    }

    /** The card vault: a card with a valid number (Luhn check) and a future expiry gets a session id. */
    private static void vault(HttpExchange exchange) throws IOException {
        JsonObject card = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("credit_card");
        String number = card.get("number").getAsString().replace(" ", "");
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        boolean valid = number.matches("[0-9]{12,19}") && sum % 10 == 0
                && YearMonth.of(card.get("year").getAsInt(), card.get("month").getAsInt()).compareTo(YearMonth.now()) >= 0;
        send(exchange, valid ? 200 : 422, "application/json", valid ? "{\"id\":\"vault-" + UUID.randomUUID() + "\"}"
                : "{\"errors\":{\"number\":[\"is invalid\"]}}");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
