/*
 * Chains the hide step after the love icon's pop-in: when the show animation ends, it shrinks the
 * loveIcon shared with LockerWallpaperLoveLogic back to zero scale. Only onAnimationEnd does any
 * work; the other callbacks are empty.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

class HideIconAnimatorListener implements Animator.AnimatorListener {

    final LockerWallpaperLoveLogic logic;

    HideIconAnimatorListener(LockerWallpaperLoveLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled show still
     * leads into the hide.
     */
    @Override
    public void onAnimationEnd(Animator animation) {

        AnimatorSet hideAnimation = new AnimatorSet();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(logic.loveIcon, pvhX, pvhY);
        // after(300L) holds the shrink back 300 ms and setDuration makes it last 300 ms, so the
        // icon stays at full size briefly and is gone about 600 ms after the show ends.
        hideAnimation.play(objectAnimator).after(300L);
        hideAnimation.setDuration(300L);
        hideAnimation.addListener(new HideIconEndListener(this));

        hideAnimation.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
