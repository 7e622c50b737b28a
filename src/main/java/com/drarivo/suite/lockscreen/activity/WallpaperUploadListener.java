/*
 * Reacts to the upload progress view. Contributing finishes the activity with the image uri,
 * description and upload flag, then logs a success analytics event. Cancelling animates the check
 * view back in with the confirm flag set, returning to the editable contribution screen.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeProgressViewController;

class WallpaperUploadListener implements WallpaperContributeProgressViewController.ContributeCallback {
    final WallpaperContributeUploadCallback owner;

    WallpaperUploadListener(WallpaperContributeUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onContribute(boolean upload) {
        // The description is read again from the content controller at this point, so edits made
        // before uploading are included.
        final String content = owner.activity.contentController.getDescription();
        owner.activity.finishWithResult(owner.activity.contributeUri, content, upload);
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "WallpaperContributeSucc");
    }

    @Override
    public void onCancel() {
        // With no check controller, cancelling leaves the screen unchanged.
        if (owner.activity.checkController != null) {
            View anchor = owner.activity.checkController.getView();
            owner.activity.contentController.animateIn(anchor, true, anchor.getHeight(), null);
        }
    }
}
