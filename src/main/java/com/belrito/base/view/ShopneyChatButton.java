package com.belrito.base.view;

import android.app.Activity;
import android.widget.ImageView;

import com.belrito.R;

/**
 * The chat button's look.
 */
public final class ShopneyChatButton {

    private ShopneyChatButton() {
    }

    /** Gives the button the chat icon. */
    public static void setImageDrawableByType(Activity activity, ImageView button) {
        button.setImageDrawable(activity.getResources().getDrawable(R.drawable.chat_icon, activity.getTheme()));
    }
}
