// Stands in for AndroidX's posted recreation tasks: kind 7 gives the callbacks the activity's token,
// kind 8 unregisters the callbacks (arg) from the application (target).
package tasks;

import android.app.Application;

import recreation.RecreationCallbacks;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final Object arg;
    public final boolean flag;

    public TaskRunnable(final Object target, final int kind, final Object arg, final boolean flag) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((RecreationCallbacks) target).token = arg;
        } else if (kind == 8) {
            ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) arg);
        }
    }
}
