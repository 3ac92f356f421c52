// Stands in for AndroidX LiveData (shrunk name androidx.lifecycle.A_2): a value set on the main
// thread; k marks "no value".
package androidx.lifecycle;

public class A_2 {

    public static final Object k = new Object();

    private volatile Object value = k;

    /**
     * The value last set, or null while none is.
     */
    public Object getValue() {
        final Object current = value;
        return current == k ? null : current;
    }

    protected void setValue(final Object value) {
        this.value = value;
    }
}
