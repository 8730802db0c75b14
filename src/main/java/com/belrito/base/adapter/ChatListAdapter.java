/*
 * Binds each ChatRoom to a row showing the text and medium-style date of its last message. Binding
 * and the long press both use the lastMessage helper, so they agree on which message is last. A
 * tap passes the row's position to the MessageScreenActivity's openChat. A long press posts a
 * TaskRunnable built from the holder and the row, and the holder's onLongClick copies that
 * message's text to the clipboard and shows a toast. The chats list is held by reference, so code
 * that changes it must notify the adapter.
 */
package com.belrito.base.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtil;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.List;

import app.actions.TaskRunnable;
import app.model.ChatMessage;
import app.model.ChatRoom;
import app.misc.ViewUtils;

/**
 * The rows of the chat list: each chat's last message and its date. A tap opens the chat; a long
 * press copies the last message.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    /**
     * The screen that opens chats and supplies both the clipboard service and the toast context.
     */
    public final MessageScreenActivity activity;
    /**
     * Held by reference, not copied, so changes to this list show only after a notify call.
     */
    public List<ChatRoom> chats;

    public ChatListAdapter(MessageScreenActivity activity, List<ChatRoom> chats) {
        this.activity = activity;
        this.chats = chats;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayout(parent, R.layout.item_chat, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A room with a null or empty message list gives null here, and both texts then stay blank
        // instead of failing.
        ChatMessage last = lastMessage(chats.get(position));
        // The date below is also blank when createDate is null or empty, so DateTime.parse only
        // ever receives a non-empty string.
        holder.lastMessage.setText(last != null ? last.text : "");
        // The date as the app shows dates (an order's too), in the customer's language.
        holder.date.setText(last != null && !TextUtils.isEmpty(last.createDate) ? DateFormat.getDateInstance(DateFormat.MEDIUM,
                AppUtil.getLocale()).format(DateTime.parse(last.createDate).toDate()) : "");
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * Takes the last element of messages as the newest one, and returns null when the list is null
     * or empty.
     */
    static ChatMessage lastMessage(ChatRoom room) {
        return room.messages == null || room.messages.isEmpty() ? null : room.messages.get(room.messages.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lastMessage;
        public final TextView date;

        public ViewHolder(View view) {
            super(view);
            lastMessage = view.findViewById(R.id.chatLastMessage);
            date = view.findViewById(R.id.chatDate);
            // getAdapterPosition is read at tap time, so openChat gets the row's current position
            // even after rows have moved.
            view.setOnClickListener(row -> activity.openChat(getAdapterPosition(), null));
            view.setOnLongClickListener(row -> {
                // Posting runs the TaskRunnable after this callback returns, and returning true
                // consumes the long press so the click listener does not also fire.
                row.post(new TaskRunnable(this, row));
                return true;
            });
        }

        /** Copies the chat's last message to the clipboard. */
        public void onLongClick(View view) {
            // Looks the room up again by its current position; a missing message or null text
            // copies nothing and shows no toast.
            ChatMessage last = lastMessage(chats.get(getAdapterPosition()));
            if (last != null && last.text != null) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", last.text));
                Toast.makeText(activity, R.string.chat_copied, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
