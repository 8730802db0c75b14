/*
 * Adds an extras BLOB column to transport_contexts and changes the unique key from backend and
 * priority to backend, priority and extras.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class TransportContextMigration implements DatabaseSchema.Migration {

  public static final TransportContextMigration INSTANCE = new TransportContextMigration();

  @Override
  public final void upgrade(SQLiteDatabase db) {
    List<DatabaseSchema.Migration> migrations = DatabaseSchema.MIGRATIONS;
    db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
    // The new index is created before the old one is dropped; existing rows get null extras.
    db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
    db.execSQL("DROP INDEX contexts_backend_priority");
  }
}
