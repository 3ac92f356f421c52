// Stands in for AndroidX LiveData: a value set on the main thread; NOT_SET marks "no value".
package androidx.lifecycle;

public class LiveData {

    public static final Object NOT_SET = new Object();

    private volatile Object value = NOT_SET;

    /**
     * The value last set, or null while none is.
     */
    public Object getValue() {
        final Object current = value;
        return current == NOT_SET ? null : current;
    }

    protected void setValue(final Object value) {
        // There is no main-thread check, version count or observer dispatch here.
        this.value = value;
    }
}
