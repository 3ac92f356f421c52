/*
 * Bundles the settings of one screen that are fixed at construction (activity, owner, layout id,
 * home and permission flags, and a logger) with three references that start null and are set
 * afterwards.
 */
package app.ui.state;

import android.app.Activity;

import app.permission.PermissionHelper;
import app.ui.host.ActivityDelegateOwner;
import app.ui.result.Holder;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.log.AndesLogger;

/**
 * What BaseActivity routes its lifecycle through: the screen, its layout and bar flags, and the
 * parts that onCreate fills in (application, holder, permissionHelper).
 */
public final class ActivityDelegate {

    public final Activity activity;
    public final ActivityDelegateOwner owner;
    public final int contentLayout;
    public final boolean showHome;
    /**
     * Every screen shows its title in the bar.
     */
    public final boolean showTitle = true;
    public final boolean checkPermissions;
    public final AndesLogger logger;

    /**
     * These three start null, so code that reads them before they are assigned gets a
     * NullPointerException.
     */
    public AndesApplication application;
    public Holder holder;
    public PermissionHelper permissionHelper;

    public ActivityDelegate(final Activity activity, final ActivityDelegateOwner owner, final int contentLayout,
                            final boolean showHome, final boolean checkPermissions) {
        this.activity = activity;
        this.owner = owner;
        this.contentLayout = contentLayout;
        this.showHome = showHome;
        this.checkPermissions = checkPermissions;
        // The logger is named after the concrete activity class, so the entries of each screen
        // carry that class.
        logger = new AndesLogger(activity.getClass());
    }
}
