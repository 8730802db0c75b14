package app.misc;

import com.belrito.base.activity.ProductCallback;

/**
 * Receives a {@link ProductCallback}.
 */
public interface ProductCallbackListener {

    /**
     * With a single abstract method, a lambda can implement this listener.
     */
    void onResult(ProductCallback productCallback);
}
