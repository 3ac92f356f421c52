// Stands in for emoji2's font metadata loader: a context, its lock and the callback. Fetching from
// a font provider is left out: fetchFonts() answers the font it was given.
package androidx.emoji2.text;

import android.content.Context;

import support.FontInfo;

public class FontRequestMetadataLoader {

    public final Context context;
    public final Object lock = new Object();
    public MetadataRepoLoaderCallback callback;
    private final FontInfo font;

    public FontRequestMetadataLoader(final Context context, final FontInfo font, final MetadataRepoLoaderCallback callback) {
        this.context = context;
        this.font = font;
        this.callback = callback;
    }

    public FontInfo fetchFonts() {
        return font;
    }

    /**
     * Drops the callback once loading is over.
     */
    public void cleanUp() {
        // Only drops the callback, whereas emoji2's cleanUp also unregisters its observer and
        // releases its handler and executor.
        synchronized (lock) {
            callback = null;
        }
    }
}
