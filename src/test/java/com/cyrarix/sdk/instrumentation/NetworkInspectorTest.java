/*
 * Checks that the network inspector records calls from both HTTP stacks and passes failures
 * through unchanged. The first test signs in against StubServer and runs one GraphQL query, then
 * scans the request records kept per source. The second test calls the okhttp 2 interceptor
 * directly with a chain that throws.
 */
package com.cyrarix.sdk.instrumentation;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;
import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.misc.ChatListCallbackTest;
import network.Instrumentation;
import network.RequestRecord;
import stubs.StubServer;

/** The app's backend (okhttp 2) and Storefront (okhttp3) calls are recorded by the network inspector. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInspectorTest {

    @Test
    public void backendAndStorefrontCallsAreRecorded() throws Exception {
        StubServer.start();
        BelritoApplication app = BelritoApplication.instance;
        // Signing in makes the backend's /authenticate call through okhttp 2.
        ChatListCallbackTest.signIn(app);
        app.preferences.edit().putString("storefrontToken", "belrito-storefront-token").commit();
        // Counted down by the query's callback whatever its result, so the wait below ends on
        // success and on failure alike.
        CountDownLatch answered = new CountDownLatch(1);
        ((s9.f_2) app.getGraphClient().c(b_2.b(root -> root.b("shop").a.append("{name}")))).d(result -> {
            answered.countDown();
            return kotlin.Unit.INSTANCE;
        });
        // Waits at most 10 seconds; the records are checked only once the query has answered.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertTrue(recorded("okhttp2", "/authenticate"));
        assertTrue(recorded("okhttp3", "/graphql"));
    }

    @Test
    public void aCallRefusedAtOnceFailsWithItsOwnError() throws Exception {
        // A failure that took 0 ms still reaches the caller, whose callback shows the retry.
        ConnectException refused = new ConnectException("refused");
        // Port 9 on the loopback address; the chain below throws before any connection is tried.
        Request request = new Request.Builder().url("http://127.0.0.1:9/authenticate").build();
        try {
            // A chain whose proceed() fails at once, so the failure takes no measurable time.
            new OkHttp2Interceptor().intercept(new Interceptor.Chain() {
                public Request request() { return request; }
                public Response proceed(Request r) throws ConnectException { throw refused; }
                public Connection connection() { return null; }
            });
        } catch (ConnectException e) {
            // The interceptor rethrows the very exception the chain threw, not a wrapped one.
            assertSame(refused, e);
            return;
        }
        // Reached only if intercept returned without throwing.
        fail();
    }

    private static boolean recorded(String source, String path) {
        // Instrumentation.handle gives the listener for a source name, and its requests list holds
        // that source's records.
        List<RequestRecord> requests = Instrumentation.handle(source).listener.requests;
        // Holds the list's lock while scanning, so records added by other threads cannot change it
        // mid-stream; any URL containing the path counts as a match.
        synchronized (requests) {
            return requests.stream().anyMatch(record -> record.url.contains(path));
        }
    }
}
