/*
 * Contract for configuring a writable database and naming the database file.
 */
package app.db;

import sqlite.WritableDatabase;

public interface DatabaseOpener {

    void configure(WritableDatabase db);

    String getDatabaseName();
}
