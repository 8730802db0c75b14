/*
 * Builds the whole dialog in code: a vertical, padded panel of the given colour holds an icon, a
 * bold title, a message and a row of two equal-width buttons, and becomes the content view. The
 * second button always starts hidden, and the action button is hidden when no text is given. Both
 * buttons are handed out by getters for later setup. setLinkHandler works on the message set here,
 * so it is called after construction.
 */
package com.belrito.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.belrito.base.view.BelritoButton;

/**
 * The app's alert dialog: an optional icon, a title, a message and one action button on a panel of
 * the given colour. The button stays hidden while no button text is given, so a caller can set it
 * up itself through getButton() after show().
 */
public class BelritoAlertDialogBuilder extends AppCompatDialog {

    private final BelritoButton button;
    private final TextView messageView;
    private final Button cancelButton;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String buttonText,
                                     View.OnClickListener buttonListener, int iconResId, int backgroundColor) {
        super(context);
        // Drops the window's own title bar so only the panel's title shows; window features must
        // be requested before setContentView, which comes last.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // One padding in pixels sets the panel's sides. padding / 2 spaces the title, message and
        // buttons using integer division, so 55 pixels give 27.
        int padding = AppUtil.dpToPx(context, 20);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(backgroundColor);

        ImageView iconView = new ImageView(context);
        // A resource id of 0 means no icon; the view is still added but GONE, so its 56 dp square
        // takes no space.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        } else {
            iconView.setVisibility(View.GONE);
        }
        int iconSize = AppUtil.dpToPx(context, 56);
        panel.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
        titleView.setPadding(0, padding / 2, 0, 0);
        titleView.setText(title);
        // TextUtils.isEmpty covers both null and the empty string, so either one hides the title
        // row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        panel.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(15);
        messageView.setPadding(0, padding / 2, 0, padding);
        messageView.setText(message);
        panel.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cancelButton = new AppCompatButton(context);
        cancelButton.setVisibility(View.GONE);
        // Width 0 with weight 1 splits the row evenly between the two buttons; while one is GONE,
        // the other takes the whole width.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        cancelParams.setMarginEnd(padding / 2);
        buttons.addView(cancelButton, cancelParams);

        button = new BelritoButton(context);
        // Only null hides the button; an empty string still shows it. The listener is set only
        // along with text, so a hidden button has none until the caller gives one.
        if (buttonText != null) {
            button.setText(buttonText);
            button.setOnClickListener(buttonListener);
        } else {
            button.setVisibility(View.GONE);
        }
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        setContentView(panel);
    }

    /** Makes the web addresses in the message tappable: a tapped one goes to the handler. */
    public void setLinkHandler(java.util.function.Consumer<String> handler) {
        // addLinks returns false when the message holds no web address; then the text and its
        // movement method stay unchanged.
        if (!android.text.util.Linkify.addLinks(messageView, android.text.util.Linkify.WEB_URLS)) {
            return;
        }
        android.text.Spannable text = (android.text.Spannable) messageView.getText();
        // Each URLSpan is swapped for a ClickableSpan over the same range, so a tap hands the
        // address to the handler instead of the span's default opening of it.
        for (android.text.style.URLSpan link : text.getSpans(0, text.length(), android.text.style.URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View view) {
                    handler.accept(link.getURL());
                }
            }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the TextView does not route taps to its clickable spans.
        messageView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** The action button. */
    public BelritoButton getButton() {
        return button;
    }

    /** The second button, left of the action button; hidden unless a two-answer dialog shows it. */
    public Button getCancelButton() {
        return cancelButton;
    }
}
