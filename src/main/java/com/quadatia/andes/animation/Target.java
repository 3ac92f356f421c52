/*
 * Exposes uniform "scale" and "rotation" properties for animators, each setting the wrapped view's
 * X and Y values to the same number.
 */
package com.quadatia.andes.animation;

import android.view.View;

public class Target {

    public final View view;

    public Target(View view) {
        this.view = view;
    }

    public void setRotation(float rotation) {
        view.setRotationX(rotation);
        view.setRotationY(rotation);
    }

    public void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

}
