/*
 * Copies each animated value, from 360 down to 0, into the view's progress and redraws, shrinking
 * the arc.
 */
package com.drarivo.ui.arcview;

import android.animation.ValueAnimator;

class ArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ArcFullView view;

    ArcUpdateListener(ArcFullView arcView) {
        view = arcView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.progress = ((Float) animator.getAnimatedValue()).floatValue();
        view.invalidate();

    }
}
