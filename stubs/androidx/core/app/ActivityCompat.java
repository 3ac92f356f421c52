// Stands in for AndroidX's ActivityCompat permission calls.
package androidx.core.app;

import android.app.Activity;

/**
 * Stands in for AndroidX's ActivityCompat permission calls.
 */
public final class ActivityCompat {

    private ActivityCompat() {
    }

    /**
     * Asks the user for the permissions; the answer comes to onRequestPermissionsResult with the
     * code. (Below API 23 permissions are granted at install, so nothing is missing to ask for.)
     */
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // Calls Activity's API 23 method directly, whereas ActivityCompat also rejects empty names
        // and answers by itself below API 23.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Whether Android asks the app to explain why it needs the permission.
     */
    public static boolean shouldShowRequestPermissionRationale(final Activity activity, final String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
