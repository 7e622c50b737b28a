/*
 * Background thread that recycles the share activity's bitmap when present and not already
 * recycled, then sets the field to null so later checks skip it.
 */
package com.drarivo.suite.lockscreen.activity.share;

class ShareBitmapReleaser extends Thread {
    final ShareManagerCallback owner;

    ShareBitmapReleaser(ShareManagerCallback owner) {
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
