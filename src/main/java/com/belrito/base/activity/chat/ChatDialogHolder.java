package com.belrito.base.activity.chat;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import app.callbacks.CallbackTask;
import app.model.ChatMessage;
import app.shopify.StartupManager;

/**
 * A product message of a chat: the product's title and price; a tap loads the product behind a
 * loading dialog and opens it, or says that it no longer exists (CallbackTask).
 */
public class ChatDialogHolder extends RecyclerView.ViewHolder {
    public final ChatScreen.MessageAdapter callback;

    public ChatDialogHolder(View view, ChatScreen.MessageAdapter callback) {
        super(view);
        this.callback = callback;
    }

    public void bind(ChatMessage message) {
        ((TextView) itemView.findViewById(R.id.productTitle)).setText(
                message.productTitle != null ? message.productTitle : message.productId);
        ((TextView) itemView.findViewById(R.id.productPrice)).setText(message.productPrice);
        itemView.findViewById(R.id.productLink).setOnClickListener(view -> openProduct(message.productId));
    }

    /** Loads the product with the numeric id; CallbackTask opens it (by its Storefront id) or shows the no-product alert. */
    public void openProduct(String productId) {
        AlertDialog dialog = AppUtil.createLoadingDialog(callback.context);
        dialog.show();
        String id = AppUtil.encodeProductId(productId);
        StartupManager.loadProductById(new u9.e_2(id),
                found -> new Handler(Looper.getMainLooper()).post(new CallbackTask(this, dialog, found, id)));
    }
}
