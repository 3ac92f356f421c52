// Stands in for the Kotlin runtime's parameter null check.
package checks;

public final class NullChecks {

    private NullChecks() {
    }

    /**
     * Throws a NullPointerException naming the parameter when the value is null.
     */
    public static void checkParameter(final Object value, final String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
