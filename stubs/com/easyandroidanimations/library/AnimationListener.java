// Stand-in for the Easy Android Animations library's com.easyandroidanimations.library.AnimationListener.
package com.easyandroidanimations.library;

/**
 * Told when an animation has finished.
 */
public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
