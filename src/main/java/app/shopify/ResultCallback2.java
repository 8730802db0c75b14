/*
 * Callback that takes a success flag and optional result values, which may be null.
 */
package app.shopify;

import androidx.annotation.Nullable;

public interface ResultCallback2 {
   void onResult(boolean success, @Nullable Object... args);
}
