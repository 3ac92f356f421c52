// Stands in for the AndroidX lifecycle registry (shrunk name androidx.lifecycle.v_2); it keeps the last
// event handled.
package androidx.lifecycle;

public class v_2 {

    public m_2 last;

    public void e(final m_2 event) {
        last = event;
    }
}
