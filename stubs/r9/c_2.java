// Stands in for the Mobile Buy SDK's GraphClient: makes the query (c) and mutation (b) calls that POST the
// query text to the store's Storefront GraphQL endpoint; a_2 is its builder (d = the okhttp client, a = HTTP cache).
package r9;

import java.io.File;

import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

public final class c_2 {
    public final OkHttpClient httpClient;
    public final String url;
    public final String accessToken;
    /** The HTTP cache, or null when none was set up. */
    public final h_2 cache;

    c_2(a_2 builder) {
        httpClient = builder.d != null ? builder.d : new OkHttpClient();
        url = builder.url;
        accessToken = builder.accessToken;
        cache = builder.cacheDir != null ? new h_2(builder.cacheDir, builder.cacheConfig) : null;
    }

    /** Builds a client for the endpoint url and token; configure (may be null) gets the builder first. */
    public static c_2 a(String url, String accessToken, Function1 configure) {
        a_2 builder = new a_2(url, accessToken);
        if (configure != null) configure.invoke(builder);
        return new c_2(builder);
    }

    public k_2 c(com.shopify.buy3.b_2.x7_2 query) {
        return new s9.f_2(this, query);
    }

    public j_2 b(com.shopify.buy3.b_2.t5_2 mutation) {
        return new s9.e_2(this, mutation);
    }

    public static final class a_2 {
        final String url;
        final String accessToken;
        public OkHttpClient d;
        File cacheDir;
        h_2.b_2 cacheConfig;

        a_2(String url, String accessToken) {
            this.url = url;
            this.accessToken = accessToken;
        }

        /** Sets up the HTTP cache in folder; configure gets its settings (h_2.b_2). */
        public void a(File folder, Function1 configure) {
            h_2.b_2 config = new h_2.b_2();
            configure.invoke(config);
            cacheDir = folder;
            cacheConfig = config;
        }
    }
}
