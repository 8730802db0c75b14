/*
 * Handles one response in a batch of collection lookups that share a counter and an expected
 * total. An r9.b_2.b_3 response whose a.a flag is clear goes to a CollectionsResultTask on the
 * main looper, together with the shared collected list. Any other response, or one whose check
 * throws, is reported through ErrorReporter and counted here. When the count reaches expected, the
 * listener receives true.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.x7_2;

import app.misc.BooleanCallback2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

public final class CollectionsCountCallback implements Function1 {
   public final x7_2 query;
   public final AtomicInteger counter;
   public final int expected;
   public final BooleanCallback2 listener;
   public final ArrayList collected;

   @Override
   public final Object invoke(Object response) {
      r9.b_2 result = (r9.b_2)response;
      if (result instanceof r9.b_2.b_3) {
         try {
            if (((r9.b_2.b_3)result).a.a) {
               ErrorReporter.report(this.query, result, "Shopify", "getCollectionsByIds", null);
               // The counter is shared across the batch. With expected 3, whichever response
               // brings it to 3 fires onResult(true), even when that response was a failure.
               this.counter.getAndIncrement();
               if (this.counter.get() == this.expected) {
                  this.listener.onResult(true);
               }
            } else {
               new Handler(Looper.getMainLooper())
                  .post(new CollectionsResultTask(result, this.collected, this.counter, this.expected, this.listener));
            }
         } catch (Exception e) {
            ErrorReporter.report(this.query, result, "Shopify", "getCollectionsByIds", null);
            this.counter.getAndIncrement();
            if (this.counter.get() == this.expected) {
               this.listener.onResult(true);
            }
         }
      } else {
         ErrorReporter.report(this.query, result, "Shopify", "getCollectionsByIds", null);
         this.counter.getAndIncrement();
         if (this.counter.get() == this.expected) {
            this.listener.onResult(true);
         }
      }
      return Unit.INSTANCE;
   }

    public CollectionsCountCallback(x7_2 query, AtomicInteger counter, int expected, BooleanCallback2 listener, ArrayList collected) {
      this.query = query;
      this.counter = counter;
      this.expected = expected;
      this.listener = listener;
      this.collected = collected;
   }
}
