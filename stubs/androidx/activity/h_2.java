// Stands in for AndroidX's component activity (shrunk name androidx.activity.h_2).
package androidx.activity;

import android.app.Activity;

public class h_2 extends Activity {

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
