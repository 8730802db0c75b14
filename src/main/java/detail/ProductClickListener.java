package detail;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import app.model.Product;
import app.model.ProductOption;

/**
 * The product detail screen's product buttons; the constructor's kind picks the button: 0 the
 * favorite button, 1 add to cart.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;
    public final int kind;

    public ProductClickListener(Theme1ProductDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Product product = activity.product;
        if (product == null) {
            return;
        }
        if (kind == 0) {
            toggleFavorite(product);
        } else {
            addToCart(view, product);
        }
    }

    /**
     * Turns the product's favorite mark over, in the product, on the button and in the stored
     * favorite list that startup reads; a new favorite goes to the end of the favorites' order.
     */
    public void toggleFavorite(Product product) {
        boolean favorite = !product.isFavorite();
        product.favorite = favorite;
        activity.favoriteView.setFavorite(favorite);

        BelritoApplication application = BelritoApplication.instance;
        SharedPreferences preferences = application.preferences;
        Set<String> stored = preferences.getStringSet("favoriteteList", null);
        Set<String> ids = stored == null ? new HashSet<>() : new HashSet<>(stored);
        LinkedHashMap<String, Integer> order = application.getFavoriteOrder();
        if (favorite) {
            ids.add(product.getId());
            if (!order.containsKey(product.getId())) {
                order.put(product.getId(), order.size());
            }
        } else {
            ids.remove(product.getId());
            order.remove(product.getId());
        }
        preferences.edit().putStringSet("favoriteteList", ids).apply();
    }

    /**
     * Puts the chosen quantity of the selected variant in the basket; a product with one variant
     * needs no selection. Without a variant only a message is shown; for a variant not for sale the
     * notify-me request opens.
     */
    public void addToCart(View view, Product product) {
        ProductOption variant = activity.selectedVariant;
        if (variant == null && product.getVariants().size() == 1) {
            variant = product.getVariants().get(0);
        }
        if (variant == null) {
            Toast.makeText(view.getContext(), R.string.product_detail_select_variant, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!variant.isAvailableForSale()) {
            new app.misc.AlertDialogBuilder(activity).showOptionRequest(variant, product);
            return;
        }
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        BelritoApplication.instance.addToBasket(variant.getId(), quantity);
        activity.addToCartAnimation.setVisibility(View.VISIBLE);
        activity.addToCartAnimation.playAnimation();
        BelritoApplication.instance.refreshBasket();
    }
}
