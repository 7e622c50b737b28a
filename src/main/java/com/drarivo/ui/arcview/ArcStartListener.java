/*
 * Switches the arc view into animating mode when a sweep starts. With arcLength at 360, the start
 * angle is 360 minus progress.
 */
package com.drarivo.ui.arcview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArcStartListener extends AnimatorListenerAdapter {

    final ArcFullView view;

    ArcStartListener(ArcFullView arcView) {
        view = arcView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    	view.arcLength = 360;
    	view.animating = true;
    }
}
