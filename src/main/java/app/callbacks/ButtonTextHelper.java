/*
 * Sets a button's label to a string resource upper-cased in the default locale.
 */
package app.callbacks;

import android.content.res.Resources;

import com.belrito.base.view.BelritoButton;

public final class ButtonTextHelper {
    public static void setUpperCaseButtonText(Resources resources, int stringResId, BelritoButton button) {
        button.setText(resources.getString(stringResId).toUpperCase());
    }
}
