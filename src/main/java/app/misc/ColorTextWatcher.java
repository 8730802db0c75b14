/*
 * Text watcher that sets the watched field's text color to the gray color resource on every
 * change, reading resources through the holder's context; the before and after callbacks do
 * nothing.
 */
package app.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrito.R;

import com.belrito.base.view.BelritoEditText;

public class ColorTextWatcher implements TextWatcher {

    public final BelritoEditText editText;
    public final AlertDialogBuilder holder;

    public ColorTextWatcher(AlertDialogBuilder holder, BelritoEditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.setTextColor(holder.context.getResources().getColor(R.color.text_gray));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
