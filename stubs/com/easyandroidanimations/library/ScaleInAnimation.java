// Stand-in for the Easy Android Animations library's ScaleInAnimation.
package com.easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Makes the view visible and grows it from nothing to its full size.
 */
public class ScaleInAnimation extends Animation {

    public ScaleInAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        start(set);
    }

    public ScaleInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ScaleInAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
}
