/*
 * Once the share image is ready, opens ShareEditorActivity with the image path, its description
 * and the QQ platform. A null path does nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.content.Intent;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.activity.share.ShareEditorActivity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class QzoneShareCallback implements WallpaperRandomLovedViewController.ShareImageCallback {
    final QzoneShareClickListener parent;

    QzoneShareCallback(QzoneShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onImageReady(Wallpaper wallpaper, String imgPath) {
        if (imgPath != null) {
            // A null wallpaper still opens the editor, just without a description.
            String description = wallpaper == null ? null : wallpaper.getDescription();

            Intent intent = new Intent(parent.owner.getContext(), ShareEditorActivity.class);
            intent.putExtra("extra_platform", AuthActivity.Platform.QQ);
            intent.putExtra("EXTRA_SHARE_IMG_PATH", imgPath);
            intent.putExtra("EXTRA_SHARE_IMG_DESC", description);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            IntentFlagUtils.addFlags(parent.owner.getContext(), intent);

            parent.owner.getContext().startActivity(intent);
        }
    }
}
