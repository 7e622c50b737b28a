/*
 * Passes a card's animation start to the card's detach listener as a detach from view, and its end
 * as a detached animation with false; both calls are skipped while no listener is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimationListener extends AnimatorListenerAdapter {

    final SwipeCardView cardView;

    HideAnimationListener(SwipeCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.cardView.detachListener != null) this.cardView.detachListener.onDetachedFromView();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cardView.detachListener != null) this.cardView.detachListener.onDetachedAnimated(false);
    }
}
