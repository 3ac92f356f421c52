// Stands in for AppCompatActivity's context-available listener
package androidx.appcompat.app;

import android.content.Context;

/**
 * Stands in for AppCompatActivity's context-available listener: once the screen has its context,
 * its delegate is made.
 */
public final class DelegateContextListener implements AppCompatActivity.OnContextAvailableListener {

    public final AppCompatActivity activity;

    public DelegateContextListener(final AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(final Context context) {
        // Only makes the delegate; AndroidX's listener also runs the delegate's onCreate.
        activity.getDelegate();
    }
}
