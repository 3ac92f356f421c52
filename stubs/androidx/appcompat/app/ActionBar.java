// Stands in for AppCompat's ActionBar
package androidx.appcompat.app;

/**
 * Stands in for AppCompat's ActionBar: the screen's bar, shown by the platform's ActionBar.
 */
public abstract class ActionBar {

    /**
     * AppCompat's ActionBar holds no platform bar; this stub wraps one and forwards each call to
     * it.
     */
    public final android.app.ActionBar bar;

    protected ActionBar(final android.app.ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Detaches the bar before another replaces it; the platform bar needs nothing undone, as the
     * next setActionBar takes the window over.
     */
    public void onDestroy() {
    }

    /**
     * Shows the up arrow.
     */
    public void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Makes the home/up button clickable.
     */
    public void setHomeButtonEnabled(final boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /**
     * Shows the title.
     */
    public void setDisplayShowTitleEnabled(final boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    /**
     * Shows the bar.
     */
    public void show() {
        bar.show();
    }
}
