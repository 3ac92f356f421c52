// Stands in for AndroidX SQLite's writable database: the open android.database.sqlite database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class WritableDatabase {

    public final SQLiteDatabase db;

    public WritableDatabase(final SQLiteDatabase db) {
        this.db = db;
    }
}
