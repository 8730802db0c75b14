// Stands in for the Mobile Buy SDK's RealGraphCall: POSTs one query text with okhttp3 and hands the callback
// (on okhttp's thread) an r9.b_2: Success with the parsed response, or Failure with an r9.e_2; e() sends it again
// while a retry handler's condition holds.
package s9;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class a_2<T extends u9.a_2> {
    private static final MediaType GRAPHQL = MediaType.get("application/graphql");

    private final r9.c_2 client;
    private final String text;

    a_2(r9.c_2 client, StringBuilder text) {
        this.client = client;
        this.text = text.toString();
    }

    /** The root response object built from the answer's "data". */
    abstract T parse(JsonObject data);

    /** Enqueues the call; callback gets the r9.b_2 result. */
    public a_2<T> d(Function1 callback) {
        Request request = new Request.Builder()
                .url(client.url)
                .header("X-Shopify-Storefront-Access-Token", client.accessToken)
                .header("Accept", "application/json")
                .post(RequestBody.create(GRAPHQL, text.getBytes(StandardCharsets.UTF_8)))
                .build();
        client.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String kept = client.cache != null && client.cache.networkFirst ? client.cache.get(text) : null;
                callback.invoke(kept != null ? result(kept) : new r9.b_2.a_2<T>(new r9.e_2("Network error: " + e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        callback.invoke(new r9.b_2.a_2<T>(new r9.e_2("HTTP " + answer.code() + " " + answer.message(), null)));
                        return;
                    }
                    body = answer.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                r9.b_2<T> result = result(body);
                if (result instanceof r9.b_2.b_3 && client.cache != null && client.cache.networkFirst) client.cache.put(text, body);
                callback.invoke(result);
            }
        });
        return this;
    }

    /**
     * Enqueues the call; while the retry handler's condition holds for a successful answer, the call
     * is sent again (at most maxCount calls in all, the first wait 1 s, each next one backoffMultiplier
     * times longer), and callback gets the last answer.
     */
    public a_2<T> e(r9.m_2 retry, Function1 callback) {
        return d(new Function1() {
            int calls = 1;
            long wait = 1000;

            @Override
            public Object invoke(Object result) {
                boolean again;
                try {
                    again = result instanceof r9.b_2.b_3 && calls < retry.maxCount && Boolean.TRUE.equals(retry.condition.invoke(result));
                } catch (RuntimeException e) {
                    again = false; // an answer the condition can't read is not retried
                }
                if (again) {
                    calls++;
                    Function1 self = this;
                    new java.util.Timer(true).schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            d(self);
                        }
                    }, wait);
                    wait = (long) (wait * retry.backoffMultiplier);
                    return kotlin.Unit.INSTANCE;
                }
                return callback.invoke(result);
            }
        });
    }

    private r9.b_2<T> result(String body) {
        try {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = answer.get("data");
            List<u9.d_2> errors = new ArrayList<>();
            JsonElement list = answer.get("errors");
            if (list != null && list.isJsonArray()) {
                for (JsonElement error : list.getAsJsonArray()) {
                    JsonElement message = error.isJsonObject() ? error.getAsJsonObject().get("message") : null;
                    errors.add(new u9.d_2(message != null && !message.isJsonNull() ? message.getAsString() : ""));
                }
            }
            T root = data != null && data.isJsonObject() ? parse(data.getAsJsonObject()) : null;
            return new r9.b_2.b_3<T>(new r9.g_2<T>(root, errors));
        } catch (RuntimeException e) {
            return new r9.b_2.a_2<T>(new r9.e_2("Failed to parse the response: " + e.getMessage(), e));
        }
    }
}
