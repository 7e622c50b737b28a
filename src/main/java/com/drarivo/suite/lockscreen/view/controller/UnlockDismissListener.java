/*
 * WallpaperActionHandler.onDismiss uses it when a password is required. Proceeding unlocks the
 * host; dismissal refocuses the content, resets the swipe view and hides the slide helper.
 */
package com.drarivo.suite.lockscreen.view.controller;

class UnlockDismissListener implements DismissableController.DismissListener {

    final WallpaperActionHandler handler;

    UnlockDismissListener(WallpaperActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProceed() {

        handler.owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {

        handler.owner.contentView.requestFocus();
        handler.owner.swipeView.reset();
        handler.owner.slideHelper.hide();
    }
}
