/*
 * Finishes an app launch that first needed a password unlock. Proceeding unlocks the host and
 * starts the saved intent; dismissing refocuses the content, resets the swipe view and hides the
 * slide helper.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

class LaunchDismissListener implements DismissableController.DismissListener {

    final WallpaperActionHandler handler;

    final Intent intent;

    LaunchDismissListener(WallpaperActionHandler handler, Intent intent) {
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public void onProceed() {

        // A null intent only unlocks, and any failure to start is only printed.
        handler.owner.getHost().unlock();

        try {

            if (intent != null)
                handler.owner.getContext().startActivity(intent);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onDismissed() {

        handler.owner.contentView.requestFocus();
        handler.owner.swipeView.reset();
        handler.owner.slideHelper.hide();
    }
}
