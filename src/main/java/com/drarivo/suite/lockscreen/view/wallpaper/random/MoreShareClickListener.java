/*
 * Starts a generic share of the current card when tapped, and ignores throttled taps.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.ClickThrottle;

class MoreShareClickListener implements View.OnClickListener {
    final WallpaperRandomLovedViewController owner;

    MoreShareClickListener(WallpaperRandomLovedViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            // isCurrentImageChanged is false while this same page's share image is still being
            // prepared. A repeat tap then only shows the downloading toast instead of starting a
            // second job.
            if (!owner.isCurrentImageChanged()) {
                ToastUtils.showToast(R.string.wallpaper_random_downloading_url);
            } else {
                owner.shareCurrentWallpaper(ShareHelper.Platform.More, new MoreShareCallback(this));
            }
        }
    }
}
