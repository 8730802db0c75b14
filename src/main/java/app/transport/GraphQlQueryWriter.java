/*
 * Holds stateless callbacks, shared through three static instances. The constructor ignores its
 * argument, so FIRST, SECOND and THIRD behave the same. They read a single long from a query
 * cursor, return null when there are no rows, and write GraphQL text. That text includes a
 * Collection fragment with title and image data, and a discount-code removal mutation for the
 * application's current checkout.
 */
package app.transport;

import android.database.Cursor;

import com.belrito.BelritoApplication;

import app.encoding.PayloadEncoding;
import app.events.ElementConsumer;

import java.util.HashSet;

public final class GraphQlQueryWriter implements Tasks.Mapper,
    ElementConsumer, com.shopify.buy3.b_2.x5_2, com.shopify.buy3.b_2.u5_2 {

  public static final GraphQlQueryWriter FIRST = new GraphQlQueryWriter(1);
  public static final GraphQlQueryWriter SECOND = new GraphQlQueryWriter(2);
  public static final GraphQlQueryWriter THIRD = new GraphQlQueryWriter(3);

  /**
   * `index` is discarded, and no fields are set.
   */
  public GraphQlQueryWriter(int index) {
  }

  @Override
  public void accept(Object source) {
    ((com.google.android.exoplayer2.source.n_2.c_2)source).b.release();
  }

  /**
   * moveToNext moves a fresh cursor onto its first row; unlike LongCursorReader, an empty result
   * gives null here, not 0.
   */
  @Override
  public Object apply(Object result) {
    Cursor cursor = (Cursor)result;
    PayloadEncoding encoding = Tasks.DEFAULT_ENCODING;
    // First column of the first row, or null when the cursor is empty
    return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
  }

  /**
   * Writes the Collection fragment into `query.a`. The collection writer and the image writer
   * share that builder, so their output interleaves in call order.
   */
  @Override
  public void f(com.shopify.buy3.b_2.w5_2 query) {
    query.c("Collection");
    StringBuilder builder;
    u9.g_2<com.shopify.buy3.b_2.j2_2> collection = new com.shopify.buy3.b_2.j2_2(builder = query.a);
    collection.b("title");
    collection.b("image");
    new HashSet<>();
    builder.append('{');
    com.shopify.buy3.b_2.p4_2 image = new com.shopify.buy3.b_2.p4_2(builder);
    image.b("transformedSrc");
    // Arguments for transformedSrc are filled from the application instance by the two calls
    // below.
    com.shopify.buy3.b_2.p4_2.a_2 transformArgs = image.new a_2(builder);
    androidx.constraintlayout.core.state.m_2.a(BelritoApplication.instance, transformArgs);
    androidx.constraintlayout.core.state.l_2.a(BelritoApplication.instance, transformArgs);
    // Close the argument list only when arguments were written
    if (!transformArgs.c) {
      transformArgs.a.append(')');
    }
    image.b("originalSrc");
    image.b("id");
    // This brace closes the image selection, and the next one closes the fragment.
    builder.append('}');
    query.a.append('}');
  }

  /**
   * Same text shape as the shipping-address mutation in CallbackAdapter, but its only argument is
   * the current checkout id.
   */
  @Override
  public void i(com.shopify.buy3.b_2.t5_2 mutation) {
    u9.e_2 id = BelritoApplication.instance.checkout.getId();
    mutation.b("checkoutDiscountCodeRemove");
    mutation.a.append("(checkoutId:");
    u9.g_2.a(mutation.a, id.a);
    mutation.a.append(')');
    mutation.a.append('{');
    StringBuilder builder = mutation.a;
    androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',', "checkoutUserErrors");
    androidx.constraintlayout.core.state.q_2.a(builder, '{', "code", ',', "field");
    androidx.constraintlayout.core.state.p_2.a(builder, ',', "message", '}');
    mutation.a.append('}');
  }

}
