package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The customizer of a customizable product; opened with the product's numeric id in the extra
 * "productId".
 */
public class CustomizeProductDetailActivity extends AppCompatActivity {

    /** Loads the customizable product for the screen it belongs to. */
    public static class ProductLoader {
        public final CustomizeProductDetailActivity activity;

        public ProductLoader(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }
    }

    /** Receives the customizer's option list for this screen. */
    public class OptionCallback {
    }
}
