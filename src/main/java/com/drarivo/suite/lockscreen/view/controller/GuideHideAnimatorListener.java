/*
 * When the fade ends, sets the guide to GONE, because a view at alpha 0 would still take layout
 * space and receive touches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GuideHideAnimatorListener extends AnimatorListenerAdapter {

    final GuideDismissClickListener listener;

    GuideHideAnimatorListener(GuideDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.guide.setVisibility(View.GONE);
    }
}
