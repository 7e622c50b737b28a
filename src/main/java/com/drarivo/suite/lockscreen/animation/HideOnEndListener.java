/*
 * Sets the view to GONE once the animation ends, so a view faded out by fadeOutAndHide stops
 * taking layout space.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final View view;

    HideOnEndListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.GONE);
    }
}
