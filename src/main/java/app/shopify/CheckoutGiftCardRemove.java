package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.Storefront;

import graphql.ID;
import graphql.QueryStringBuilder;

import selections.NodeSelection;

/**
 * Writes checkoutGiftCardRemoveV2 for one applied gift card on the current checkout.
 */
public final class CheckoutGiftCardRemove implements Storefront.MutationQueryDefinition, Storefront.QueryRootQueryDefinition {
  public final ID giftCardId;

  @Override
  public void i(Storefront.MutationQuery writer) {
    // The checkout id is taken at write time from the app-wide checkout.
    ID checkoutId = BelritoApplication.instance.checkout.getId();
    writer.b("checkoutGiftCardRemoveV2");
    writer.a.append('(');
    writer.a.append("appliedGiftCardId");
    writer.a.append(':');
    // giftCardId must be non-null, since its id is read directly.
    QueryStringBuilder.appendQuotedString(writer.a, giftCardId.id);
    writer.a.append(',');
    writer.a.append("checkoutId");
    writer.a.append(':');
    QueryStringBuilder.appendQuotedString(writer.a, checkoutId.id);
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
  public void j(Storefront.QueryRootQuery writer) {
    writer.e(giftCardId, NodeSelection.INSTANCE);
  }

  public CheckoutGiftCardRemove(ID giftCardId, int kind) {
    this.giftCardId = giftCardId;
  }
}
