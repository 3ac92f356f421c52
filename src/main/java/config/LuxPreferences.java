/*
 * Reads the tint color once, at construction, so a later change of resources is not seen.
 */
package config;

import android.content.Context;

import com.brameza.luxlight.R;

/**
 * The app's look: the tint of its controls.
 */
public final class LuxPreferences {

    public final int color;

    public LuxPreferences(final Context context) {
        this.color = context.getColor(R.color.tint);
    }
}
