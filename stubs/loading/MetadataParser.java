// Stands in for emoji2's metadata reader. Parsing the font's emoji table would outgrow its callers,
// so the metadata is kept as the raw read-only bytes of the font file.
package loading;

import java.nio.ByteBuffer;

public final class MetadataParser {

    private MetadataParser() {
    }

    public static ByteBuffer parse(final ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
