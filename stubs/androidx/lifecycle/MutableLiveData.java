// Stands in for AndroidX MutableLiveData: a value posted from any thread is kept in pendingData
// under dataLock until postValueRunnable sets it on the main thread.
package androidx.lifecycle;

public class MutableLiveData extends LiveData {

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    /**
     * Takes the pending value, marks none pending and sets it.
     */
    public final Runnable postValueRunnable = () -> {
        final Object pending;
        synchronized (dataLock) {
            pending = pendingData;
            pendingData = NOT_SET;
        }
        setValue(pending);
    };
}
