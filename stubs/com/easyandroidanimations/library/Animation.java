// Stand-in for the Easy Android Animations library's com.easyandroidanimations.library.Animation.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Base of the view animations: the view, its duration, interpolator and end listener. Each
 * subclass builds its animator in animate() and hands it to {@link #start(Animator)}, which calls
 * the listener when the animator ends.
 */
public abstract class Animation {
    public static final long DURATION_DEFAULT = 300;

    protected View view;
    protected long duration = DURATION_DEFAULT;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    protected AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public abstract void animate();

    public View getView() {
        return view;
    }

    /** Runs the animator with this animation's duration and interpolator, then tells the listener. */
    protected void start(Animator animator) {
        start(animator, duration);
    }

    /**
     * Same, with the duration given to the animator (for an AnimatorSet, to each of its parts).
     */
    protected void start(Animator animator, long animatorDuration) {
        animator.setDuration(animatorDuration);
        animator.setInterpolator(interpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd();
                if (listener != null) {
                    listener.onAnimationEnd(Animation.this);
                }
            }
        });
        animator.start();
    }

    /** What the animation leaves behind once it has run (before the listener hears of it). */
    protected void onEnd() {
    }
}
