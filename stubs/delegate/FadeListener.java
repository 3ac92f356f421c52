// Stands in for AppCompat's fade listeners. Kind 2 ends the action mode's fade-out: the mode view is
// hidden, its popup dismissed and the fade forgotten.
package delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.memory.MemoryCoordinator;
import support.InsetsHelper;

public final class FadeListener extends AnimatorListenerAdapter {

    public final MemoryCoordinator coordinator;
    public final int kind;

    public FadeListener(final MemoryCoordinator coordinator, final int kind) {
        this.coordinator = coordinator;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (kind != 2) {
            return;
        }
        final AppCompatDelegateImpl impl = (AppCompatDelegateImpl) coordinator.delegate;
        impl.modeContextView.setVisibility(View.GONE);
        if (impl.modePopup != null) {
            impl.modePopup.dismiss();
        }
        if (impl.fadeAnimator != null) {
            impl.fadeAnimator.setListener(null);
            impl.fadeAnimator = null;
        }
        InsetsHelper.requestInsets(impl.subDecor);
    }
}
