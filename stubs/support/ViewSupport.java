// Stands in for AndroidX ViewCompat's animation support: one animator per view, kept in registry.
package support;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {

    public static final WeakHashMap<View, ViewAnimator> registry = new WeakHashMap<>();

    private ViewSupport() {
    }

    public static ViewAnimator animate(final View view) {
        synchronized (registry) {
            ViewAnimator animator = registry.get(view);
            if (animator == null) {
                animator = new ViewAnimator(view);
                registry.put(view, animator);
            }
            return animator;
        }
    }
}
