// Stands in for AppCompatActivity's context-available listener
package e;

import android.content.Context;

/**
 * Stands in for AppCompatActivity's context-available listener: once the screen has its context,
 * its delegate is made.
 */
public final class k_2 implements l_2.ContextListener {

    public final l_2 activity;

    public k_2(final l_2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Context context) {
        activity.e();
    }
}
