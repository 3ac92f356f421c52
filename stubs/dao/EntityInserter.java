// Stands in for Room's entity insertion adapters of the work database: the variant picks the table
// (0 dependency, 1 Preference, 3 worktag, 6 workspec).
package dao;

import java.sql.PreparedStatement;
import java.sql.SQLException;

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
        // Binds only two columns, so workspec rows get just id and state; Room's generated
        // adapters bind every column of the entity.
        try (PreparedStatement statement = database.database.db.prepareStatement(SQL[variant])) {
            statement.setObject(1, record.key);
            statement.setObject(2, record.value);
            statement.executeUpdate();
        } catch (final SQLException e) {
            throw QueryDatabase.error(e);
        }
    }
}
