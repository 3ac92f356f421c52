/*
 * Base AppCompat activity that keeps its per-screen state in an ActivityDelegate, built in the
 * constructor and filled in onCreate with the application, a result holder and a PermissionHelper.
 * onCreate inflates the layout, installs the layout's toolbar as the support action bar and
 * applies the home and title flags. onStart checks every permission the application lists and,
 * when any is missing, may show a rationale notice and then requests them all with request code 1,
 * which onRequestPermissionsResult sorts into granted and denied lists. Up navigation goes to back
 * handling, and new intents replace the current one.
 */
package app.ui.billing;

import app.permission.PermissionHelper;
import app.permission.base.PermissionState;
import app.ui.host.ActivityDelegateOwner;
import app.ui.result.Holder;
import app.ui.state.ActivityDelegate;
import text.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.DelegateContextListener;
import androidx.appcompat.app.DelegateStateProvider;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brameza.luxlight.R;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.resource.general.GenStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class BaseActivity extends AppCompatActivity
        implements
        ActivityDelegateOwner {

    /**
     * Created in the constructor, but its application, holder and permissionHelper are only set in
     * onCreate, so any callback that reads them relies on onCreate having run first.
     */
    public final ActivityDelegate delegate;
    /**
     * Fixed to R.id.toolbar; onCreate looks this view up after the content layout is set, and a
     * layout without it leaves the activity with no toolbar action bar.
     */
    public final int toolbarId;

    /**
     * contentLayout is the layout resource set in onCreate, showHome drives the up button, and
     * checkPermissions decides whether onStart checks and requests permissions.
     */
    public BaseActivity(final int contentLayout, final boolean showHome, final boolean checkPermissions) {
        super();

        // Registered in the constructor so the saved-state provider and the context listener are
        // in place before onCreate; a context-available listener runs once the activity's context
        // exists, ahead of onCreate.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new DelegateStateProvider(this));
        addOnContextAvailableListener(new DelegateContextListener(this));

        // This activity is passed both as the Activity and as the owner, which is why onCreate can
        // cast the owner back to BaseActivity.
        delegate = new ActivityDelegate(this, this, contentLayout, showHome, checkPermissions);
        toolbarId = R.id.toolbar;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final Iterator iterator = delegate.holder.strategies.iterator();
        if (iterator.hasNext()) {
            com.google.android.gms.internal.ads.b_2.p(iterator.next());
            throw null;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityDelegate delegate = this.delegate;
        final Activity activity = delegate.activity;
        delegate.application = (AndesApplication) activity.getApplicationContext();
        delegate.holder = new Holder();
        delegate.permissionHelper = new PermissionHelper(activity);
        final ActivityDelegateOwner owner = delegate.owner;
        // The layout must be set before the toolbar lookup below, or findViewById has nothing to
        // search.
        activity.setContentView(delegate.contentLayout);

        final BaseActivity base = (BaseActivity) owner;
        final Toolbar toolbar = (Toolbar) base.findViewById(base.toolbarId);

        // installs the toolbar as the support action bar
        final AppCompatDelegateImpl appCompatDelegate = base.getDelegate();
        // The toolbar is only installed when the AppCompat delegate's host is an Activity;
        // otherwise the support action bar is left as the delegate already has it.
        if (appCompatDelegate.host instanceof Activity) {
            appCompatDelegate.initWindowDecorActionBar();
            final ActionBar actionBar = appCompatDelegate.actionBar;
            // A bar supplied by the window decor cannot be replaced by a toolbar, so the theme
            // must not request one; this check fails before the old bar is torn down.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            appCompatDelegate.menuInflater = null;
            // The previous bar is destroyed and dropped before the toolbar bar replaces it.
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            appCompatDelegate.actionBar = null;
            if (toolbar != null) {
                final Object host = appCompatDelegate.host;
                // The new bar takes the host activity's title; the delegate's stored title is used
                // only when the host is not an Activity.
                final ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : appCompatDelegate.title, appCompatDelegate.windowCallback);
                appCompatDelegate.actionBar = toolbarActionBar;
                // Routes the window's action-bar callbacks to the new toolbar bar; with no toolbar
                // the else branch clears them instead.
                appCompatDelegate.windowCallback.actionBarCallback = toolbarActionBar.windowCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                appCompatDelegate.windowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu so it is created against the newly installed bar.
            appCompatDelegate.invalidateOptionsMenu();
        }

        final ActionBar supportActionBar = base.getSupportActionBar();
        // getSupportActionBar returns null when no bar was installed, for example when the layout
        // has no toolbar, and the home and title flags are then skipped.
        if (supportActionBar != null) {
            final boolean showHome = delegate.showHome;
            // The up arrow and the home button both follow showHome, so either both are enabled or
            // neither.
            supportActionBar.setDisplayHomeAsUpEnabled(showHome);
            supportActionBar.setHomeButtonEnabled(showHome);
            supportActionBar.setDisplayShowTitleEnabled(delegate.showTitle);
            supportActionBar.show();
        }
    }

    /**
     * Up navigation does the same as a back press and always reports the event as handled.
     */
    @Override
    public final boolean onNavigateUp() {
        delegate.activity.onBackPressed();
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so later getIntent calls return it instead of the launching one.
        delegate.activity.setIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final PermissionState permissionState = delegate.permissionHelper;
        // Only request code 1 is handled, the code onStart uses; results for any other code go to
        // super and are otherwise ignored.
        if (requestCode == 1) {
            final Collection<String> granted = new ArrayList<>();
            final Collection<String> denied = new ArrayList<>();
            // permissions and grantResults are parallel arrays. A result of
            // PackageManager.PERMISSION_GRANTED counts as granted, and any other value counts as
            // denied.
            for (int index = 0; index < permissions.length; index++) {
                final String permission = permissions[index];
                (grantResults[index] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
            }
            // Example: permissions {A, B} with results {PERMISSION_GRANTED, PERMISSION_DENIED}
            // give granted {A} and denied {B}; each array is sized to its list.
            final String[] grantedPermissions = granted.toArray(new String[granted.size()]);
            final String[] deniedPermissions = denied.toArray(new String[denied.size()]);
            final Iterator iterator = permissionState.listeners.iterator();
            if (iterator.hasNext()) {
                com.google.android.gms.internal.ads.b_2.p(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final ActivityDelegate delegate = this.delegate;
        // Runs on every resume; PurchaseActivity.onResume calls this first and then reads
        // storageGen.activity() to decide whether to post its delayed task.
        delegate.application.storageGen.activityInc();
        delegate.activity.getIntent();
    }

    @Override
    public final void onStart() {
        super.onStart();

        final ActivityDelegate delegate = this.delegate;
        StringUtils.format("%s.%s", delegate.logger.tag, "onStart");
        // The whole check is skipped when the constructor was given checkPermissions false.
        if (delegate.checkPermissions) {
            final String[] permissions = delegate.application.permissions;
            final PermissionHelper checkHelper = delegate.permissionHelper;
            // granted starts at 1 and is ANDed with each check, so it stays 1 only if every
            // permission is granted; three permissions with the second missing give 1, 0, 0. An
            // empty list leaves it at 1 and nothing is requested.
            int granted = 1;
            for (final String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(checkHelper.activity, permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            }
            if (granted == 0) {
                final PermissionHelper rationaleHelper = delegate.permissionHelper;
                boolean showRationale = false;
                for (final String permission : permissions) {
                    // ORed across the permissions, so a single permission that calls for a
                    // rationale is enough to show the notice.
                    showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(rationaleHelper.activity, permission);
                }
                if (showRationale) {
                    final GenStrings stringGen = delegate.application.stringGen;
                    // The request below follows in the same call whether or not the notice is
                    // shown.
                    helpers.AppUtils.showNotice(delegate.activity, stringGen.permissionsTitle, stringGen.permissionsMessage);
                }
                final PermissionHelper requestHelper = delegate.permissionHelper;
                if (permissions.length > 0) {
                    // Requests every listed permission, granted ones included, with request code
                    // 1, which onRequestPermissionsResult matches.
                    ActivityCompat.requestPermissions(requestHelper.activity, permissions, 1);
                }
            }
        }
    }
}
