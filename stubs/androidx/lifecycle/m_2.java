// Stands in for the AndroidX lifecycle event (shrunk name androidx.lifecycle.m_2).
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
