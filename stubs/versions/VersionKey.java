// Stands in for the library's version key, shown by its name.
package versions;

public final class VersionKey {

    public final String name;

    public VersionKey(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
