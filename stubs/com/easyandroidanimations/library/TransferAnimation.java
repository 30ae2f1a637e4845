// Stand-in for the Easy Android Animations library's TransferAnimation.
package com.easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Moves the view onto a destination view and scales it to the destination's size; the view stays
 * there when the animation ends.
 */
public class TransferAnimation extends Animation {
    private View destinationView;

    public TransferAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationOnScreen(from);
        destinationView.getLocationOnScreen(to);
        float scaleX = view.getWidth() == 0 ? 1f : (float) destinationView.getWidth() / view.getWidth();
        float scaleY = view.getHeight() == 0 ? 1f : (float) destinationView.getHeight() / view.getHeight();
        // Centre onto centre; the scale works around the view's centre.
        float dx = (to[0] + destinationView.getWidth() / 2f) - (from[0] + view.getWidth() / 2f);
        float dy = (to[1] + destinationView.getHeight() / 2f) - (from[1] + view.getHeight() / 2f);
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), view.getTranslationX() + dx),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), view.getTranslationY() + dy),
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), scaleX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), scaleY));
        start(set);
    }

    public TransferAnimation setDestinationView(View destinationView) {
        this.destinationView = destinationView;
        return this;
    }

    public TransferAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TransferAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
