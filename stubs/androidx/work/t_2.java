// Stands in for WorkManager's operation (shrunk name androidx.work.t_2); b is its in-progress state.
package androidx.work;

import util.AppUtils;

public interface t_2 {

    AppUtils b = new AppUtils();
}
