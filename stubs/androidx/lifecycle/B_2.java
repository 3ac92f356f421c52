// Stands in for AndroidX MutableLiveData (shrunk name androidx.lifecycle.B_2): a value posted from any
// thread is kept in f under the lock a until the runnable j sets it on the main thread.
package androidx.lifecycle;

public class B_2 extends A_2 {

    public final Object a = new Object();
    public volatile Object f = k;

    /**
     * Takes the pending value, marks none pending and sets it.
     */
    public final Runnable j = () -> {
        final Object pending;
        synchronized (a) {
            pending = f;
            f = k;
        }
        setValue(pending);
    };
}
