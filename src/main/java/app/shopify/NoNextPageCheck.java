/*
 * Maps a response to a Boolean. It is true only when the response is an r9.b_2.b_3 whose a.b,
 * a.b.u() and u().l() are all non-null and u().l().s() is false. A null response, another response
 * type or any null link gives false.
 */
package app.shopify;

import com.shopify.buy3.b_2.s5_2;


import kotlin.jvm.functions.Function1;

public final class NoNextPageCheck implements Function1 {
   public static final NoNextPageCheck INSTANCE = new NoNextPageCheck();

   @Override
   public final Object invoke(Object response) {
      r9.b_2 result = (r9.b_2)response;
      if (result != null && result instanceof r9.b_2.b_3) {
         r9.b_2.b_3 success = (r9.b_2.b_3)result;
         if (success.a != null && success.a.b != null && ((s5_2)success.a.b).u() != null
            && ((s5_2)success.a.b).u().l() != null) {

            s5_2 data = (s5_2)success.a.b;
            return !data.u().l().s();
         }
      }

      return Boolean.FALSE;
   }
}
