package app.transport;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google datatransport's SchemaManager (renamed): a Migration upgrades the event
 * database one step; MIGRATIONS is the list the code reads (this stand-in registers none).
 */
public final class DatabaseSchema {

    public static final List<Migration> MIGRATIONS = new ArrayList<>();

    private DatabaseSchema() {
    }

    public interface Migration {
        void upgrade(SQLiteDatabase db);
    }
}
