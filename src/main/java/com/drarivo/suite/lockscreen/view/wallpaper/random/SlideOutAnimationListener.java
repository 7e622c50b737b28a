/*
 * Chains a second, 200 ms slide after a card's first animation ends. The card moves left past its
 * own width while its vertical offset returns to zero, and SlideOutEndListener reports the finish.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class SlideOutAnimationListener extends AnimatorListenerAdapter {

    final SwipeCardView cardView;

    SlideOutAnimationListener(SwipeCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (cardView.detachListener != null) cardView.detachListener.onDetachedFromView();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        float x = cardView.getTranslationX();
        float y = cardView.getTranslationY();

        // move the card fully off screen to the left
        float back = x > 0 ? -(x + cardView.getWidth()) : -(cardView.getWidth() - x);

        // With width 400, back is -450 for translationX 50 and also for -50, so the card always
        // ends its width plus its offset past the left edge.
        AnimatorSet endSet = new AnimatorSet();
        endSet.playTogether(
                ObjectAnimator.ofFloat(cardView, "translationX", back),
                ObjectAnimator.ofFloat(cardView, "translationY", y, 0f)
        );
        endSet.setDuration(200);
        endSet.addListener(new SlideOutEndListener(this));
        endSet.start();
    }

}
