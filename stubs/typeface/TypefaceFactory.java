// Stands in for AndroidX's typeface compat. Building a typeface from the fetched fonts would outgrow
// its callers: the first font's file is loaded as it is, in the platform's way.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import support.FontInfo;

public final class TypefaceFactory {

    public static final TypefaceFactory instance = new TypefaceFactory();

    /**
     * Null when there is no font file or it cannot be loaded.
     */
    public Typeface create(final Context context, final FontInfo[] fonts, final int style) {
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) {
            return null;
        }
        try {
            return Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
