/*
 * Joins strings in one StringBuilder pass; concat starts a fresh builder, while append adds to a
 * caller's builder and returns it for chaining.
 */
package strings;

/**
 * String concatenation: the parts in order, a null part written as "null".
 */
public final class Concat {

    private Concat() {}

    public static String concat(final String... parts) {
        // No parts give an empty string.
        return append(new StringBuilder(), parts).toString();
    }

    /**
     * Appends the parts to the builder and returns it.
     */
    public static StringBuilder append(final StringBuilder builder, final String... parts) {
        for (final String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
