/*
 * Runs when the like icon animation ends: it pulses the like box, shows the count computed by
 * LikeResultCallback and marks the heart selected, reaching the row through the parent's
 * LikeClickListener.
 */
package com.drarivo.suite.lockscreen.adapter;

class LikeAnimationCallback implements WallpaperBaseAdapter.AnimationEndCallback {
    final LikeResultCallback parent;
    final int likeCount;

    LikeAnimationCallback(LikeResultCallback theParent, int count) {
        parent = theParent;
        likeCount = count;
    }

    @Override
    public void onAnimationEnd() {
        parent.clickListener.adapter.scaleUpView(parent.clickListener.holder.numBox);
        parent.clickListener.holder.niceCountText.setText(likeCount + "");
        parent.clickListener.holder.niceImage.setSelected(true);
    }
}
