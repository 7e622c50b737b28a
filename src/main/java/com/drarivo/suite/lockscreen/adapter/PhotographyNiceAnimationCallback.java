/*
 * Called after the nice-icon animation on a photography cell finishes: pulses the count box, shows
 * the incremented up count held since the result arrived, and sets the nice icon selected. All
 * views come through the result callback's listener.
 */
package com.drarivo.suite.lockscreen.adapter;

class PhotographyNiceAnimationCallback implements WallpaperBaseAdapter.AnimationEndCallback {
    final PhotographyNiceResultCallback resultCallback;
    final int upTimes;

    PhotographyNiceAnimationCallback(PhotographyNiceResultCallback resultCallback, int upTimes) {
        this.resultCallback = resultCallback;
        this.upTimes = upTimes;
    }

    @Override
    public void onAnimationEnd() {
        resultCallback.listener.adapter.scaleUpView(resultCallback.listener.holder.numBox);
        resultCallback.listener.holder.niceClickText.setText(upTimes + "");
        resultCallback.listener.holder.niceClickImg.setSelected(true);
    }
}
