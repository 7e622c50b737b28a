/*
 * Handles both outcomes for the owner: proceeding unlocks the host, while dismissal clears the
 * swiping flag, refocuses the content view and resets the swipe view.
 */
package com.drarivo.suite.lockscreen.view.controller;

class SwipeDismissListener implements DismissableController.DismissListener {

    final WallpaperViewController owner;

    SwipeDismissListener(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onProceed() {

        owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {

        owner.swiping = false;

        owner.contentView.requestFocus();
        owner.swipeView.reset();
    }
}
