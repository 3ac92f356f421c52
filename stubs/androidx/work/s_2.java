// Stands in for WorkManager's successful operation state (shrunk name androidx.work.s_2).
package androidx.work;

import util.AppUtils;

public final class s_2 extends AppUtils {
}
