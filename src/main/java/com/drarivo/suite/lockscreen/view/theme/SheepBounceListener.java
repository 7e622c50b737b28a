/*
 * Handles both legs of the bounce started by bounceSheep. When the lift starts it sets isAnimating
 * so that taps are ignored. When the lift ends it waits 300 ms, then moves the picture back to
 * translationY 0 over 300 ms, and ResetSheepFlagListener clears the flag afterwards. One bounce
 * therefore lasts about 900 ms.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class SheepBounceListener extends AnimatorListenerAdapter {

    final NewYearThemeView owner;

    SheepBounceListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimatorSet bounceSet = new AnimatorSet();
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(owner.sheepImage, "translationY", 0);
        bounceSet.play(bounceAnim);
        bounceSet.setDuration(300);
        bounceSet.addListener(new ResetSheepFlagListener(this));
        bounceSet.setStartDelay(300);
        bounceSet.start();
    }
}
