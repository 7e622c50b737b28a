/*
 * When the animation it listens to ends, the view takes its pendingText and starts flipInAnimator,
 * so the text changes between the two animations.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlipTextAnimatorListener extends AnimatorListenerAdapter {

    final FlipTextView view;

    FlipTextAnimatorListener(FlipTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setText(view.pendingText);
        view.flipInAnimator.start();
    }
}
