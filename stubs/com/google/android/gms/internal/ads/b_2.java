// Stands in for the shrunk Google Mobile Ads helper (com.google.android.gms.internal.ads.b_2) that
// BaseActivity hands a listener whose type shrinking removed, just before it gives up (throw null).
package com.google.android.gms.internal.ads;

public final class b_2 {

    private b_2() {}

    /**
     * Takes the element; its removed type leaves nothing to call on it.
     */
    public static void p(final Object element) {
    }
}
