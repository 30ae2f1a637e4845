// Stand-in for the Easy Android Animations library's FlipVerticalToAnimation.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Flips the view about its horizontal axis until it is edge-on, then hides it and flips the
 * "flip to" view in from edge-on, so one card turns into the other. Each half takes half the
 * duration.
 */
public class FlipVerticalToAnimation extends Animation {
    private View flipToView;

    public FlipVerticalToAnimation(View view) {
        super(view);
        duration = 500;
    }

    @Override
    public void animate() {
        final ObjectAnimator flipOut = ObjectAnimator.ofFloat(view, View.ROTATION_X, 0f, 90f);
        final ObjectAnimator flipIn = ObjectAnimator.ofFloat(flipToView, View.ROTATION_X, -90f, 0f);
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                view.setRotationX(0f);
                flipToView.setRotationX(-90f);
                flipToView.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(flipOut, flipIn);
        // An AnimatorSet's duration is given to each part: half for each.
        start(set, duration / 2);
    }

    public FlipVerticalToAnimation setFlipToView(View flipToView) {
        this.flipToView = flipToView;
        return this;
    }

    public FlipVerticalToAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public FlipVerticalToAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
