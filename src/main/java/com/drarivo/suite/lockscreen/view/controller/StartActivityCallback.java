/*
 * Carries an intent through the unlock prompt of the wallpaper view. Proceeding schedules unlock
 * and launch 360 ms later, and dismissal returns the wallpaper view to its unswiped state.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

class StartActivityCallback implements DismissableController.DismissListener {
    final WallpaperViewController parent;

    final Intent intent;

    StartActivityCallback(WallpaperViewController parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onProceed() {
        parent.getHandler().postDelayed(new StartActivityRunnable(this), 360L);
    }

    @Override
    public void onDismissed() {
        // Clearing swiping means the next swipe dismissal hides the wallpaper view instead of only
        // resetting the flag.
        parent.swiping = false;
        parent.contentView.requestFocus();
        parent.swipeView.reset();
        parent.slideHelper.hide();
    }
}
