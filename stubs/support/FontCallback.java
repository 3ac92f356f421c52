// Stands in for AndroidX's font callback: told the font or the code of the failure.
package support;

import android.graphics.Typeface;

public interface FontCallback {

    void onFontRetrieved(Typeface typeface);

    void onFontRetrievalFailed(int code);
}
