// Stands in for AndroidX's view property animator: drives the view's own property animator.
package support;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimator {

    public final View view;

    public ViewAnimator(final View view) {
        this.view = view;
    }

    public ViewAnimator alpha(final float value) {
        view.animate().alpha(value);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }

    public ViewAnimator setListener(final Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }
}
