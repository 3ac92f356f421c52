// Stands in for Room's entity insertion adapters of the work database: the variant picks the table
// (0 dependency, 1 Preference, 3 worktag, 6 workspec).
package dao;

import android.database.sqlite.SQLiteStatement;

import persistence.QueryDatabase;

public final class EntityInserter {

    private static final String[] SQL = new String[7];

    static {
        SQL[0] = "INSERT OR IGNORE INTO `dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
        SQL[1] = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
        SQL[3] = "INSERT OR IGNORE INTO `worktag` (`tag`,`work_spec_id`) VALUES (?,?)";
        SQL[6] = "INSERT OR IGNORE INTO `workspec` (`id`,`state`) VALUES (?,?)";
    }

    public final QueryDatabase database;
    public final int variant;

    public EntityInserter(final QueryDatabase database, final int variant) {
        this.database = database;
        this.variant = variant;
    }

    /**
     * Inserts the record's key and value; a constraint failure throws.
     */
    public void insert(final Record record) {
        final SQLiteStatement statement = database.database.db.compileStatement(SQL[variant]);
        try {
            bind(statement, 1, record.key);
            bind(statement, 2, record.value);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private static void bind(final SQLiteStatement statement, final int index, final Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
