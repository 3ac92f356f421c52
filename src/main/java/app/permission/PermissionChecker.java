/*
 * Wraps Context.checkPermission with the pid and uid of the calling process.
 */
package app.permission;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks for this process.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when this process holds the permission, else -1.
     */
    public static int check(final Context context, final String permission) {
        // Passing myPid and myUid asks about this process itself.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
