// Stands in for AppCompatActivity's saved-state provider of its delegate. The delegate keeps no
package b0;

import android.os.Bundle;

import e.l_2;

/**
 * Stands in for AppCompatActivity's saved-state provider of its delegate. The delegate keeps no
 * state across recreation (onCreate rebuilds the bar and reads the title again), so its Bundle is
 * empty.
 */
public final class a_2 implements l_2.Provider {

    public final l_2 activity;

    public a_2(final l_2 activity) {
        this.activity = activity;
    }

    @Override
    public Bundle a() {
        return new Bundle();
    }
}
