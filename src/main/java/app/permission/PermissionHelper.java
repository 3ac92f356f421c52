/*
 * Ties a PermissionState listener list to the activity it belongs to, fixed at construction.
 */
package app.permission;

import android.app.Activity;

import app.permission.base.PermissionState;

/**
 * The screen whose permissions BaseActivity.onStart checks, explains and requests.
 */
public final class PermissionHelper extends PermissionState {

    public final Activity activity;

    public PermissionHelper(final Activity activity) {
        this.activity = activity;
    }
}
