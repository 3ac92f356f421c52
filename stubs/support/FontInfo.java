// Stands in for AndroidX's fetched font: where its file is and the provider's result code (0 is OK). (kept in package support: a class-path folder named fonts/ would hide Robolectric's own fonts)
package support;

import android.net.Uri;

public final class FontInfo {

    public final Uri uri;
    public final int resultCode;

    public FontInfo(final Uri uri, final int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
