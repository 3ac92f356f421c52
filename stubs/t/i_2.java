// Stands in for AndroidX's ContextCompat.checkSelfPermission.
package t;

import android.content.Context;
import android.os.Process;

/**
 * Stands in for AndroidX's ContextCompat.checkSelfPermission.
 */
public final class i_2 {

    private i_2() {
    }

    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when this process holds the permission, else -1.
     */
    public static int checkSelfPermission(final Context context, final String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
