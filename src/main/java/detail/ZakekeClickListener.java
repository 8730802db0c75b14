package detail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Opens the customizer for the product, by its numeric id. The product detail screen waits for
 * its answer under request code 700: a product added from the customizer resets the quantity.
 */
public final class ZakekeClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;
    public final String productId;

    public ZakekeClickListener(Theme1ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), CustomizeProductDetailActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivityForResult(intent, 700);
    }
}
