// Stands in for the library's shared marker object, told apart by its id.
package shared;

public final class Sentinel {

    public final int id;

    public Sentinel(final int id) {
        this.id = id;
    }
}
