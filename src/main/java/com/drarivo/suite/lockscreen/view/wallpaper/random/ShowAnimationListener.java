/*
 * Passes a card's animation start to its detach listener as a detach from view, and its end as a
 * detached animation with true; both calls are skipped while no listener is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {

    final SwipeCardView cardView;

    ShowAnimationListener(SwipeCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.cardView.detachListener != null) this.cardView.detachListener.onDetachedFromView();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cardView.detachListener != null) this.cardView.detachListener.onDetachedAnimated(true);
    }

}
