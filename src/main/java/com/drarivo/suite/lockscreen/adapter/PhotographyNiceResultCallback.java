/*
 * Applies a nice result to one photography cell. For ALREADY it only pulses the count box; for any
 * other status it raises the wallpaper's up count by one, marks it niced, and launches the icon
 * animation from a point near the screen centre, whose end callback then shows the new count.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PhotographyNiceResultCallback implements WallpaperCallbacks.ResultCallback {
    final PhotographyNiceClickListener listener;

    PhotographyNiceResultCallback(PhotographyNiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(WallpaperCallbacks.ResultCallback.ResultStatus status) {
        if (status == WallpaperCallbacks.ResultCallback.ResultStatus.ALREADY) {
            listener.adapter.scaleUpView(listener.holder.numBox);
        } else {
            int upTimes = listener.wallpaper.getUpTimes() + 1;
            listener.wallpaper.setUpTimes(upTimes);
            listener.wallpaper.setNiced(true);

            // Horizontal start: half the screen width less a 24 dp offset, the label width and
            // half the icon width; with 1080 px, dpToPx(24.0f) = 72, a 40 px label and a 60 px
            // icon this gives 540 - 72 - 40 - 30 = 398.
            int startLeft = (int) (listener.adapter.screenWidth / 2.0f - listener.adapter.dpToPx(24.0f) - listener.holder.niceClickText.getWidth() - listener.holder.niceClickImg.getWidth() / 2);
            // The second coordinate is half the screen height less a 28 dp offset, e.g. 960 - 84 =
            // 876 for a 1920 px screen if dpToPx(28.0f) returns 84.
            int startRight = (int) (listener.adapter.screenHeight / 2.0f - listener.adapter.dpToPx(28.0f));

            listener.adapter.animateNiceIcon(listener.holder.nicePerformClickImg, startLeft, startRight, new PhotographyNiceAnimationCallback(this, upTimes));
        }
    }
}
