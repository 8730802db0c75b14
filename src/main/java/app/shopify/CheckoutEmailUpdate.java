package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.Storefront;

import graphql.ID;
import graphql.QueryStringBuilder;

import persistence.RootFieldSelection;

/**
 * Writes checkoutEmailUpdateV2 for the current checkout.
 */
public final class CheckoutEmailUpdate implements Storefront.QueryRootQueryDefinition, Storefront.MutationQueryDefinition {
  public final String email;

  @Override
  public void j(Storefront.QueryRootQuery writer) {
      writer.d(this.email, RootFieldSelection.INSTANCE);
  }

  @Override
  public void i(Storefront.MutationQuery writer) {
      String string = this.email;
      // The checkout id is read when the mutation is written.
      ID checkoutId = BelritoApplication.instance.checkout.getId();
      writer.b("checkoutEmailUpdateV2");
      StringBuilder builder = writer.a;
      builder.append('(');
      builder.append("checkoutId");
      builder.append(':');
      QueryStringBuilder.appendQuotedString(builder, checkoutId.id);
      builder.append(',');
      builder.append("email");
      builder.append(':');
      // email must be non-null here, because toString() is called on it.
      QueryStringBuilder.appendQuotedString(builder, string.toString());
      builder.append(')');
      builder.append('{');
      androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',', "checkoutUserErrors");
      builder.append('{');
      builder.append("code");
      builder.append(',');
      builder.append("field");
      builder.append(',');
      builder.append("message");
      builder.append('}');
      builder.append('}');
  }

  public CheckoutEmailUpdate(String email, int kind) {
      this.email = email;
  }
}
