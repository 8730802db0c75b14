/*
 * Stores the next request time for one backend and priority in transport_contexts, updating the
 * row if there is one and inserting it otherwise. Built with an analytics event time, it serves as
 * a listener event instead.
 */
package app.transport;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import transport.TransportContext;
import app.events.ListenerList;
import app.priority.PriorityMapping;

public final class TransportContextUpdater implements Tasks.Mapper, ListenerList.Event {

  public final long nextRequestMs;
  public final Object payload;

  /**
   * The two constructors store different payload types: `apply` needs the TransportContext form,
   * and `invoke` needs the event-time form.
   */
  public TransportContextUpdater(long nextRequestMs, TransportContext context) {
    this.nextRequestMs = nextRequestMs;
    this.payload = context;
  }

  public TransportContextUpdater(AnalyticsListener.a_2 eventTime, long nextRequestMs) {
    this.payload = eventTime;
    this.nextRequestMs = nextRequestMs;
  }

  @Override
  public Object apply(Object result) {
    long nextRequestMs = this.nextRequestMs;
    TransportContext context = (TransportContext)this.payload;
    SQLiteDatabase db = (SQLiteDatabase)result;
    ContentValues values = new ContentValues();
    values.put("next_request_ms", Long.valueOf(nextRequestMs));
    // Priority is stored as its integer mapping, and the same value is used in the where clause
    // and in the insert, so later updates find the row.
    int count = db.update("transport_contexts",
        values,
        "backend_name = ? and priority = ?",
        new String[]{context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority()))});
    // No row for this backend and priority yet, so insert one
    if (count < 1) {
      values.put("backend_name", context.getBackendName());
      values.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
      db.insert("transport_contexts", (String)null, values);
    }

    // The caller only needs the write, so the result is always null.
    return null;
  }

  @Override
  public void invoke(Object listener) {
    AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2)this.payload;
    ((AnalyticsListener)listener).j();
  }

}
