package app.ui.billing;

import N1.d_2;

import app.permission.PermissionHelper;
import app.permission.base.PermissionState;
import app.ui.host.ActivityDelegateOwner;
import app.ui.result.Holder;
import app.ui.state.ActivityDelegate;
import text.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.brameza.luxlight.R;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.resource.general.GenStrings;

import e.D_2;
import e.N_2;
import e.T_2;
import e.k_2;
import e.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import s.f;

import t.i_2;

/**
 * Abstract base that routes lifecycle callbacks through one ActivityDelegate. Subclasses pass the
 * layout and the showHome and checkPermissions flags through this constructor.
 */
public abstract class BaseActivity extends l_2
        implements
        ActivityDelegateOwner {

    public final ActivityDelegate delegate;
    public final int toolbarId;

    public BaseActivity(final int contentLayout, final boolean showHome, final boolean checkPermissions) {
        super();

        // Registered in the constructor so the provider exists before onCreate restores saved
        // state.
        getSavedStateRegistry().c("androidx:appcompat", new b0.a_2(this));
        addOnContextAvailableListener(new k_2(this));

        // The delegate's application, holder and permissionHelper stay null until onCreate assigns
        // them, so nothing may read them before that.
        delegate = new ActivityDelegate(this, this, contentLayout, showHome, checkPermissions);
        // The content layout must contain a view with this id. Without one, the branch below
        // clears the action bar and no bar flags are applied.
        toolbarId = R.id.toolbar;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final Iterator iterator = ((ArrayList) delegate.holder.strategies).iterator();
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
        // This must run before findViewById, or the toolbar lookup returns null.
        activity.setContentView(delegate.contentLayout);

        final BaseActivity base = (BaseActivity) owner;
        final Toolbar toolbar = (Toolbar) base.findViewById(base.toolbarId);

        // installs the toolbar as the support action bar
        final D_2 appCompatDelegate = (D_2) base.e();
        if (appCompatDelegate.j instanceof Activity) {
            appCompatDelegate.B();
            final d_2 actionBar = appCompatDelegate.o;
            // A window-decor action bar and a Toolbar cannot both be installed, so the theme must
            // turn off the window action bar.
            if (actionBar instanceof T_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The previous bar is detached and cleared before the toolbar-backed one replaces it.
            appCompatDelegate.p = null;
            if (actionBar != null) {
                actionBar.E();
            }
            appCompatDelegate.o = null;
            if (toolbar != null) {
                final Object host = appCompatDelegate.j;
                // The title comes from the Activity when the host is one, otherwise from the
                // stored title.
                final N_2 toolbarActionBar = new N_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : appCompatDelegate.q, appCompatDelegate.m);
                appCompatDelegate.o = toolbarActionBar;
                appCompatDelegate.m.b = toolbarActionBar.n;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                appCompatDelegate.m.b = null;
            }
            appCompatDelegate.b();
        }

        // This is null when no toolbar was found, and the display flags are then skipped.
        final d_2 supportActionBar = base.f();
        if (supportActionBar != null) {
            final boolean showHome = delegate.showHome;
            supportActionBar.P(showHome);
            supportActionBar.Q(showHome);
            supportActionBar.R(delegate.showTitle);
            supportActionBar.S();
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // Up behaves exactly like Back. Returning true stops further handling of the event.
        delegate.activity.onBackPressed();
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Stores the newest intent so later getIntent() calls see it instead of the launching
        // intent.
        delegate.activity.setIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final PermissionState permissionState = delegate.permissionHelper;
        // 1 is the request code onStart passes when asking for permissions.
        if (requestCode == 1) {
            final Collection<String> granted = new ArrayList<>();
            final Collection<String> denied = new ArrayList<>();
            // permissions and grantResults are parallel arrays. A result of 0
            // (PackageManager.PERMISSION_GRANTED) counts as granted, and any other value counts as
            // denied.
            for (int index = 0; index < permissions.length; index++) {
                final String permission = permissions[index];
                (grantResults[index] == 0 ? granted : denied).add(permission);
            }
            final String[] grantedPermissions = granted.toArray(new String[granted.size()]);
            final String[] deniedPermissions = denied.toArray(new String[denied.size()]);
            final Iterator iterator = ((ArrayList) permissionState.listeners).iterator();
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
        // The counter is bumped on every resume before subclasses run. PurchaseActivity's read
        // therefore already includes this resume.
        delegate.application.storageGen.activityInc();
        delegate.activity.getIntent();
    }

    @Override
    public final void onStart() {
        super.onStart();

        final ActivityDelegate delegate = this.delegate;
        StringUtils.format("%s.%s", delegate.logger.tag, "onStart");
        if (delegate.checkPermissions) {
            final String[] permissions = delegate.application.permissions;
            final PermissionHelper checkHelper = delegate.permissionHelper;
            // The flag starts at 1 and is ANDed per permission, so it stays 1 only if every check
            // returns granted. An empty list leaves it at 1 and requests nothing.
            int granted = 1;
            for (final String permission : permissions) {
                granted &= i_2.checkSelfPermission(checkHelper.activity, permission) == 0 ? 1 : 0;
            }
            if (granted == 0) {
                final PermissionHelper rationaleHelper = delegate.permissionHelper;
                boolean showRationale = false;
                for (final String permission : permissions) {
                    // A rationale dialog is shown if any single permission asks for one.
                    showRationale |= f.b(rationaleHelper.activity, permission);
                }
                if (showRationale) {
                    final GenStrings stringGen = delegate.application.stringGen;
                    helpers.AppUtils.showNotice(delegate.activity, stringGen.permissionsTitle, stringGen.permissionsMessage);
                }
                final PermissionHelper requestHelper = delegate.permissionHelper;
                // The request is made only for a non-empty list. It uses code 1, matching
                // onRequestPermissionsResult.
                if (permissions.length > 0) {
                    f.a(requestHelper.activity, permissions, 1);
                }
            }
        }
    }
}
