package com.drarivo.suite.lockscreen.activity;

class ShareBitmapReleaser extends Thread {
    final ShareEditorActivity.ShareListener owner;

    ShareBitmapReleaser(ShareEditorActivity.ShareListener owner) {
        this.owner = owner;
    }

    /**
     * Recycles the shared bitmap and nulls the field. It skips a bitmap that is already null or
     * recycled.
     */
    @Override
    public void run() {
        if (owner.activity.shareBitmap != null && !owner.activity.shareBitmap.isRecycled()) {
            owner.activity.shareBitmap.recycle();
            owner.activity.shareBitmap = null;
        }
    }
}
