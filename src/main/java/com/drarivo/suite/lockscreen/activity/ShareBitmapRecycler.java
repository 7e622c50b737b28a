package com.drarivo.suite.lockscreen.activity;

class ShareBitmapRecycler extends Thread {
    final ShareEditorActivity.ShareListener owner;

    ShareBitmapRecycler(ShareEditorActivity.ShareListener owner) {
        this.owner = owner;
    }

    /**
     * Same release as ShareBitmapReleaser: recycle once, then clear the field so later checks skip
     * it.
     */
    @Override
    public void run() {
        if (owner.activity.shareBitmap != null && !owner.activity.shareBitmap.isRecycled()) {
            owner.activity.shareBitmap.recycle();
            owner.activity.shareBitmap = null;
        }
    }
}
