// Stand-in for the Easy Android Animations library's FadeOutAnimation.
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades the view out, then hides it (its opacity is restored for the next show).
 */
public class FadeOutAnimation extends Animation {
    private float originalAlpha;

    public FadeOutAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        originalAlpha = view.getAlpha();
        start(ObjectAnimator.ofFloat(view, View.ALPHA, originalAlpha, 0f));
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(originalAlpha);
    }

    public FadeOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public FadeOutAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
