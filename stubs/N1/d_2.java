// Stands in for AppCompat's ActionBar
package N1;

import android.app.ActionBar;

/**
 * Stands in for AppCompat's ActionBar: the screen's bar, shown by the platform's ActionBar.
 */
public abstract class d_2 {

    public final ActionBar bar;

    protected d_2(final ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Detaches the bar before another replaces it; the platform bar needs nothing undone, as the
     * next setActionBar takes the window over.
     */
    public void E() {
    }

    /**
     * Shows the up arrow.
     */
    public void P(final boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Makes the home/up button clickable.
     */
    public void Q(final boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /**
     * Shows the title.
     */
    public void R(final boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    /**
     * Shows the bar.
     */
    public void S() {
        bar.show();
    }
}
