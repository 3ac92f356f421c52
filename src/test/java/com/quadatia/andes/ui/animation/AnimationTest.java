/*
 * Runs the shared animation helpers on views in a plain Activity, with a plain Application and
 * xhdpi density. Starting the animations and idling the main looper runs them to the end, which
 * must call every end action and leave the views at their final scale and alpha. A shadow of
 * ViewAnimationUtils records the centre and radius that each circular reveal is built with.
 */
package com.quadatia.andes.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

import com.quadatia.andes.animation.CyboAnimationCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class AnimationTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own activity and root.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout root = new FrameLayout(activity);

    @Test
    public void animationsRunAndCallTheirEndActions() {
        activity.setContentView(root);
        final List<String> ended = new ArrayList<>();
        final View scaled = view();
        final View fadeIn = view();
        final View fadeOut = view();
        final View cybo = view();
        fadeIn.setAlpha(0f);
        AndesAnimationCommon.animateScale(scaled, () -> ended.add("scale"));
        AndesAnimationCommon.animateCircularReveal(view(), 100, () -> ended.add("reveal"));
        AndesAnimationCommon.fadeCross(fadeIn, fadeOut, 100, () -> ended.add("in"), () -> ended.add("out"));
        CyboAnimationCommon.animateCircularReveal(view(), () -> ended.add("cybo reveal"));
        final ObjectAnimator cyboScale = CyboAnimationCommon.buildScale(cybo, 2f, 500, () -> ended.add("cybo scale"));
        // Halfway the Cybo scale has moved the view through its Target.
        cyboScale.setCurrentPlayTime(250);
        // At 250 ms of 500 the scale stands at 2; the checks after the run show that it ends back
        // at 1.
        assertEquals(2f, cybo.getScaleX(), 0.01f);
        cyboScale.start();

        shadowOf(Looper.getMainLooper()).idle();
        // The list is sorted because the end actions may fire in any order.
        Collections.sort(ended);
        assertEquals(Arrays.asList("cybo reveal", "cybo scale", "in", "out", "reveal", "scale"), ended);
        assertEquals(1f, scaled.getScaleY(), 0f);
        assertEquals(1f, cybo.getScaleX(), 0f);
        assertEquals(1f, fadeIn.getAlpha(), 0f);
        assertEquals(0f, fadeOut.getAlpha(), 0f);
    }

    /** Records the centre that each reveal is built with. */
    @Implements(ViewAnimationUtils.class)
    public static class RevealCenters {
        static final List<String> centers = new ArrayList<>();

        @Implementation
        protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
            // The list is static, so it gathers every reveal built in the run.
            centers.add(centerX + "," + centerY + " r" + Math.round(endRadius));
            return ValueAnimator.ofFloat(startRadius, endRadius);
        }
    }

    @Test
    @Config(shadows = RevealCenters.class)
    public void revealStartsAtTheMiddleOfAViewAwayFromItsParentsCorner() {
        final View view = view();
        // The view is 100 by 60, with its corner at 40,30 in the parent.
        view.layout(40, 30, 140, 90);
        AndesAnimationCommon.buildCircularReveal(view, 100, null);
        CyboAnimationCommon.buildCircularReveal(view, 100, null);
        // The centre is the view's own middle, 100/2 and 60/2, not 90,60 in parent coordinates;
        // the end radius is the half-diagonal, √(50² + 30²) ≈ 58.3, rounded to 58.
        assertEquals(Arrays.asList("50,30 r58", "50,30 r58"), RevealCenters.centers);
    }

    @Test
    public void pixelPerSecondConvertsDpByDensity() {
        // xhdpi is density 2, so 100 dp per second becomes 200 pixels per second.
        assertEquals(200f, AndesAnimationCommon.pixelPerSecond(activity, 100f), 0f);
    }

    private View view() {
        final View view = new View(activity);
        // Each view is added to the root at 100 by 60 pixels.
        root.addView(view, 100, 60);
        return view;
    }
}
