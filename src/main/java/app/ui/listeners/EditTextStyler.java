/*
 * Static helper that gives a shipping form edit text a typeface named by a string resource, plus a
 * spacing value.
 */
package app.ui.listeners;

import android.content.Context;

import app.misc.TypefaceCache;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoEditText;

public final class EditTextStyler {
    public static void styleEditText(CommonShippingFragment fragment, BelritoEditText editText, int fontResourceId, float spacing) {
        Context context = fragment.getSafeContext();
        // The font resource id points to a string, and the text of that string is passed to
        // TypefaceCache.loadTypeface.
        editText.setTypeface(TypefaceCache.loadTypeface(context, context.getString(fontResourceId)));
        editText.setSpacing(spacing);
    }
}
