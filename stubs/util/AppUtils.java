// Stands in for WorkManager's operation state: in progress (androidx.work.t_2.b), success
// (androidx.work.s_2) or failure (androidx.work.q_2).
package util;

public class AppUtils {
}
