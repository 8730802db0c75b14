package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside services the app talks to, which can't be reached here: one small HTTP
 * server on a free port of 127.0.0.1 that answers from the data files in stubs/data and keeps what
 * the app sends while it runs. start() points the app's settings at it ("backend.url").
 */
public final class StubServer {

    private static HttpServer server;

    /** The port the server listens on; a free one is taken at the first start. */
    private static int port;

    /** Whether the backend serves the shop as active and out of trial; only a test's own call sets it. */
    static volatile boolean shopActive;

    /** Makes the backend serve the shop as active and out of trial (true) or as it is (false). */
    public static void setShopActive(boolean active) {
        shopActive = active;
    }

    /** The backend's push for the notification with the id, as the messaging service delivers it to the app (its data). */
    public static Map<String, String> push(String notificationId) {
        return Backend.push(notificationId);
    }

    /**
     * Takes the server off its port (false), as a device without a connection can't reach it, or
     * puts it back on the same port (true).
     */
    public static synchronized void setReachable(boolean reachable) throws IOException {
        if (!reachable && server != null) {
            port = server.getAddress().getPort();
            server.stop(0);
            server = null;
        } else if (reachable && server == null) {
            start();
        }
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            String here = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("backend.url", here);
            System.setProperty("storefront.url", here + "/api/2021-10/graphql");
            System.setProperty("weglot.url", here + "/weglot");
            System.setProperty("weglot.cdn.url", here + "/weglot-cdn");
            System.setProperty("langshop.url", here + "/langshop");
            System.setProperty("kiwi.url", here + "/kiwi");
            System.setProperty("zakeke.url", here + "/zakeke");
        }
        return System.getProperty("backend.url");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/images/")) {
            image(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().equals("/web") || exchange.getRequestURI().getPath().startsWith("/web/")) {
            WebPages.serve(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/checkouts/") || exchange.getRequestURI().getPath().equals("/sessions")) {
            CheckoutPages.serve(exchange);
            return;
        }
        if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().endsWith("/graphql")) {
            Storefront.serve(exchange);
            return;
        }
        // the size chart's and the customiser's pages are HTML, the rest JSON
        boolean page = exchange.getRequestURI().getPath().startsWith("/kiwi/") || exchange.getRequestURI().getPath().startsWith("/zakeke/");
        Reply reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("Authorization"),
                    text.isEmpty() ? new JsonObject() : JsonParser.parseString(text));
            String path = request.path;
            reply = path.startsWith("/weglot") || path.startsWith("/langshop") ? Translation.answer(request)
                    : page ? Backend.integrationPage(request) : Backend.answer(request);
        } catch (RuntimeException e) {
            reply = new Reply(400, e.toString());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                query.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8),
                        at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A picture of stubs/data/images, or 404. */
    private static void image(HttpExchange exchange) throws IOException {
        File file = new File("stubs/data" + exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /**
     * A data file of stubs/data, read fresh each time; image addresses in it point at this server, and
     * so does the store's web address (its pages: WebPages).
     */
    static JsonElement data(String name) {
        try {
            String text = new String(Files.readAllBytes(new File("stubs/data/" + name).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("http://127.0.0.1/", System.getProperty("backend.url") + "/")
                    .replace("https://belrito.example", System.getProperty("backend.url") + "/web"));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    /** One request as the services see it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String authorization;
        final JsonElement body;

        Request(String method, String path, Map<String, String> query, String authorization, JsonElement body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }
    }

    /** A status and a JSON body. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, value instanceof JsonElement ? value.toString() : new Gson().toJson(value));
        }
    }
}
