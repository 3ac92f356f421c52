// Stands in for AndroidX's process lifecycle owner (shrunk name androidx.lifecycle.H_2): a counts the
// started activities, b the resumed ones, c and d say ON_PAUSE and ON_STOP were sent, f is its
// registry.
package androidx.lifecycle;

public class H_2 {

    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final v_2 f;

    public H_2(final v_2 f) {
        this.f = f;
    }
}
