// Stands in for AndroidX's typeface request result: code 0 with the typeface, else a failure code.
package support;

import android.graphics.Typeface;

public final class FontResult {

    public final Typeface value;
    public final int code;

    public FontResult(final Typeface value, final int code) {
        this.value = value;
        this.code = code;
    }
}
