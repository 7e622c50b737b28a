/*
 * Reacts to the outcome of a like request. ALREADY only pulses the like box; any other status
 * records the like on the wallpaper model and animates the like icon from near the screen centre.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class LikeResultCallback implements WallpaperCallbacks.ResultCallback {
    final LikeClickListener clickListener;

    LikeResultCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ResultStatus status) {
        if (status == ResultStatus.ALREADY) {
            this.clickListener.adapter.scaleUpView(this.clickListener.holder.numBox);
        } else {
            // The model is updated at once, while the label and selection change only in
            // LikeAnimationCallback after the animation.
            int count = this.clickListener.wallpaper.getUpTimes() + 1;
            this.clickListener.wallpaper.setUpTimes(count);
            this.clickListener.wallpaper.setNiced(true);

            // Example: with screenWidth 1080, dpToPx(24) giving 72, a 40 px count label and a 60
            // px icon, startX is 540 - 72 - 40 - 30 = 398. The icon's half width is
            // integer-divided first.
            int startX = (int) (this.clickListener.adapter.screenWidth / 2.0f - this.clickListener.adapter.dpToPx(24.0f) -
                    this.clickListener.holder.niceCountText.getWidth() - this.clickListener.holder.niceImage.getWidth() / 2);

            int startY = (int) (this.clickListener.adapter.screenHeight / 2.0f - this.clickListener.adapter.dpToPx(28.0f));
            this.clickListener.adapter.animateLikeIcon(this.clickListener.holder.nicePerformImage, startX, startY, new LikeAnimationCallback(this, count));
        }
    }
}
