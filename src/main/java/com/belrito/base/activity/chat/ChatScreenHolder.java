/*
 * Turns the backend's reply to a sent chat message into a ChatMessage and passes it to the chat
 * screen on the main looper. ChatScreen keeps one holder and hands it to each sendMessage call, so
 * every reply reads the screen's current chatKey. On failure the error is only reported and
 * nothing is added to the room.
 */
package com.belrito.base.activity.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.belrito.BelritoApplication;

import java.util.List;
import java.util.Map;

import app.model.ChatMessage;
import app.model.ChatRoom;
import app.shopify.ErrorReporter;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Message;

/**
 * The answers to a chat screen's messages: a message the backend stored is added to the screen's
 * room on the main thread (a room the message started takes the chat's id).
 */
public class ChatScreenHolder implements ApiCallback<Message> {
    public final ChatScreen chatScreen;

    public ChatScreenHolder(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    @Override
    public void onSuccess(Message result, int statusCode, Map<String, List<String>> responseHeaders) {
        ChatMessage message = new ChatMessage();
        message.id = result.a();
        message.chatId = result.b();
        message.content = result.c();
        message.senderId = result.d();
        message.senderName = result.e();
        message.fileUrl = result.f();
        message.imageUrl = result.g();
        message.productId = result.h();
        message.productTitle = result.i();
        message.productImage = result.j();
        message.productPrice = result.k();
        // A missing create date or type becomes an empty string instead of null. The other fields
        // are copied as they arrive, nulls included.
        message.createDate = result.l() != null ? result.l() : "";
        message.text = result.m();
        message.type = result.n() != null ? result.n().getValue() : "";
        new Handler(Looper.getMainLooper()).post(() -> {
            // The room is looked up by index when the posted task runs, not when the reply
            // arrives, so chatKey must still name the same room in the application's list at that
            // point.
            ChatRoom room = BelritoApplication.instance.getChats().get(chatScreen.chatKey);
            if (room.id == null) {
                room.id = message.chatId;
            }
            new DispatchRunnable(this, message).run();
        });
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        ErrorReporter.report("chatKey:" + chatScreen.chatKey, e, "AppBackend", "/api/chats/messages", null);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
