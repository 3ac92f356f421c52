// Stands in for AndroidX arch's task executor: posts work to the main thread's Looper.
package executor;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
