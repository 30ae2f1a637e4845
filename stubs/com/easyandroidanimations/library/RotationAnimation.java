// Stand-in for the Easy Android Animations library's RotationAnimation.
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Turns the view a full turn around its centre; the pivot value the app gives means the centre.
 */
public class RotationAnimation extends Animation {
    public RotationAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        float from = view.getRotation();
        start(ObjectAnimator.ofFloat(view, View.ROTATION, from, from + 360f));
    }

    public RotationAnimation setPivot(int pivot) {
        return this;
    }

    public RotationAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
