/*
 * Writes the checkoutGiftCardsAppend field with a list of gift card codes and the current checkout
 * id, selecting user errors first and then the checkout's summary fields. j depends on kind: kind
 * 1 hands the list to the writer with a node-list selection, and any other kind writes a nodes
 * lookup that treats the same list as ids and selects product fields for each.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;


import java.util.ArrayList;
import java.util.List;

import persistence.NodeListSelection;

public final class CheckoutGiftCardsAppend implements b_2.u5_2, b_2.y7_2 {
  public final int kind;
  public final ArrayList giftCardCodes;

  @Override
  public void i(b_2.t5_2 writer) {
    List codes = this.giftCardCodes;
    u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
    writer.b("checkoutGiftCardsAppend");
    writer.a.append('(');
    writer.a.append("giftCardCodes");
    writer.a.append(':');
    writer.a.append('[');
    // The separator is empty before the first item and a comma after it, so items come out as
    // [first,second] with no leading comma; an empty list writes [].
    String arraySep = "";
    for (String item : (List<String>) codes) {
        writer.a.append(arraySep);
        u9.g_2.a(writer.a, item.toString());
        arraySep = ",";
    }
    writer.a.append(']');
    writer.a.append(',');
    writer.a.append("checkoutId");
    writer.a.append(':');
    u9.g_2.a(writer.a, checkoutId.a);
    writer.a.append(')');
    writer.a.append('{');
    StringBuilder builder = writer.a;
    // Here the user errors are selected before the checkout, and the checkout gets summary fields
    // from CheckoutSummaryQuery instead of a bare selection.
    builder.append("checkoutUserErrors");
    builder.append('{');
    builder.append("code");
    builder.append(',');
    builder.append("field");
    builder.append(',');
    builder.append("message");
    builder.append('}');
    CheckoutSummaryQuery summaryQuery = new CheckoutSummaryQuery();
    builder.append(',');
    builder.append("checkout");
    builder.append('{');
    summaryQuery.b(new b_2.a2_2(builder));
    builder.append('}');
    writer.a.append('}');
  }

  @Override
  public void j(b_2.x7_2 writer) {
    switch (kind) {
      case 1:
        writer.f(this.giftCardCodes, NodeListSelection.INSTANCE);
        return;
      // In this branch each list element is cast to u9.e_2, so the list must hold ids whenever
      // kind is not 1.
      default:
        List ids = this.giftCardCodes;
        writer.b("nodes");
        writer.a.append("(ids:");
        writer.a.append('[');
        String arraySep = "";
        for (u9.e_2 item : (List<u9.e_2>) ids) {
            writer.a.append(arraySep);
            u9.g_2.a(writer.a, item.a);
            arraySep = ",";
        }
        writer.a.append(']');
        writer.a.append(')');
        writer.a.append('{');
        // Each node in the result gets the product selection built by
        // StartupManager.buildProductQuery.
        new b_2.w5_2(writer.a).e(StartupManager.buildProductQuery());
        writer.a.append('}');
        return;
    }
  }

  public CheckoutGiftCardsAppend(ArrayList giftCardCodes, int kind) {
    this.kind = kind;
    this.giftCardCodes = giftCardCodes;
  }
}
