/*
 * Update listener on the subscribe screen's scroll animator; it is what actually scrolls
 * recycleView.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.ValueAnimator;

// Scrolls the wallpaper list by one pixel on every third animation frame.
class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SubscribeWallpaperFragment fragment;

    ScrollAnimatorListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
        this.frame = 0;
    }

    int frame;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The counter cycles 0, 1, 2. Calls at 0 and 1 only count, the call at 2 scrolls, and the
        // next call resets 3 to 0.
        if (frame == 3) {
            frame = 0;
        }
        if (frame == 2) {
            fragment.recycleView.scrollBy(0, 1);
        }
        frame++;
    }

}
