/*
 * Builds explicit intents that name their target class; the private constructor keeps the class
 * from being instantiated.
 */
package common;

import android.content.Context;
import android.content.Intent;

public final class Intents {

    private Intents() {
    }

    /**
     * An explicit intent for the class.
     */
    public static Intent create(final Context context, final Class<?> cls) {
        return new Intent(context, cls);
    }
}
