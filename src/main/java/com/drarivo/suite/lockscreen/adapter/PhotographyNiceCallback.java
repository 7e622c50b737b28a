/*
 * Reacts to the outcome of a nice request for one row. ALREADY only pulses the count box; any
 * other status increments the up count, marks the wallpaper niced and starts the nice animation,
 * whose end callback updates the views.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.ResultCallback;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.ResultCallback.ResultStatus;

class PhotographyNiceCallback implements ResultCallback {
    final PhotographyNiceClickListener2 parent;

    PhotographyNiceCallback(PhotographyNiceClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ResultStatus status) {
        if (status == ResultStatus.ALREADY) {
            parent.owner.scaleUpView(parent.holder.numBox);
        } else {
            int count = parent.wallpaper.getUpTimes() + 1;
            parent.wallpaper.setUpTimes(count);
            parent.wallpaper.setNiced(true);
            // Example: width 1080, dpToPx(15.0f) returning 45, text width 60 and icon width 40
            // give left = 540 - 45 - 60 - 20 = 415; height 1920 with dpToPx(20.0f) at 60 gives top
            // 900.
            int left = (int) ((parent.owner.screenWidth / 2.0f) - parent.owner.dpToPx(15.0f) - parent.holder.niceClickText
                    .getWidth() - parent.holder.niceClickImg.getWidth() / 2);
            int top = (int) ((parent.owner.screenHeight / 2.0f) - parent.owner
                    .dpToPx(20.0f));
            parent.owner.runNiceAnimation(parent.holder.nicePerformClickImg, left, top, new PhotographyAnimationCallback(this, count));
        }
    }
}
