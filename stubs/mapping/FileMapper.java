// Stands in for AndroidX's font file mapping: maps the file behind a uri into memory, read only.
package mapping;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileMapper {

    private FileMapper() {
    }

    /**
     * Null when the uri gives no file that can be opened and mapped.
     */
    public static MappedByteBuffer map(final Context context, final Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (!(in instanceof FileInputStream)) {
                return null;
            }
            final FileChannel channel = ((FileInputStream) in).getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
