// Stands in for emoji2's metadata repository: the emoji typeface with its metadata.
package metadata;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class FontMetadata {

    public final Typeface typeface;
    public final ByteBuffer metadata;

    public FontMetadata(final Typeface typeface, final ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
