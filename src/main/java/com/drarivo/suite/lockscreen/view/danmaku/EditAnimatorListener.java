/*
 * Listens to the add-button fade-out: at start it shows the input row, and at end it hides the
 * button with GONE and puts its alpha back to 1 for the next showing.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class EditAnimatorListener extends AnimatorListenerAdapter {
    final EditOpenRunnable owner;
    EditAnimatorListener(EditOpenRunnable owner) { this.owner = owner; }

    @Override public void onAnimationStart(Animator animation) {
        owner.view.addDanmakuLayout.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationEnd(Animator animator) {
        owner.view.addButton.setAlpha(1.0f);
        owner.view.addButton.setVisibility(View.GONE);
    }
}
