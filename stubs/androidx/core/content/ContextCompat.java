// Stands in for AndroidX's ContextCompat.checkSelfPermission.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/**
 * Stands in for AndroidX's ContextCompat.checkSelfPermission.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when this process holds the permission, else -1.
     */
    public static int checkSelfPermission(final Context context, final String permission) {
        // A null permission is not checked here, whereas ContextCompat throws for it.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
