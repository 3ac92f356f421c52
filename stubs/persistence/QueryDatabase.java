// Stands in for WorkManager's Room work database: an in-memory SQLite database (android.database.sqlite)
// that holds the tables the work queries name.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sqlite.WritableDatabase;

public class QueryDatabase {

    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS `dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL,"
                + " PRIMARY KEY(`work_spec_id`, `prerequisite_id`))",
        "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))",
        "CREATE TABLE IF NOT EXISTS `workspec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `worktag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL,"
                + " PRIMARY KEY(`tag`, `work_spec_id`))",
    };

    public final WritableDatabase database;

    public QueryDatabase() {
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        for (final String sql : SCHEMA) {
            db.execSQL(sql);
        }
        database = new WritableDatabase(db);
    }

    /**
     * Queries block, so the main thread may not run them.
     */
    public void checkNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /**
     * Runs the query's SQL with its bound values.
     */
    public Cursor query(final BoundQuery query) {
        return database.db.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null);
    }

    public void beginTransaction() {
        database.db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.db.setTransactionSuccessful();
    }

    /**
     * Commits when the transaction was marked successful, else rolls it back.
     */
    public void endTransaction() {
        database.db.endTransaction();
    }
}
