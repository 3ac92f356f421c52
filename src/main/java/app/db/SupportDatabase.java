/*
 * Closeable database handle exposing a writable database and a write-ahead-logging switch.
 */
package app.db;

import java.io.Closeable;

import sqlite.WritableDatabase;

public interface SupportDatabase extends Closeable {
    WritableDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean value);

}
