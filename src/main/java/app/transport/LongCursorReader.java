/*
 * Holds stateless callbacks, shared through two static instances whose constructor argument is
 * ignored. `apply` returns the first column of the first row as a Long and gives 0 for an empty
 * cursor, so it never returns null. `b` selects webUrl, note and ready on a checkout; `onResult`
 * and `onFinished` do nothing.
 */
package app.transport;

import android.database.Cursor;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.encoding.PayloadEncoding;
import app.events.Flags;
import app.events.ListenerList;
import app.shopify.ResultCallback2;

public final class LongCursorReader implements Tasks.Mapper, ListenerList.IterationCallback,
    ResultCallback2, com.shopify.buy3.b_2.b2_2 {

  public static final LongCursorReader FIRST = new LongCursorReader(1);
  public static final LongCursorReader SECOND = new LongCursorReader(2);

  public LongCursorReader(int index) {
  }

  @Override
  public Object apply(Object result) {
    Cursor cursor = (Cursor)result;
    PayloadEncoding encoding = Tasks.DEFAULT_ENCODING;
    // First column of the first row, or 0 when the cursor is empty
    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
  }

  @Override
  public void b(com.shopify.buy3.b_2.a2_2 checkout) {
    checkout.b("webUrl");
    checkout.b("note");
    checkout.b("ready");
  }

  public void onResult(boolean success, Object[] results) {
  }

  @Override
  public void onFinished(Object listener, Flags flags) {
    AnalyticsListener analyticsListener = (AnalyticsListener)listener;
  }

}
