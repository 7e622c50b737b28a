/*
 * Applies the outcome of a nice request to one hot-contribute cell. ALREADY only pulses the count
 * box; any other status increments the wallpaper's up count, marks it niced and starts the icon
 * animation, whose end callback shows the new count.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class HotContributeNiceResultCallback implements WallpaperCallbacks.ResultCallback {
    final HotContributeNiceClickListener listener;

    HotContributeNiceResultCallback(HotContributeNiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ResultStatus status) {
        if (status == ResultStatus.ALREADY) {
            listener.adapter.scaleUpView(listener.holder.numBox);
        } else {
            int upTimes = listener.wallpaper.getUpTimes() + 1;
            listener.wallpaper.setUpTimes(upTimes);
            listener.wallpaper.setNiced(true);

            // Horizontal start is half the screen width minus a 24 dp offset, the label width and
            // half the icon width (integer halving); e.g. with a 1080 px screen, dpToPx(24.0f)
            // giving 72, a 40 px label and a 60 px icon: 540 - 72 - 40 - 30 = 398.
            int startLeft = (int) (listener.adapter.screenWidth / 2.0f - listener.adapter.dpToPx(24.0f) - listener.holder.niceClickText.getWidth() - listener.holder.niceClickImg.getWidth() / 2);
            // The second coordinate comes from the screen height: with 1920 px and dpToPx(28.0f)
            // giving 84 it is 960 - 84 = 876.
            int startRight = (int) (listener.adapter.screenHeight / 2.0f - listener.adapter.dpToPx(28.0f));

            listener.adapter.animateNiceIcon(listener.holder.nicePerformClickImg, startLeft, startRight, new HotContributeNiceAnimationCallback(this, upTimes));
        }
    }
}
