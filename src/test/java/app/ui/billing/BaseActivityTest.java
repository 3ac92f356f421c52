/*
 * Robolectric tests of behaviour shared by the screens. MainActivity asks for the application's
 * permissions with request code 1 when they are missing, and shows a rationale notice only when
 * the platform reports that one is needed. HelpActivity never asks. Each test builds its
 * activities through setup(), so create, start and resume run before any check. The shared app
 * field supplies the permission list and the notice texts that the assertions compare against, and
 * the toolbar test finds the up button by drawable identity to confirm that clicking it closes the
 * help screen.
 */
package app.ui.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.HelpActivity;
import com.brameza.luxlight.activity.MainActivity;
import com.quadatia.andes.app.AndesApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The running application, read in setUp; its permissions array and stringGen texts are what
     * every assertion here compares against.
     */
    private AndesApplication app;

    @Before
    public void setUp() {
        app = (AndesApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Looks through every dialog shown so far for one that is still showing, is an AlertDialog and
     * has a title equal to permissionsTitle. The first such dialog decides, and the answer is
     * whether its message equals permissionsMessage. With no such dialog the result is false.
     */
    private boolean permissionsNoticeShown() {
        for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && app.stringGen.permissionsTitle.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                return app.stringGen.permissionsMessage.equals(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        return false;
    }

    @Test
    public void mainScreenRequestsMissingPermissionsWithCode1() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // This is null when nothing was requested, so a missing request fails the test with a
        // NullPointerException before the assertions run.
        final ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(app.permissions, request.requestedPermissions);
        // Keeps the array comparison above from passing on two empty arrays.
        assertTrue(app.permissions.length > 0);
        // Android did not ask for a rationale, so none shows.
        assertFalse(permissionsNoticeShown());
        // The answer is split; no listener is registered, so nothing else happens.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    @Test
    public void rationaleShowsWhenAndroidAsksForOne() {
        // Set on the package manager before the activity is built, because the rationale is
        // consulted during setup; only the first permission is flagged.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(app.permissions[0], true);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(permissionsNoticeShown());
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void nothingIsRequestedWhenGrantedOrNotChecked() {
        // The help screen is built with no permissions granted, so a null request shows that it
        // never checks them.
        final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertNull(shadowOf(help).getLastRequestedPermission());

        // Grants every listed permission first, so the main screen finds nothing missing and
        // requests nothing.
        shadowOf(app).grantPermissions(app.permissions);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void toolbarShowsTitleAndUpArrowOnlyOnShowHomeScreen() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Toolbar mainBar = main.findViewById(R.id.toolbar);
        assertEquals(main.getTitle().toString(), mainBar.getTitle().toString());
        // The main screen has no navigation icon, so no up arrow is drawn.
        assertNull(mainBar.getNavigationIcon());

        final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final Toolbar helpBar = help.findViewById(R.id.toolbar);
        assertEquals(help.getTitle().toString(), helpBar.getTitle().toString());
        assertNotNull(helpBar.getNavigationIcon());

        // Up goes back.
        upButton(helpBar).performClick();
        // isFinishing becomes true once finish() has been called, so this shows that the up click
        // closes the help screen.
        assertTrue(help.isFinishing());
    }

    /**
     * Walks the toolbar's direct children for the ImageButton whose drawable is the very same
     * object as the navigation icon. An AssertionError fails the test when no child matches.
     */
    private static View upButton(final Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no up button");
    }
}
