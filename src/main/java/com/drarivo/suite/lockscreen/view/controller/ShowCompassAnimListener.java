/*
 * Once the page's 260 ms fade-in after the red packet prompt ends, makes the compass VISIBLE
 * again. This undoes the GONE set when the page was hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowCompassAnimListener extends AnimatorListenerAdapter {
    final FlashlightViewListener owner;

    ShowCompassAnimListener(FlashlightViewListener owner) {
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
