// Stands in for emoji2's font metadata loader (shrunk name androidx.emoji2.text.r_2): a context, the
// lock d, the callback h. Fetching from a font provider is left out: d() answers the font it was
// given.
package androidx.emoji2.text;

import android.content.Context;

import support.FontInfo;
import loading.AppUtils;

public class r_2 {

    public final Context a;
    public final Object d = new Object();
    public AppUtils h;
    private final FontInfo font;

    public r_2(final Context a, final FontInfo font, final AppUtils h) {
        this.a = a;
        this.font = font;
        this.h = h;
    }

    public FontInfo d() {
        return font;
    }

    /**
     * Drops the callback once loading is over.
     */
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
