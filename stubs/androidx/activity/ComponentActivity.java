// Stands in for AndroidX's component activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
