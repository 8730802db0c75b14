/*
 * Resets the look of an edit-profile field when it gains focus. The label text goes back to the
 * base gray color, and its frame gets the color_27 background.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.belrito.R;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.view.BelritoTextView;

public class FocusColorListener implements View.OnFocusChangeListener {
    public final CommonEditProfileFragment fragment;
    public final BelritoTextView textView;
    public final FrameLayout layout;

    public FocusColorListener(CommonEditProfileFragment owner, BelritoTextView textView, FrameLayout layout) {
        this.fragment = owner;
        this.textView = textView;
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves the colors as they are; only gaining focus resets them.
        if (hasFocus) {
            this.textView.setTextColor(this.fragment.getResources().getColor(R.color.base_gray_text_color));
            this.layout.setBackgroundColor(this.fragment.getResources().getColor(R.color.color_27));
        }
    }
}
