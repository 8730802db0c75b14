/*
 * Static helper that sets a shipping form text view's font from a resource id, using the
 * fragment's context, and applies a spacing value.
 */
package app.ui.listeners;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoTextView;

public final class TextViewStyler {
    public static void styleTextView(CommonShippingFragment fragment, BelritoTextView textView, int fontResourceId, float spacing) {
        textView.setFont(fragment.getSafeContext(), fontResourceId);
        textView.setSpacing(spacing);
    }
}
