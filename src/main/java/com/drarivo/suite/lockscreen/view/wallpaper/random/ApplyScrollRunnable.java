/*
 * Reapplies the card adapter's current x and y offsets through the view held by its
 * LovedCardCallback parent. It then reports NONE swipe progress to the liked-status listener, but
 * only when one is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ApplyScrollRunnable implements Runnable {

    final LovedCardCallback parent;

    ApplyScrollRunnable(LovedCardCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.applyScroll(parent.view.cardAdapter.getOffsetX(), parent.view.cardAdapter.getOffsetY());
        if (parent.view.likedStatusListener != null) {
            parent.view.likedStatusListener.onSwipeProgress(SwipeCardView.LikedStatusListener.LikedStatus.NONE);
        }

    }
}
