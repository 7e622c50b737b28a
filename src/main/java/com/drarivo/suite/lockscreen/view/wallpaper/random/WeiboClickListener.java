/*
 * Click handler for the Weibo button. Rapid repeat clicks are dropped. The current wallpaper is
 * then shared with a WeiboCallback, which opens the share editor, if the owner's
 * isCurrentImageChanged check passes.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WeiboClickListener implements View.OnClickListener{

    final WallpaperRandomLovedViewController owner;

    WeiboClickListener(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (owner.isCurrentImageChanged()) {
            owner.shareCurrentWallpaper(ShareHelper.Platform.Weibo, new WeiboCallback(this));
        } else {
            // If that check fails, only the downloading toast is shown.
            ToastUtils.showToast(R.string.wallpaper_random_downloading_url);

        }
    }
}
