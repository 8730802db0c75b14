package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.misc.TypefaceCache;

/**
 * The app's text view: app fonts from assets/fonts, letter spacing, and text set from any thread.
 */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the font whose file name under assets/fonts is the string resource fontResId. */
    public void setFont(Context context, int fontResId) {
        setTypeface(TypefaceCache.loadTypeface(context, context.getString(fontResId)));
    }

    /** Sets the given font; null is the system font. */
    public void applyTypeface(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    /** Letter spacing in ems. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }

    /** Sets the text on the activity's UI thread, so it may be called from any thread. */
    public void setText(FragmentActivity activity, String text) {
        activity.runOnUiThread(() -> setText(text));
    }
}
