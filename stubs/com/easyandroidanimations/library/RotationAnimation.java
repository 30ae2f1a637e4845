// Stand-in for the Easy Android Animations library's RotationAnimation.
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Turns the view by a number of degrees (a full turn by default) around a pivot: its centre or
 * one of its corners. Any other pivot value means the centre.
 */
public class RotationAnimation extends Animation {
    public static final int PIVOT_CENTER = 0, PIVOT_TOP_LEFT = 1, PIVOT_TOP_RIGHT = 2,
            PIVOT_BOTTOM_LEFT = 3, PIVOT_BOTTOM_RIGHT = 4;

    private float degrees = 360f;
    private int pivot = PIVOT_CENTER;

    public RotationAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        float w = view.getWidth(), h = view.getHeight();
        switch (pivot) {
            case PIVOT_TOP_LEFT:
                view.setPivotX(0f);
                view.setPivotY(0f);
                break;
            case PIVOT_TOP_RIGHT:
                view.setPivotX(w);
                view.setPivotY(0f);
                break;
            case PIVOT_BOTTOM_LEFT:
                view.setPivotX(0f);
                view.setPivotY(h);
                break;
            case PIVOT_BOTTOM_RIGHT:
                view.setPivotX(w);
                view.setPivotY(h);
                break;
            default:
                view.setPivotX(w / 2f);
                view.setPivotY(h / 2f);
                break;
        }
        float from = view.getRotation();
        start(ObjectAnimator.ofFloat(view, View.ROTATION, from, from + degrees));
    }

    public RotationAnimation setPivot(int pivot) {
        this.pivot = pivot;
        return this;
    }

    public RotationAnimation setDegrees(float degrees) {
        this.degrees = degrees;
        return this;
    }

    public RotationAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public RotationAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public RotationAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
