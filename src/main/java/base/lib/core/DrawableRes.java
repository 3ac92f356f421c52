/*
 * Exposes one drawable id as a constant that library code reads through this class.
 */
package base.lib.core;

import com.brameza.luxlight.R;

/**
 * Drawables the library reads (GenImages).
 */
public final class DrawableRes {

    public static final int ic_empty_x1 = R.drawable.ic_empty_x1;

    private DrawableRes() {
    }
}
