/*
 * Background thread that recycles the share activity's bitmap when it is present and not yet
 * recycled, then clears the field so later checks see null.
 */
package com.drarivo.suite.lockscreen.activity.share;

class ShareBitmapRecycler extends Thread {
    final ShareManagerCallback owner;

    ShareBitmapRecycler(ShareManagerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.bitmap != null && !owner.activity.bitmap.isRecycled()) {
            owner.activity.bitmap.recycle();
            owner.activity.bitmap = null;
        }
    }
}
