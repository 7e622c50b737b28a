/*
 * Reacts to the outcome of one row's like request. ALREADY only pulses the like box. Any other
 * status records a new like on the model and animates it.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.ResultCallback;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.ResultCallback.ResultStatus;

class NiceResultCallback implements ResultCallback {
    final NiceClickListener clickListener;

    NiceResultCallback(NiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ResultStatus resultstatus) {
        if (resultstatus == ResultStatus.ALREADY) {
            clickListener.adapter.scaleUpView(clickListener.holder.numBox);
        } else {
            // The model is updated before animating, so a later rebind shows the new count and
            // selected state.
            int i = 1 + clickListener.wallpaper.getUpTimes();
            clickListener.wallpaper.setUpTimes(i);
            clickListener.wallpaper.setNiced(true);
            // Horizontal target: screenWidth 1080, a dpToPx(15) of 45, a count text 60 wide and an
            // icon 90 wide give 540 - 45 - 60 - 45 = 390.
            int j = (int)(clickListener.adapter.screenWidth / 2F - clickListener.adapter.dpToPx(15F) - (float)clickListener.holder.niceCountText.getWidth() - (float)(clickListener.holder.niceClickImage.getWidth() / 2));
            int k = (int)(clickListener.adapter.screenHeight / 2F - clickListener.adapter.dpToPx(20F));
            clickListener.adapter.animateNice(clickListener.holder.nicePerformImage, j, k, new NiceAnimationEndCallback(this, i));
        }
    }
}
