// Stands in for AndroidX's activity recreator. It looks up no hidden framework hooks: with the hooks
// missing, every SDK falls back to the activity's own recreate.
package recreation;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Method relaunchMethod = null;
    public static final Method primaryHook = null;
    public static final Method secondaryHook = null;
    public static final Field tokenField = null;
    public static final Field mainThreadField = null;

    private ActivityRecreator() {
    }
}
