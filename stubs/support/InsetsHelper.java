// Stands in for AndroidX ViewCompat's insets request.
package support;

import android.view.View;

public final class InsetsHelper {

    private InsetsHelper() {
    }

    public static void requestInsets(final View view) {
        view.requestApplyInsets();
    }
}
