/*
 * Handles the response to one of five Shopify requests, chosen by kind. Each constructor fixes
 * kind from its argument types, and ErrorReporter labels the requests getProductVariantsByIds (0),
 * applyDiscountCode (1), checkOutCompleteWithCreditCard (2), removeGiftCard (3) and addGiftCard
 * (4, the default branch). target, callback and extra hold different types per kind, and invoke
 * casts them back. Failure paths report through ErrorReporter and call back with false. Kinds 1, 3
 * and 4 also update the application's checkout, gift card state or local store on success.
 */
package app.shopify;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.n7_2;
import com.shopify.buy3.b_2.p0_2;
import com.shopify.buy3.b_2.q1_2;
import com.shopify.buy3.b_2.q6_2;
import com.shopify.buy3.b_2.s2_2;
import com.shopify.buy3.b_2.s5_2;
import com.shopify.buy3.b_2.t5_2;
import com.shopify.buy3.b_2.v5_2;
import com.shopify.buy3.b_2.w7_2;
import com.shopify.buy3.b_2.x7_2;

import app.misc.AppSessionHolder;
import app.misc.GiftCardMapper;

import io.realm.RealmQuery;
import io.realm.c1_2;
import io.realm.n0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;



import model.GiftCard;

import kotlin.jvm.functions.Function1;

public final class ShopifyResultAction implements Function1 {
   public final int kind;
   public final Object target;
   public final Object callback;
   public final Object extra;

   @Override
   public final Object invoke(Object response) {
    switch (kind) {
        // Kind 0 compares each returned variant with the quantity requested for it, which target
        // maps by variant id, and collects the ids whose quantity must be capped.
        case 0: {
      LinkedHashMap requested = (LinkedHashMap)this.target;
      ResultCallback resultCallback = (ResultCallback)this.callback;
      x7_2 query = (x7_2)this.extra;
      r9.b_2 result = (r9.b_2)response;
      if (result instanceof r9.b_2.b_3) {
         r9.b_2.b_3 success = (r9.b_2.b_3)result;
         u9.a_2 data = success.a.b;
         // A missing or empty o() list is handled like a failed request: it is reported and
         // dispatched as false.
         if (data != null && ((w7_2)data).o() != null && ((w7_2)success.a.b).o().size() > 0) {
            List<v5_2> nodes = ((w7_2)success.a.b).o();
            // variant id -> quantity that can still be ordered
            HashMap limitedQuantities = new HashMap<>();

            for (v5_2 node : nodes) {
               if (node != null) {
                  n7_2 variant = (n7_2)node;
                  // Nodes with a null q() are skipped entirely, including the basket check below.
                  if (variant.q() == null) {
                     continue;
                  }

                  // When l() is true, the variant is checked against q(). When l() is false or
                  // null, the variant is set to 0 if its id has an entry in the basket quantities.
                  if (variant.l() != null && variant.l()) {
                     String variantId = node.getId().a;
                     boolean stockIgnored = false;

                     // Any failure in the product lookup leaves stockIgnored false, so the
                     // quantity check still runs.
                     try {
                        stockIgnored = AppSessionHolder.findProduct(
                           n0_2.b0(),
                           AppSessionHolder.findProductByVariant(variantId).getProductId()
                        ).isStockIgnored();
                     } catch (Exception e) {
                     }

                     // A variant is capped when stock is not ignored, q() is at least 1 and the
                     // requested quantity exceeds it. For example, requested 5 with q() 3 stores
                     // 3, requested 2 with q() 3 stores nothing, and q() 0 stores nothing.
                     if (!stockIgnored
                        && (variant.q() == null || variant.q().intValue() >= 1)
                        && ((Integer)requested.get(variant.getId().a)).intValue() > variant.q().intValue()) {
                        limitedQuantities.put(variant.getId().a, variant.q().intValue() < 0 ? 0 : variant.q().intValue());
                     }
                     // Variants that reach this check skip the basket check below, even when
                     // nothing was stored.
                     continue;
                  }

                  if (BelritoApplication.instance.getBasketQuantities().get(node.getId().a) != null) {
                     limitedQuantities.put(variant.getId().a, 0);
                  }
               }
            }

            // Callers get the map only when at least one variant is capped. Otherwise
            // dispatch(true) is called with no arguments.
            if (limitedQuantities.size() > 0) {
               resultCallback.dispatch(true, limitedQuantities);
            } else {
               resultCallback.dispatch(true);
            }
         } else {
            ErrorReporter.report(query, result, "Shopify", "getProductVariantsByIds", null);
            resultCallback.dispatch(false);
         }
      } else {
         ErrorReporter.report(query, result, "Shopify", "getProductVariantsByIds", null);
         resultCallback.dispatch(false);
      }

      return Unit.INSTANCE;
        }
      // Kind 1 applies the applyDiscountCode response. Error outcomes go through a CheckoutTask on
      // the activity's UI thread, with 1 for a set a.a flag and 2 for a non-empty
      // checkoutUserErrors list.
      case 1: {
        t5_2 mutation = (t5_2)this.target;
         Activity activity = (Activity)this.callback;
         ResultCallback2 resultCallback = (ResultCallback2)this.extra;
         r9.b_2 result = (r9.b_2)response;
         if (result instanceof r9.b_2.b_3) {
            try {
               if (((r9.b_2.b_3)result).a.a) {
                  ErrorReporter.report(mutation, result, "Shopify", "applyDiscountCode", null);
                  activity.runOnUiThread(new CheckoutTask(resultCallback, result, 1));
               } else if (((r9.b_2.b_3)result).a.b != null) {
                  if (!((List)((s5_2)((r9.b_2.b_3)result).a.b).o().c("checkoutUserErrors")).isEmpty()) {
                     ErrorReporter.report(mutation, result, "Shopify", "applyDiscountCode", null);
                     activity.runOnUiThread(new CheckoutTask(resultCallback, result, 2));
                  } else {
                     // With no user errors, the returned checkout replaces the application's
                     // checkout once its gift cards have been passed to CheckoutHelper.
                     p0_2 checkout = (p0_2)((s5_2)((r9.b_2.b_3)result).a.b).o().c("checkout");
                     CheckoutHelper.updateGiftCards(checkout.l());
                     BelritoApplication.instance.checkout = checkout;
                     // discountApplied is set and the checkout stored only when o().l() is
                     // non-empty. Otherwise discountApplied keeps its earlier value.
                     if (checkout.o().l() != null && checkout.o().l().size() > 0) {
                        BelritoApplication.instance.discountApplied = true;
                        CheckoutHelper.storeCheckout(checkout);
                        CheckoutHelper.updateGiftCards(checkout.l());
                     }

                     // The success callback runs on the thread that invoked this function, not
                     // through runOnUiThread like the error paths.
                     resultCallback.onResult(true, checkout);
                  }
               }
            } catch (Exception e) {
               // A cast or null failure anywhere above ends here, with false and no message.
               ErrorReporter.report(mutation, result, "Shopify", "applyDiscountCode", null);
               resultCallback.onResult(false);
            }
         } else {
            ErrorReporter.report(mutation, result, "Shopify", "applyDiscountCode", null);
            // A response that is not an r9.b_2.b_3 is cast to r9.b_2.a_2, and the message of its a
            // field goes to the callback.
            resultCallback.onResult(false, ((r9.b_2.a_2)result).a.getMessage());
         }

         return Unit.INSTANCE;
      }
      // Kind 2 handles checkOutCompleteWithCreditCard. target and callback are used only to
      // rebuild the payment query for error reports.
      case 2: {
        u9.e_2 checkoutId = (u9.e_2)this.target;
         s2_2 paymentInput = (s2_2)this.callback;
         ResultCallback2 resultCallback = (ResultCallback2)this.extra;
         r9.b_2 result = (r9.b_2)response;
         if (result instanceof r9.b_2.b_3) {
            r9.b_2.b_3 success = (r9.b_2.b_3)result;
            r9.g_2 graphResponse = success.a;
            // When the a flag is set, the a field of the first entry in a.c is passed with false.
            if (graphResponse.a) {
               ErrorReporter.report(CheckoutHelper.buildPaymentQuery(checkoutId, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
               resultCallback.onResult(false, ((u9.d_2)success.a.c.get(0)).a);
            } else if (!((List)((s5_2)graphResponse.b).m().c("checkoutUserErrors")).isEmpty()) {
               ErrorReporter.report(CheckoutHelper.buildPaymentQuery(checkoutId, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
               resultCallback.onResult(
                  false,
                  ((f2_2)((List)((s5_2)success.a.b).m().c("checkoutUserErrors")).get(0)).l()
               );
            } else {
               resultCallback.onResult(true, (q6_2)((s5_2)success.a.b).m().c("payment"));
            }
         } else {
            ErrorReporter.report(CheckoutHelper.buildPaymentQuery(checkoutId, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
            resultCallback.onResult(false, ((r9.b_2.a_2)result).a.getMessage());
         }

         return Unit.INSTANCE;
      }
        // Kind 3 handles removeGiftCard. The whole branch sits in one try, so any exception,
        // including one from the local store update, is reported and calls back false.
        case 3: {
        t5_2 mutation = (t5_2)this.target;
         ResultCallback2 resultCallback = (ResultCallback2)this.callback;
         u9.e_2 giftCardNodeId = (u9.e_2)this.extra;
         r9.b_2 result = (r9.b_2)response;

         try {
            if (result instanceof r9.b_2.b_3) {
               if (((r9.b_2.b_3)result).a.a) {
                  ErrorReporter.report(mutation, result, "Shopify", "removeGiftCard", null);
                  resultCallback.onResult(false, ((u9.d_2)((r9.b_2.b_3)result).a.c.get(0)).a);
               } else if (!((List)((s5_2)((r9.b_2.b_3)result).a.b).r().c("checkoutUserErrors")).isEmpty()) {
                  ErrorReporter.report(mutation, result, "Shopify", "removeGiftCard", null);
                  resultCallback.onResult(
                     false,
                     ((f2_2)((List)((s5_2)((r9.b_2.b_3)result).a.b).r().c("checkoutUserErrors")).get(0)).l()
                  );
               } else {
                  // An empty l().l() list means no gift cards remain, so the total is reset to 0.0
                  // and giftCardApplied is cleared. Otherwise the remaining cards go to
                  // CheckoutHelper.
                  if (((s5_2)((r9.b_2.b_3)result).a.b).r().l().l().size() == 0) {
                     BelritoApplication.instance.giftCardTotal = 0.0;
                     BelritoApplication.instance.giftCardApplied = false;
                  } else {
                     CheckoutHelper.updateGiftCards(((s5_2)((r9.b_2.b_3)result).a.b).r().l().l());
                  }

                  // drop the removed gift card from the local store
                  String giftCardId = giftCardNodeId.a;
                  n0_2 realm = n0_2.b0();
                  realm.o();
                  RealmQuery query = new RealmQuery(realm, GiftCard.class);
                  query.b("id", giftCardId);
                  c1_2 storedCard = (GiftCard)query.d();
                  // The store is touched only when a card with that id is found, so removing a
                  // card that was never stored locally still succeeds.
                  if (storedCard != null) {
                     realm.beginTransaction();
                     storedCard.gc();
                     realm.p();
                  }

                  // The application checkout is replaced only after the local store step, so an
                  // exception there leaves it unchanged.
                  BelritoApplication.instance.checkout = ((s5_2)((r9.b_2.b_3)result).a.b).r().l();
                  resultCallback.onResult(true);
               }
            } else {
               ErrorReporter.report(mutation, result, "Shopify", "removeGiftCard", null);
               resultCallback.onResult(false, ((r9.b_2.a_2)result).a.getMessage());
            }
         } catch (Exception e) {
            ErrorReporter.report(mutation, result, "Shopify", "removeGiftCard", null);
            resultCallback.onResult(false);
         }

         return Unit.INSTANCE;
        }
        // Kind 4, built by the ArrayList constructor, handles addGiftCard. extra holds the
        // caller's list, which goes to GiftCardMapper.toGiftCards together with the returned
        // applied gift cards.
        default: {
        t5_2 mutation = (t5_2)this.target;
         ResultCallback2 resultCallback = (ResultCallback2)this.callback;
         ArrayList giftCards = (ArrayList)this.extra;
         r9.b_2 result = (r9.b_2)response;

         if (result instanceof r9.b_2.b_3) {
            try {
               if (((r9.b_2.b_3)result).a.a) {
                  ErrorReporter.report(mutation, result, "Shopify", "addGiftCard", null);
                  resultCallback.onResult(false, ((u9.d_2)((r9.b_2.b_3)result).a.c.get(0)).a);
               } else if (!((List)((s5_2)((r9.b_2.b_3)result).a.b).s().c("checkoutUserErrors")).isEmpty()) {
                  ErrorReporter.report(mutation, result, "Shopify", "addGiftCard", null);
                  resultCallback.onResult(
                     false,
                     ((f2_2)((List)((s5_2)((r9.b_2.b_3)result).a.b).s().c("checkoutUserErrors")).get(0)).l()
                  );
               } else {
                  q1_2 giftCardResult = ((s5_2)((r9.b_2.b_3)result).a.b).s();
                  // BelritoApplication.instance.checkout must already be set; if it is null this
                  // throws and ends in onResult(false).
                  BelritoApplication.instance.checkout.B(giftCardResult.l().x());
                  BelritoApplication.instance.checkout.C(giftCardResult.l().y());
                  // The returned applied gift cards are written directly into checkoutData.a under
                  // "appliedGiftCards", replacing any earlier entry.
                  u9.a_2 checkoutData = BelritoApplication.instance.checkout;
                  checkoutData.a.put("appliedGiftCards", giftCardResult.l().l());
                  ArrayList storedCards = GiftCardMapper.toGiftCards(
                     giftCardResult.l().l(), giftCards
                  );
                  // Each mapped card is passed to a0 between beginTransaction and p(). An
                  // exception there skips setting giftCardApplied and ends in onResult(false).
                  n0_2 realm = n0_2.b0();
                  realm.beginTransaction();
                  Iterator cardIterator = storedCards.iterator();

                  while(cardIterator.hasNext()) {
                     GiftCard card = (GiftCard)cardIterator.next();
                     realm.a0(card);
                  }

                  realm.p();
                  // The flag is set only once the steps above have succeeded.
                  BelritoApplication.instance.giftCardApplied = true;
                  CheckoutHelper.updateGiftCards(giftCardResult.l().l());
                  // The success callback receives the whole s() result, not only the checkout.
                  resultCallback.onResult(true, ((s5_2)((r9.b_2.b_3)result).a.b).s());
               }
            } catch (Exception e) {
               ErrorReporter.report(mutation, result, "Shopify", "addGiftCard", null);
               resultCallback.onResult(false);
            }
         } else {
            ErrorReporter.report(mutation, result, "Shopify", "addGiftCard", null);
            resultCallback.onResult(false, ((r9.b_2.a_2)result).a.getMessage());
         }

         return Unit.INSTANCE;
        }
    }
   }

   /**
    * Each constructor fixes kind from its argument types. Kind 4 has no case of its own and runs
    * the default branch.
    */
   public ShopifyResultAction(t5_2 target, Activity callback, ResultCallback2 extra) { this.kind = 1; this.target = target; this.callback = callback; this.extra = extra; }
   public ShopifyResultAction(t5_2 target, ResultCallback2 callback, ArrayList extra) { this.kind = 4; this.target = target; this.callback = callback; this.extra = extra; }
   public ShopifyResultAction(t5_2 target, ResultCallback2 callback, u9.e_2 extra) { this.kind = 3; this.target = target; this.callback = callback; this.extra = extra; }
   public ShopifyResultAction(LinkedHashMap target, ResultCallback callback, x7_2 extra) { this.kind = 0; this.target = target; this.callback = callback; this.extra = extra; }
   public ShopifyResultAction(u9.e_2 target, s2_2 callback, ResultCallback2 extra) { this.kind = 2; this.target = target; this.callback = callback; this.extra = extra; }
}
