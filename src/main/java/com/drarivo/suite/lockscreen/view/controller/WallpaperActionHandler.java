/*
 * Answers the wallpaper adapter's actions for the owner controller. A click starts a download. A
 * dismiss or launch request unlocks at once, or, when a password is required, goes through
 * requestUnlock with a listener that finishes the work later.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.adapter.LockerWallpaperAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class WallpaperActionHandler implements LockerWallpaperAdapter.WallpaperActionListener {

    final WallpaperViewController owner;

    WallpaperActionHandler(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper) {
        // A non-empty loading tag means a download is running, so clicks are ignored until one of
        // the result tasks clears the tag.
        if (TextUtils.isEmpty(owner.adapter.getLoadingTag())) owner.downloadWallpaper(wallpaper);
    }

    @Override
    public void onDismiss() {

        if (LockPolicyUtils.isPasswordRequired())
            WallpaperViewController.requestUnlock(owner, new UnlockDismissListener(this));
        else owner.getHost().unlock();
    }

    @Override
    public void onLaunchIntent(Intent intent) {

        if (LockPolicyUtils.isPasswordRequired()) {

            WallpaperViewController.requestUnlock(owner, new LaunchDismissListener(this, intent));
        } else {

            // The host is unlocked before the activity starts; a null intent only unlocks, and a
            // failed start is printed and ignored.
            owner.getHost().unlock();

            try {

                if (intent != null)
                    owner.getContext().startActivity(intent);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
    }

    @Override
    public boolean shouldIntercept() {
        // Adapter events are intercepted only while the owner is showing.
        return owner.isShowing();
    }
}
