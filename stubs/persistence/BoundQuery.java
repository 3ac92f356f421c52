// Stands in for Room's query with bound arguments: SQL plus its string or NULL values.
package persistence;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

public final class BoundQuery {

    public final String sql;
    private final String[] args;

    private BoundQuery(final String sql, final int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    /**
     * Always builds a new query; Room's acquire reuses one from a shared pool, to which release
     * returns it.
     */
    public static BoundQuery acquire(final int argCount, final String sql) {
        return new BoundQuery(sql, argCount);
    }

    /**
     * Indexes start at 1, as in SQL.
     */
    public void bindNull(final int index) {
        args[index - 1] = null;
    }

    public void bindString(final int index, final String value) {
        args[index - 1] = value;
    }

    void bindTo(final PreparedStatement statement) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            statement.setString(i + 1, args[i]);
        }
    }

    /**
     * Drops the bound values once the query is done.
     */
    public void release() {
        Arrays.fill(args, null);
    }
}
