/*
 * Helpers for common view animations: a circular reveal, a scale pulse and alpha fades, each
 * optionally running a Runnable when the animation ends. The animate overloads fill in defaults of
 * 500 ms and a 1.5 scale, then start the animator built by the matching build method. The fade
 * methods drive the view's own ViewPropertyAnimator. pixelPerSecond converts a dp value to pixels.
 */
package com.quadatia.andes.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

public class AndesAnimationCommon {

    /**
     * The int duration widens to the long parameter of buildCircularReveal, and the animator
     * starts at once, so a view with zero width and height gets a zero radius.
     */
    public static void animateCircularReveal(final View view, final int duration, final Runnable action) {
        buildCircularReveal(view, duration, action).start();
    }

    public static void animateCircularReveal(final View view, final int duration) {
        animateCircularReveal(view, duration, null);
    }

    public static void animateCircularReveal(final View view, final Runnable action) {
        animateCircularReveal(view, 500, action);
    }

    public static void animateCircularReveal(final View view) {
        // The cast picks the Runnable overload, so the default 500 ms duration applies.
        animateCircularReveal(view, (Runnable) null);
    }

    public static void animateScale(final View view, final float intensity, final int duration, final Runnable action) {
        buildScale(view, intensity, duration, action).start();
    }

    public static void animateScale(final View view, final float intensity, final int duration) {
        animateScale(view, intensity, duration, null);
    }

    public static void animateScale(final View view, final Runnable action) {
        // The defaults give a 500 ms pulse up to 1.5 times the size and back.
        animateScale(view, 1.5f, 500, action);
    }

    public static void animateScale(final View view) {
        animateScale(view, null);
    }

    public static Animator buildCircularReveal(final View view) {
        // Unlike the three-argument version, this centers on the right edge at half height, uses
        // the larger dimension as the radius and sets no duration or listener, leaving the start
        // to the caller. A 100x60 view gives center (100, 30) and radius 100.
        return ViewAnimationUtils.createCircularReveal(view, view.getWidth(), view.getHeight() / 2, 0, Math.max(view.getWidth(), view.getHeight()));
    }

    public static Animator buildCircularReveal(final View view, final long duration, final Runnable action) {
        // The center is the view's middle in its own coordinates, as createCircularReveal takes it.
        final int cx = view.getWidth() / 2;
        final int cy = view.getHeight() / 2;
        // The radius reaches the farthest edge in both axes so the circle covers every corner.
        // Example: 100x60 gives cx=50, cy=30, dx=50, dy=30, radius about 58.3.
        final int dx = Math.max(cx, view.getWidth() - cx);
        final int dy = Math.max(cy, view.getHeight() - cy);
        final float finalRadius = (float) Math.hypot(dx, dy);
        final Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
        revealAnimator.setDuration(duration);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                if (action != null) {
                    action.run();
                }
            }
        });
        return revealAnimator;
    }

    private static ObjectAnimator buildScale(final View view, final float intensity, final long duration, final Runnable action) {
        // Three keyframes grow the view to intensity and return it to 1, so an intensity of 1.5
        // runs 1 to 1.5 to 1 over the duration.
        final float[] values = { 1, intensity, 1 };
        final PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, values);
        final PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, xHolder, yHolder);
        animator.setDuration(duration);
        // AnticipateOvershootInterpolator dips below and overshoots past the keyframe path, so the
        // listener below resets the scale to exactly 1 when the animation ends.
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(1);
                view.setScaleY(1);
                // onAnimationEnd also fires after cancel, so the action runs whether or not the
                // pulse completes.
                if (action != null) {
                    action.run();
                }
            }
        });
        return animator;
    }

    /**
     * Both fades start together with the same duration, and each end action runs independently of
     * the other.
     */
    public static void fadeCross(final View fadeIn, final View fadeOut, final int duration, final Runnable fadeInAction, final Runnable fadeOutAction) {
        fadeIn(fadeIn, duration, fadeInAction);
        fadeOut(fadeOut, duration, fadeOutAction);
    }

    public static void fadeIn(final View view, final int duration, final Runnable action) {
        // The fade starts from the view's current alpha, and setListener replaces any listener
        // already set on this view's ViewPropertyAnimator.
        view.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    public static void fadeOut(final View view, final int duration, final Runnable action) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    /**
     * applyDimension treats speed as dp and scales it by the display density, so 100 at density 2
     * gives 200.
     */
    public static float pixelPerSecond(final Context context, final float speed) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, speed, context.getResources().getDisplayMetrics());
    }
}
