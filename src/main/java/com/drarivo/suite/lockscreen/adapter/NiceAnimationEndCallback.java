/*
 * Runs when the like animation ends. It pulses the like box, writes the incremented count passed
 * in by NiceResultCallback into the count text and marks the like icon selected.
 */
package com.drarivo.suite.lockscreen.adapter;

class NiceAnimationEndCallback implements com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter.AnimationEndCallback {
    final NiceResultCallback parent;
    final int count;

    NiceAnimationEndCallback(NiceResultCallback parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void onAnimationEnd() {
        parent.clickListener.adapter.scaleUpView(parent.clickListener.holder.numBox);
        parent.clickListener.holder.niceCountText.setText((new StringBuilder()).append(count).append("").toString());
        parent.clickListener.holder.niceClickImage.setSelected(true);
    }
}
