/*
 * After the page fades back in on overlay dismissal, makes the compass VISIBLE again, restoring
 * what CompassGoneListener set GONE. It is skipped when the compass was never inflated.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowCompassListener extends AnimatorListenerAdapter {
    final ObserveCallback owner;

    ShowCompassListener(ObserveCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.owner.compassView != null) {
            owner.owner.compassView.setVisibility(View.VISIBLE);
        }
    }
}
