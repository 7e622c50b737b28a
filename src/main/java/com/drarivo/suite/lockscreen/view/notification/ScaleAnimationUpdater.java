/*
 * Applies the animator's current float as both the horizontal and vertical scale of one view.
 * Under the entry animation's 0-to-1 overshooting animator, the scale briefly exceeds 1.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ListEntryAnimator listEntryAnimator;
    final View first;

    ScaleAnimationUpdater(ListEntryAnimator animator,View view){
        this.listEntryAnimator = animator;
        this.first = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        first.setScaleX(scale);
        first.setScaleY(scale);
    }
}
