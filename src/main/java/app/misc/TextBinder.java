/*
 * Sets a text view to a translated string. The LocalizedText's toString is translated with one
 * activity and set on the view with a second one, which may be the same activity.
 */
package app.misc;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;
import app.model.LocalizedText;

public final class TextBinder {


    public static void bindText(LocalizedText localizedText, FragmentActivity activity, BelritoTextView textView, FragmentActivity textActivity) {
        String text = localizedText.toString();
        String translatedText = AppUtil.translate(activity, text);
        textView.setText(textActivity, translatedText);
    }
}
