// Stands in for the Kotlin runtime's null checks (shrunk name u1.d_2).
package u1;

public final class d_2 {

    private d_2() {}

    /**
     * Throws a NullPointerException naming the expression when the value is null.
     */
    public static void d(final Object value, final String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
