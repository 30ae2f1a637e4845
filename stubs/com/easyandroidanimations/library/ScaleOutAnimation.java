// Stand-in for the Easy Android Animations library's ScaleOutAnimation.
package com.easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shrinks the view to nothing, then hides it (its size is restored for the next show).
 */
public class ScaleOutAnimation extends Animation {
    private float originalScaleX, originalScaleY;

    public ScaleOutAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        originalScaleX = view.getScaleX();
        originalScaleY = view.getScaleY();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, originalScaleX, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, originalScaleY, 0f));
        start(set);
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setScaleX(originalScaleX);
        view.setScaleY(originalScaleY);
    }

    public ScaleOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
