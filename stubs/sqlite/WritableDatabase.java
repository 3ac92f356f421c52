// Stands in for AndroidX SQLite's writable database: an open SQLite connection (sqlite-jdbc, which
// runs on every machine the tests run on).
package sqlite;

import java.sql.Connection;

public class WritableDatabase {

    public final Connection db;

    public WritableDatabase(final Connection db) {
        this.db = db;
    }
}
