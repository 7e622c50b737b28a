/*
 * Runs when the nice animation ends. It reaches the row through the nice callback and its click
 * listener, pulses the count box, shows the incremented count and selects the nice icon.
 */
package com.drarivo.suite.lockscreen.adapter;

class PhotographyAnimationCallback implements WallpaperBaseAdapter.AnimationEndCallback {
    final PhotographyNiceCallback parent;
    final int count;

    PhotographyAnimationCallback(PhotographyNiceCallback parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void onAnimationEnd() {
        parent.parent.owner.scaleUpView(parent.parent.holder.numBox);
        parent.parent.holder.niceClickText.setText("" + count);
        parent.parent.holder.niceClickImg.setSelected(true);
    }
}
