/*
 * Starts the given AnimatorSet when run, so its start can be posted to a handler rather than run
 * immediately.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;

class StartAnimatorTask implements Runnable {

    final AnimatorSet animatorSet;
    final WallpaperRandomPreviewView view;

    StartAnimatorTask(WallpaperRandomPreviewView view, AnimatorSet animatorSet) {
        this.view = view;
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {
        animatorSet.start();
    }
}
