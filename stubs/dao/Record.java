// Stands in for a Room entity of the work database: a row of two columns (key, then value).
package dao;

public final class Record {

    public final Object key;
    public final Object value;

    public Record(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }
}
