/*
 * Writes the checkoutEmailUpdateV2 field for the application's current checkout. i writes the
 * checkout id and the email as arguments, then selects the checkout and the user errors' code,
 * field and message; j writes a lookup for the email.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;


import app.lookups.HandleLookupFields;

public final class CheckoutEmailUpdate implements b_2.y7_2, b_2.u5_2 {
  public final String email;

  @Override
  public void j(b_2.x7_2 writer) {
      writer.d(this.email, HandleLookupFields.INSTANCE);
  }

  @Override
  public void i(b_2.t5_2 writer) {
      // The checkout id is read from the application singleton at write time rather than stored,
      // so a current checkout must exist whenever i runs.
      u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
      writer.b("checkoutEmailUpdateV2");
      StringBuilder builder = writer.a;
      builder.append('(');
      builder.append("checkoutId");
      builder.append(':');
      u9.g_2.a(builder, checkoutId.a);
      builder.append(',');
      builder.append("email");
      builder.append(':');
      u9.g_2.a(builder, email.toString());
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
