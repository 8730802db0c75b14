/*
 * Writes the checkoutGiftCardRemoveV2 field, which takes the applied gift card id and the current
 * checkout id and selects the checkout plus the user errors' code, field and message. j writes a
 * node lookup for the same gift card id.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;


import selections.NodeSelection;

public final class CheckoutGiftCardRemove implements b_2.u5_2, b_2.y7_2 {
  public final u9.e_2 giftCardId;

  @Override
  public void i(b_2.t5_2 writer) {
    // The checkout id comes from the application singleton each time i runs, so a current checkout
    // must exist then.
    u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
    writer.b("checkoutGiftCardRemoveV2");
    writer.a.append('(');
    writer.a.append("appliedGiftCardId");
    writer.a.append(':');
    u9.g_2.a(writer.a, giftCardId.a);
    writer.a.append(',');
    writer.a.append("checkoutId");
    writer.a.append(':');
    u9.g_2.a(writer.a, checkoutId.a);
    writer.a.append(')');
    writer.a.append('{');
    StringBuilder builder = writer.a;
    androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',', "checkoutUserErrors");
    builder.append('{');
    builder.append("code");
    builder.append(',');
    builder.append("field");
    builder.append(',');
    builder.append("message");
    builder.append('}');
    writer.a.append('}');
  }

  @Override
  public void j(b_2.x7_2 writer) {
    writer.e(giftCardId, NodeSelection.INSTANCE);
  }

  public CheckoutGiftCardRemove(u9.e_2 giftCardId, int kind) {
    this.giftCardId = giftCardId;
  }
}
