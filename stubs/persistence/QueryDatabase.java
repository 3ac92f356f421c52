// Stands in for WorkManager's Room work database: an in-memory SQLite database (sqlite-jdbc) that
// holds the tables the work queries name, with Room's nested transactions.
package persistence;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.Deque;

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
    /** One flag per open transaction level: marked successful or not. */
    private final Deque<Boolean> transactions = new ArrayDeque<>();
    private boolean failed;

    public QueryDatabase() {
        try {
            database = new WritableDatabase(DriverManager.getConnection("jdbc:sqlite::memory:"));
            try (Statement statement = database.db.createStatement()) {
                for (final String sql : SCHEMA) {
                    statement.execute(sql);
                }
            }
        } catch (final SQLException e) {
            throw error(e);
        }
    }

    /**
     * SQLite's constraint failures (result code 19) as Android reports them.
     */
    public static SQLiteException error(final SQLException e) {
        return (e.getErrorCode() & 0xff) == 19 ? new SQLiteConstraintException(e.getMessage()) : new SQLiteException(e.getMessage(), e);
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
     * Runs the query's SQL with its bound values; the rows are read into the cursor.
     */
    public Cursor query(final BoundQuery query) {
        try (PreparedStatement statement = database.db.prepareStatement(query.sql)) {
            query.bindTo(statement);
            try (ResultSet rows = statement.executeQuery()) {
                final int columns = rows.getMetaData().getColumnCount();
                final String[] names = new String[columns];
                for (int i = 0; i < columns; i++) {
                    names[i] = rows.getMetaData().getColumnLabel(i + 1);
                }
                final MatrixCursor cursor = new MatrixCursor(names);
                while (rows.next()) {
                    final Object[] row = new Object[columns];
                    for (int i = 0; i < columns; i++) {
                        row[i] = rows.getObject(i + 1);
                    }
                    cursor.addRow(row);
                }
                return cursor;
            }
        } catch (final SQLException e) {
            throw error(e);
        }
    }

    public void beginTransaction() {
        try {
            if (transactions.isEmpty()) {
                database.db.setAutoCommit(false);
                failed = false;
            }
            transactions.push(Boolean.FALSE);
        } catch (final SQLException e) {
            throw error(e);
        }
    }

    public void setTransactionSuccessful() {
        transactions.pop();
        transactions.push(Boolean.TRUE);
    }

    /**
     * Ends one level; the outermost commits when no level failed, else rolls everything back.
     */
    public void endTransaction() {
        failed |= !transactions.pop();
        if (transactions.isEmpty()) {
            try {
                if (failed) {
                    database.db.rollback();
                } else {
                    database.db.commit();
                }
                database.db.setAutoCommit(true);
            } catch (final SQLException e) {
                throw error(e);
            }
        }
    }
}
