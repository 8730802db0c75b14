/*
 * Reads the "ready" value from the response's nested data and returns its negation, so true means
 * not ready. If any cast, null link or lookup throws, it calls the callback with false and returns
 * false.
 */
package app.shopify;

import com.shopify.buy3.b_2.p0_2;
import com.shopify.buy3.b_2.w7_2;


import kotlin.jvm.functions.Function1;

public final class ReadyStateMapper implements Function1 {
   public final ResultCallback2 callback;

   @Override
   public final Object invoke(Object response) {
      r9.b_2 result = (r9.b_2)response;

      Boolean notReady;
      try {
         notReady = !(
            (Boolean)((p0_2)((w7_2)((r9.b_2.b_3)result).a.b).n())
               .m()
               .c("ready")
         );
      } catch (Exception e) {
         this.callback.onResult(false);
         notReady = false;
      }

      return notReady;
   }

    public ReadyStateMapper(ResultCallback2 callback) {
      this.callback = callback;
   }
}
