package com.belrito.base.activity.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.actions.TaskRunnable;
import app.events.ChatUpdateEvent;
import app.model.ChatRoom;
import app.transport.LongCursorReader;

/**
 * The customer's chats with the store (or the guest's, by the stored email), opened with "type"
 * ("main", or "productDetail" with the product's "productId"). The list loads when the screen opens
 * and is redrawn on each ChatUpdateEvent and back from a chat; a row opens its chat. Asked about a product, the screen
 * opens a new chat, once the list has loaded, whose first message is about it.
 */
public class MessageScreenActivity extends BelritoBaseActivity {

    public RecyclerView chatList;
    public ChatListAdapter chatListAdapter;

    /** The product asked about; its chat opens once the chat list has loaded. */
    public String pendingProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        chatList = findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatListAdapter = new ChatListAdapter(this, BelritoApplication.instance.getChats());
        chatList.setAdapter(chatListAdapter);
        // Back from a chat, its row shows the messages sent in it.
        getSupportFragmentManager().addOnBackStackChangedListener(chatListAdapter::notifyDataSetChanged);
        EventBus.getDefault().register(this);
        if ("productDetail".equals(getIntent().getStringExtra("type")) && savedInstanceState == null) {
            pendingProductId = getIntent().getStringExtra("productId");
        }
        new TaskRunnable(BelritoApplication.instance.accessToken, LongCursorReader.FIRST).run();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatUpdate(ChatUpdateEvent event) {
        chatListAdapter.chats = BelritoApplication.instance.getChats();
        chatListAdapter.notifyDataSetChanged();
        if (pendingProductId != null) {
            ChatRoom room = new ChatRoom();
            room.messages = new ArrayList<>();
            BelritoApplication.instance.getChats().add(room);
            openChat(BelritoApplication.instance.getChats().size() - 1, pendingProductId);
            pendingProductId = null;
        }
    }

    /** Shows the chat at the index over the list; back returns to the list. */
    public void openChat(int chatKey, String productId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chatContainer, ChatScreen.newInstance(chatKey, productId))
                .addToBackStack(null)
                .commit();
    }
}
