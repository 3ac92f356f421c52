// Stands in for WorkManager's failed operation state (shrunk name androidx.work.q_2); k is the cause.
package androidx.work;

import util.AppUtils;

public final class q_2 extends AppUtils {

    public final Throwable k;

    public q_2(final Throwable k) {
        this.k = k;
    }
}
