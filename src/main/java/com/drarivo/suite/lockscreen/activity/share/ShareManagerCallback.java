package com.drarivo.suite.lockscreen.activity.share;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareListener;

/**
 * Share result of the editor: the shared bitmap is released off the UI thread either way.
 */
class ShareManagerCallback extends ShareListener {
    final ShareEditorActivity activity;

    ShareManagerCallback(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareHelper.Platform platform) {
        new ShareBitmapReleaser(this).start();
    }

    @Override
    public void onFailure(ShareHelper.Platform platform) {
        new ShareBitmapRecycler(this).start();
    }
}
