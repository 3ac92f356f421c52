/*
 * Wraps a view so that one float value sets either its rotation or its scale on the X and Y axes
 * together.
 */
package com.quadatia.andes.ui.animation;

import android.view.View;

public class Target {
    protected final View view;

    public Target(View view) {
        this.view = view;
    }

    public void setRotation(float rotation) {
        // Rotates the view about its X and Y axes rather than the Z axis that View.setRotation
        // uses.
        view.setRotationX(rotation);
        view.setRotationY(rotation);
    }

    public void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
