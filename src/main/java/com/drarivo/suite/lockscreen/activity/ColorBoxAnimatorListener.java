package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the color box as it starts sliding in, so animateColorBox plays only once.
 */
class ColorBoxAnimatorListener extends AnimatorListenerAdapter {

    final BaseSecurityStyleActivity activity;

    ColorBoxAnimatorListener(BaseSecurityStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.colorBox.setVisibility(View.VISIBLE);
    }
}
