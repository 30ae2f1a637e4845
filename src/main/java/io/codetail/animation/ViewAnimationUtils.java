package io.codetail.animation;

import android.view.View;

/**
 * Creates the circular reveals used by the search bar and the floating menu.
 */
public class ViewAnimationUtils {

    /**
     * A reveal of view around (centerX, centerY), in the view's own coordinates, from startRadius
     * to endRadius. Not started; call start() on it.
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
