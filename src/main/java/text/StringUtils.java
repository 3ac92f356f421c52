/*
 * Static text helpers: locale-aware formatting, two ways to turn a throwable into text, and
 * joining items with a separator.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;

/**
 * Text helpers shared by the app and its libraries.
 */
public final class StringUtils {

    /** Charset of every text file the stores read and write. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private StringUtils() {
    }

    /**
     * Formats with the default locale, as String.format does.
     */
    public static String format(final String format, final Object... args) {
        // Some locales change digits or separators, for example 1,5 for %.1f of 1.5 under German.
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Class name and message of a throwable, for example "IOException: disk full".
     */
    public static String describe(final Throwable throwable) {
        // An anonymous class has an empty simple name, and a null message prints as null.
        return format("%s: %s", throwable.getClass().getSimpleName(), throwable.getMessage());
    }

    /**
     * The throwable's message, or its class name when it has none.
     */
    public static String errorText(final Throwable throwable) {
        final String message = throwable.getMessage();
        // getName gives the full name, such as java.io.IOException, unlike describe's simple name.
        return message != null ? message : throwable.getClass().getName();
    }

    /**
     * The items' strings joined by the separator; a null collection gives an empty string.
     */
    public static String join(final Collection<?> items, final String separator) {
        final StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (final Object item : items) {
                // The separator goes in only once the builder holds text, so items "", "a", "b"
                // with "," give "a,b"; a null item appends "null".
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
