/*
 * Ends a slide-out: when the second slide finishes, tells the card's detach listener, if set, that
 * the card left with animation, passing true.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideOutEndListener extends AnimatorListenerAdapter {

    final SlideOutAnimationListener slideOutListener;
    SlideOutEndListener(SlideOutAnimationListener slideOutListener) {
        this.slideOutListener = slideOutListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (slideOutListener.cardView.detachListener != null)
            slideOutListener.cardView.detachListener.onDetachedAnimated(true);
    }
}
