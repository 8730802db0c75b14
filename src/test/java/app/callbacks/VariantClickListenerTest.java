/*
 * Robolectric test of VariantClickListener on a ChooseVariantActivity whose product has one
 * variant, v9, and whose quantity is 2. A click while the variant is for sale puts 2 under v9 in
 * the application's basket quantities. A click after the variant is marked unavailable leaves that
 * entry at 2 and shows the sold-out toast.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ChooseVariantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.model.Product;
import app.model.ProductOption;

/** The choose-variant panel adds the chosen quantity of a variant for sale, or says why not. */
@RunWith(RobolectricTestRunner.class)
public class VariantClickListenerTest {

    @Test
    public void addsTheOnlyVariantForSaleAndRefusesOneSoldOut() {
        ChooseVariantActivity panel = Robolectric.buildActivity(ChooseVariantActivity.class).setup().get();
        ProductOption only = new ProductOption();
        only.id = "v9";
        only.availableForSale = true;
        panel.product = new Product();
        panel.product.variants = List.of(only);
        panel.quantity = 2;

        // Index 0 picks the only variant, and the click is given a null view.
        new VariantClickListener(panel, 0).onClick(null);
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getBasketQuantities().get("v9"));

        only.availableForSale = false;
        new VariantClickListener(panel, 0).onClick(null);
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getBasketQuantities().get("v9"));
        assertEquals(panel.getString(com.belrito.R.string.product_list_text_sold_out), ShadowToast.getTextOfLatestToast());
    }
}
