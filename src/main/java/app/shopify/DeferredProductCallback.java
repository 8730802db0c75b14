/*
 * Captures the realm, checkout, activity, both keys, both lists, search options and product
 * callback of a pending request. Each onResult posts a ResultDispatchRunnable carrying them, plus
 * the result, to the main looper.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.z6_2;

import app.misc.ProductListCallback;

import io.realm.x0_2;

import java.util.List;

import app.model.SearchOptions;

/**
 * Holds everything a ResultDispatchRunnable needs, so dispatch can be called from any thread while
 * the task runs on the main looper.
 */
public final class DeferredProductCallback implements ResultCallback {
   public final x0_2 realm;
   public final z6_2 checkout;
   public final Activity activity;
   public final String firstKey;
   public final String secondKey;
   public final List items;
   public final List extras;
   public final SearchOptions settings;
   public final ProductListCallback callback;

   @Override
   public final void onResult(boolean success, Object[] args) {
      // A fresh main-looper Handler is made on each call, so onResult never runs the runnable
      // inline. success and args pass through unchanged, ahead of the captured fields in
      // constructor order.
      new Handler(Looper.getMainLooper())
         .post(
            new ResultDispatchRunnable(
               success,
               args,
               this.realm,
               this.checkout,
               this.activity,
               this.firstKey,
               this.secondKey,
               this.items,
               this.extras,
               this.settings,
               this.callback
            )
         );
   }

    public DeferredProductCallback(x0_2 realm, z6_2 checkout, Activity activity, String firstKey, String secondKey, List items, List extras, SearchOptions settings, ProductListCallback callback) {
      this.realm = realm;
      this.checkout = checkout;
      this.activity = activity;
      this.firstKey = firstKey;
      this.secondKey = secondKey;
      this.items = items;
      this.extras = extras;
      this.settings = settings;
      this.callback = callback;
   }
}
