/*
 * Runs on the main thread after the 300 ms delay set in playShowAnimation. It makes loveIcon
 * visible just before its scale-in starts, so the pop begins from zero size.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import android.animation.AnimatorSet;
import android.view.View;

class StartAnimationRunnable implements Runnable {

    final LockerWallpaperLoveLogic logic;
    final AnimatorSet animatorSet;

    StartAnimationRunnable(LockerWallpaperLoveLogic logic, AnimatorSet animatorSet) {
        this.logic = logic;
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {

        logic.loveIcon.setVisibility(View.VISIBLE);
        animatorSet.start();
    }
}
