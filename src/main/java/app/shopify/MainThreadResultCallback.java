/*
 * Moves a ResultCallback onto the main looper by posting a CollectionLoadTask built from fields
 * captured at construction. The z6_2 constructor sets variant 0 and keeps a List in listener. The
 * g2_2 constructor sets variant 1 and keeps a String. onResult casts payload and listener back to
 * those types and calls the matching CollectionLoadTask constructor.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.g2_2;
import com.shopify.buy3.b_2.z6_2;

import app.misc.ProductListCallback;

import io.realm.RealmList;

import java.util.List;

import app.model.SearchOptions;

public final class MainThreadResultCallback implements ResultCallback {
   public final RealmList realm;
   public final Object payload;
   public final Activity extra;
   public final ProductListCallback callback;
   public final Object listener;
   public final SearchOptions settings;
   public final int variant;

   @Override
   public final void onResult(boolean success, Object[] args) {
      // Any variant other than 0 takes the default branch. Only the two constructors set variant,
      // so it is 0 or 1 and the casts match what was stored.
      switch (this.variant) {
         case 0:
            new Handler(Looper.getMainLooper())
               .post(
                  new CollectionLoadTask(
                        success, args, this.realm, (z6_2)this.payload, this.extra, (List)this.listener, this.settings, this.callback
                  )
               );
            break;
         default:
            new Handler(Looper.getMainLooper())
               .post(
                  new CollectionLoadTask(
                        success, args, this.realm, (g2_2)this.payload, this.extra, (String)this.listener, this.callback, this.settings
                  )
               );
            break;
      }
   }

    public MainThreadResultCallback(RealmList realm, g2_2 payload, Activity extra, String listener, ProductListCallback callback, SearchOptions settings) { variant = 1; this.realm = realm; this.payload = payload; this.extra = extra; this.listener = listener; this.callback = callback; this.settings = settings; }
    public MainThreadResultCallback(RealmList realm, z6_2 payload, Activity extra, List listener, SearchOptions settings, ProductListCallback callback) { variant = 0; this.realm = realm; this.payload = payload; this.extra = extra; this.listener = listener; this.settings = settings; this.callback = callback; }
}
