/*
 * Animates the swiped card back to its saved restore position and, when a liked-status listener is
 * set, reports the liked status as NONE.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ResetCardRunnable implements Runnable {

    final GestureCallbackAdapter contentView;

    ResetCardRunnable(GestureCallbackAdapter contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        this.contentView.view.animateBack(contentView.view.restorePosition.getX(), contentView.view.restorePosition.getY());
        if (contentView.view.likedStatusListener != null) {
            contentView.view.likedStatusListener.onLikedStatusChanged(SwipeCardView.LikedStatusListener.LikedStatus.NONE);
        }
    }
}
