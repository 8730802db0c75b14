package app.shopify;

import com.shopify.buy3.b_2.s5_2;

import r9.CallResult;

import kotlin.jvm.functions.Function1;

/**
 * Stateless, so the single INSTANCE is shared.
 */
public final class NoNextPageCheck implements Function1 {
   public static final NoNextPageCheck INSTANCE = new NoNextPageCheck();

   @Override
   public final Object invoke(Object response) {
      CallResult result = (CallResult)response;
      // Returns the negation of u().l().s(). A failed call or any missing piece yields false.
      if (result != null && result instanceof CallResult.Success) {
         CallResult.Success success = (CallResult.Success)result;
         if (success.response != null && success.response.data != null && ((s5_2)success.response.data).u() != null
            && ((s5_2)success.response.data).u().l() != null) {

            s5_2 data = (s5_2)success.response.data;
            return !data.u().l().s();
         }
      }

      return Boolean.FALSE;
   }
}
