package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.Storefront;

import graphql.ID;
import graphql.QueryStringBuilder;

import java.util.ArrayList;
import java.util.List;

import persistence.NodeListSelection;

/**
 * Writes the checkoutGiftCardsAppend mutation for the stored codes. What j writes for the query
 * root depends on kind.
 */
public final class CheckoutGiftCardsAppend implements Storefront.MutationQueryDefinition, Storefront.QueryRootQueryDefinition {
  public final int kind;
  public final ArrayList giftCardCodes;

  @Override
  public void i(Storefront.MutationQuery writer) {
    List codes = this.giftCardCodes;
    // The checkout id is read from the app-wide checkout when the query is written, not when this
    // object is built.
    ID checkoutId = BelritoApplication.instance.checkout.getId();
    writer.b("checkoutGiftCardsAppend");
    writer.a.append('(');
    writer.a.append("giftCardCodes");
    writer.a.append(':');
    writer.a.append('[');
    String arraySep = "";
    // Each code is quoted and comma-separated with no trailing comma. ["A","B"] gives ["A","B"],
    // and an empty list gives [].
    for (String item : (List<String>) codes) {
        writer.a.append(arraySep);
        QueryStringBuilder.appendQuotedString(writer.a, item.toString());
        arraySep = ",";
    }
    writer.a.append(']');
    writer.a.append(',');
    writer.a.append("checkoutId");
    writer.a.append(':');
    QueryStringBuilder.appendQuotedString(writer.a, checkoutId.id);
    writer.a.append(')');
    writer.a.append('{');
    StringBuilder builder = writer.a;
    builder.append("checkoutUserErrors");
    builder.append('{');
    builder.append("code");
    builder.append(',');
    builder.append("field");
    builder.append(',');
    builder.append("message");
    builder.append('}');
    // The mutation returns user errors and the checkout summary in one selection.
    CheckoutSummaryQuery summaryQuery = new CheckoutSummaryQuery();
    builder.append(',');
    builder.append("checkout");
    builder.append('{');
    summaryQuery.writeTo(new Storefront.CheckoutQuery(builder));
    builder.append('}');
    writer.a.append('}');
  }

  @Override
  public void j(Storefront.QueryRootQuery writer) {
    // The same list is read as Strings in i but as IDs in the default branch. The element type
    // must match how this object is used, or the casts fail.
    switch (kind) {
      case 1:
        writer.f(this.giftCardCodes, NodeListSelection.INSTANCE);
        return;
      default:
        List ids = this.giftCardCodes;
        writer.b("nodes");
        writer.a.append("(ids:");
        writer.a.append('[');
        String arraySep = "";
        // The unchecked cast fails inside the loop on the first element that is not an ID.
        for (ID item : (List<ID>) ids) {
            writer.a.append(arraySep);
            QueryStringBuilder.appendQuotedString(writer.a, item.id);
            arraySep = ",";
        }
        writer.a.append(']');
        writer.a.append(')');
        writer.a.append('{');
        new Storefront.NodeQuery(writer.a).e(StartupManager.nodeSelection());
        writer.a.append('}');
        return;
    }
  }

  public CheckoutGiftCardsAppend(ArrayList giftCardCodes, int kind) {
    this.kind = kind;
    this.giftCardCodes = giftCardCodes;
  }
}
