/*
 * Robolectric tests of ChatListCallback against the backend, reached through the app's generated
 * API client. signIn authenticates and sets the returned token on that client. A chat list request
 * for device-1 then hands its answer to the callback, and each test waits up to ten seconds on a
 * latch for the listener. After signIn, the single chat and its messages land in the application's
 * chat list. The second test calls no signIn, expects false and finds the list empty.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import stubs.StubServer;

/** The backend's chats of this device are stored in the app, each with its messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatListCallbackTest {

    @Test
    public void theDevicesChatsAreStoredWithTheirMessages() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        signIn(app);

        CountDownLatch loaded = new CountDownLatch(1);
        // A one-element array lets the lambda record the result, because locals it captures must
        // be effectively final.
        boolean[] success = new boolean[1];
        new ChatEndpointsApi(app.apiClient).c("device-1", null, null, null, null, "nobody@example.com",
                new ChatListCallback("device-1", "request-1", (ok, args) -> {
                    success[0] = ok;
                    loaded.countDown();
                }));
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        assertTrue(success[0]);
        assertEquals(1, app.chats.size());
        assertEquals("chat-1", app.chats.get(0).id);
        // Index 1 reads the chat's second message.
        assertEquals("Yes, in every size.", app.chats.get(0).messages.get(1).text);
    }

    @Test
    public void withoutAnAccessTokenTheBackendRefusesAndTheListenerHearsIt() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // The flag starts true, so only a false answer from the listener passes the check below.
        boolean[] success = {true};
        new ChatEndpointsApi(BelritoApplication.instance.apiClient).c("device-1", null, null, null, null, "",
                new ChatListCallback("device-1", "request-2", (ok, args) -> {
                    success[0] = ok;
                    answered.countDown();
                }));
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(false, success[0]);
        assertTrue(BelritoApplication.instance.chats.isEmpty());
    }

    /** Authenticates the app with the stand-in backend, as startup does, and keeps the token. */
    public static void signIn(BelritoApplication app) throws Exception {
        CountDownLatch signedIn = new CountDownLatch(1);
        new AuthenticationEndpointsApi(app.apiClient).b(new AuthenticateDto(), new ApiCallback<AuthenticateResponseDto>() {
            @Override public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {}
            @Override public void onSuccess(AuthenticateResponseDto result, int statusCode, Map<String, List<String>> headers) {
                // The token is set on the shared client before the latch opens, so requests made
                // after signIn returns use that client with the token set.
                app.apiClient.l(result.b());
                signedIn.countDown();
            }
            @Override public void b(long bytes, long contentLength, boolean done) {}
            @Override public void d(long bytes, long contentLength, boolean done) {}
        });
        // Only onSuccess counts the latch down; a failed sign-in leaves it closed, and this
        // assertion fails after ten seconds.
        assertTrue(signedIn.await(10, TimeUnit.SECONDS));
    }
}
