/*
 * Receives the result of a chat list request. On success it turns each returned Chat and its
 * Message list into local ChatRoom and ChatMessage objects, stores the list on the application
 * object, posts a ChatUpdateEvent on the default EventBus and then tells resultListener true. On
 * failure it reports the error with the device id and a visitor identity, then tells
 * resultListener false. The upload and download progress callbacks do nothing.
 */
package app.misc;

import com.belrito.BelritoApplication;

import app.events.ChatUpdateEvent;
import app.model.ChatMessage;
import app.model.ChatRoom;
import app.model.StoreUser;
import app.shopify.ErrorReporter;
import app.shopify.ResultCallback2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatListCallback implements ApiCallback {
    public final String tag;
    public final String deviceId;
    public final ResultCallback2 resultListener;

    public ChatListCallback(String deviceId, String tag, ResultCallback2 resultListener) {
        this.deviceId = deviceId;
        this.tag = tag;
        this.resultListener = resultListener;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        StoreUser customer = AppSessionHolder.getCurrentUser(io.realm.n0_2.b0());
        // The visitor is the signed-in user's email; when there is no user it is the email saved
        // in preferences, which defaults to an empty string.
        String message = "deviceId:" + deviceId + ", itemId:null, status:" + null + ", type:" + null +
                ", updateDate:" + null + ", visitorId:" + (customer == null ? BelritoApplication.instance.preferences.getString("email", "") : customer.getEmail());

        // The error is reported under the chat list endpoint path, together with the tag given at
        // construction.
        ErrorReporter.report(message, e, "Storefront", "/api/chats", tag);
        resultListener.onResult(false);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onSuccess(Object response, int statusCode, Map responseHeaders) {
        // The cast is unchecked on the element type, and a response that is not a List fails here
        // with ClassCastException.
        final List<Chat> chatList = (List<Chat>) response;
        // With a null response nothing is stored or posted, and resultListener gets no call.
        if (chatList != null) {
            BelritoApplication application = BelritoApplication.instance;
            ArrayList<ChatRoom> localChatList = new ArrayList<>();
            for (Chat chat : chatList) {
                ChatRoom localChat = new ChatRoom();
                localChat.id = chat.a();
                localChat.visitorId = chat.f();
                if (chat.c() != null) {
                    chat.c().toString();
                }
                List<Message> apiMessages = chat.b();
                ArrayList<ChatMessage> localChatMessages = new ArrayList<>();
                // Each API message becomes one ChatMessage, and their order matches the order the
                // API returned.
                for (Message apiMessage : apiMessages) {
                    ChatMessage localMessage = new ChatMessage();
                    // A missing create date becomes an empty string rather than null.
                    if (apiMessage.l() != null) {
                        localMessage.createDate = apiMessage.l().toString();
                    } else {
                        localMessage.createDate = "";
                    }
                    localMessage.id = apiMessage.a();
                    localMessage.chatId = apiMessage.b();
                    localMessage.text = apiMessage.m();
                    localMessage.senderId = apiMessage.d();
                    // A missing type also becomes an empty string; otherwise the text from its
                    // getValue() is kept.
                    localMessage.type = apiMessage.n() != null ? apiMessage.n().getValue() : "";
                    localMessage.senderName = apiMessage.e();
                    localMessage.imageUrl = apiMessage.g();
                    localMessage.content = apiMessage.c();
                    localMessage.fileUrl = apiMessage.f();
                    localMessage.productId = apiMessage.h();
                    localMessage.productTitle = apiMessage.i();
                    localMessage.productImage = apiMessage.j();
                    localMessage.productPrice = apiMessage.k();
                    localChatMessages.add(localMessage);
                }
                localChat.messages = localChatMessages;
                if(chat.e() != null) {
                    chat.e().getValue();
                }
                localChat.deviceId = chat.d();
                localChatList.add(localChat);
            }
            // The whole list replaces application.chats in one assignment, so rooms left out of
            // this response are dropped.
            application.chats = localChatList;
            // The event is posted only after the new list is in place, so subscribers that read
            // application.chats see the fresh rooms.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatUpdateEvent("update"));
            resultListener.onResult(true, "");
        }
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {

    }
}
