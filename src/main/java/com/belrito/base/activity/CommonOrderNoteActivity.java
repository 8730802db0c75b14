package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.belrito.dispatch.TagCallback;
import app.misc.AlertDialogBuilder;
import app.shopify.CheckoutLambda;
import app.shopify.ShopifyRequests;
import app.transport.LongCursorReader;

/**
 * The order note: a text the shopper leaves for the store, kept on the app's checkout. Opened from
 * the basket; it closes once the note is saved.
 */
public class CommonOrderNoteActivity extends BelritoBaseActivity {

    public EditText noteInput;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        noteInput = findViewById(R.id.noteInput);
        progressView = findViewById(R.id.progressView);
        if (BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.c("note") != null) {
            noteInput.setText((String) BelritoApplication.instance.checkout.c("note"));
        }
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.saveButton).setOnClickListener(v -> saveNote());
    }

    /** Sends the note to the checkout; TagCallback hands the outcome back to this screen. */
    public void saveNote() {
        if (BelritoApplication.instance.checkout == null) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        String note = noteInput.getText().toString();
        TagCallback saved = new TagCallback(this);
        // sent again while the updated checkout is not ready
        r9.m_2.a_2 retry = new r9.m_2.a_2();
        CheckoutLambda.CHECKOUT_CONFIG.invoke(retry);
        ShopifyRequests.executeMutation(com.shopify.buy3.b_2.a(mutation -> {
            mutation.b("checkoutAttributesUpdateV2");
            mutation.a.append("(checkoutId:");
            u9.g_2.a(mutation.a, BelritoApplication.instance.checkout.getId().a);
            mutation.a.append(",input:{note:");
            u9.g_2.a(mutation.a, note);
            mutation.a.append("}){checkout{");
            LongCursorReader.FIRST.b(new com.shopify.buy3.b_2.a2_2(mutation.a));
            mutation.a.append("},checkoutUserErrors{code,field,message}}");
        }), (success, results) -> {
            // The app's checkout keeps the note saved, so this screen shows it when opened again.
            if (success) {
                BelritoApplication.instance.checkout.a.put("note", note);
            }
            saved.onResult(success, results);
        }, retry.a());
    }
}
