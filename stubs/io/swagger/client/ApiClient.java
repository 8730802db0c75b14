package io.swagger.client;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.joda.time.DateTime;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend client: sends each endpoint's request with okhttp 2 to the backend and
 * hands the JSON answer, read with Gson, to the caller's callback. The backend's address is the
 * setting "backend.url" (a system property; the stand-in server of stubs/ sets it).
 */
public class ApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final Map<String, String> defaultHeaderMap = new HashMap<>();
    public final OkHttpClient httpClient = new OkHttpClient();
    /** Reads the models; dates come as ISO-8601 text. */
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeConverter())
            .create();

    /** Sets the access token sent with every later request. */
    public void l(String accessToken) {
        defaultHeaderMap.put("Authorization", "Bearer " + accessToken);
    }

    /** Sends method path (with its query, already encoded) and the body as JSON, then calls back. */
    public <T> void call(String method, String pathAndQuery, Object body, final Type returnType, final ApiCallback<T> callback) {
        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("backend.url", "http://127.0.0.1:8080") + pathAndQuery);
        for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody requestBody = body == null && method.equals("GET") ? null
                : RequestBody.create(JSON, body == null ? "" : gson.toJson(body));
        httpClient.newCall(builder.method(method, requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String text = response.body().string();
                Map<String, List<String>> headers = response.headers().toMultimap();
                if (!response.isSuccessful()) {
                    callback.onFailure(new ApiException(response.message(), response.code(), headers, text), response.code(), headers);
                    return;
                }
                T result;
                try {
                    result = returnType == null || text.isEmpty() ? null : gson.<T>fromJson(text, returnType);
                } catch (RuntimeException e) {
                    callback.onFailure(new ApiException(e), response.code(), headers);
                    return;
                }
                callback.onSuccess(result, response.code(), headers);
            }
        });
    }

    /** The query part for the given name/value pairs; a null value is left out. */
    public static String query(String... namesAndValues) {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] == null) {
                continue;
            }
            query.append(query.length() == 0 ? '?' : '&').append(namesAndValues[i]).append('=')
                    .append(java.net.URLEncoder.encode(namesAndValues[i + 1], java.nio.charset.StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
