package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A circular reveal of one view, from a start radius to an end radius around a centre point, on
 * the platform's reveal animator (a plain timed animator before Lollipop, where the view simply
 * shows). reverse() gives the same circle run backwards, to hide the view again.
 */
public class SupportAnimator {

    /**
     * Callbacks of a reveal, without the Animator argument.
     */
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    View target;
    int centerX, centerY;
    float startRadius, endRadius;
    Animator animator;

    SupportAnimator(View target, int centerX, int centerY, float startRadius, float endRadius) {
        this.target = target;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = android.view.ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
        } else {
            animator = ValueAnimator.ofFloat(startRadius, endRadius);
        }
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    /**
     * A new animator for the same view and centre that shrinks the circle back to the start
     * radius; duration, interpolator and listeners are set on it afresh.
     */
    public SupportAnimator reverse() {
        return new SupportAnimator(target, centerX, centerY, endRadius, startRadius);
    }
}
