package com.belrito.base.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.DispatchRunnable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.misc.AppSessionHolder;
import app.model.ChatMessage;
import app.model.ChatRoom;
import app.model.Product;
import app.model.StoreUser;
import io.realm.n0_2;
import io.swagger.client.ApiClient;
import io.swagger.client.api.ChatEndpointsApi;

/**
 * One chat with the store, the room at index "chatKey" of the application's chats: its messages
 * (a product message shows the product, which a tap opens) and a box to write to the store. A
 * message sent with "productId" set is about that product.
 */
public class ChatScreen extends Fragment {

    /** The index of the room in BelritoApplication.getChats(). */
    public int chatKey;

    /** The product (Storefront id) the next message is about, or null. */
    public String productId;

    public RecyclerView messageList;
    public MessageAdapter messageAdapter;
    public EditText messageInput;

    /** Receives the backend's answers to this screen's messages. */
    public final ChatScreenHolder holder = new ChatScreenHolder(this);

    public static ChatScreen newInstance(int chatKey, String productId) {
        ChatScreen screen = new ChatScreen();
        Bundle arguments = new Bundle();
        arguments.putInt("chatKey", chatKey);
        arguments.putString("productId", productId);
        screen.setArguments(arguments);
        return screen;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_screen, container, false);
        chatKey = requireArguments().getInt("chatKey");
        productId = requireArguments().getString("productId");
        ChatRoom room = BelritoApplication.instance.getChats().get(chatKey);
        messageAdapter = new MessageAdapter(this, requireContext(), room.messages);
        messageList = view.findViewById(R.id.messageList);
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageList.setAdapter(messageAdapter);
        messageList.post(new androidx.appcompat.widget.a_2(this));
        messageInput = view.findViewById(R.id.messageInput);
        view.findViewById(R.id.sendButton).setOnClickListener(button -> {
            String text = messageInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                messageInput.setText("");
                messageList.post(new DispatchRunnable(this, text));
            }
        });
        return view;
    }

    /** Sends the text to the store in this room; the message shows once the backend has stored it. */
    public void handleMessage(String text) {
        ChatRoom room = BelritoApplication.instance.getChats().get(chatKey);
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        Map<String, String> message = new HashMap<>();
        message.put("chatId", room.id);
        message.put("text", text);
        message.put("senderId", user != null ? user.getEmail() : BelritoApplication.instance.preferences.getString("email", ""));
        message.put("senderName", user != null ? user.firstName : null);
        // A guest goes by the name the room's messages of that email carry.
        for (ChatMessage sent : room.messages) {
            if (user == null && message.get("senderId").equals(sent.senderId)) {
                message.put("senderName", sent.senderName);
            }
        }
        message.put("deviceId", BelritoApplication.instance.loggedIn ? null : AppUtil.getGuestId());
        if (productId != null) {
            Product product = AppSessionHolder.findProduct(n0_2.b0(), productId);
            message.put("productId", AppUtil.extractId(productId));
            message.put("productTitle", product != null ? product.getTitle() : null);
            message.put("productPrice", product != null ? product.getFormattedPrice() : null);
            productId = null;
        }
        ApiClient apiClient = BelritoApplication.instance.apiClient;
        apiClient.l(BelritoApplication.instance.accessToken);
        new ChatEndpointsApi(apiClient).sendMessage(message, holder);
    }

    /** The messages of the room: plain text rows and product rows (ChatDialogHolder). */
    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ChatScreen screen;
        public final Context context;

        /** The room's own message list, so that messages added to the room show here. */
        public final List<ChatMessage> items;

        public MessageAdapter(ChatScreen screen, Context context, List<ChatMessage> items) {
            this.screen = screen;
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return TextUtils.isEmpty(items.get(position).productId) ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == 1) {
                return new ChatDialogHolder(inflater.inflate(R.layout.item_chat_product, parent, false), this);
            }
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_chat_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.messageText)).setText(
                    (message.senderName != null ? message.senderName + ": " : "") + (message.text != null ? message.text : ""));
            if (holder instanceof ChatDialogHolder) {
                ((ChatDialogHolder) holder).bind(message);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
