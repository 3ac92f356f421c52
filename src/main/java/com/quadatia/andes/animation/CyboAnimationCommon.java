/*
 * Builds and starts two view animations: a circular reveal that grows from the view's center to
 * its farthest corner, and a scale pulse that goes from 1 up to a target and back. The animate
 * methods fill in defaults of 500 ms and a 1.5 target, then start what the build methods return.
 * Every variant can run a callback when the animation ends.
 */
package com.quadatia.andes.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

public class CyboAnimationCommon {

    public static void animateCircularReveal(View anim) {
        animateCircularReveal(anim, null);
    }

    public static void animateCircularReveal(View anim, Runnable onAnimationEnd) {
        Animator revealAnim = buildCircularReveal(anim, 500L, onAnimationEnd);
        revealAnim.start();
    }

    public static void animateScale(View anim) {
        animateScale(anim, null);
    }

    public static void animateScale(View anim, float targetScale, int duration) {
        animateScale(anim, targetScale, duration, null);
    }

    public static void animateScale(View anim, float targetScale, int duration, Runnable onAnimationEnd) {
        ObjectAnimator scaleAnim = buildScale(anim, targetScale, duration, onAnimationEnd);
        scaleAnim.start();
    }

    public static void animateScale(View anim, Runnable onAnimationEnd) {
        animateScale(anim, 1.5f, 500, onAnimationEnd);
    }

    /**
     * ViewAnimationUtils exists only from API 21, so this must only be reached on Lollipop or
     * later. The view should already be laid out, because a zero size gives a zero radius.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator buildCircularReveal(View anim, long duration, final Runnable onAnimationEnd) {
        int cx = anim.getWidth() / 2;
        int cy = anim.getHeight() / 2;
        // The radius reaches the farthest corner, so the whole view is uncovered: a 200 by 100
        // view gives cx 100, cy 50 and a radius of hypot(100, 50), about 111.8.
        float finalRadius = (float) Math.hypot(Math.max(cx, anim.getWidth() - cx), Math.max(cy, anim.getHeight() - cy));
       
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(anim, cx, cy, 0F, finalRadius);
        revealAnim.setDuration(duration);
        revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }
        });

        return revealAnim;
    }

    public static ObjectAnimator buildScale(View anim, float targetScale, long duration, final Runnable onAnimationEnd) {
        final Target ta = new Target(anim);
        float[] scales = new float[]{
                1F,
                targetScale,
                1F
        };

        // The "scale" property name makes the animator call Target.setScale, which sets both axes
        // together.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(ta, "scale", scales);
        scaleAnim.setDuration(duration);
        scaleAnim.setInterpolator(new AnticipateOvershootInterpolator());
        scaleAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the exact resting size even when the animation is cancelled, because
                // cancelling also ends the animator.
                ta.setScale(1f);
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }

        });

        return scaleAnim;
    }

}
