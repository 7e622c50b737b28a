/*
 * Runs once the nice-icon animation ends: it pulses the count box through scaleUpView, writes the
 * already-incremented up count into the label and marks the nice icon selected. It reaches the
 * cell's views through the result callback's click listener.
 */
package com.drarivo.suite.lockscreen.adapter;

class HotContributeNiceAnimationCallback implements WallpaperBaseAdapter.AnimationEndCallback {
    final HotContributeNiceResultCallback resultCallback;
    final int upTimes;

    HotContributeNiceAnimationCallback(HotContributeNiceResultCallback resultCallback, int upTimes) {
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
