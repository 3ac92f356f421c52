// Stands in for an androidx.activity component (shrunk name m_2) whose b() runs on a posted task.
package androidx.activity;

public interface m_2 {

    void b();
}
