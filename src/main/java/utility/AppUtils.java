/*
 * Finds an enum constant by a linear scan of its declared constants and returns the first whose
 * value() equals the argument; boxed types must match, so Long 1 never equals Integer 1.
 */
package utility;

import contract.Valued;

import java.util.Objects;

/**
 * Looks up an enum constant by its value.
 */
public final class AppUtils {

    private AppUtils() {}

    /**
     * The constant of {@code type} whose {@code value()} equals {@code value}, or null when none does.
     */
    public static <E extends Enum<E> & Valued<?>> E fromValue(final Class<E> type, final Object value) {
        for (final E constant : type.getEnumConstants()) {
            if (Objects.equals(constant.value(), value)) {
                return constant;
            }
        }
        return null;
    }
}
