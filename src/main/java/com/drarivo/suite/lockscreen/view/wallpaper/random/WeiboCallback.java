/*
 * Share callback for Weibo. Instead of sharing directly, it opens ShareEditorActivity with the
 * image path, the Weibo platform and the wallpaper description. The description is null when the
 * wallpaper is null, and a null path opens nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.content.Intent;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.activity.share.ShareEditorActivity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class WeiboCallback implements WallpaperRandomLovedViewController.ShareImageCallback {

    final WeiboClickListener parent;

    WeiboCallback(WeiboClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onImageReady(Wallpaper wallpaper, String url) {
        if (url != null) {
            final String description = wallpaper == null ? null : wallpaper.getDescription();
            Intent intent = new Intent(parent.owner.getContext(), ShareEditorActivity.class);
            intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
            intent.putExtra("EXTRA_SHARE_IMG_PATH", url);
            intent.putExtra("EXTRA_SHARE_IMG_DESC", description);
            // FLAG_ACTIVITY_NEW_TASK allows startActivity to be called from a context that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            IntentFlagUtils.addFlags(parent.owner.getContext(), intent);
            parent.owner.getContext().startActivity(intent);
        }
    }
}
